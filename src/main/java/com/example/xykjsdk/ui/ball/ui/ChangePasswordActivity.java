/*
 * Lets the signed-in user change the password. On submit it validates the three fields, then sends
 * the old and new passwords with the stored uid and uname in a signed cgpass request. On success,
 * doUpdatePwdSuccess clears the saved login data, notifies the SDK listener with the
 * password-update code and closes the screen. Back, by key or button, just finishes.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.UpdatePwdModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	//控件 
	private ImageView xykjsdk_change_password_back;
	private EditText xykjsdk_change_password_oldpwd;
	private EditText xykjsdk_change_password_newpwd;
	private EditText xykjsdk_change_password_twopwd;
	private Button xykjsdk_change_password_btnpwd;
	
	//参数
	private String hcuname,hcuid;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_change_password"));
		//初始控件
		xykjsdk_change_password_back = (ImageView) this.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_change_password_back"));
		xykjsdk_change_password_oldpwd = (EditText) this.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_change_password_oldpwd"));
		xykjsdk_change_password_newpwd = (EditText) this.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_change_password_newpwd"));
		xykjsdk_change_password_twopwd = (EditText) this.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_change_password_twopwd"));
		xykjsdk_change_password_btnpwd = (Button) this.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_change_password_btnpwd"));	
		//单击事件
		xykjsdk_change_password_back.setOnClickListener(this);
		xykjsdk_change_password_btnpwd.setOnClickListener(this);
		//获取用户信息
		hcuid = PreferenceUtil.getString(this, "uid");
		hcuname = PreferenceUtil.getString(this, "uname");		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Routes the back key through the back button's listener so both exits share the same
			// finish path.
			xykjsdk_change_password_back.callOnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View view) {
		int clickId = view.getId();
		// View ids are resolved by resource name on each click, so these names must match the ones
		// used to find the views in onCreate.
		if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_change_password_back")) {
			finish();
		}else if(clickId == MResource.getIdByName(mContext, "id", "xykjsdk_change_password_btnpwd")) {
			if(checkInput()) {
				String times = TimeUtil.getNowTimeStamp();
				String pid = HttpInterface.URL_Pid;
				String type = "cgpass";
				// As in the other signed requests, the MD5 input is pid, key, timestamp and type
				// joined by #; the passwords are not part of it.
				String combination = pid +"#"+HttpInterface.URL_Key+"#"+times+"#"+type;
				//MD5加密后的字符串
				String encryptionStr = MD5Tools.MD5(combination);
				UpdatePwdModel updatePwdModel = new UpdatePwdModel();
				updatePwdModel.setType(type);
				updatePwdModel.setPid(pid);
				updatePwdModel.setUname(hcuname);
				updatePwdModel.setUid(hcuid);
				// Passwords are sent untrimmed, exactly as typed; the confirmation field is only
				// compared locally and is never sent.
				updatePwdModel.setOldpass(xykjsdk_change_password_oldpwd.getText().toString());
				updatePwdModel.setNewpass(xykjsdk_change_password_newpwd.getText().toString());
				updatePwdModel.setTime(times);
				updatePwdModel.setSign(encryptionStr);
				HttpService.doUpdatePwd(updatePwdModel);
			}
		}
	}
	/**
	 * 检查输入正确性
	 */
	private boolean checkInput() {
		boolean valid = true;
		// The else-if chain stops at the first problem, so at most one toast appears; the order is
		// old, new, confirm, then equality of new and confirm.
		if(ValueUtil.isStrEmpty(xykjsdk_change_password_oldpwd.getText().toString())) {
			valid = false;
			Toast.makeText(ChangePasswordActivity.this, "原密码不能为空", Toast.LENGTH_SHORT).show();
		}else if(ValueUtil.isStrEmpty(xykjsdk_change_password_newpwd.getText().toString())) {
			valid = false;
			Toast.makeText(ChangePasswordActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
		}else if(ValueUtil.isStrEmpty(xykjsdk_change_password_twopwd.getText().toString())) {
			valid = false;
			Toast.makeText(ChangePasswordActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		}else if(!xykjsdk_change_password_newpwd.getText().toString().equals(xykjsdk_change_password_twopwd.getText().toString())) {
			valid = false;
			Toast.makeText(ChangePasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}
	
	
	/**
	 * 修改密码成功
	 * */
	public void doUpdatePwdSuccess(JSONObject response) {
		Toast.makeText(ChangePasswordActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
        // Every stored login key is removed here, so later reads of these keys find nothing.
        PreferenceUtil.removeKey(getApplication(), "account");
        PreferenceUtil.removeKey(getApplication(), "password");
        PreferenceUtil.removeKey(getApplication(), "wxappid");
        PreferenceUtil.removeKey(getApplication(), "wxsecret");
        PreferenceUtil.removeKey(getApplication(), "pid");
        PreferenceUtil.removeKey(getApplication(), "gid");
        PreferenceUtil.removeKey(getApplication(), "sid");
        PreferenceUtil.removeKey(getApplication(), "uname");
        PreferenceUtil.removeKey(getApplication(), "uid");
        PreferenceUtil.removeKey(getApplication(), "token");
        // The host is notified through the listener before the screen finishes.
        XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_UpdatePwd);
        finish();
	}	
		
}
