/*
 * Collects a real name and ID card number, checks them locally, and sends a signed real-name
 * request built with the stored uid. The launching intent supplies isShow, which decides whether
 * the close button appears. It also supplies a game sid plus role, money and other extras, which
 * are only passed along. Closing, by the button or after a successful result, finishes the screen
 * and, when a game sid was given, opens the pay-game activity with those extras. The back key is
 * swallowed, so the close path is the only way out.
 */
package com.example.xykjsdk.ui.ball;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.RenzhengModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.XinyouPayGameActivity;
import com.example.xykjsdk.util.Check;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;

public class RealNameAuthDialog extends BaseActivity{
	private Context context;
	private TextView xykj_real_name_auth_commit;//提交
	private EditText xykj_real_name_auth_name;//姓名
	private EditText xykj_real_name_auth_idCard;//身份证号
	private ImageView xykjsdk_real_name_auth_close;//关闭
	/**
	 * When false the close button is hidden, so the screen can only be left through a successful
	 * submission.
	 */
	private boolean isShow;
	private String gameSid;
	private String roleName, roleNumber, money, other;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(MResource.getIdByName(context, "layout", "xykjsdk_real_name_auth"));
		
		isShow = getIntent().getBooleanExtra("isShow", false);
		gameSid = getIntent().getStringExtra("gameSid");
		roleName = getIntent().getStringExtra("roleName");
		roleNumber = getIntent().getStringExtra("roleNumber");
		money = getIntent().getStringExtra("money");
		other = getIntent().getStringExtra("other");
		
		initWindow();
		initView();
	}
	
	/**
	 * Converts dp to whole pixels, rounding to nearest: at density 2.0, 300 dp gives 300*2+0.5 =
	 * 600.5, cast to 600.
	 */
	private int dip2px(float dpValue) {
		final float scale=context.getResources().getDisplayMetrics().density;
		return (int)(dpValue*scale+0.5f);
	}
	
	/**
	 * 设置Activity窗口大小
	 * @param width	窗口宽，如果为0则为自适应，
	 * 			如果大于0且小于等于1，则为屏幕宽的百分比
	 * @param height	窗口高，规则同上
	 * @param gravity	窗口的Gravity
	 */
	protected void windowDeploy(float width, float height, int gravity) {
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A width of exactly 1 means the full screen width, not one pixel; only values above 1 are
		// taken as raw pixels.
		if(width == 0) {
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else if(width > 0 && width <= 1) {
			lp.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
		} else {
			lp.width = (int) width;
		}
		if(height == 0) {
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		} else if(height > 0 && height <= 1) {
			lp.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
		} else {
			lp.height = (int) height;
		}
		lp.verticalMargin = -.1f;
		mWindow.setAttributes(lp);
		getWindow().setGravity(gravity);
	}

	/**
	 * 初始化窗口
	 */
	private void initWindow() {
		// The width is 300 dp in pixels, well above 1, so the pixel branch is used. For the
		// height, WRAP_CONTENT is -2, which misses both the 0 and the fraction branches and lands
		// in the else branch as (int)-2, which is still WRAP_CONTENT.
		windowDeploy(dip2px(300), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	private void initView() {
		xykjsdk_real_name_auth_close = (ImageView) findViewById(MResource.getIdByName(context, "id", "xykjsdk_real_name_auth_close"));
		xykj_real_name_auth_name = (EditText) findViewById(MResource.getIdByName(context, "id", "xykj_real_name_auth_name"));
		xykj_real_name_auth_idCard = (EditText) findViewById(MResource.getIdByName(context, "id", "xykj_real_name_auth_idCard"));
		xykj_real_name_auth_commit = (TextView) findViewById(MResource.getIdByName(context, "id", "xykj_real_name_auth_commit"));
		
		xykjsdk_real_name_auth_close.setVisibility(isShow ? View.VISIBLE : View.GONE);
		xykjsdk_real_name_auth_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish runs first, then the pay-game activity starts with the extras read in
				// onCreate, passed on unchanged.
				finish();
				if (gameSid != null && gameSid.length() > 0) {
					Intent intent = new Intent(context, XinyouPayGameActivity.class);
					intent.putExtra("gameSid", gameSid);
					intent.putExtra("roleName", roleName);
					intent.putExtra("roleNumber", roleNumber);
					intent.putExtra("money", money);
					intent.putExtra("other", other);
					context.startActivity(intent);
				}
			}
		});
		xykj_real_name_auth_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so input of only spaces counts as empty and fails the check below.
				String name = xykj_real_name_auth_name.getText().toString().trim();
				if (name.length() <= 0) {
					Toast.makeText(context, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				String idCard = xykj_real_name_auth_idCard.getText().toString().trim();
				if (idCard.length() <= 0) {
					Toast.makeText(context, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The checks run in order (name, non-empty ID, ID format); the first failure shows
				// its toast and nothing is sent.
				if (!Check.isIdCardNum(idCard)) {
					Toast.makeText(context, "身份证号输入有误", Toast.LENGTH_SHORT).show();
					return;
				}
				doAuth(name, idCard);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back presses so the screen cannot be dismissed without going through the close
		// handler's forwarding logic.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 提交实名认证
	 * @param name	真实姓名
	 * @param idCard	身份证号
	 */
	private void doAuth(String name, String idCard) {
		String time = TimeUtil.getNowTimeStamp();
		RenzhengModel model = new RenzhengModel();
		model.setType("fcm");
		model.setPid(HttpInterface.URL_Pid);
		model.setUid(PreferenceUtil.getString(context, "uid"));
		model.setTime(time);
		model.setRealname(name);
		model.setIdcard(idCard);
		// The sign covers only pid, key, timestamp and the type fcm, joined with #. It does not
		// include the name or ID number.
		String sign = HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#" + "fcm";
		sign = MD5Tools.MD5(sign);
		model.setSign(sign);
		HttpService.doRenzheng(model);
	}
	
	/**
	 * 实名认证成功
	 * @param response
	 */
	public void doRenzhengSuccess(Object response) {
		// Records in preferences, as isFcm = 1, that verification passed.
		PreferenceUtil.putInt(context, "isFcm", 1);
		Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show();
		// callOnClick runs the close listener even when the button is GONE, so success finishes
		// the screen and forwards to payment when a game sid exists.
		xykjsdk_real_name_auth_close.callOnClick();
	}
	
	
}
