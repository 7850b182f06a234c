/*
 * Checks and records real-name verification for the stored user. After reading uid and uname from
 * preferences, bindAuth sends a signed "bind" request. doRenzhengBindSuccess then either shows the
 * verified panel and asks for the stored details with a "getfcm" request, or shows the entry form.
 * doRenzhengGetSuccess masks the returned name and id-card number before showing them. Submitting
 * the form runs checkRenZheng and then a signed "fcm" request, and doRenzhengSuccess saves isFcm
 * as 1 and closes.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.BindModel;
import com.example.xykjsdk.domain.httpmodel.RenzhengModel;
import com.example.xykjsdk.domain.httpmodel.RenzhengSelectModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 * 
 */
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

	private ImageView xykjsdk_auth_back; // 退出
	private EditText xykjsdk_auth_et_name; // 姓名
	private EditText xykjsdk_auth_et_idcard; // 身份证号
	private Button xykjsdk_auth_sure; // 确定

	private TextView xykjsdk_auth_tv_name; // +姓名
	private TextView xykjsdk_auth_tv_idcard; // 返回后实名认证+身份证号

	private LinearLayout xykjsdk_auth_binded;// 已绑定实名认证
	private LinearLayout xykjsdk_auth_bind;// 绑定实名认证

	private String userId;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_real_name_auth"));
		initView();
	}

	private void initView() {
		xykjsdk_auth_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_back"));
		xykjsdk_auth_bind = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_bind"));
		xykjsdk_auth_binded = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_binded"));
		xykjsdk_auth_et_name = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_et_name"));
		xykjsdk_auth_et_idcard = (EditText) findViewById(MResource.getIdByName(mContext, "id",
				"xykjsdk_auth_et_idcard"));
		xykjsdk_auth_sure = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_sure"));

		xykjsdk_auth_tv_name = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_tv_name"));
		xykjsdk_auth_tv_idcard = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_auth_tv_idcard"));

		xykjsdk_auth_back.setOnClickListener(this);
		xykjsdk_auth_sure.setOnClickListener(this);

		// Both values must be read before bindAuth, which sends userId; userName is used only in
		// the later getfcm query.
		userId = PreferenceUtil.getString(RealNameAuthActivity.this, "uid");
		userName = PreferenceUtil.getString(RealNameAuthActivity.this, "uname");

		bindAuth();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Unlike the gift and personal-center screens, back here only finishes and does not
		// restart the floating service.
		if (id == MResource.getIdByName(mContext, "id", "xykjsdk_auth_back")) {
			finish();
		} else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_auth_sure")) {
			if (checkRenZheng()) {
				
				doRenzheng();
				
			}
		}
	}

	// 实名认证
	private void doRenzheng() {
		String timeStamp = TimeUtil.getNowTimeStamp();
		RenzhengModel renzhengModel = new RenzhengModel();
		renzhengModel.setType("fcm");
		renzhengModel.setPid(HttpInterface.URL_Pid);
		renzhengModel.setUid(userId);
		renzhengModel.setTime(timeStamp);
		// Name and id number are sent exactly as typed; the only earlier check is that neither is
		// empty.
		renzhengModel.setRealname(xykjsdk_auth_et_name.getText().toString());
		renzhengModel.setIdcard(xykjsdk_auth_et_idcard.getText().toString());
		String sign = HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + timeStamp + "#" + "fcm";
		renzhengModel.setSign(MD5Tools.MD5(sign));

		HttpService.doRenzheng(renzhengModel);

	}

	/**
	 * 实名认证判断
	 */
	private boolean checkRenZheng() {
		// Returns false at the first empty field, checking the name before the id number, so only
		// one toast is shown.
		if (ValueUtil.isStrEmpty(xykjsdk_auth_et_name.getText().toString())) {
			Toast.makeText(RealNameAuthActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (ValueUtil.isStrEmpty(xykjsdk_auth_et_idcard.getText().toString())) {
			Toast.makeText(RealNameAuthActivity.this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 是否绑定实名认证
	 */
	private void bindAuth() {
		String timeStamp = TimeUtil.getNowTimeStamp();
		String bindSign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key
				+ "#" + timeStamp + "#" + "bind");

		BindModel bindModel = new BindModel();
		bindModel.setType("bind");
		bindModel.setPid(HttpInterface.URL_Pid);
		bindModel.setUid(userId);
		bindModel.setTime(timeStamp);
		bindModel.setSign(bindSign);

		HttpService.doBind(bindModel);
	}

	/**
	 * 是否绑定实名认证回调
	 */
	public void doRenzhengBindSuccess(Object object) {

		try {
			JSONObject jsonObject=new JSONObject(object.toString());
			JSONObject jsonObject1=jsonObject.getJSONObject("data");
			// isfcm is read as a string and parsed; a value of 0 selects the verified panel and
			// triggers the detail query, and any other number shows the entry form.
			if (Integer.parseInt(jsonObject1.getString("isfcm"))==0) {
				xykjsdk_auth_binded.setVisibility(View.VISIBLE);
				xykjsdk_auth_bind.setVisibility(View.GONE);
				
				// The follow-up getfcm request carries both uid and uname and signs with its own
				// fresh timestamp.
				String timeStamp = TimeUtil.getNowTimeStamp();
				RenzhengSelectModel renzhengSelectModel = new RenzhengSelectModel();
				renzhengSelectModel.setPid(HttpInterface.URL_Pid);
				renzhengSelectModel.setUid(userId);
				renzhengSelectModel.setUname(userName);
				renzhengSelectModel.setTime(timeStamp);
				renzhengSelectModel.setType("getfcm");
				String signSelect = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key
						+ "#" + timeStamp + "#getfcm");
				renzhengSelectModel.setSign(signSelect);

				HttpService.doRenzhengGet(renzhengSelectModel);
			}else {
				xykjsdk_auth_binded.setVisibility(View.GONE);
				xykjsdk_auth_bind.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取实名认证姓名及认证身份证号
	 */
	public void doRenzhengGetSuccess(Object object) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(object.toString());
			JSONObject jsonObject1=jsonObject.getJSONObject("data");
			String realname = jsonObject1.getString("realname");
			String idcard = jsonObject1.getString("idcard");
			char[] name = realname.toCharArray();
			char[] card = idcard.toCharArray();
			String nameText = null;
			String cardText = null;
			if (name.length == 1) {
				nameText = realname;
			}
			// 只保留首字（及多字名的末字），其余以*代替
			if (name.length == 2) {
				nameText = realname.substring(0, 1) + "*";
			}
			// A four-character name still gets a single star, so ABCD becomes A*D; an empty name
			// matches no branch and leaves nameText null.
			if (name.length > 2) {
				nameText = realname.substring(0, 1) + "*" + realname.substring(name.length - 1);
			}
			// Indices 6 to 13 become '*', so an 18-character number keeps its first six and last
			// four characters with eight stars between; a number of six characters or fewer is
			// shown unmasked.
			for (int i = 0; i < card.length; i++) {
				if (i > 5 && i < 14) {
					card[i] = '*';
				}
			}
			cardText = String.valueOf(card);

			xykjsdk_auth_tv_name.setText(nameText);
			xykjsdk_auth_tv_idcard.setText(cardText);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 实名认证回调
	 */
	public void doRenzhengSuccess(Object object) {
		
		// Stores isFcm as 1 in preferences without reading the response object, then shows a toast
		// and closes.
		PreferenceUtil.putInt(this, "isFcm", 1);
		Toast.makeText(currentActivity, "认证成功", Toast.LENGTH_SHORT).show();
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the back image's click handler, which only finishes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			xykjsdk_auth_back.callOnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
