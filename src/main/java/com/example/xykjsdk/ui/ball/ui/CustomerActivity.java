/*
 * Shows support contact details fetched from the server and copies any tapped contact line to the
 * clipboard. With isShow set, it first checks the stored token. A non-empty uid in the reply leads
 * straight to the fetch. An empty uid triggers a fresh login with the stored gid, account and
 * password, and that login's success saves the new token and then fetches. Without isShow the
 * fetch is sent with no uid or token. Leaving by back key or button restarts the floating service
 * with ontype 1 when isShow is set.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.CustomerModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.DialogThridUtils;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerActivity extends BaseActivity implements View.OnClickListener {
	//控件
	private ImageView xykjsdk_customer_back;
	private TextView xykjsdk_customer_wechat_account_first;
	private TextView xykjsdk_customer_wechat_account_second;
	private TextView xykjsdk_customer_qq_account_first;
	private TextView xykjsdk_customer_qq_account_second;
	private TextView xykjsdk_customer_tel_account_first;
	private TextView xykjsdk_customer_tel_account_second;
	//变量
	private boolean isShow;
	/**
	 * Starts as the stored token and is replaced by the data field of a successful re-login.
	 */
	private String token;
	private String account;
	private String password;
	private String gid;
	
	private ClipboardManager clipboardManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_customer"));
		
		initView();
		
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		
		token = PreferenceUtil.getString(mContext, "token");
		account = PreferenceUtil.getString(mContext, "account");
		password = PreferenceUtil.getString(mContext, "password");
		gid = PreferenceUtil.getString(mContext, "gid");
		
		// Read after the stored values and before either request, since both doToken and
		// getCustomerInfo depend on it and on token.
		isShow = getIntent().getBooleanExtra("isShow", false);
		if(isShow) {
			doToken(token);
		}else {
			getCustomerInfo();
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		//初始控件
		xykjsdk_customer_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_back"));
		xykjsdk_customer_wechat_account_first = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_wechat_account_first"));
		xykjsdk_customer_wechat_account_second = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_wechat_account_second"));
		xykjsdk_customer_qq_account_first = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_qq_account_first"));
		xykjsdk_customer_qq_account_second = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_qq_account_second"));
		xykjsdk_customer_tel_account_first = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_tel_account_first"));
		xykjsdk_customer_tel_account_second = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_customer_tel_account_second"));
		//单击事件
		xykjsdk_customer_back.setOnClickListener(this);
		xykjsdk_customer_wechat_account_first.setOnClickListener(this);
		xykjsdk_customer_wechat_account_second.setOnClickListener(this);
		xykjsdk_customer_qq_account_first.setOnClickListener(this);
		xykjsdk_customer_qq_account_second.setOnClickListener(this);
		xykjsdk_customer_tel_account_first.setOnClickListener(this);
		xykjsdk_customer_tel_account_second.setOnClickListener(this);
	}
	
	/*
	 * 复制内容
	 */
	private void copyText(TextView tvCopy) {
		// The clip label is a fixed string; the copied text is whatever the view currently shows,
		// even if the fetch failed.
		ClipData mClipData = ClipData.newPlainText("Label", tvCopy.getText().toString());
		// 将ClipData内容放到系统剪贴板里。
		clipboardManager.setPrimaryClip(mClipData);
		Toast.makeText(CustomerActivity.this, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void doLoginSuccess(JSONObject response) {
		super.doLoginSuccess(response);
		DialogThridUtils.closeDialog();
		try {
			// If data is missing, the exception is only printed and the previous token is saved
			// and used unchanged.
			token = response.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PreferenceUtil.putString(mContext, "token", token);
		getCustomerInfo();
	}
	
	@Override
	protected void doTokenSuccess(String response) {
		super.doTokenSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			// Any code other than 1 is shown in a toast, e.g. Code0, and no contact details are
			// requested.
			if(code.equals("1")) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				String uid = jsonObject2.getString("Uid");
				// The literal null is tested as well, which covers a JSON null that getString
				// turns into the text null.
				if(uid.equals("") || uid.equals("null")) {
					//用户信息出错
					//重新登录
					doUserLogin(gid, account, password);
				}else {
					getCustomerInfo();
				}
			}else {
				Toast.makeText(mContext, "Code" + code, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取客服信息
	 */
	private void getCustomerInfo() {
		String times = TimeUtil.getNowTimeStamp();
		String pid = HttpInterface.URL_Pid;
		String type = "xy.user.get.vip.customer";
		String combination = pid +"#"+HttpInterface.URL_Key+"#"+times+"#"+type;
		//MD5加密后的字符串
		String encryptionStr = MD5Tools.MD5(combination);
		CustomerModel customerModel = new CustomerModel();
		customerModel.setType(type);
		customerModel.setPid(pid);
		customerModel.setTime(times);
		customerModel.setSign(encryptionStr);
		// Only the isShow path adds uid and token; the other path sends just type, pid, time and
		// sign.
		if(isShow) {
			customerModel.setUid(PreferenceUtil.getString(mContext, "uid"));
			customerModel.setToken(token);
		}
		HttpService.getCustomerInfo(customerModel);
	}
	
	public void getCustomerInfoSuccess(Object response) {
		try {
			// All three values are read before any view is set, so a missing key leaves every
			// field as it was.
			JSONObject customerJsonObject = new JSONObject(response.toString());
			JSONObject customerData = customerJsonObject.getJSONObject("data");
			String xy_cs_wechat = customerData.getString("xy_cs_wechat");
			String xy_cs_qq = customerData.getString("xy_cs_qq");
			String xy_cs_phone = customerData.getString("xy_cs_phone");
			// Only the first views are filled; the second views keep their layout text and are
			// still copied on tap.
			xykjsdk_customer_wechat_account_first.setText(xy_cs_wechat);
			xykjsdk_customer_qq_account_first.setText(xy_cs_qq);
			xykjsdk_customer_tel_account_first.setText(xy_cs_phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_back")) {
			if(isShow) {
				Intent serviceIntent = new Intent(getApplication(), XinyouFloatService.class);
				serviceIntent.putExtra("ontype", "1");
				startService(serviceIntent);
			}
			finish();
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_wechat_account_first")) {
			copyText(xykjsdk_customer_wechat_account_first);
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_wechat_account_second")) {
			copyText(xykjsdk_customer_wechat_account_second);
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_qq_account_first")) {
			copyText(xykjsdk_customer_qq_account_first);
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_qq_account_second")) {
			copyText(xykjsdk_customer_qq_account_second);
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_tel_account_first")) {
			copyText(xykjsdk_customer_tel_account_first);
		}
		else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_customer_tel_account_second")) {
			copyText(xykjsdk_customer_tel_account_second);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and handled exactly like the back button, including the
			// service restart.
			xykjsdk_customer_back.callOnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
