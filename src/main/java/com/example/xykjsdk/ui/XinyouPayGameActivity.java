/*
 * Runs one in-game payment: it reads order details from the launching intent and login and setup
 * values from preferences, checks them, and sends a signed pay request. doPaySuccess takes a JSON
 * response whose data field is a URL, adds the stored token as a ticket parameter and opens the
 * page in a WebView; wallet, mail and phone links go to outside apps. Each way out starts
 * XinyouFloatService with ontype 1, reports a status code to XinyouManagerListener and finishes
 * the activity: the fail and return buttons, the close icon, the back-key dialog and the page's
 * PayExit call. onCreate must set the layout before initView looks up views.
 */
package com.example.xykjsdk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.PayModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;
import com.example.xykjsdk.view.XinyouMyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class XinyouPayGameActivity extends BaseActivity {
	private WebView web;
	private String pid;
	private String gid;

	private String sid;
	private String uid;
	private String muid;
	private String uname;
	private String other;
	private ImageView sdk_txt_exit;
	private String money;
	private String gameSid;
	private String sname;
	private String roleName;
	private String roleNumber;

	private RelativeLayout sdk_pay_rlpay;

	private XinyouMyDialog myDialog;
	private LinearLayout sdk_pay_llfail;
	private Button sdk_pay_btnfail, sdk_pay_btnreturn;


	/**
	 * Checks the fields in a fixed order, shows a toast for only the first one that fails, and
	 * returns false. The money value must parse to at least 1, so "0.5" is rejected and "1"
	 * passes. A non-numeric string makes Double.parseDouble throw NumberFormatException, and
	 * nothing here catches it.
	 */
	private boolean checkPay() {
		boolean flag = true;
		if (ValueUtil.isStrEmpty(pid)) {
			Toast.makeText(XinyouPayGameActivity.this, "Pid为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(gid)) {
			Toast.makeText(XinyouPayGameActivity.this, "Gid为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(sid)) {
			Toast.makeText(XinyouPayGameActivity.this, "Sid为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(uid)) {
			Toast.makeText(XinyouPayGameActivity.this, "Uid为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(uname)) {
			Toast.makeText(XinyouPayGameActivity.this, "账号为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(other)) {
			Toast.makeText(XinyouPayGameActivity.this, "订单号为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (ValueUtil.isStrEmpty(money)) {
			Toast.makeText(XinyouPayGameActivity.this, "支付金额为空", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (Double.parseDouble(money) < 1) {
			Toast.makeText(XinyouPayGameActivity.this, "充值金额必须大于1元", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		}
		return flag;
	}

	/**
	 * Reads the order fields, then validates and sends the request before any view is looked up;
	 * web is only assigned further down, after doPay has run.
	 */
	private void initView(){
		gameSid = getIntent().getStringExtra("gameSid");
		roleName = getIntent().getStringExtra("roleName");
		roleNumber = getIntent().getStringExtra("roleNumber");
		money = getIntent().getStringExtra("money");
		other = getIntent().getStringExtra("other");

		uname = PreferenceUtil.getString(mContext, "uname");
		uid = PreferenceUtil.getString(mContext, "uid");
		muid = PreferenceUtil.getString(mContext, "muid");
		sname = PreferenceUtil.getString(mContext, "sname");

		pid = PreferenceUtil.getString(mContext, "pid");
		gid = PreferenceUtil.getString(mContext, "gid");
		sid = PreferenceUtil.getString(mContext, "sid");

		// When validation fails nothing is sent, but the views and exit buttons below are still
		// set up so the user can leave.
		if (checkPay()) {
			doPay();
		}

		sdk_pay_rlpay = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "sdk_pay_rlpay"));
		sdk_pay_llfail = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "sdk_pay_llfail"));
		sdk_pay_btnfail = (Button) findViewById(MResource.getIdByName(mContext, "id", "sdk_pay_btnfail"));
		// This button reports CallBack_PayFail, while the return button and the close icon below
		// report CallBack_PayExit.
		sdk_pay_btnfail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
				serviceIntent.putExtra("ontype", "1");
                startService(serviceIntent);
				XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_PayFail);
				finish();
			}
		});

		sdk_pay_btnreturn = (Button) findViewById(MResource.getIdByName(mContext, "id", "sdk_pay_btnreturn"));
		sdk_pay_btnreturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
				serviceIntent.putExtra("ontype", "1");
				startService(serviceIntent);
				XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_PayExit);
				finish();
			}
		});
		web = (WebView) findViewById(MResource.getIdByName(mContext, "id", "sdk_pay"));
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setDomStorageEnabled(true);
		// Exposes this activity to page scripts as window.xinyou; page scripts can call only
		// methods marked @JavascriptInterface, which here means PayExit.
		web.addJavascriptInterface(this, "xinyou");

		sdk_txt_exit = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "sdk_txt_exit"));
		sdk_txt_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
				serviceIntent.putExtra("ontype", "1");
				startService(serviceIntent);
				XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_PayExit);
				finish();
			}
		});
	}
	//供网页调用的交互方法
	@JavascriptInterface
	public void PayExit() {
		Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
		serviceIntent.putExtra("ontype", "1");
		startService(serviceIntent);
		finish();
		XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_PaySuccess);
	}

	public void doPay() {
		// A null or empty sname counts as not initialised, so no request is built and only a toast
		// is shown.
		if (sname != null && sname.length() > 0) {
			String pTime = TimeUtil.getNowTimeStamp();
			PayModel pm = new PayModel();
			pm.setType("pay");
			// The pid sent is the HttpInterface constant, not the pid read from preferences, which
			// is used only in checkPay.
			pm.setPid(HttpInterface.URL_Pid);
			pm.setTime(pTime);
			pm.setGid(gid);
			pm.setSid(sid);
			pm.setGsid(gameSid);
			pm.setUid(uid);
			pm.setUname(uname);
			// muid goes out as playerid, while uname fills both uname and player.
			pm.setPlayerid(muid);
			pm.setPlayer(uname);
			pm.setRolename(roleName);
			pm.setRolenumber(roleNumber);
			pm.setMoney(money);
			pm.setOther(other);
			pm.setCurcode("");
			// The signature is the MD5 of four parts joined by #: the constant pid, the constant
			// key, pTime and the literal pay. The same pTime is set on pm, so the timestamp in the
			// request matches the one that was signed.
			String sign = MD5Tools
					.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key
							+ "#" + pTime + "#pay");
			pm.setSign(sign);
			HttpService.doPay(pm);

		} else {
			Toast.makeText(XinyouPayGameActivity.this, "请初始化", Toast.LENGTH_SHORT).show();
		}
	}

	public void doPaySuccess(Object object) {
		try {
			// The response is parsed from its string form. If it is not JSON or has no data field,
			// the JSONException is printed and no page loads, but the chrome client below is still
			// installed.
			JSONObject jsonObject = new JSONObject(object.toString());
			String url = jsonObject.getString("data");
			// The ticket is joined with &, which assumes the returned URL already has a query
			// string.
			web.loadUrl(url+"&ticket="+PreferenceUtil.getString(mContext, "token"));
			// The client is set after loadUrl is called, and it handles links followed from the
			// loaded page.
			web.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean retval = false;
					if (url != null) {
						try{
							// These schemes go to whatever app handles them. If no app does,
							// startActivity throws, the exception is caught, and returning true
							// drops the link.
							if (url.startsWith("weixin://") || url.startsWith("alipays://")|| url.startsWith("mailto:") || url.startsWith("tel:"))
							{
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(intent);
								return true;
							}
						}catch (Exception e){
							return true;
						}
						// Every other non-null URL is loaded in this same WebView, which keeps
						// navigation inside the activity; a null URL returns false and leaves
						// handling to the WebView.
						view.loadUrl(url);
						retval = true;
					}
					return retval;
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 final JsResult result) {
				// Replaces the WebView's default alert with a native dialog that cannot be
				// cancelled, so the page script waits until OK calls result.confirm.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						XinyouPayGameActivity.this);
				builder.setTitle("Alert");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								result.confirm();
							}
						});
				builder.setCancelable(false);
				builder.create().show();
				return true;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_pay"));
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never closes the page directly: it opens a confirm dialog and returns true to
		// consume the key, while other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myDialog = new XinyouMyDialog(this, MResource.getIdByName(mContext, "style", "dialogstyle"));
			myDialog.setTitle("温馨提示");
			myDialog.setMessage("确认退出  返回游戏");
			// 继续充值 only closes the dialog and keeps the payment page open.
			myDialog.setYesOnclickListener("继续充值", new XinyouMyDialog.onYesOnclickListener() {
				@Override
				public void onYesOnclick() {
					myDialog.dismiss();

				}
			});
			// 确认退出 finishes the activity, restarts the float service and reports CallBack_PayExit,
			// as the return button does.
			myDialog.setNoOnclickListener("确认退出", new XinyouMyDialog.onNoOnclickListener() {
				@Override
				public void onNoClick() {
					myDialog.dismiss();
					finish();
					Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
					serviceIntent.putExtra("ontype", "1");
					startService(serviceIntent);
					XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_PayExit);
				}
			});
			myDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
