/*
 * Shows the gift packs for the current game and lets the player claim one or copy its code. On
 * creation it reads the user and game ids from preferences and the VIP level from the launching
 * intent, then sends a signed "giftlist" request. doGiftListSuccess turns the JSON "data" array
 * into GiftList rows for the adapter. Tapping a row's claim action calls onDraw, which checks the
 * VIP requirement, asks for a pay password when the pack costs points, and sends a signed "card"
 * request. doGetGiftSuccess then writes the returned code into the row remembered in mPosition.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.adapter.GiftListAdapter;
import com.example.xykjsdk.domain.base.GiftList;
import com.example.xykjsdk.domain.httpmodel.GiftListModel;
import com.example.xykjsdk.domain.httpmodel.GiftModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.Check;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;
import com.example.xykjsdk.view.BaseDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特权礼包
 *
 */
public class GiftPackActivity extends BaseActivity implements GiftListAdapter.OnClickListener {
	private ImageView xykjsdk_gift_back;
	private ListView xykjsdk_gift_listView;

	private String userId;
	private String gameId;
	private String vipLevel;//vip等级

	private ArrayList<GiftList> giftListArrayList = new ArrayList<>();
	private GiftListAdapter giftListAdapter;

	private ClipboardManager clipboardManager;//剪切板

	/**
	 * Index of the row last passed to onDraw; doGetGiftSuccess applies the claim response to this
	 * row, so the response always lands on whichever row was tapped most recently.
	 */
	private int mPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_gift_pack"));
		initView();
	}

	private void initView() {
		xykjsdk_gift_back=(ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_back"));
		xykjsdk_gift_listView = (ListView) findViewById(MResource.getIdByName(mContext,
				"id", "xykjsdk_gift_listView"));
		
		// Leaving restarts the floating service with "ontype" set to "1" before closing; the back
		// key reuses this listener through onKeyDown.
		xykjsdk_gift_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplication(), XinyouFloatService.class);
				intent.putExtra("ontype", "1");
				startService(intent);
				finish();
			}
		});

		userId=PreferenceUtil.getString(GiftPackActivity.this, "uid");
		gameId=PreferenceUtil.getString(GiftPackActivity.this, "gid");

		// Taken from the launching intent's "vipLevel" extra and later parsed as an integer in
		// onDraw.
		vipLevel = getIntent().getStringExtra("vipLevel");

		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 

		dogifts();
	}

	@Override
	public void onDraw(int position) {
		mPosition = position;

		GiftList gift = giftListArrayList.get(position);
		// The claim only proceeds when Check.isFastClick() returns true; otherwise the tap does
		// nothing.
		if (Check.isFastClick()) {
		// Both values are compared as integers, so a pack needing VIP 3 is refused for a vipLevel
		// of "2" and allowed for "3"; an empty pack_vip skips the check.
		if (ValueUtil.isStrNotEmpty(gift.getPack_vip()) && Integer.parseInt(gift.getPack_vip()) > Integer.parseInt(vipLevel)) {

			Toast.makeText(mContext, "vip等级不满足要求", Toast.LENGTH_SHORT).show();

		}else {
			// A pack whose pack_integral is empty or exactly "0" is claimed at once with an empty
			// password; any other value, such as "50", first opens the password dialog.
			if (ValueUtil.isStrNotEmpty(gift.getPack_integral()) && !gift.getPack_integral().equals("0")) {
				final BaseDialog dialog = new BaseDialog(mContext, MResource.getIdByName(mContext, "layout", "xykjsdk_activity_gift_pack_input_password_dialog"));
				dialog.show();

				final EditText xykjsdk_gift_pack_dialog_input_password = (EditText) dialog.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_pack_dialog_input_password"));

				TextView xykjsdk_gift_pack_dialog_cancel = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_pack_dialog_cancel"));

				TextView xykjsdk_gift_pack_dialog_sure = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_gift_pack_dialog_sure"));

				xykjsdk_gift_pack_dialog_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog closes before the request is sent, and the typed text goes
						// out exactly as entered, even when empty.
						dialog.dismiss();
						dogetgift(gift.getPack_id(), xykjsdk_gift_pack_dialog_input_password.getText().toString());
					}
				});

				xykjsdk_gift_pack_dialog_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			} else {
				dogetgift(gift.getPack_id(), "");
			}
		}
		}
	}

	@Override
	public void onCopy(int position) {
		// Copies the row's pack_number, which doGetGiftSuccess fills with the claimed code.
		ClipData mClipData = ClipData.newPlainText("Label", giftListArrayList.get(position).getPack_number());
		// 将ClipData内容放到系统剪贴板里。
		clipboardManager.setPrimaryClip(mClipData);
		Toast.makeText(this, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 特权礼包
	 */
	private void dogifts() {

		// The sign is the MD5 of pid, key, timestamp and the type "giftlist" joined by "#", and
		// the same timestamp is put into the model.
		String timeStamp = TimeUtil.getNowTimeStamp();
		GiftListModel giftListModel = new GiftListModel();
		giftListModel.setPid(HttpInterface.URL_Pid);
		giftListModel.setTime(timeStamp);
		giftListModel.setType("giftlist");
		giftListModel.setGid(gameId);
		giftListModel.setSign(MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + timeStamp + "#giftlist"));

		HttpService.dogift(giftListModel);
	}

	/**
	 * 特权礼包回调
	 */
	public void doGiftListSuccess(Object object) {
		xykjsdk_gift_listView.setTextFilterEnabled(true);

		try {
			JSONObject jsonObject=new JSONObject(object.toString());

			JSONArray jsonArray = jsonObject.getJSONArray("data");

			// Each element needs all six keys; getString throws on a missing one, and the catch
			// then stops the loop, keeping the rows added so far.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				GiftList giftList = new GiftList();
				giftList.pack_id = jsonObject1.getString("pack_id");
				giftList.pack_name = jsonObject1.getString("pack_name");
				giftList.pack_introduce = jsonObject1.getString("pack_introduce");
				giftList.pack_integral = jsonObject1.getString("pack_integral");
				giftList.pack_vip = jsonObject1.getString("pack_vip");
				giftList.pack_role = jsonObject1.getString("pack_role");
				
				// Rows are appended to the existing list, which is not cleared here.
				giftListArrayList.add(giftList);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The adapter is created once on the first response; later responses only notify it of
		// changes.
		if (giftListAdapter == null) {
			giftListAdapter = new GiftListAdapter(mContext, giftListArrayList, this);
			xykjsdk_gift_listView.setAdapter(giftListAdapter);
		} else {
			giftListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 领取礼包
	 */
	private void dogetgift(String packId, String paypassword) {

		String timeStamp = TimeUtil.getNowTimeStamp();
		GiftModel giftModel = new GiftModel();
		giftModel.setPid(HttpInterface.URL_Pid);
		giftModel.setUid(userId);
		giftModel.setTime(timeStamp);
		giftModel.setGid(gameId);
		giftModel.setCardnumber(packId);
		giftModel.setType("card");
		giftModel.setPaypassword(paypassword);
		// Type "card" appears both in the model and at the end of the signed string.
		giftModel.setSign(MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + timeStamp + "#card"));

		HttpService.doGetGift(giftModel);

	}

	/**
	 * 领取礼包回调
	 */
	public void doGetGiftSuccess(Object object) {
		try {
			JSONObject jsonObject=new JSONObject(object.toString());
			// The "data" field holds the claimed code; the row at mPosition is given pack_type "2"
			// and that code, then the list is refreshed.
			String code = jsonObject.getString("data");
			giftListArrayList.get(mPosition).setPack_type("2");
			giftListArrayList.get(mPosition).setPack_number(code);
			giftListAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through the back image's click listener so it also restarts the
		// floating service.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			xykjsdk_gift_back.callOnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
