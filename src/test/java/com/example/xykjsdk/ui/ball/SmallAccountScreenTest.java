/*
 * Tests the small-account screen and its row adapter. The first test creates, renames and deletes
 * sub-accounts through dialogs, reopens the screen to see the list reloaded from the server, then
 * switches into a sub-account and back to the main account, checking the callback code and the uid
 * and uname map each time. The second builds a row for a locked account to check that every action
 * is refused before the listener is reached, then checks the VIP rules by editing a loaded
 * account's channel and feeding a privilege reply straight into the screen.
 */
package com.example.xykjsdk.ui.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenor.XinyouCallBackNumber;
import com.example.xykjsdk.adapter.SmallNumberAdapter;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallAccountScreenTest extends BallTestBase {
    /**
     * List of the screen opened last; openSmall replaces it, so the helpers always read the newest
     * screen.
     */
    private ListView list;

    private SmallNumberActivity openSmall() {
        SmallNumberActivity small = open(SmallNumberActivity.class, new Intent());
        list = v(small, "xykjsdk_small_number_listView");
        return small;
    }

    /**
     * Account names in adapter order, used as the wait condition after each server change.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SmallNumber) list.getAdapter().getItem(i)).getUname());
        }
        return names;
    }

    /**
     * Builds a fresh row and clicks its child named xykjsdk_small_number_item_ plus the given
     * suffix.
     */
    private void clickRow(int position, String id) {
        v(list.getAdapter().getView(position, null, list), "xykjsdk_small_number_item_" + id).performClick();
    }

    /**
     * Acts on the newest dialog; a null name skips typing, as for the delete confirmation.
     */
    private static void confirm(String name) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (name != null) {
            ((TextView) v(dialog, "xykjsdk_small_number_dialog_input_name")).setText(name);
        }
        v(dialog, "xykjsdk_small_number_dialog_sure").performClick();
    }

    /**
     * Callback data as the screen reports it: a map holding uid and uname.
     */
    private static Map<String, String> user(String uid, String uname) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("uname", uname);
        return m;
    }

    /** Job 25. */
    @Test
    public void smallAccountsCreateRenameDeleteChooseAndMainLogin() {
        SmallNumberActivity small = openSmall();
        v(small, "xykjsdk_small_number_create_account").performClick();
        confirm("alt1");
        // Each change is awaited by list content, since the list reloads only after the server
        // replies.
        pumpUntil(() -> names().equals(Arrays.asList("alt1")));
        clickRow(0, "edit");
        confirm("alt2");
        pumpUntil(() -> names().equals(Arrays.asList("alt2")));
        v(small, "xykjsdk_small_number_create_account").performClick();
        confirm("alt3");
        pumpUntil(() -> names().equals(Arrays.asList("alt2", "alt3")));
        clickRow(1, "delete");
        confirm(null);
        pumpUntil(() -> names().equals(Arrays.asList("alt2")));

        SmallNumberActivity again = openSmall();
        pumpUntil(() -> names().equals(Arrays.asList("alt2")));
        // Uid the server assigned to the sub-account, needed to check the switch callback.
        String altUid = ((SmallNumber) list.getAdapter().getItem(0)).getUid();
        // Choosing a sub-account reports the change-role callback at once, with that account's uid
        // and name.
        clickRow(0, "to_game");
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_ChangeRole), codes);
        assertEquals(user(altUid, "alt2"), datas.get(0));
        // The main-account button reports a login callback with player1's uid and name as the
        // second entry.
        v(again, "xykjsdk_small_number_bigLogin").performClick();
        pumpUntil(() -> codes.size() == 2);
        assertEquals(XinyouCallBackNumber.CallBack_Login, (int) codes.get(1));
        assertEquals(user(uid, "player1"), datas.get(1));
    }

    /** Rules: a locked (isdel 2) account refuses every action; a vip1/vip2 account needs its privilege. */
    @Test
    public void lockedAndVipSmallAccountsAreChecked() throws Exception {
        // isdel 2 marks the account locked; the channel is normal so only the lock applies.
        SmallNumber locked = new SmallNumber();
        locked.setChannel("normal");
        locked.setIsdel(2);
        List<String> calls = new ArrayList<>();
        // Adapter over the single locked account with a listener that records calls; the row is
        // built without a parent.
        View row = new SmallNumberAdapter(game, Collections.singletonList(locked), new SmallNumberAdapter.OnClickListener() {
            public void onEdit(int position) {
                calls.add("edit");
            }

            public void onDelete(int position) {
                calls.add("delete");
            }

            public void toGame(int position) {
                calls.add("toGame");
            }
        }).getView(0, null, null);
        ShadowToast.reset();
        for (String id : new String[]{"edit", "delete", "to_game"}) {
            v(row, "xykjsdk_small_number_item_" + id).performClick();
        }
        // One toast per click and no listener call, so the lock check runs before any action.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("小号已锁定", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());

        // Creates a sub-account through the API so the screen loads one row.
        api("type=xy.user.add.min.user&gid=g1&account=vipalt&token=" + PreferenceUtil.getString(game, "token"));
        SmallNumberActivity small = openSmall();
        pumpUntil(() -> names().equals(Arrays.asList("vipalt")));
        SmallNumber vip = (SmallNumber) list.getAdapter().getItem(0);
        vip.setChannel("vip1"); // the stand-in server makes only "normal" accounts and grants no VIP level
        // A vip1 account waits on the privilege check; this player has none, so the switch is
        // refused.
        clickRow(0, "to_game");
        pumpUntilToast("vip等级不足");
        vip.setChannel("vip2");
        ShadowToast.reset();
        // A reply listing only the first VIP sub-account privilege does not cover a vip2 account,
        // so the toast repeats and no callback fires.
        small.getUserVipSuccess("{\"code\":\"1\",\"data\":[\"VIP小号1\"]}");
        assertEquals("vip等级不足", ShadowToast.getTextOfLatestToast());
        assertTrue(codes.isEmpty());
        vip.setChannel("vip1");
        // The same reply lets a vip1 account through, which reports the change-role callback with
        // its uid and name.
        small.getUserVipSuccess("{\"code\":\"1\",\"data\":[\"VIP小号1\"]}");
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_ChangeRole), codes);
        assertEquals(user(vip.getUid(), "vipalt"), datas.get(0));
    }
}
