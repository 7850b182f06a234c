/*
 * Base for the SDK's full-screen activities. It builds signed requests for login, token checks,
 * the registration switch, and the code-sending and verification calls, and passes them to
 * HttpService. Each request stamps the current time in seconds and carries an MD5 sign over pid,
 * key, time and request type, read from HttpInterface fields that ConfigUtils may have replaced.
 * Results come back through hook methods that subclasses override, and the static currentActivity
 * tracks whichever registered activity is on top.
 */
package com.example.xykjsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.xykjsdk.domain.httpmodel.BindModel;
import com.example.xykjsdk.domain.httpmodel.LockModel;
import com.example.xykjsdk.domain.httpmodel.LoginModel;
import com.example.xykjsdk.domain.httpmodel.MailcodeModel;
import com.example.xykjsdk.domain.httpmodel.MsccodeModel;
import com.example.xykjsdk.domain.httpmodel.SendModel;
import com.example.xykjsdk.domain.httpmodel.VerifymailModel;
import com.example.xykjsdk.domain.httpmodel.VerifyphoneModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.ShebeiUtil;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import org.json.JSONObject;

public class BaseActivity extends Activity {

	/**
	 * Static and shared by all subclasses: onCreate sets it to the new activity, and finish resets
	 * it from ActivityManager's top entry.
	 */
	public static BaseActivity currentActivity;

	protected Context mContext;

	/**
	 * Empty hooks that subclasses override to react to a login result; this class never calls them
	 * itself.
	 */
	public void doLoginFail() {

	};

	public void doLoginSuccess(JSONObject jsonobject) {

	};

	/**
	 * Verifies a token with a GET request. The tiket hashes type, time and token joined by '#',
	 * the sign hashes pid, key, time and type, and every value is appended to URL_Base as a query
	 * string.
	 */
	protected void doToken(String strToken) {
		String timeStamp = TimeUtil.getNowTimeStamp();
		String tiket = MD5Tools.MD5("xy.user.token.verify" + "#" + timeStamp + "#" + strToken);
		String strSign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + timeStamp + "#"
				+ "xy.user.token.verify");

		String strParam = "pid=" + HttpInterface.URL_Pid + "&type=" + "xy.user.token.verify" + "&time=" + timeStamp
				+ "&tiket=" + tiket + "&token=" + strToken + "&sign=" + strSign;
		String strUrl = HttpInterface.URL_Base + "?" + strParam;

		StringRequest request = new StringRequest(strUrl);
		// Only onSuccess is overridden, so doTokenSuccess is reached only for a successful
		// response and receives the raw body string.
		request.setHttpListener(new HttpListener<String>() {

			@Override
			public void onSuccess(String t, Response<String> response) {
				doTokenSuccess(t);
			}

		});
		// Returns at once; doTokenSuccess runs later from the listener.
		HttpService.liteHttp.executeAsync(request);

	};

	protected void doTokenSuccess(String str) {

	};

	/**
	 * The password is not put on the model. Token is the MD5 of the random session followed by
	 * MD5(upass), and tiket binds type, uname, session, token and time; the session itself is set
	 * on the model next to them.
	 */
	protected void doUserLogin(String gid, String uname, String upass) {

		String time = TimeUtil.getNowTimeStamp();
		String session = randomSession();
		String token = MD5Tools.MD5(session + MD5Tools.MD5(upass));
		String tiket = MD5Tools.MD5("xy.user.login" + "#" + uname + "#" + session + "#" + token + "#" + time);

		LoginModel model = new LoginModel();
		model.setType("xy.user.login");
		model.setSession(session);
		model.setTiket(tiket);
		model.setToken(token);
		model.setTime(time);
		String signString = HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#"
				+ "xy.user.login";
		String sign = MD5Tools.MD5(signString);
		model.setSign(sign);
		model.setUname(uname);
		model.setPid(HttpInterface.URL_Pid);
		model.setGid(gid);
		// Device and channel are fixed values, and imei comes from ShebeiUtil for this activity.
		model.setDevice("1");
		String imei = ShebeiUtil.getDeviceId(this);
		model.setImei(imei);
		model.setChannelid("sdk_a_s");

		HttpService.doLogin(model);
	}

	/**
	 * Shared sign for the requests below: MD5 of "pid#key#time#type". Each caller passes the same
	 * time string it stores in the model's time field.
	 */
	protected String sign(String time, String type) {
		return MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#" + type);
	}

	// 注册开关，登录与注册页面共用
	protected void doLock() {
		String time = TimeUtil.getNowTimeStamp();
		LockModel lockModel = new LockModel();
		lockModel.setPid(HttpInterface.URL_Pid);
		lockModel.setType("xy.user.reg.switch");
		lockModel.setTime(time);
		// Unlike the login tiket, this one covers only the type and the time.
		String tiket = MD5Tools.MD5("xy.user.reg.switch" + "#" + time);
		lockModel.setTiket(tiket);
		//sign=md5(pid#key#time#xy.user.reg.switch)
		lockModel.setSign(sign(time, "xy.user.reg.switch"));
		HttpService.doLock(lockModel);
	}

	// 以下请求由忘记密码、密保、注册页面共用
	protected void doBind(String uid) {
		// This helper and the four after it follow one pattern: a fresh timestamp, pid, a fixed
		// type string, the caller's fields and sign(time, type). None of them sets a tiket.
		String time = TimeUtil.getNowTimeStamp();
		BindModel model = new BindModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("bind");
		model.setTime(time);
		model.setUid(uid);
		model.setSign(sign(time, "bind"));
		HttpService.doBind(model);
	}

	protected void doSend(String account) {
		String time = TimeUtil.getNowTimeStamp();
		SendModel model = new SendModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("send");
		model.setTime(time);
		model.setAccount(account);
		model.setSign(sign(time, "send"));
		HttpService.doSend(model);
	}

	protected void doMsccode(String uname) {
		String time = TimeUtil.getNowTimeStamp();
		MsccodeModel model = new MsccodeModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("msccode");
		model.setTime(time);
		model.setUname(uname);
		model.setSign(sign(time, "msccode"));
		HttpService.doMsccode(model);
	}

	protected void doMailcode(String mail) {
		String time = TimeUtil.getNowTimeStamp();
		MailcodeModel model = new MailcodeModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("mailcode");
		model.setTime(time);
		model.setMail(mail);
		model.setSign(sign(time, "mailcode"));
		HttpService.doMailcode(model);
	}

	protected void doVerifyphone(String uname, String phone, String code) {
		String time = TimeUtil.getNowTimeStamp();
		VerifyphoneModel model = new VerifyphoneModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("verifyphone");
		model.setTime(time);
		model.setUname(uname);
		model.setPhone(phone);
		model.setSmscode(code);
		model.setSign(sign(time, "verifyphone"));
		HttpService.doVerifyphone(model);
	}

	protected void doVerifymail(String uname, String mail, String code) {
		String time = TimeUtil.getNowTimeStamp();
		VerifymailModel model = new VerifymailModel();
		model.setPid(HttpInterface.URL_Pid);
		model.setType("verifymail");
		model.setTime(time);
		model.setUname(uname);
		model.setMail(mail);
		model.setMailcode(code);
		model.setSign(sign(time, "verifymail"));
		HttpService.doVerifymail(model);
	}

	// 验证码发送成功（忘记密码、密保、注册页面）
	public void doSendSuccess(Object object) {
		// Toast shown once any verification code has been requested; subclasses can override it
		// for all three code requests.
		Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
	}

	public void doMsccodeSuccess(Object object) {
		// Both code callbacks ignore their argument and delegate here, so overriding doSendSuccess
		// changes the handling for phone, mail and generic sends alike.
		doSendSuccess(object);
	}

	public void doMailcodeSuccess(Object object) {
		doSendSuccess(object);
	}

	/**
	 * The loop runs once, so the session is a single character. Because index =
	 * (int)(Math.random() * 26) stays within 0..25, only the first 26 table entries can be picked.
	 */
	private String randomSession() {
		String session = "";
		char[] chars = "0123456789abcdefghigklmnopqrstuvwxyz".toCharArray();
		for (int j = 0; j < 1; j++) {
			int index = (int) (Math.random() * 26);
			session += chars[index];
		}
		return session;
	}

	@Override
	public void finish() {
		super.finish();
		// The activity is removed before the top is read, so currentActivity becomes whatever
		// ActivityManager now reports as the top, which is the activity below this one.
		ActivityManager.getInstance().removeActivity(this);
		currentActivity = ActivityManager.getInstance().getTopActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content view is set, so it comes directly
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		currentActivity = this;
		mContext = this;
		// Registering here lets finish remove the same instance later and recompute
		// currentActivity.
		ActivityManager.getInstance().addActivity(this);
		// Called on every activity creation, ahead of any request the activity sends after
		// onCreate.
		HttpService.initLiteHttp();
	}

}
