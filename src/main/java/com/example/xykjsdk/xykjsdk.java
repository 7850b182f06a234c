/*
 * Serves as the game-facing SDK entry point: it opens login and payment screens, reports the
 * player's role to a server, clears the login state and starts or stops the floating-ball service.
 * Every method works through the static `mContext` set by `getInstance`, so `getInstance` must run
 * before any other call. Role reporting runs `updateRole`, then `init` if needed, then `doRole`.
 * Each step sends a signed GET query through `HttpService.liteHttp` and reports its outcome
 * through `XinyouManagerListener` status codes. `updateRole` and `init` share state through
 * preferences: `gSid`/`gSname` hold the last server the game reported, and `sid`/`gid` hold what
 * the server returned.
 */
package com.example.xykjsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.XinyouLoginActivity;
import com.example.xykjsdk.ui.XinyouPayGameActivity;
import com.example.xykjsdk.ui.ball.RealNameAuthDialog;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.view.XinyouMyDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

//SDK 入口对象，提供登录、退出登录、支付、角色上报以及悬浮球接口
public class xykjsdk extends BaseActivity {

	/**
	 * Overwritten with a brand-new object on every `getInstance` call, so earlier instances are
	 * never reused.
	 */
	private static xykjsdk singleton;
	/**
	 * Static, so it is shared by all instances; the last context passed to `getInstance` is the
	 * one every instance uses afterwards.
	 */
	private static Context mContext;
	private XinyouMyDialog myDialog;

	/**
	 * Always builds a new instance and replaces the shared context; calling it again with another
	 * context changes the context for instances handed out earlier too.
	 */
	public static xykjsdk getInstance(Context context) {
		mContext = context;
		singleton = new xykjsdk();
		return singleton;
	}

	/**
	 * 展示登录页面
	 * @param pid
	 * @param gid
	 */
	public void Login(String pid, String gid) {
		// The caller's `pid` and `gid` travel only as extras; nothing is stored in preferences
		// here.
		Intent intent = new Intent(mContext, XinyouLoginActivity.class);
		intent.putExtra("pid", pid);
		intent.putExtra("gid", gid);
		mContext.startActivity(intent);
	}

	/**
	 * 退出登录：清空本地保存的登录数据，回调退出结果并关闭悬浮球
	 */
	public void LogoutLogin() {
		// Only these seven keys are cleared; `gSid`, `gSname`, `add`, `gname`, `sname` and `isFcm`
		// survive. With `sid` gone, the next `updateRole` for the same server falls into its
		// `init` branch.
		PreferenceUtil.removeKey(mContext, "wxappid");
		PreferenceUtil.removeKey(mContext, "wxsecret");
		PreferenceUtil.removeKey(mContext, "pid");
		PreferenceUtil.removeKey(mContext, "gid");
		PreferenceUtil.removeKey(mContext, "sid");
		PreferenceUtil.removeKey(mContext, "uname");
		PreferenceUtil.removeKey(mContext, "uid");
		// The exit callback fires before the float service is stopped, so a listener reacting to
		// it may still see the ball.
		XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_LoginExit);// 退出登录成功回调
		Intent intent = new Intent(mContext, XinyouFloatService.class);
		mContext.stopService(intent);
	}

	/**
	 * 初始化游戏区服信息，成功后保存返回的数据并上报角色
	 * @param游戏id
	 * @param游戏区服
	 * @param游戏区服名
	 */
	private void init(final String gid, final String gameSid,
			final String gameSname, final String roleName,
			final String roleNumber, final String level,
			final String professional, final String conversion,
			final String fighting, final String experience, final String sex,
			final String coins, final long roleData, final String createTime) {
		// The signature covers only pid, key, time and type joined by '#', e.g.
		// "pid#key#time#init_game_sdk"; uid, gid and the server fields are sent unsigned.
		String time = TimeUtil.getNowTimeStamp();
		String Url = HttpInterface.URL_Base + "?";
		String pid = HttpInterface.URL_Pid;
		String key = HttpInterface.URL_Key;
		String uid = PreferenceUtil.getString(mContext, "uid");
		String type = "init_game_sdk";
		String post = pid + "#" + key + "#" + time + "#" + type;
		// 签完名
		String md5 = MD5Tools.MD5(post);
		// Only the server name goes through `Uri.encode`, since it may hold spaces or non-ASCII
		// text; the other values are appended as they are.
		String temp = "pid=" + pid + "&uid=" + uid + "&gid=" + gid + "&sid="
				+ gameSid + "&sname=" + Uri.encode(gameSname) + "&time=" + time + "&type="
				+ type + "&sign=" + md5;
		Url = Url + temp;
		// 创建request对象
		StringRequest request1 = new StringRequest(Url);
		// The response is handled asynchronously after `executeAsync`, so `init` returns before
		// any preference is written or `doRole` runs.
		request1.setHttpListener(new HttpListener<String>() {
			// http 请求成功时回调
			public void onSuccess(String data, Response<String> response) {
				response.printInfo();
				try {
					JSONObject jsonObject = new JSONObject(data);
					// A missing `code` key throws `JSONException`, which the catch below turns
					// into `CallBack_RoleFail`.
					String code = jsonObject.getString("code");
					Log.e("初始化的data", data);
					if (code.equals("1")) {
						JSONObject json = new JSONObject(data);
						if (json != null && json.length() > 0) {
							JSONObject jsondata = json.getJSONObject("data");
							if (jsondata != null && jsondata.length() > 0) {
								// All five `getString` reads happen before any write, so one
								// missing key aborts through the catch without saving anything.
								// The local `gid` and `sid` shadow the outer values, so `doRole`
								// receives the server's ids, not the caller's `gid`.
								String add = jsondata.getString("add");
								String gid = jsondata.getString("gid");
								String gname = jsondata.getString("gname");
								String sid = jsondata.getString("sid");
								String sname = jsondata.getString("sname");
								// Empty strings are skipped, so they never overwrite a value saved
								// earlier.
								if (add != null && add.length() > 0) {
									PreferenceUtil.putString(mContext, "add",
											add);
								}
								if (gid != null && gid.length() > 0) {
									PreferenceUtil.putString(mContext, "gid",
											gid);
								}
								if (gname != null && gname.length() > 0) {
									PreferenceUtil.putString(mContext,
											"gname", gname);
								}
								if (sid != null && sid.length() > 0) {
									PreferenceUtil
											.putString(mContext, "sid", sid);
								}
								if (sname != null && sname.length() > 0) {
									PreferenceUtil.putString(mContext,
											"sname", sname);
								}
								// 初始化游戏角色
								doRole(gid, sid, gameSid, roleName, level,
										professional, conversion, roleNumber,
										fighting, experience, sex, coins,
										roleData, createTime);
							}
						}
					} else if (code.equals("2")) {
						// Code "2" is treated as a pid problem; it shows a toast and reports role
						// failure without calling `doRole`.
						Toast.makeText(mContext, "pid异常", Toast.LENGTH_LONG)
								.show();
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_RoleFail);
					} else {
						// Any other code is shown raw in the toast, e.g. "Code0".
						Toast.makeText(mContext, "Code" + code, Toast.LENGTH_LONG)
								.show();
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_RoleFail);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					XinyouManagerListener.getInstance().statusCode(
							XinyouCallBackNumber.CallBack_RoleFail);
				}
			}

			// Transport-level failures report the same role-failure status as a bad server code.
			public void onFailure(HttpException e, Response<String> response) {
				XinyouManagerListener.getInstance().statusCode(
						XinyouCallBackNumber.CallBack_RoleFail);
			}
		});
		HttpService.liteHttp.executeAsync(request1);

	}

	/**
	 * 游戏支付接口
	 * 
	 * @param游戏区服
	 * @param角色名
	 * @param角色id
	 * @param人民币
	 * @param其它
	 */
	public void pay(String gameSid, String roleName, String roleNumber,
			String money, String other) {
		// Only a stored value of exactly 1 skips the server check and opens the pay screen
		// directly. Any other value first asks the server whether real-name verification is
		// required.
		int isFcm = PreferenceUtil.getInt(mContext, "isFcm");
		if (isFcm != 1) {
			// 判断是否需要实名充值
			String time = TimeUtil.getNowTimeStamp();
			String Url = HttpInterface.URL_Base + "?";
			String pid = HttpInterface.URL_Pid;
			String key = HttpInterface.URL_Key;
			String type = "xy.user.reg.switch";
			String post = pid + "#" + key + "#" + time + "#" + type;

			// 签完名
			String md5 = MD5Tools.MD5(post);
			// `tiket` is a second hash over just type and time, e.g. MD5("xy.user.reg.switch#" +
			// time), sent beside the keyed sign.
			String tiket = MD5Tools.MD5(type + "#" + time);
			String temp = "pid=" + pid + "&type=" + type + "&time=" + time
					+ "&tiket=" + tiket + "&sign=" + md5;
			Url = Url + temp;
			// 创建request对象
			StringRequest request1 = new StringRequest(Url);
			request1.setHttpListener(new HttpListener<String>() {
				// http 请求成功时回调
				public void onSuccess(String data, Response<String> response) {
					response.printInfo();
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(data);
						if ("1".equals(jsonObject.getString("code"))) {
							JSONObject jsonObject2 = jsonObject
									.getJSONObject("data");
							// "on" and "off" both open the real-name dialog and differ only in
							// `isShow` (false vs true). "offed" goes straight to payment. Any
							// other value opens nothing and fires no callback.
							String validate = jsonObject2.getString("validate");
							if ("on".equals(validate)) {
								// 跳到实名界面
								Intent intent = new Intent(mContext, RealNameAuthDialog.class);
								// All five payment arguments are forwarded, so the dialog can
								// continue into payment after verification.
								intent.putExtra("isShow", false);
								intent.putExtra("gameSid", gameSid);
								intent.putExtra("roleName", roleName);
								intent.putExtra("roleNumber", roleNumber);
								intent.putExtra("money", money);
								intent.putExtra("other", other);
								mContext.startActivity(intent);
							} else if ("off".equals(validate)) {
								// 跳到实名界面
								Intent intent = new Intent(mContext, RealNameAuthDialog.class);
								intent.putExtra("isShow", true);
								intent.putExtra("gameSid", gameSid);
								intent.putExtra("roleName", roleName);
								intent.putExtra("roleNumber", roleNumber);
								intent.putExtra("money", money);
								intent.putExtra("other", other);
								mContext.startActivity(intent);
							} else if ("offed".equals(validate)) {
								// 跳到充值页面
								Intent intent = new Intent(mContext, XinyouPayGameActivity.class);
								intent.putExtra("gameSid", gameSid);
								intent.putExtra("roleName", roleName);
								intent.putExtra("roleNumber", roleNumber);
								intent.putExtra("money", money);
								intent.putExtra("other", other);
								mContext.startActivity(intent);
							}

						} else {
							// A non-"1" code never reaches the real-name or pay screens.
							XinyouManagerListener.getInstance().statusCode(
									XinyouCallBackNumber.CallBack_PayFail);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_PayFail);
					}

				}

				public void onFailure(HttpException e, Response<String> response) {
					XinyouManagerListener.getInstance().statusCode(
							XinyouCallBackNumber.CallBack_PayFail);
				}
			});
			HttpService.liteHttp.executeAsync(request1);
		} else {
			// Same extras as the "offed" branch, reached without any network call.
			Intent intent = new Intent(mContext, XinyouPayGameActivity.class);
			intent.putExtra("gameSid", gameSid);
			intent.putExtra("roleName", roleName);
			intent.putExtra("roleNumber", roleNumber);
			intent.putExtra("money", money);
			intent.putExtra("other", other);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 创建或者更新角色
	 * @param游戏区服
	 * @param游戏区服名
	 * @param角色名
	 * @param角色id
	 * @param等级
	 * @param职业
	 * @param转生
	 * @param战斗力
	 * @param经验
	 * @param性别
	 * @param货币
	 * @param角色数据
	 * @param角色创建时间
	 */
	public void updateRole(final String gameSid, final String gameSname,
			final String roleName, final String roleNumber,
			final String level, final String professional,
			final String conversion, final String fighting,
			final String experience, final String sex, final String coins,
			final long roleData, final String createTime) {

		// `gSid`/`gSname` hold the server this method last saw; `sid` is the server-assigned id
		// that `init` saves on success.
		String gid = PreferenceUtil.getString(mContext, "gid");
		String sid = PreferenceUtil.getString(mContext, "sid");
		String gSid = PreferenceUtil.getString(mContext, "gSid");
		String gSname = PreferenceUtil.getString(mContext, "gSname");
		// 区服未变且已有sid时直接上报角色，否则先初始化
		if (gSid != null && gSid.equals(gameSid) && gSname != null
				&& gSname.equals(gameSname)) {
			if (sid != null && sid.length() > 0) {
				doRole(gid, sid, gameSid, roleName, level, professional,
						conversion, roleNumber, fighting, experience, sex,
						coins, roleData, createTime);

			} else {
				init(gid, gameSid, gameSname, roleName, roleNumber, level,
						professional, conversion, fighting, experience, sex,
						coins, roleData, createTime);
			}

		} else {
			// The new server is recorded before `init` answers, so a failed `init` still leaves
			// `gSid` pointing here and only the missing `sid` forces the retry.
			PreferenceUtil.putString(mContext, "gSid", gameSid);
			PreferenceUtil.putString(mContext, "gSname", gameSname);
			// 旧区服的sid作废，初始化失败时下次更新重新初始化
			PreferenceUtil.removeKey(mContext, "sid");
			init(gid, gameSid, gameSname, roleName, roleNumber, level,
					professional, conversion, fighting, experience, sex, coins,
					roleData, createTime);
		}

	}

	// 角色统计
	private void doRole(String gid, String sid, String gameSid,
			String roleName, String level, String professional,
			String conversion, String roleNumber, String fighting,
			String experience, String sex, String coins, long roleData,
			String createTime) {

		// `muid` is sent as `playerid`, and `uname` is sent twice, as `uname` and as `player`.
		String uid = PreferenceUtil.getString(mContext, "uid");
		String uname = PreferenceUtil.getString(mContext, "uname");
		String muid = PreferenceUtil.getString(mContext, "muid");
		String time = TimeUtil.getNowTimeStamp();

		String Url = HttpInterface.URL_Base + "?";
		String pid = HttpInterface.URL_Pid;
		String key = HttpInterface.URL_Key;
		String type = "update_role";

		// Same signing scheme as `init`, differing only in type ("update_role").
		String post = pid + "#" + key + "#" + time + "#" + type;
		String md5 = MD5Tools.MD5(post);
		// `roleData` is a long and is appended in decimal; `roleName` and `uname` are the only
		// encoded fields.
		String temp = "type=" + type + "&pid=" + pid + "&time=" + time
				+ "&gid=" + gid + "&sid=" + sid + "&gsid=" + gameSid + "&uid="
				+ uid + "&uname=" + Uri.encode(uname) + "&playerid=" + muid + "&player="
				+ Uri.encode(uname) + "&rolename=" + Uri.encode(roleName) + "&level=" + level
				+ "&professional=" + professional + "&conversion=" + conversion
				+ "&rolenumber=" + roleNumber + "&fighting=" + fighting
				+ "&experience=" + experience + "&sex=" + sex + "&coins="
				+ coins + "&roledata=" + roleData + "&createtime=" + createTime
				+ "&sign=" + md5;

		Url = Url + temp;

		// 创建request对象
		StringRequest request1 = new StringRequest(Url);
		request1.setHttpListener(new HttpListener<String>() {
			// http 请求成功时回调
			public void onSuccess(String data, Response<String> response) {
				response.printInfo();
				try {
					JSONObject jsonObject = new JSONObject(data);
					String code = jsonObject.getString("code");
					Log.e("验证账号Code", code);
					// Only code "1" yields the success status `CallBack_Role`; every other outcome
					// reports `CallBack_RoleFail`.
					if (code.equals("1")) {
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_Role);
					} else if (code.equals("2")) {
						Toast.makeText(mContext, "pid异常", Toast.LENGTH_LONG)
								.show();
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_RoleFail);
					} else {
						Toast.makeText(mContext, "Code" + code, Toast.LENGTH_LONG)
								.show();
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_RoleFail);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					XinyouManagerListener.getInstance().statusCode(
							XinyouCallBackNumber.CallBack_RoleFail);
				}
			}

			public void onFailure(HttpException e, Response<String> response) {
				XinyouManagerListener.getInstance().statusCode(
						XinyouCallBackNumber.CallBack_RoleFail);
			}
		});
		HttpService.liteHttp.executeAsync(request1);

	}

	/**
	 * 隐藏悬浮球
	 */
	public void hideGameTool() {
		// Stops the same service `LogoutLogin` stops, without touching any login data.
		Intent intent = new Intent(mContext, XinyouFloatService.class);
		mContext.stopService(intent);
	}

	/**
	 * 展示悬浮球
	 */
	public void showGameTool() {
		Intent intent = new Intent(mContext, XinyouFloatService.class);
		// `ontype` "1" is the only extra the service receives from here.
		intent.putExtra("ontype", "1");
		mContext.startService(intent);
	}

	/**
	 * Differs from `LogoutLogin` only in letter case. It asks for confirmation first and runs the
	 * same clearing steps only when the user confirms. The dialog is kept in `myDialog` so both
	 * listeners can dismiss it.
	 */
	public void Logoutlogin() {
		// The dialog style id is looked up at runtime by the resource name "dialogstyle".
		myDialog = new XinyouMyDialog(
				mContext,
				MResource.getIdByName(mContext, "style",
						"dialogstyle"));
		myDialog.setTitle("退出登录");
		myDialog.setMessage("确定要退出登录吗？");
		myDialog.setYesOnclickListener("退出",
				new XinyouMyDialog.onYesOnclickListener() {
					@Override
					public void onYesOnclick() {
						// Repeats `LogoutLogin` key for key; a change to the cleared keys or to
						// the callback must be made in both places.
						PreferenceUtil.removeKey(mContext, "wxappid");
						PreferenceUtil.removeKey(mContext, "wxsecret");
						PreferenceUtil.removeKey(mContext, "pid");
						PreferenceUtil.removeKey(mContext, "gid");
						PreferenceUtil.removeKey(mContext, "sid");
						PreferenceUtil.removeKey(mContext, "uname");
						PreferenceUtil.removeKey(mContext, "uid");
						XinyouManagerListener.getInstance().statusCode(
								XinyouCallBackNumber.CallBack_LoginExit);//退出登录成功回调
						Intent intent = new Intent(mContext, XinyouFloatService.class);
						mContext.stopService(intent);
						// Dismissed last, after the callback and the service stop have run.
						myDialog.dismiss();
					}
				});
		myDialog.setNoOnclickListener("取消",
				new XinyouMyDialog.onNoOnclickListener() {
					@Override
					public void onNoClick() {
						// Cancelling only closes the dialog; no preference or service is touched.
						myDialog.dismiss();
					}
				});
		myDialog.show();
	}

}
