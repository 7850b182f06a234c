/*
 * Account menu with entries for changing the password, XinyouMibaoActivity, real-name
 * verification, pay-password recovery and logging out. Every clickable view shares one onClick
 * that tells them apart by resource ids looked up by name at runtime. Each time the screen starts
 * it sends a signed "xy.vip.query.paypassword" request, and doSelectPaypwdSuccess writes into a
 * label whether a pay password is set. Logging out clears the stored session keys and reports
 * CallBack_LoginExit to the manager listener before closing.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.SelectPaypwdModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.XinyouForgetActivity;
import com.example.xykjsdk.ui.XinyouMibaoActivity;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 * 
 */
public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView xykjsdk_mine_back;// 返回键
	private RelativeLayout xykjsdk_mine_rlpwd;// 修改密码
	private RelativeLayout xykjsdk_mine_rlmibao;// 小游客绑定创建账号
	private RelativeLayout xykjsdk_mine_rlrenzheng;// 实名认证
	private RelativeLayout xykjsdk_mine_rlpaypwd;// 忘记支付密码
	private Button xykjsdk_mine_btnExit;// 退出
	private TextView xykjsdk_mine_isSetPassword;// 用于显示是否设置了支付密码，根据支付密码查询接口


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout",
				"xykjsdk_activity_personal_center"));
		initView();
	}

	private void initView() {

		xykjsdk_mine_back = (ImageView) findViewById(MResource.getIdByName(
				mContext, "id", "xykjsdk_mine_back"));
		xykjsdk_mine_rlpwd = (RelativeLayout) findViewById(MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_rlpwd"));

		xykjsdk_mine_rlmibao = (RelativeLayout) findViewById(MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_rlmibao"));
		xykjsdk_mine_rlrenzheng = (RelativeLayout) findViewById(MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_rlrenzheng"));
		xykjsdk_mine_rlpaypwd = (RelativeLayout) findViewById(MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_rlpaypwd"));
		xykjsdk_mine_btnExit = (Button) findViewById(MResource.getIdByName(
				mContext, "id", "xykjsdk_mine_btnExit"));
		xykjsdk_mine_isSetPassword = (TextView) findViewById(MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_isSetPassword"));

	

		// The isSetPassword label gets no listener; only doSelectPaypwdSuccess writes to it.
		xykjsdk_mine_back.setOnClickListener(this);
		xykjsdk_mine_rlpwd.setOnClickListener(this);
		xykjsdk_mine_rlmibao.setOnClickListener(this);
		xykjsdk_mine_rlrenzheng.setOnClickListener(this);
		xykjsdk_mine_rlpaypwd.setOnClickListener(this);
		xykjsdk_mine_btnExit.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// The ids come from MResource at runtime and are not constants, so they cannot be switch
		// labels and an if-else chain compares each one in turn.
		int id = v.getId();
		if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mine_back")) {
			// Restarts the floating service with "ontype" "1" and then closes; the back key also
			// arrives here through onKeyDown.
			Intent intent = new Intent(getApplication(),
					XinyouFloatService.class);
			intent.putExtra("ontype", "1");
			startService(intent);
			finish();
		} else if (id == MResource
				.getIdByName(mContext, "id", "xykjsdk_mine_rlpwd")) {
			startActivity(new Intent(mContext, ChangePasswordActivity.class));
		} else if (id == MResource.getIdByName(mContext, "id",
				"xykjsdk_mine_rlmibao")) {
			startActivity(new Intent(mContext, XinyouMibaoActivity.class));
		} else if (id == MResource.getIdByName(mContext, "id",
				"xykjsdk_mine_rlrenzheng")) {
			startActivity(new Intent(mContext, RealNameAuthActivity.class));
		} else if (id == MResource.getIdByName(mContext, "id",
				"xykjsdk_mine_rlpaypwd")) {
			// XinyouForgetActivity is opened with the title "支付密码" and the stored user name, so
			// that screen is used for the pay password.
			Intent intent = new Intent(mContext, XinyouForgetActivity.class);
			intent.putExtra("title", "支付密码");
			intent.putExtra("uname", PreferenceUtil.getString(mContext, "uname"));
			startActivity(intent);
		} else if (id == MResource.getIdByName(mContext, "id",
				"xykjsdk_mine_btnExit")) {
			
			// Six session keys are removed, then the exit callback is sent, then the screen
			// closes; unlike the back button, this path does not restart the floating service.
			PreferenceUtil.removeKey(getApplication(), "pid");
			PreferenceUtil.removeKey(getApplication(), "gid");
			PreferenceUtil.removeKey(getApplication(), "sid");
			PreferenceUtil.removeKey(getApplication(), "uname");
			PreferenceUtil.removeKey(getApplication(), "uid");
			PreferenceUtil.removeKey(getApplication(), "token");

			XinyouManagerListener.getInstance().statusCode(
					XinyouCallBackNumber.CallBack_LoginExit);

			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			xykjsdk_mine_back.callOnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Querying here rather than in onCreate refreshes the label every time the screen becomes
	 * visible again, for example after returning from the pay-password screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		selectPayPwd();
	}

	// 查询是否设置了支付密码接口
	public void selectPayPwd() {
		String timeStamp = TimeUtil.getNowTimeStamp();
		// The signed string joins pid, key, timestamp and the type "xy.vip.query.paypassword" with
		// "#", and the same timestamp goes into the model.
		String paypwdSign = MD5Tools.MD5(HttpInterface.URL_Pid
				+ "#" + HttpInterface.URL_Key + "#" + timeStamp
				+ "#" + "xy.vip.query.paypassword");

		SelectPaypwdModel paypwdModel = new SelectPaypwdModel();
		paypwdModel.setType("xy.vip.query.paypassword");
		paypwdModel.setPid(HttpInterface.URL_Pid);
		paypwdModel.setUid(PreferenceUtil.getString(mContext, "uid"));
		paypwdModel.setTime(timeStamp);
		paypwdModel.setSign(paypwdSign);

		HttpService.doSelectPaypwd(paypwdModel);
	}

	// 查询是否设置了支付密码回调
	public void doSelectPaypwdSuccess(JSONObject data) {
		try {
			String code = data.getString("code");
			// Code "1" shows set and "40" shows not set; any other code leaves the label
			// unchanged, and a missing "code" key is caught and printed.
			if (code.equals("1")) {
				xykjsdk_mine_isSetPassword.setText("已设置");
			} else if (code.equals("40")) {
				xykjsdk_mine_isSetPassword.setText("未设置");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
