/*
 * Connects a game to the belvenor SDK through an HTTP server. Public entry points store the game's
 * JuheXinyouListener in static mListener, then either post a request first (init, pay, role) or
 * call belvenor directly (login, realname, logout, switch account, exit). The static
 * xinyouListener built in getInstance receives belvenor's results: login and realname results go
 * to the server before the game hears of them, and the other codes are forwarded to mListener
 * unchanged. State passes between steps through static fields and PreferenceUtil keys: init stores
 * xy_pid/xy_gid, login stores xy_uid and the profile, and role stores the server ids. getInstance
 * must run first, then init. Pay and role requests are sent only after a login has stored xy_uid.
 */
package sdk.newsdk.com.juhesdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.belvenor.XinyouListener;
import com.belvenor.belvenor;
import com.example.xykjsdk.util.Base64Decoder;
import com.example.xykjsdk.util.PreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * Most state is static, so every instance returned by getInstance shares cxt, mListener and
 * xinyouListener; a second getInstance call replaces them for all instances.
 */
public class juhexykjsdk extends JuheBaseActivity {

    /**
     * Reloaded from the "jh_server_url" preference before every request, so this field holds only
     * the last value read; changing the preference takes effect on the next request.
     */
    private static String URL_Base = "";
    /**
     * Path placed between URL_Base and the endpoint name, so requests go to URL_Base +
     * "/api/shouyou/login/" or URL_Base + "/api/shouyou/sdk/".
     */
    private static String base = "/api/shouyou/";
    /**
     * Assigned only by xyLoginout and xyUpdaterole; it keeps a reference to the instance that made
     * the most recent of those calls.
     */
    public static juhexykjsdk currentActivity;
    private boolean isinit;
    /**
     * Every PreferenceUtil and belvenor call uses this context, so calling any other method before
     * getInstance dereferences null.
     */
    private static Context cxt;
    private static juhexykjsdk singleton;
    /**
     * Each public entry point overwrites this, so the most recent caller's listener receives every
     * later callback, including results of earlier requests that are still in flight.
     */
    private static JuheXinyouListener mListener;
    /**
     * Single exit point for every result, success or failure; it throws NullPointerException if no
     * entry point has set mListener yet.
     */
    public static void onSuccesss(int resultCode,Object obj ) {
        mListener.onSuccess(resultCode, obj);
    }
    /**
     * Instance copies of the "jh_pid"/"jh_gid" preferences, filled by httpInitLoad; they differ
     * from the "xy_pid"/"xy_gid" preference keys that the init response writes and later requests
     * read.
     */
    String xy_gid = "";
    String xy_pid = "";

    /**
     * Records the context, creates a new instance and replaces the shared xinyouListener each time
     * it is called; nothing is reused between calls.
     */
    public static juhexykjsdk getInstance(Context c) {
        cxt = c;
        singleton = new juhexykjsdk();

        // Each code is tested by its own if, so one callback runs exactly the branches whose code
        // matches; codes not listed here are dropped without reaching the game.
        xinyouListener = new XinyouListener() {
            @Override
            public void onSuccess(int resultCode, Object object) {
                // The realname result object must be a LinkedHashMap; it goes to the server
                // through httpRealname, and the game hears CallBack_Renzheng only after the server
                // accepts it.
                if (resultCode == JuheXinyouCallBackNumber.CallBack_Renzheng) {
                    //########认证回调#############
                    juhexykjsdk.httpRealname(object);

                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_LoginExitGame) {
                    //########切换账号以及退出游戏回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_LoginExitGame, object);

                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_Start) {
                    //########游戏启动回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_Start, object);

                }
                // The login object must be a Map of strings; httpLogin adds ids, verifies it with
                // the server and only then reports CallBack_Login with a JuheLoginback.
                if (resultCode == JuheXinyouCallBackNumber.CallBack_Login) {
                    //########登录回调#############
                    juhexykjsdk.httpLogin(object);
                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_LoginExit) {
                    //########点击切换账号和退出游戏以外的操作回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_LoginExit, object);

                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_CreatRole) {
                    //########创建角色回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_CreatRole, object);

                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_Role) {
                    //########更新角色回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_Role, object);

                }
                if (resultCode == JuheXinyouCallBackNumber.CallBack_PaySuccess) {
                    //########支付成功回调#############
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_PaySuccess, object);

                }
                // Start, login, pay and role failures are passed to the game with the same code
                // and payload they arrived with.
                if (resultCode == JuheXinyouCallBackNumber.CallBack_StartFail || resultCode == JuheXinyouCallBackNumber.CallBack_LoginFail
                        || resultCode == JuheXinyouCallBackNumber.CallBack_PayFail || resultCode == JuheXinyouCallBackNumber.CallBack_CreatRoleFail) {
                    //########启动、登录、支付、角色失败回调#############
                    juhexykjsdk.onSuccesss(resultCode, object);
                }
            }
        };

        return singleton;
    }

    /**
     * Reads every field declared directly on the object's runtime class, not inherited ones,
     * including private fields through setAccessible. Null becomes "" and other values use
     * toString, so fields a=null and b=5 give {a="", b="5"}.
     */
    public static LinkedHashMap<String, String> getObjectToMap(Object obj) throws IllegalAccessException {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        Class<?> cs = obj.getClass();
        System.out.println(cs);
        Field[] fields = cs.getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            String key = f.getName();
            Object value = f.get(obj);
            if (value == null) {
                value = "";
            }
            maps.put(key, value.toString());
        }
        return maps;
    }

    /**
     * Mutates the caller's map: the three puts below overwrite any keys of the same name that
     * belvenor sent. The unchecked cast throws ClassCastException if the object is not a Map.
     */
    public static void httpLogin(Object o) {
        Map<String, String> data = (Map<String, String>) o;
        // These ids come from the "xinyou_parm" block of the init response, so login needs a
        // successful init first, or empty strings are sent.
        String xy_gid = PreferenceUtil.getString(cxt, "xy_gid", "");
        String xy_pid = PreferenceUtil.getString(cxt, "xy_pid", "");
        URL_Base = PreferenceUtil.getString(cxt, "jh_server_url", "");
        data.put("xy_system", "0");
        data.put("xy_pid", xy_pid);
        data.put("xy_gid", xy_gid);
        Log.e("====httpLogin12",URL_Base+base + "login/" + "?xy_system=0&xy_pid=" + xy_pid + "&xy_gid=" + xy_gid);

        OkHttpUtils.post()
                .url(URL_Base+base + "login/")
                .params(data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors reach the game as CallBack_LoginFail carrying the exception
                // message.
                juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_LoginFail, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(response);
                    String code = jsonobject.getString("code");
                    // The server code is compared as text. Any value other than "1" reports
                    // LoginFail with "msg", or an empty string when "msg" is absent, because
                    // optString defaults to "".
                    if ("1".equals(code)) {
                        JSONObject data = jsonobject.getJSONObject("data");
                        // getJSONObject throws when "data" is missing, which ends in LoginFail
                        // through the catch; a present but empty "data" object fires no callback
                        // at all.
                        if (data != null && data.length() > 0) {
                            // Every getString here throws if its key is absent, so all eleven
                            // fields are required; one missing field turns the reply into
                            // CallBack_LoginFail.
                            String xy_uid = data.getString("Uid");
                            String xy_uname = data.getString("Uname");
                            String xy_Source = data.getString("Source");
                            String xy_Vip = data.getString("Vip");
                            String xy_Coin = data.getString("Coin");
                            String xy_Score = data.getString("Score");
                            String xy_Points = data.getString("Points");
                            String xy_NickName = data.getString("NickName");
                            String xy_UserFace = data.getString("UserFace");
                            String xy_IsFcm = data.getString("IsFcm");
                            String xy_Token = data.getString("Token");
                            // "Users" is optional because optJSONArray returns null when it is
                            // absent. If it is present, each entry must still carry all seven
                            // keys, or getString throws and login fails.
                            JSONArray xy_Users = data.optJSONArray("Users");
                            if (xy_Users != null && xy_Users.length() > 0) {
                                for (int i = 0; i < xy_Users.length(); i++) {
                                    JSONObject jobj = xy_Users.getJSONObject(i);
                                    jobj.getString("uid");
                                    jobj.getString("uname");
                                    jobj.getString("source");
                                    jobj.getString("channel");
                                    jobj.getString("gid");
                                    jobj.getString("isdefault");
                                    jobj.getString("isdel");
                                }
                            }
                            // Stored values are reused later: xy_uid gates httpPay and
                            // httpCreatRole and is sent by httpRealname, and xy_uname is sent as
                            // the user name with pay and role requests.
                            PreferenceUtil.putString(cxt, "xy_uid", xy_uid);
                            PreferenceUtil.putString(cxt, "xy_uname", xy_uname);
                            PreferenceUtil.putString(cxt, "xy_Source", xy_Source);
                            PreferenceUtil.putString(cxt, "xy_Vip", xy_Vip);
                            PreferenceUtil.putString(cxt, "xy_Coin", xy_Coin);
                            PreferenceUtil.putString(cxt, "xy_Score", xy_Score);
                            PreferenceUtil.putString(cxt, "xy_Points", xy_Points);
                            PreferenceUtil.putString(cxt, "xy_NickName", xy_NickName);
                            PreferenceUtil.putString(cxt, "xy_UserFace", xy_UserFace);
                            PreferenceUtil.putString(cxt, "xy_IsFcm", xy_IsFcm);
                            PreferenceUtil.putString(cxt, "xy_Token", xy_Token);
                            // The game receives only uid, uname and token; the other fields are
                            // available through the preferences.
                            JuheLoginback juheLoginback = new JuheLoginback();
                            juheLoginback.setUid(xy_uid);
                            juheLoginback.setUname(xy_uname);
                            juheLoginback.setToken(xy_Token);
                            juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_Login, juheLoginback);
                        }
                    } else {
                        juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_LoginFail, jsonobject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_LoginFail, e.getMessage());
                }
            }
        });
    }

    /**
     * Requires a LinkedHashMap (other types throw ClassCastException). It adds the realname
     * action, an empty xy_ext and the stored ids, then posts to the sdk endpoint.
     */
    private static void httpRealname(Object o) {
        LinkedHashMap<String, String> data = (LinkedHashMap<String, String>) o;
        String xy_pid = PreferenceUtil.getString(cxt, "xy_pid", "");
        String xy_uid = PreferenceUtil.getString(cxt, "xy_uid", "");
        String xy_gid = PreferenceUtil.getString(cxt, "xy_gid", "");
        data.put("xy_action", "realname");
        data.put("xy_system", "0");
        data.put("xy_ext", "");
        data.put("xy_pid", xy_pid);
        data.put("xy_uid", xy_uid);
        data.put("xy_gid", xy_gid);
        URL_Base = PreferenceUtil.getString(cxt, "jh_server_url", "");
        OkHttpUtils.post()
                .url(URL_Base+base + "sdk/")
                .params(data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("====", response);
                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(response);
                    String code = jsonobject.getString("code");
                    if ("1".equals(code)) {
                        JSONObject data = jsonobject.getJSONObject("data");
                        if (data != null && data.length() > 0) {
                            // Only a "1" code with a non-empty "data" object produces a callback
                            // to the game, and its payload is an empty string.
                            juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_Renzheng, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * showFlat and hindFlat are direct pass-throughs to belvenor with no state of their own.
     */
    public void showFlat() {
        belvenor.getInstance(cxt).showFlat();

    }

    public void hindFlat() {
        belvenor.getInstance(cxt).hindFlat();
    }

    /**
     * The base class handles the intent first, then belvenor receives the same intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        belvenor.getInstance(cxt).onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are passed to belvenor unchanged, after the base class has seen
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        belvenor.getInstance(cxt).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * The juheon* methods forward lifecycle events to belvenor one to one; nothing in this class
     * calls them.
     */
    public void juheonStart() {
        belvenor.getInstance(cxt).juheonStart();
    }

    public void juheonResume() {
        belvenor.getInstance(cxt).juheonResume();
    }

    public void juheonPause() {
        belvenor.getInstance(cxt).juheonPause();
    }

    public void juheonStop() {
        belvenor.getInstance(cxt).juheonStop();
    }

    public void juheonRestart() {
        belvenor.getInstance(cxt).juheonRestart();
    }

    public void juheonDestroy() {
        belvenor.getInstance(cxt).juheonDestroy();
    }

    public void juheonCreate() {
        belvenor.getInstance(cxt).juheonCreate();
    }

    //################################################################################
    //#########################初始化##################################
    public void init(JuheIninModel juheIninModel, JuheXinyouListener listener) {

        // The listener is set before any request, so init failures reach this listener.
        mListener = listener;
        // Saved under the "jh_" keys; httpInitLoad may replace these from the packaged config or
        // Bean before it reads them.
        PreferenceUtil.putString(cxt, "jh_pid", juheIninModel.getXy_pid());
        PreferenceUtil.putString(cxt, "jh_gid", juheIninModel.getXy_gid());
        httpInitLoad();
    }

    /**
     * Called only after a successful init reply, with the server's "down_parm" values as an
     * ordered map plus the shared listener.
     */
    public void xyInitLoad(LinkedHashMap<String, String> linkedHashMap) {
        belvenor.getInstance(cxt).init(linkedHashMap, xinyouListener);
    }

    /**
     * Precedence of settings: the built-in default URL and the init arguments are written first,
     * then getproperty overrides them with non-empty values from the APK, then Bean overrides all
     * three when BeanCode equals "true".
     */
    public void httpInitLoad() {
        PreferenceUtil.putString(cxt, "jh_server_url", "https://gm.game-server.example");
        getproperty();
        // BeanCode must be exactly "true"; any other non-empty value leaves the earlier settings
        // in place.
        if (Bean.BeanCode != null && Bean.BeanCode.length() > 0) {
            if ("true".equals(Bean.BeanCode)) {
                PreferenceUtil.putString(cxt, "jh_server_url", Bean.BeanURL_Base);
                PreferenceUtil.putString(cxt, "jh_gid", Bean.BeanGid);
                PreferenceUtil.putString(cxt, "jh_pid", Bean.BeanPid);
            }
        }
        // Read after all overrides, so the request uses whichever source won.
        xy_pid = PreferenceUtil.getString(cxt, "jh_pid", "");
        xy_gid = PreferenceUtil.getString(cxt, "jh_gid", "");
        URL_Base = PreferenceUtil.getString(cxt, "jh_server_url", "");
        OkHttpUtils.post()
                .url(URL_Base + base + "sdk/")
                .addParams("xy_system", "0")
                .addParams("xy_action", "init")
                .addParams("xy_pid", xy_pid)
                .addParams("xy_gid", xy_gid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error is reported as CallBack_StartFail with the exception
                        // message.
                        juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_StartFail, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("====", response);
                        JSONObject jsonobject;
                        try {
                            jsonobject = new JSONObject(response);
                            String code = jsonobject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject data = jsonobject.getJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    // Missing "xinyou_parm" throws and becomes StartFail. Its ids
                                    // are saved under "xy_" keys and are the ones that login,
                                    // realname, pay and role send later.
                                    JSONObject jsonobject_xinyou_parm = data.getJSONObject("xinyou_parm");
                                    if (jsonobject_xinyou_parm != null && jsonobject_xinyou_parm.length() > 0) {
                                        String xy_pid = jsonobject_xinyou_parm.getString("xy_pid");
                                        String xy_gid = jsonobject_xinyou_parm.getString("xy_gid");
                                        PreferenceUtil.putString(cxt, "xy_pid", xy_pid);
                                        PreferenceUtil.putString(cxt, "xy_gid", xy_gid);
                                    }
                                    // "down_parm" is required: getJSONObject throws when it is
                                    // absent. An empty object still leads to belvenor init, with
                                    // an empty map.
                                    JSONObject jsonobject_down_parm = data.getJSONObject("down_parm");
                                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                                    if (jsonobject_down_parm != null && jsonobject_down_parm.length() > 0) {
                                        // Copies every key into insertion order, so belvenor
                                        // receives the parameters in the order JSONObject.keys
                                        // returns them.
                                        Iterator<String> sIterator = jsonobject_down_parm.keys();
                                        linkedHashMap.clear();
                                        while (sIterator.hasNext()) {
                                            String key = sIterator.next();
                                            String value = jsonobject_down_parm.getString(key);
                                            linkedHashMap.put(key, value);
                                        }
                                    }

                                    // belvenor is initialised only here, so any StartFail above
                                    // means belvenor init was never called.
                                    xyInitLoad(linkedHashMap);
                                }
                            } else {
                                // A non-"1" code reports StartFail with the server's "msg", or ""
                                // when none is sent.
                                juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_StartFail, jsonobject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_StartFail, e.getMessage());
                        }

                    }
                });

    }

    //###########################登录##############################
    public void login(JuheXinyouListener listener) {
        // Login result path: belvenor reports CallBack_Login to xinyouListener, httpLogin verifies
        // it with the server, and only then does this listener get CallBack_Login.
        mListener = listener;
        xyLogin();
    }

    /**
     * Calling this directly skips the listener update, so the previously stored mListener receives
     * the result.
     */
    public void xyLogin() {
        belvenor.getInstance(cxt).login(xinyouListener);
    }

    //#####################实名认证############################
    public void realname(JuheXinyouListener listener) {
        // The game gets CallBack_Renzheng only after belvenor's result has passed through
        // httpRealname.
        mListener = listener;
        xyRealname();
    }

    private void xyRealname() {
        belvenor.getInstance(cxt).realname(xinyouListener);
    }

    //#######################退出账号######################
    public void loginout(JuheXinyouListener listener) {
        mListener = listener;
        xyLoginout();
    }

    public void xyLoginout() {
        // Records this instance in the static currentActivity before asking belvenor to log out.
        currentActivity = this;

        belvenor.getInstance(cxt).loginout(xinyouListener);
    }

    //#################切换账号#######################
    public void cutLogin(JuheXinyouListener listener) {
        mListener = listener;
        xyCutLogin();
    }

    public void xyCutLogin() {
        belvenor.getInstance(cxt).cutLogin(xinyouListener);
    }

    //##################退出游戏#########################
    public void loginoutGame(JuheXinyouListener listener) {
        mListener = listener;
        xyLoginoutGame();
    }

    private void xyLoginoutGame() {
        belvenor.getInstance(cxt).loginoutGame(xinyouListener);
    }

    //###############支付与创建与更新角色################
    public void Pay(JuhePayModel juhePayModel, JuheXinyouListener listener) {
        // Unlike login, payment first registers the order with the server; belvenor is invoked
        // from the server reply.
        mListener = listener;
        httpPay(juhePayModel);
    }

    public void creatRole(JuheCreatRoleModel juheCreatRoleModel, JuheXinyouListener listener) {
        mListener = listener;
        // Type "0" means create and "1" means update; the choice is applied only after the server
        // replies, in httpCreatRole.
        httpCreatRole(juheCreatRoleModel, "0");
    }

    public void upRole(JuheCreatRoleModel juheCreatRoleModel, JuheXinyouListener listener) {
        mListener = listener;
        httpCreatRole(juheCreatRoleModel, "1");
    }

    //####################支付#########################
    public void httpPay(JuhePayModel pModel) {
        // xy_uid exists only after a successful login; without it nothing is sent and the game
        // receives no callback.
        String xy_uid = PreferenceUtil.getString(cxt, "xy_uid", "");
        if (xy_uid != null && xy_uid.length() > 0) {
            String pgoodid = "";
            String pgoodname = "";
            String pother = "";
            String pmoney = "";
            String proleid = "";
            String prolename = "";
            String pcurcode = "";
            // A null model sends empty strings for every order field rather than failing.
            if (pModel != null) {
                pgoodid = pModel.getGoodid();
                pgoodname = pModel.getGoodname();
                pother = pModel.getOther();
                pmoney = pModel.getMoney();
                proleid = pModel.getRoleid();
                prolename = pModel.getRolename();
                pcurcode = pModel.getCurcode();
            }
            String xy_pid = PreferenceUtil.getString(cxt, "xy_pid", "");
            String xy_gid = PreferenceUtil.getString(cxt, "xy_gid", "");
            String xy_username = PreferenceUtil.getString(cxt, "xy_uname", "");
            // xy_sid comes from a role reply and xy_gsid from the game's role model in
            // httpCreatRole, so both are empty until a role call has run.
            String xy_sid = PreferenceUtil.getString(cxt, "xy_sid", "");
            String xy_gsid = PreferenceUtil.getString(cxt, "xy_gsid", "");
            URL_Base = PreferenceUtil.getString(cxt, "jh_server_url", "");
            OkHttpUtils.post()
                    .url(URL_Base + base + "sdk/")
                    .addParams("xy_action", "pay")
                    .addParams("xy_system", "0")
                    .addParams("xy_ext", "xy_ext")
                    .addParams("xy_uid", xy_uid)
                    .addParams("xy_uname", xy_username)
                    .addParams("xy_pid", xy_pid)
                    .addParams("xy_gid", xy_gid)
                    .addParams("xy_sid", xy_sid)
                    .addParams("xy_gsid", xy_gsid)
                    .addParams("other", pother)
                    .addParams("money", pmoney)
                    .addParams("goodid", pgoodid)
                    .addParams("goodname", pgoodname)
                    .addParams("roleid", proleid)
                    .addParams("rolename", prolename)
                    .addParams("curcode", pcurcode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_PayFail, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("====", response);
                            JSONObject jsonobject;
                            try {
                                jsonobject = new JSONObject(response);
                                String code = jsonobject.getString("code");
                                // On code "1", every key of "data" is copied as text into an
                                // ordered map and handed to belvenor Pay. PaySuccess or PayFail
                                // arrives later from belvenor through xinyouListener.
                                if ("1".equals(code)) {
                                    JSONObject jsonObject = jsonobject.getJSONObject("data");
                                    // An empty "data" object neither calls belvenor nor reports to
                                    // the game.
                                    if (jsonObject != null && jsonObject.length() > 0) {
                                        Iterator<String> sIterator = jsonObject.keys();
                                        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                                        linkedHashMap.clear();
                                        while (sIterator.hasNext()) {
                                            String key = sIterator.next();
                                            String value = jsonObject.getString(key);
                                            linkedHashMap.put(key, value);
                                        }

                                        xyPay(linkedHashMap);
                                    }
                                } else {
                                    // A server refusal is reported as CallBack_PayFail with "msg",
                                    // or "" when absent.
                                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_PayFail, jsonobject.optString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_PayFail, e.getMessage());
                            }

                        }
                    });
        }

    }

    /**
     * Forwards the server's order parameters to belvenor with the shared listener.
     */
    public void xyPay(LinkedHashMap<String, String> paramsSDKs) {
        belvenor.getInstance(cxt).Pay(paramsSDKs, xinyouListener);
    }

    //#####################创建与更新角色################
    public void xyCreatrole(LinkedHashMap<String, String> paramsSDKs) {
        // Logs the full parameter map before forwarding it for role creation.
        Log.e("====", paramsSDKs.toString());
        belvenor.getInstance(cxt).creatRole(paramsSDKs, xinyouListener);
    }

    public void xyUpdaterole(LinkedHashMap<String, String> paramsSDKs) {
        // Records this instance in currentActivity before belvenor updates the role.
        currentActivity = this;
        belvenor.getInstance(cxt).upRole(paramsSDKs, xinyouListener);
    }

    /**
     * Shared by creatRole and upRole. It sends the role data to the server and picks the belvenor
     * call from type once the reply arrives; nothing is sent before a login has stored xy_uid.
     */
    public void httpCreatRole(JuheCreatRoleModel pCreatRoleModel, final String type) {
        String xy_uid = PreferenceUtil.getString(cxt, "xy_uid", "");
        if (xy_uid != null && xy_uid.length() > 0) {
            String proleid = "";
            String prolename = "";
            String plevel = "";
            String pprofessional = "";
            String pconversion = "";
            String pfighting = "";
            String pexperience = "";
            String pcoins = "";
            String psex = "";
            String proledata = "";
            String pcreatetime = "";
            String psid = "";
            String psname = "";
            if (pCreatRoleModel != null) {
                prolename = pCreatRoleModel.getRolename();
                proleid = pCreatRoleModel.getRoleid();
                plevel = pCreatRoleModel.getLevel();
                pprofessional = pCreatRoleModel.getProfessional();
                pconversion = pCreatRoleModel.getConversion();
                pfighting = pCreatRoleModel.getFighting();
                pexperience = pCreatRoleModel.getExperience();
                psid = pCreatRoleModel.getSid();
                psname = pCreatRoleModel.getSname();
                psex = pCreatRoleModel.getSex();
                pcoins = pCreatRoleModel.getCoins();
                proledata = pCreatRoleModel.getRoleData();
                pcreatetime = pCreatRoleModel.getCreateTime();
                // The game server id and name are saved before the request, so they persist even
                // if the request fails; httpPay later sends the id as xy_gsid.
                PreferenceUtil.putString(cxt, "xy_gsid", psid);
                PreferenceUtil.putString(cxt, "xy_gsname", psname);
            }
            String xy_pid = PreferenceUtil.getString(cxt, "xy_pid", "");
            String xy_gid = PreferenceUtil.getString(cxt, "xy_gid", "");
            String xy_username = PreferenceUtil.getString(cxt, "xy_uname", "");
            // The sid stored by an earlier role reply is sent back; it is empty on the first role
            // call.
            String xy_sid = PreferenceUtil.getString(cxt, "xy_sid", "");
            URL_Base = PreferenceUtil.getString(cxt, "jh_server_url", "");
            OkHttpUtils.post()
                    .url(URL_Base + base + "sdk/")
                    .addParams("xy_action", "role")
                    .addParams("xy_system", "0")
                    .addParams("xy_ext", "xy_ext")
                    .addParams("xy_uid", xy_uid)
                    .addParams("xy_uname", xy_username)
                    .addParams("xy_pid", xy_pid)
                    .addParams("xy_gid", xy_gid)
                    .addParams("xy_gsid", psid)
                    .addParams("xy_sid", xy_sid)
                    .addParams("xy_gsname", psname)
                    .addParams("roleid", proleid)
                    .addParams("rolename", prolename)
                    .addParams("level", plevel)
                    .addParams("professional", pprofessional)
                    .addParams("conversion", pconversion)
                    .addParams("fighting", pfighting)
                    .addParams("experience", pexperience)
                    .addParams("roledata", proledata)
                    .addParams("sex", psex)
                    .addParams("coins", pcoins)
                    .addParams("createtime", pcreatetime)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport error reports CallBack_CreatRoleFail for both create and
                            // update.
                            juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_CreatRoleFail, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("====", response);
                            JSONObject jsonobject;
                            try {
                                jsonobject = new JSONObject(response);
                                String code = jsonobject.getString("code");
                                if ("1".equals(code)) {
                                    JSONObject jsonObject = jsonobject.getJSONObject("data");
                                    if (jsonObject != null && jsonObject.length() > 0) {
                                        // "xinyou_parm" and its five keys are required; a missing
                                        // one throws and reports CreatRoleFail.
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("xinyou_parm");
                                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                                            String xy_pid = jsonObject1.getString("xy_pid");
                                            String xy_gid = jsonObject1.getString("xy_gid");
                                            String xy_gname = jsonObject1.getString("xy_gname");
                                            String xy_sid = jsonObject1.getString("xy_sid");
                                            String xy_sname = jsonObject1.getString("xy_sname");

                                            // Only a non-empty xy_sid replaces the stored sid,
                                            // game name and server name; the pid and gid read
                                            // above are not stored.
                                            if (xy_sid != null && xy_sid.length() > 0) {
                                                PreferenceUtil.putString(cxt, "xy_sid", xy_sid);
                                                PreferenceUtil.putString(cxt, "xy_gname", xy_gname);
                                                PreferenceUtil.putString(cxt, "xy_sname", xy_sname);
                                            }
                                        }
                                        // "down_parm" is required too; when it is present but
                                        // empty, belvenor is not called and no callback fires.
                                        JSONObject jsonobject2 = jsonObject.getJSONObject("down_parm");
                                        if (jsonobject2 != null && jsonobject2.length() > 0) {
                                            Iterator<String> sIterator = jsonobject2.keys();
                                            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                                            linkedHashMap.clear();
                                            while (sIterator.hasNext()) {
                                                String key = sIterator.next();
                                                String value = jsonobject2.getString(key);
                                                linkedHashMap.put(key, value);
                                            }
                                            // Any type other than "0" takes the update path.
                                            if ("0".equals(type)) {
                                                xyCreatrole(linkedHashMap);
                                            } else {
                                                xyUpdaterole(linkedHashMap);
                                            }
                                        }
                                    }
                                } else {
                                    // Refusals use CreatRoleFail for both create and update, so
                                    // the game cannot tell them apart by code.
                                    juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_CreatRoleFail, jsonobject.optString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                juhexykjsdk.onSuccesss(JuheXinyouCallBackNumber.CallBack_CreatRoleFail, e.getMessage());
                            }

                        }
                    });
        }

    }

    /**
     * Null until getInstance runs; every belvenor call passes this listener, which routes results
     * back through onSuccesss.
     */
    static XinyouListener xinyouListener;

    // Storage Permissions variables
    private final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, with request code REQUEST_EXTERNAL_STORAGE (1).
     */
    private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but both entries of PERMISSIONS_STORAGE are
        // requested. The user's answer arrives in the given activity's onRequestPermissionsResult
        // with code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Returns 0 for any text that Integer.parseInt rejects: "42" gives 42, while "abc", " 7" and
     * null give 0.
     */
    public int stringpreInt(String value) {
        int i = 0;
        try {
            i = Integer.parseInt(value);
        } catch (NumberFormatException e) {

        }
        return i;
    }

    /**
     * Opens the installed APK as a zip and reads the first entry whose name starts with
     * "META-INF/xinyousdk.properties". The text is decrypted with AES-CBC and parsed as JSON, and
     * non-empty pid, gid and server URL values are written under the "jh_" keys.
     */
    public void getproperty() {
        String keyStr = "";
        String filePath = cxt.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {//循环得到文件名
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // startsWith also matches longer names that share this prefix; the loop stops at
                // the first match even when that entry is empty.
                if (entry.getName().startsWith("META-INF/xinyousdk.properties")) {
                    if (entry.getSize() > 0) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
                        String line;
                        while (null != (line = br.readLine())) {
                            // Lines are joined with no separator, so Base64 text that is wrapped
                            // across lines becomes one continuous string again.
                            keyStr = keyStr + line;
                        }
                        br.close();
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The zip is closed in finally whether reading succeeded or threw.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (keyStr != null && keyStr.length() > 0) {
            try {
                if (keyStr != null && keyStr.length() > 0) {
                    // The same padded 16-character string serves as both the AES key and the IV.
                    String key = getkey("YOUR_AES_KEY");
                    keyStr = decrypt(keyStr, key, key);
                    JSONObject configJson = new JSONObject(keyStr);
                    // All three getString calls run before any put, so one missing key throws, the
                    // catch runs, and none of the three values is stored.
                    String pid = configJson.getString("xy_pid");
                    String gid = configJson.getString("xy_gid");
                    String url = configJson.getString("xy_server_url");
                    // Empty values are skipped, so they do not overwrite the defaults written by
                    // init and httpInitLoad.
                    if (pid != null && pid.length() > 0)
                        PreferenceUtil.putString(cxt, "jh_pid", pid);
                    if (gid != null && gid.length() > 0)
                        PreferenceUtil.putString(cxt, "jh_gid", gid);
                    if (url != null && url.length() > 0)
                        PreferenceUtil.putString(cxt, "jh_server_url", url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Transformation string passed to Cipher.getInstance: AES in CBC mode with PKCS7 padding.
     */
    private final String CIPHERMODEPADDING = "AES/CBC/PKCS7Padding";
    /**
     * Replaced on every call to the public decrypt; it holds the key from the last call.
     */
    private SecretKeySpec skforAES = null;

    /**
     * AES解密
     *
     * @param cipherMode    填充模式
     * @param key           密钥
     * @param iv            iv向量
     * @param encryptedData 加密的数据
     * @return 解密的结果
     */
    private byte[] decrypt(String cipherMode, SecretKey key, IvParameterSpec iv, byte[] encryptedData) {
        // Any exception from getInstance, init or doFinal (bad key length, wrong IV, bad padding)
        // leaves the result null.
        byte[] decryptedBytes = null;
        try {
            Cipher cipher = Cipher.getInstance(cipherMode);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            decryptedBytes = cipher.doFinal(encryptedData);
        } catch (Exception e) {
        }
        return decryptedBytes;
    }

    /**
     * Description 根据键值进行解密
     *
     * @param content  待解密的内容
     * @param password 解密密钥
     * @param ivParam  iv向量
     * @return 解密的结果
     */
    public String decrypt(String content, String password, String ivParam) {
        // A null return means decryption failed or produced zero bytes.
        String text = null;
        // The IV uses the platform default charset while the key uses ASCII. CBC needs a 16-byte
        // IV and AES a 16, 24 or 32-byte key, which the 16 characters from getkey provide; other
        // lengths make init throw and the result null.
        byte[] iv = ivParam.getBytes();
        try {
            byte[] passwordBytes = password.getBytes("ASCII");
            skforAES = new SecretKeySpec(passwordBytes, "AES");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        IvParameterSpec ivParameter = new IvParameterSpec(iv);
        // The content must be Base64 text; the decoded bytes are the AES ciphertext.
        byte[] contentBytes = Base64Decoder.decodeToBytes(content);
        byte[] result = decrypt(CIPHERMODEPADDING, skforAES, ivParameter, contentBytes);
        if (result != null && result.length > 0) {
            // The plaintext is converted with the platform default charset.
            text = new String(result);
        }
        return text;
    }

    /**
     * Left-pads val with '0' to 16 characters: "abc" gives "0000000000000abc", and a 16-character
     * value is returned as is. Longer input makes the start index negative, and
     * StringBuilder.replace then throws StringIndexOutOfBoundsException.
     */
    public String getkey(String val) {
        StringBuilder sb = new StringBuilder("0000000000000000");
        int vlen = val.length();
        sb.replace(16 - vlen, 16, val);
        return sb.toString();
    }
}
