/*
 * Shows the floating ball through the SDK entry point, runs the float service by hand with
 * Robolectric and checks the menu window it opens: header data, the fixed order of items and where
 * each item leads. Windows come from the shadow window manager, and their count before and after
 * tells the ball and menu windows apart. The test ends by exiting from the menu and hiding the
 * tool, checking the logout callback, the service stopping itself and its windows being removed on
 * destroy.
 */
package com.example.xykjsdk.ui.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvenor.XinyouCallBackNumber;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.ui.ball.ui.CustomerActivity;
import com.example.xykjsdk.ui.ball.ui.GiftPackActivity;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.xykjsdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FloatBallTest extends BallTestBase {

    private List<View> windows() {
        // Every view currently added to the window manager, in the order added, so the newest
        // window is last.
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private View lastWindow() {
        return windows().get(windows().size() - 1);
    }

    /** Job 18 and the menu rule: flags "1" add items in fixed order, others hide them, "我的" last. */
    @Test
    public void ballMenuOpensScreensAndExitLogsOut() {
        server.XH_show = "1";
        xykjsdk.getInstance(game).showGameTool();
        // showGameTool starts the service; the started intent is handed to a controller so the
        // test drives the service lifecycle itself.
        ServiceController<XinyouFloatService> service = Robolectric.buildService(XinyouFloatService.class,
                shadowOf(game).getNextStartedService()).create();
        // Window count once create has added the ball.
        int withBall = windows().size();
        ImageView ball = v(lastWindow(), "alert_window_imagebtn");
        // Clearing the image shows that the next start command sets it again.
        ball.setImageDrawable(null);
        service.startCommand(0, 1);
        pumpUntil(() -> ball.getDrawable() != null);
        service.get().onStartCommand(null, 0, 2); // restarted by the system after it was killed
        // Even after the null-intent restart, the ball still shows the xykj_ball drawable.
        assertEquals(MResource.getIdByName(game, "drawable", "xykj_ball"), shadowOf(ball.getDrawable()).getCreatedFromResId());
        // Clicks are repeated until the menu shows the VIP level, since the menu content arrives
        // from the server after the click.
        pumpUntil(() -> {
            ball.performClick();
            return "VIP0".equals(((TextView) v(lastWindow(), "xykjsdk_float_level")).getText().toString());
        });
        // Exactly one extra window, the menu.
        assertEquals(withBall + 1, windows().size());
        assertEquals("player1", ((TextView) v(lastWindow(), "xykjsdk_float_nickName")).getText().toString());
        GridView grid = v(lastWindow(), "xykjsdk_float_gridView");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((FloatBean) grid.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("礼包", "摇钱树", "挖宝", "聚宝盆", "抽奖", "分享", "试玩", "活动1", "商城", "交易",
                "小号", "客服", "我的"), names);

        // Item 0 is the gift pack, which passes the user's level as the string "0".
        grid.performItemClick(null, 0, 0);
        Intent gift = nextStarted();
        assertEquals(GiftPackActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("0", gift.getStringExtra("vipLevel"));
        // Item 1 opens the web screen with the server's page URL and the item's name.
        grid.performItemClick(null, 1, 1);
        Intent web = nextStarted();
        assertEquals(server.baseUrl() + "/page/yqs", web.getStringExtra("url"));
        assertEquals("摇钱树", web.getStringExtra("name"));
        // Positions 10 to 12 are the last three items of the expected order above.
        Class<?>[] screens = {SmallNumberActivity.class, CustomerActivity.class, PersonalCenterActivity.class};
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, 10 + i, 10 + i);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        v(lastWindow(), "xykjsdk_float_exit").performClick();
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_LoginExit), codes);
        assertEquals("", PreferenceUtil.getString(game, "uid"));
        // Exit stops the service from inside.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        xykjsdk.getInstance(game).hideGameTool();
        // hideGameTool also asks the system to stop the service.
        assertEquals(XinyouFloatService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroy removes both the menu and the ball, so the count drops to one below the count
        // with the ball.
        assertEquals(withBall - 1, windows().size());
    }
}
