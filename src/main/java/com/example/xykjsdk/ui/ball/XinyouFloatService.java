/*
 * Shows a draggable floating ball as a system overlay window and, when it is tapped, a centered
 * overlay menu with the user's profile and a grid of entries. onCreate builds the ball window and
 * adds it at once if overlay permission is held; otherwise onStartCommand starts a Timer that
 * polls each second, and a Handler adds the window once permission appears. onStartCommand reads
 * the stored login keys and, when all four are present, sends two signed HTTP requests. doRequest
 * parses their replies into floatBeans, the ball icon and the profile fields, which showDialog
 * reads each time it rebuilds the menu. Touch and click on the ball act only while ontype is "1",
 * and the menu's exit button clears the stored keys, reports the logout and stops the service.
 */
package com.example.xykjsdk.ui.ball;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.component.imageloader.ImageLoaderHelper;
import com.example.xykjsdk.domain.httpmodel.GametoolModel;
import com.example.xykjsdk.domain.httpmodel.UserInfoModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.ui.CustomerActivity;
import com.example.xykjsdk.ui.ball.ui.GiftPackActivity;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.ui.ball.ui.WebActivity;
import com.example.xykjsdk.util.Codee;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.view.XinyouImageView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建悬浮球服务
 */
public class XinyouFloatService extends Service {

    /**
     * Log tag shared by every log call in the service, including those made from the timer thread
     * and the touch listener.
     */
    private static final String TAG = "XinyouFloatService";
    //悬浮窗管理属性
    private WindowManager mWindowManager;
    /**
     * Layout of the ball window, changed in place while dragging and snapping and then pushed with
     * updateViewLayout. Because gravity is RIGHT|BOTTOM, x counts leftward from the right edge and
     * y counts upward from the bottom edge.
     */
    private WindowManager.LayoutParams wmParams;
    //是否正在显示悬浮窗
    private boolean isAddWindows;
    //悬浮球视图
    private LinearLayout mFloatLayout;
    /**
     * The image inside mFloatLayout: the layout is what gets added to the window, and this view
     * carries the touch and click listeners and has its visibility switched.
     */
    private ImageView mFloatView;
    //悬浮菜单视图
    private WindowManager dialogWindowManager;
    /**
     * Built again on every showDialog call, together with dialogWindowManager.
     */
    private WindowManager.LayoutParams dialogParams;
    /**
     * Null until the first showDialog; after that it always points to the menu that is attached,
     * because each new menu removes the previous one first.
     */
    private View dialogView;
    //设备屏幕的真实高宽参数
    private int screenHeight;
    /**
     * Used only in the snap step of ACTION_UP, to place the ball at the far side of the screen.
     */
    private int screenWidth;
    //定时器
    private Timer timer;

    /**
     * Fades the ball 2.5 s after creation and 2.5 s after each finger release; a touch down
     * cancels it and restores full opacity.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * The four login values are reloaded from preferences on every onStartCommand; any one being
     * null or empty hides the ball and skips both requests.
     */
    private String productId;
    private String gameId;
    private String hcuid;
    private String hcuname;

    /**
     * Gate for the ball's touch and click handlers, which act only when it equals "1".
     */
    private String ontype;

    /**
     * The profile fields stay null until the user-info reply arrives, and showDialog shows
     * whatever they hold at the moment it is called.
     */
    private String nickName;
    private String vipLevel;
    private String currency;
    private String integral;
    private String points;
    private String headImg;

    /**
     * Icon URL from the game-tool reply; an empty value falls back to the bundled ball drawable.
     */
    private String Info_ico;
    /**
     * 悬浮菜单项
     **/
    private List<FloatBean> floatBeans = new ArrayList<>();

    /**
     * 定时器，用于逐一检测悬浮窗权限是否被赋予并作出响应
     */
    private TimerTask timerTask = new TimerTask() {
        // Runs on the Timer's own thread, so it never touches the window itself; it sends message
        // 0 to handler, which adds the view on the thread that created the handler. The
        // !isAddWindows check keeps an already attached window from being added a second time.
        @Override
        public void run() {
            Log.e(TAG, "定时器还在运行");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(XinyouFloatService.this) && mFloatLayout != null && !isAddWindows) {
                    //有了权限，具体的动作
                    handler.sendEmptyMessage(0);
                    // Polling stops after the first success, so the view is added once by this
                    // path.
                    timer.cancel();
                    Log.e(TAG, "定时器停止运行");
                }
            }
        }

    };

    /**
     * Any message on this handler adds the ball window; the message's what value is not read.
     */
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mWindowManager.addView(mFloatLayout, wmParams); //显示window
            isAddWindows = true;

        }
    };


    /**
     * The service is only started, never bound, so no binder is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        // The screen size is copied from ScreenParam's static fields right after getInstance().
        ScreenParam.getInstance();
        screenHeight = ScreenParam.height;
        screenWidth = ScreenParam.width;

        // The ball must exist before the countdown starts, because onFinish changes mFloatLayout's
        // alpha.
        createFloatView();

        // 2500 ms in total with a 1000 ms tick; onTick does nothing, so the only effect is the
        // fade in onFinish.
        myCountDownTimer = new MyCountDownTimer(2500, 1000);
        myCountDownTimer.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // The layout is removed only if it was attached; WindowManager.removeView throws for a
        // view that is not attached to it.
        if (mFloatLayout != null && isAddWindows) {
            //移除悬浮窗口
            mWindowManager.removeView(mFloatLayout);
        }
        // dialogView and dialogWindowManager are set together in showDialog, so a non-null view
        // means the manager exists.
        if (dialogView != null) {
            dialogWindowManager.removeView(dialogView);
        }
        // timer is non-null only if onStartCommand started permission polling.
        if (timer != null) {
            //取消定时器
            timer.cancel();
        }
    }

    /**
     * The lint check is suppressed for the flag constants passed to the base onStartCommand below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Polling is needed only on API 23 and above without overlay permission, and the null
        // check starts at most one Timer per service instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测有没有开启悬浮窗权限，并做出重要
            if (!Settings.canDrawOverlays(this)) {
                //当系统为6.0或者6.0以上，判断是否已经赋予了SYSTEM_ALERT_WINDOW权限
                if (timer == null) {
                    //启动定时器，逐一检测权限状态
                    timer = new Timer();
                    // Zero delay and a 1000 ms period, so the first check runs at once and then
                    // once a second until permission is found.
                    timer.schedule(timerTask, 0, 1000);
                }
            }
        }

        // Values are stored under the keys "pid", "gid", "uname" and "uid", the same keys the exit
        // button removes.
        productId = PreferenceUtil.getString(this, "pid");
        gameId = PreferenceUtil.getString(this, "gid");
        hcuname = PreferenceUtil.getString(this, "uname");
        hcuid = PreferenceUtil.getString(this, "uid");
        // The ball window may already be attached at this point; in that case it stays attached
        // but turns invisible.
        if (productId == null || gameId == null || hcuname == null || hcuid == null || productId.length() <= 0 || gameId.length() <= 0 || hcuname.length() <= 0 || hcuid.length() <= 0) {
            mFloatView.setVisibility(View.GONE);
        } else {
            //判断是否要现实悬浮球
            dogametool();
            // Both requests run asynchronously and their replies can arrive in either order; each
            // reply fills its own fields.
            douserinfo();

            // ontype is read only in the logged-in branch, from an intent that a restart after the
            // service was killed does not bring. Until then ontype keeps its earlier value, and
            // onTouch and onClick compare against it.
            ontype = intent == null ? ontype : intent.getStringExtra("ontype");
            // Only "1" makes the ball visible; any other value leaves the current visibility
            // unchanged.
            if ("1".equals(ontype)) {
                mFloatView.setVisibility(View.VISIBLE);
            }
        }

        // The base Service implementation supplies the restart mode; after a sticky restart,
        // onStartCommand runs again with a null intent.
        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY | Service.START_FLAG_RETRY, startId);
    }

    //创建悬浮窗
    private void createFloatView() {
        // Builds the ball window and its listeners once per service instance; it is called only
        // from onCreate.
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The first assignment is overwritten in every branch: API 26 and above uses
        // TYPE_APPLICATION_OVERLAY, API 24–25 uses TYPE_PHONE, and older releases use TYPE_TOAST.
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // With NOT_FOCUSABLE, key input goes on to the app beneath. With LAYOUT_NO_LIMITS, the
        // window may extend past the screen edge, which the half-hidden snap positions need.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // The ball starts at the bottom-right corner, 0 px from the right edge and 150 px above
        // the bottom.
        wmParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        wmParams.x = 0;
        wmParams.y = 150;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Layout and view ids are looked up by name through MResource instead of R constants.
        mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(MResource.getIdByName(getApplicationContext(), "layout", "xykjsdk_activity_ball"), null);
        mFloatView = (ImageView) mFloatLayout.findViewById(MResource.getIdByName(getApplicationContext(), "id", "alert_window_imagebtn"));

        // On API 23 and above without permission, the window is left unattached and isAddWindows
        // stays false until the polling timer's handler adds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测有没有开启悬浮窗权限
            if (Settings.canDrawOverlays(this)) {
                //有了权限，具体的动作
                mWindowManager.addView(mFloatLayout, wmParams); //显示window
                isAddWindows = true;
            } else {
                isAddWindows = false;
            }
        } else {
            mWindowManager.addView(mFloatLayout, wmParams);
            isAddWindows = true;
        }

        // Measuring with UNSPECIFIED specs gives the views a measured width before any layout
        // pass, and the snap math in ACTION_UP uses that width.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //设置FLoatView的触摸事件
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // The listener keeps its own state: rawX and rawY hold the last pointer position, and
            // leftDistance is updated on every move.
            private int rawX;
            private int rawY;
            private int leftDistance;
            boolean isClick;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While ontype is not "1", touches change nothing, and false is still returned.
                if (ontype.equals("1")) {

                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.e(TAG, "ACTION_DOWN");
                            // Full opacity and a cancelled fade while the finger is down;
                            // ACTION_UP restarts the countdown.
                            mFloatLayout.setAlpha(1.0f);
                            myCountDownTimer.cancel();
                            rawX = (int) motionEvent.getRawX();
                            rawY = (int) motionEvent.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.e(TAG, "ACTION_UP");
                            myCountDownTimer.start();
                            // This is the snap on release. Take screenWidth 1080 and a ball 100
                            // wide. With the pointer at 100, leftDistance is 150 and x is about
                            // 930, so x = 1080 − 50 = 1030 from the right edge, which leaves the
                            // ball half past the left edge. With the pointer at 800, leftDistance
                            // is 850 and x is about 230, so x = −50, which leaves it half past the
                            // right edge. Without a prior move, both values are 0 and the else
                            // branch is taken.
                            if (wmParams.x > leftDistance) {
                                //向右贴边
                                wmParams.x = screenWidth - mFloatView.getMeasuredWidth() / 2;
                            } else {
                                //向左贴边
                                wmParams.x = -mFloatView.getMeasuredWidth() / 2;
                            }
                            mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.e(TAG, "ACTION_MOVE");
                            // Deltas are measured from the previous event, not from the down
                            // point. They are subtracted because x and y grow leftward and upward
                            // from the RIGHT|BOTTOM anchor, so a finger moving 20 px right lowers
                            // x by 20 and moves the window right.
                            int xDistance = (int) (motionEvent.getRawX() - rawX);
                            int yDistance = (int) (motionEvent.getRawY() - rawY);
                            leftDistance = (int) motionEvent.getRawX() + mFloatView.getMeasuredWidth() / 2;

                            wmParams.x = wmParams.x - xDistance;//减小偏移量
                            wmParams.y = wmParams.y - yDistance;//减小偏移量
                            mWindowManager.updateViewLayout(mFloatLayout, wmParams);//刷新显示
                            rawX = (int) motionEvent.getRawX();
                            rawY = (int) motionEvent.getRawY();
                            break;
                    }
                }
                return false; //此处必须返回false，否则OnClickListener获取不到监听
            }
        });
        //设置FLoatView的点击事件
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens only while ontype is "1".
                if (ontype.equals("1")) {
                    showDialog();
                }
            }
        });
    }


    /**
     * Shared by both requests: it attaches a listener and runs the request asynchronously.
     * optionType picks the parsing branch on success and is handed to Codee when the reply code is
     * not "1".
     */
    private void doRequest(StringRequest mStringRequest, final String optionType) {
        //设置监听
        mStringRequest.setHttpListener(new HttpListener(true, false, true) {
            @Override
            public void onEnd(Response response) {
            }

            @Override
            public void onFailure(HttpException e, Response response) {
                super.onFailure(e, response);
            }

            @Override
            public void onStart(AbstractRequest request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Object response, Response httpResponse) {
                // A null body only shows a toast on BaseActivity.currentActivity; nothing else
                // changes.
                if (response != null)
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());

                        // optString returns "" for a missing code, so the equals check cannot fail
                        // on a missing key and instead routes to Codee.
                        String code = jsonObj.optString("code");
                        if (code.equals("1")) {
                            //请求成功
                            switch (optionType) {
                                case "get.game.tool.wap":
                                    // The data field is parsed as a nested JSON string. getString
                                    // throws if any listed key is missing, and the outer catch
                                    // then ends the branch before floatBeans is cleared, so the
                                    // previous menu and icon are kept.
                                    JSONObject data = new JSONObject(jsonObj.optString("data"));
                                    String lb_show = data.getString("LB_show");
                                    String xh_show = data.getString("XH_show");
                                    String gjwb_link = data.getString("GJWB_link");
                                    String gjwb_show = data.getString("GJWB_show");
                                    String xhjy_link = data.getString("XHJY_link");
                                    String xhjy_show = data.getString("XHJY_show");
                                    String jbp_link = data.getString("JBP_link");
                                    String jbp_show = data.getString("JBP_show");
                                    String jfsc_link = data.getString("JFSC_link");
                                    String jfsc_show = data.getString("JFSC_show");
                                    String yqs_link = data.getString("YQS_link");
                                    String yqs_show = data.getString("YQS_show");
                                    String wdkf_show = data.getString("WDKF_show");
                                    String cj_show = data.getString("CJ_show");
                                    String cj_link = data.getString("CJ_link");
                                    String fx_show = data.getString("FX_show");
                                    String fx_link = data.getString("FX_link");
                                    String sw_show = data.getString("SW_show");
                                    String sw_link = data.getString("SW_link");
                                    String ed1_show = data.getString("ED1_show");
                                    String ed2_show = data.getString("ED2_show");
                                    String ed3_show = data.getString("ED3_show");
                                    String ed4_show = data.getString("ED4_show");
                                    String ed1_name = data.getString("ED1_name");
                                    String ed2_name = data.getString("ED2_name");
                                    String ed3_name = data.getString("ED3_name");
                                    String ed4_name = data.getString("ED4_name");
                                    String ed1_link = data.getString("ED1_link");
                                    String ed2_link = data.getString("ED2_link");
                                    String ed3_link = data.getString("ED3_link");
                                    String ed4_link = data.getString("ED4_link");
                                    Info_ico = data.getString("Info_ico");



                                    // The icon is set on every successful game-tool reply, so a
                                    // later reply can replace an earlier one.
                                    if (TextUtils.isEmpty(Info_ico)) {
                                        mFloatView.setImageResource(MResource.getIdByName(getApplicationContext(), "drawable", "xykj_ball"));
                                    } else {
                                        showImageView(XinyouFloatService.this, mFloatView,  Info_ico);
                                    }
                                    // The list is cleared before it is rebuilt, so a repeated
                                    // reply replaces the entries instead of doubling them.
                                    floatBeans.clear();
                                    //菜单项类型：1礼包，2-13网页，14小号，15客服，16个人中心
                                    if (lb_show.equals("1"))
                                        floatBeans.add(new FloatBean("礼包", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_gift"), 1, null));
                                    // Entries are appended in this fixed order, and the order is
                                    // the grid order, because the grid position is used directly
                                    // as the index into floatBeans in onItemClick.
                                    if (yqs_show.equals("1"))
                                        floatBeans.add(new FloatBean("摇钱树", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_yaoqianshu"), 2, yqs_link));
                                    if (gjwb_show.equals("1"))
                                        floatBeans.add(new FloatBean("挖宝", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_wabao"), 3, gjwb_link));
                                    if (jbp_show.equals("1"))
                                        floatBeans.add(new FloatBean("聚宝盆", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_jubaopen"), 4, jbp_link));
                                    if (cj_show.equals("1"))
                                        floatBeans.add(new FloatBean("抽奖", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_luck_draw"), 5, cj_link));
                                    if (fx_show.equals("1"))
                                        floatBeans.add(new FloatBean("分享", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_share"), 6, fx_link));
                                    if (sw_show.equals("1"))
                                        floatBeans.add(new FloatBean("试玩", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_try_play"), 7, sw_link));
                                    //自定义1-4
                                    if (ed1_show.equals("1"))
                                        floatBeans.add(new FloatBean(ed1_name, MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_custom"), 8, ed1_link));
                                    // The custom entries 1–4 take their titles and links from the
                                    // reply and share one custom drawable.
                                    if (ed2_show.equals("1"))
                                        floatBeans.add(new FloatBean(ed2_name, MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_custom"), 9, ed2_link));
                                    if (ed3_show.equals("1"))
                                        floatBeans.add(new FloatBean(ed3_name, MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_custom"), 10, ed3_link));
                                    if (ed4_show.equals("1"))
                                        floatBeans.add(new FloatBean(ed4_name, MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_custom"), 11, ed4_link));

                                    if (jfsc_show.equals("1"))
                                        floatBeans.add(new FloatBean("商城", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_shop"), 12, jfsc_link));
                                    if (xhjy_show.equals("1"))
                                        floatBeans.add(new FloatBean("交易", MResource.getIdByName(getApplicationContext(), "drawable", "xykjskd_icon_float_trade"), 13, xhjy_link));
                                    if (xh_show.equals("1"))
                                        floatBeans.add(new FloatBean("小号", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_small_number"), 14, null));
                                    if (wdkf_show.equals("1"))
                                        floatBeans.add(new FloatBean("客服", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_customer"), 15, null));


                                    // The personal-center entry is added on every successful
                                    // parse, so the list has at least one item. Before any reply
                                    // it is empty, and the grid shows nothing.
                                    floatBeans.add(new FloatBean("我的", MResource.getIdByName(getApplicationContext(), "drawable", "xykjsdk_icon_float_personal_center"), 16, null));
                                    break;
                                // optString fills missing profile keys with "". The inner catch
                                // limits a bad data field to this branch, leaving the earlier
                                // profile values in place.
                                case "xy.vip.query.user":
                                    try {
                                        JSONObject json_data = new JSONObject(jsonObj.optString("data"));
                                        nickName = json_data.optString("nickname");
                                        vipLevel = json_data.optString("vip");
                                        currency = json_data.optString("currency");
                                        integral = json_data.optString("integral");
                                        points = json_data.optString("points");
                                        headImg = json_data.optString("head");
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();

                                    }
                                    break;
                            }
                        } else {
                            // Codee.optionType is a static field set just before Codee.Code runs,
                            // so that call can see which request returned the error code.
                            Codee.optionType = optionType;
                            Codee.Code(code, jsonObj);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                else {
                    // The toast is shown on the activity held in BaseActivity.currentActivity
                    // rather than on the service context.
                    Toast.makeText(BaseActivity.currentActivity, "请求发生异常：服务器未返回数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onUploading(AbstractRequest abstractRequest, long l, long l1) {
            }
        });
        //执行请求
        HttpService.liteHttp.executeAsync(mStringRequest);
    }


    /**
     * 游戏工具
     */
    private void dogametool() {
        //time - UNIX 时间戳
        String time = TimeUtil.getNowTimeStamp();
        //sign - MD5 签名方式为:MD5(pid + ” # ” + key + “ # ” + time+”#get.game.tool.wap”)
        String mSign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#get.game.tool.wap");
        // Besides the signing fields, the request carries only the game id read from preferences.
        GametoolModel gametoolModel = new GametoolModel();
        gametoolModel.setPid(HttpInterface.URL_Pid);
        gametoolModel.setType("get.game.tool.wap");
        gametoolModel.setTime(time);
        gametoolModel.setSign(mSign);
        gametoolModel.setGid(gameId);
        //初始化请求对象,并拼接出完整的URL字符串
        StringRequest mStringRequest = new StringRequest(HttpInterface.URL_Base, gametoolModel);
        //执行 http 请求。
        doRequest(mStringRequest, "get.game.tool.wap");
    }

    /**
     * 用户信息
     */
    private void douserinfo() {
        //time - UNIX 时间戳
        String time = TimeUtil.getNowTimeStamp();
        // Same signing scheme as dogametool with the type xy.vip.query.user. The uid comes from
        // preferences, and uname is sent empty.
        String mSign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#xy.vip.query.user");
        UserInfoModel mModel = new UserInfoModel();
        mModel.setType("xy.vip.query.user");
        mModel.setUid(hcuid);
        mModel.setPid(HttpInterface.URL_Pid);
        mModel.setUname("");
        mModel.setTime(time);
        mModel.setSign(mSign);
        //初始化请求对象,并拼接出完整的URL字符串
        StringRequest mStringRequest = new StringRequest(HttpInterface.URL_Base, mModel);
        //执行 http 请求。
        doRequest(mStringRequest, "xy.vip.query.user");
    }

    /**
     * Rebuilds the whole menu on each call so it shows the latest profile and menu entries. An
     * earlier menu, even a hidden one, is removed first, so only one is attached at a time.
     */
    private void showDialog() {
        if (dialogView != null) {
            dialogWindowManager.removeView(dialogView);
        }
        // The window type is chosen by API level exactly as for the ball window.
        dialogParams = new WindowManager.LayoutParams();
        dialogWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        dialogParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialogParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            dialogParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        dialogParams.format = PixelFormat.RGBA_8888;
        dialogParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Centered on screen, unlike the ball, which is anchored at the bottom right.
        dialogParams.gravity = Gravity.CENTER;//以中心为原点
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogView = LayoutInflater.from(getApplication()).inflate(MResource.getIdByName(getApplicationContext(), "layout", "xykjsdk_float_layout"), null);
        XinyouImageView xykjsdk_float_header = (XinyouImageView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_header"));
        TextView xykjsdk_float_nickName = (TextView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_nickName"));
        TextView xykjsdk_float_level = (TextView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_level"));
        TextView xykjsdk_float_jifen = (TextView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_jifen"));
        TextView xykjsdk_float_bi = (TextView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_bi"));
        TextView xykjsdk_float_quan = (TextView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_quan"));
        ImageView xykjsdk_float_exit = (ImageView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_exit"));
        final GridView xykjsdk_float_gridView = (GridView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_gridView"));
        ImageView xykjsdk_float_close = (ImageView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_close"));
        ImageView xykjsdk_float_back_game = (ImageView) dialogView.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykjsdk_float_back_game"));
        //xykjsdk_float_header
        ImageLoader.getInstance().displayImage(headImg, xykjsdk_float_header, new ImageLoaderHelper(getApplicationContext()).getOptions());
        //xykjsdk_float_nickName
        xykjsdk_float_nickName.setText(nickName);
        //xykjsdk_float_level
        xykjsdk_float_level.setText(String.format("VIP%s", vipLevel));
        //xykjsdk_float_jifen
        xykjsdk_float_jifen.setText(integral);
        //xykjsdk_float_bi
        xykjsdk_float_bi.setText(currency);
        //xykjsdk_float_quan
        if (points != null && !points.equals("") && !points.equals("null"))
            xykjsdk_float_quan.setText(points);
        else
            xykjsdk_float_quan.setText("0");
        //xykjsdk_float_gridView
        xykjsdk_float_gridView.setAdapter(new FloatAdapter());
        // Choosing an entry hides both the menu and the ball before the target screen starts. The
        // ball stays hidden until a later onStartCommand with ontype "1" shows it again.
        xykjsdk_float_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialogView.setVisibility(View.GONE);
                mFloatView.setVisibility(View.GONE);

                // The switch uses the type code of the entry now at position i; the adapter reads
                // the same list, so positions and entries match.
                switch (floatBeans.get(i).getType()) {
                    case 1:
                        //礼包
                        Intent giftIntent = new Intent(getApplicationContext(), GiftPackActivity.class);
                        // NEW_TASK is needed because the activity is started from a service
                        // context rather than from an activity.
                        giftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        giftIntent.putExtra("vipLevel", vipLevel);
                        startActivity(giftIntent);
                        break;
                    case 14:
                        //小号
                        Intent smallIntent = new Intent(getApplicationContext(), SmallNumberActivity.class);
                        smallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(smallIntent);
                        break;
                    case 15:
                        //客服
                        Intent customer = new Intent(getApplicationContext(), CustomerActivity.class);
                        customer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        customer.putExtra("isShow", true);
                        startActivity(customer);
                        break;
                    case 16:
                        //个人中心
                        Intent personalCenter = new Intent(getApplicationContext(), PersonalCenterActivity.class);
                        personalCenter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(personalCenter);
                        break;
                    // Types 2 to 13 all open the web screen, passing the entry's link and title as
                    // "url" and "name".
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        //网页
                        Intent web = new Intent(getApplicationContext(), WebActivity.class);
                        web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        web.putExtra("url", floatBeans.get(i).getUrl());
                        web.putExtra("name", floatBeans.get(i).getName());
                        startActivity(web);
                        break;
                    // No entry is built with a type outside 1 to 16, so this case does nothing.
                    default:
                        break;
                }
            }
        });
        //xykjsdk_float_exit
        xykjsdk_float_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登录

                PreferenceUtil.removeKey(getApplication(), "pid");
                // Logout removes the stored login keys, including "sid" and "token". It then
                // reports CallBack_LoginExit to the listener and stops the service, whose
                // onDestroy detaches both windows and cancels the polling timer.
                PreferenceUtil.removeKey(getApplication(), "gid");
                PreferenceUtil.removeKey(getApplication(), "sid");
                PreferenceUtil.removeKey(getApplication(), "uname");
                PreferenceUtil.removeKey(getApplication(), "uid");
                PreferenceUtil.removeKey(getApplication(), "token");
                XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_LoginExit);

                stopSelf();
            }
        });
        //xykjsdk_float_close
        xykjsdk_float_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views are only hidden and stay attached to the window manager.
                mFloatView.setVisibility(View.GONE);
                dialogView.setVisibility(View.GONE);
            }
        });
        //xykjsdk_float_back_game
        xykjsdk_float_back_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the menu is hidden; the ball stays visible.
                dialogView.setVisibility(View.GONE);
            }
        });

        // The menu is attached only after every view is filled and every listener is set.
        dialogWindowManager.addView(dialogView, dialogParams); //显示window
    }

    /**
     * Reads floatBeans directly with no copy, so the grid reflects the list as it stands each time
     * it asks for an item.
     */
    public class FloatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return floatBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return floatBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is the position itself.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new row is inflated only when the grid passes no old view, and
            // the holder is kept in the view's tag.
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(MResource.getIdByName(getApplicationContext(), "layout", "xykjsdk_float_item_layout"), null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.imageView.setImageResource(floatBeans.get(i).getImg());
            holder.textView.setText(floatBeans.get(i).getName());
            return view;
        }
    }

    /**
     * Caches the icon and title lookups of one grid row so a recycled row skips findViewById.
     */
    public class ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykj_float_item_img"));
            textView = (TextView) view.findViewById(MResource.getIdByName(getApplicationContext(), "id", "xykj_float_item_name"));
        }
    }

    /**
     * Only onFinish has an effect; start() and cancel() in the touch handler reset the 2.5 s delay
     * on each touch.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The ball drops to 40% opacity; the next touch down sets it back to full.
            mFloatLayout.setAlpha(0.4f);
        }
    }

    /**
     * Loads the image from the URL asynchronously into the given view, using the display options
     * from ImageLoaderHelper.
     */
    public static void showImageView(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, new ImageLoaderHelper(context).getOptions());
    }


}
