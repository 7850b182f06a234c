/*
 * Lists, creates, renames and deletes the current account's sub-accounts for the current game, and
 * lets the player enter the game as the main account or as one sub-account. onCreate reads the
 * stored credentials and calls doToken. doTokenSuccess then either falls back to doUserLogin,
 * whose success stores a new token and calls doToken again, or fills the shared data list that the
 * adapter shows. Row actions on a channel containing "vip" first request the privilege list,
 * saving the row and the intended action in mUserVipPosition and mUserVipType so getUserVipSuccess
 * can resume it. Leaving always goes through the back view's click handler, which either sets a
 * result or starts the floating service before finishing.
 */
package com.example.xykjsdk.ui.ball.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.adapter.SmallNumberAdapter;
import com.example.xykjsdk.domain.httpmodel.BindSmallModel;
import com.example.xykjsdk.domain.httpmodel.EditSmallModel;
import com.example.xykjsdk.domain.httpmodel.UnBindSmallModel;
import com.example.xykjsdk.domain.httpmodel.UserVipModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.SmallNumber;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.DialogThridUtils;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.view.BaseDialog;
import com.example.xykjsdk.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmallNumberActivity extends BaseActivity implements View.OnClickListener, SmallNumberAdapter.OnClickListener {

    private ImageView xykjsdk_small_number_back;
    private TextView xykjsdk_small_number_title;
    private TextView xykjsdk_small_number_create_account;
    private TextView xykjsdk_small_number_bigLogin;
    private MyListView xykjsdk_small_number_listView;
    /**
     * Rows shown by the adapter. This one list instance is cleared and refilled in place, so the
     * adapter built in onCreate sees every update once notifyDataSetChanged is called.
     */
    private List<SmallNumber> data = new ArrayList<>();
    private SmallNumberAdapter adapter;
    /**
     * Set from the "isFromLogin" intent extra. When true, the back view is hidden, the back key
     * does nothing, and leaving returns result 1000 instead of starting the floating service.
     */
    private boolean isFromLogin;
    /**
     * Set only by the main-account click and never reset here, so every later successful token
     * check ends with the login callback instead of listing rows.
     */
    private boolean isBigLogin;//是否是大号登录
    private String uid;
    /**
     * hcgid and gid are both read from the "gid" preference. hcgid is sent in requests and gid
     * filters the returned rows.
     */
    private String hcgid;
    private String token;
    private String gid;
    private String account;
    private String password;
    /**
     * Index into data of the row whose action is in progress. It is read after the asynchronous
     * privilege query and by editSmall and smallDelete, so data must not be rebuilt in between or
     * the index may point at another row.
     */
    private int mUserVipPosition;
    /**
     * Action pending behind the privilege check: 1 rename, 2 delete, 3 enter the game as that row.
     * Any other value does nothing once the privilege is granted.
     */
    private int mUserVipType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name at runtime through MResource rather than
        // through generated R constants.
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_small_number"));
        xykjsdk_small_number_back = findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_back"));
        xykjsdk_small_number_title = findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_title"));
        xykjsdk_small_number_create_account = findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_create_account"));
        xykjsdk_small_number_bigLogin = findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_bigLogin"));
        xykjsdk_small_number_listView = findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_listView"));
        xykjsdk_small_number_back.setOnClickListener(this);
        xykjsdk_small_number_create_account.setOnClickListener(this);
        xykjsdk_small_number_bigLogin.setOnClickListener(this);

        // Opened from login, the screen offers no way back and asks the player to pick an account.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        if (isFromLogin) {
            xykjsdk_small_number_back.setVisibility(View.GONE);
            xykjsdk_small_number_title.setText("选择账号登录");
        }

        // These preference values are kept in fields and used by every request below. Only token
        // is replaced later, in doLoginSuccess.
        uid = PreferenceUtil.getString(mContext, "uid");
        hcgid = PreferenceUtil.getString(mContext, "gid");
        token = PreferenceUtil.getString(mContext, "token");
        gid = PreferenceUtil.getString(mContext, "gid");
        account = PreferenceUtil.getString(mContext, "account");
        password = PreferenceUtil.getString(mContext, "password");
        //查询小号
        doToken(token);
        //设置适配器

        if (adapter == null) {
            // The adapter wraps the same data list that the parsing methods refill, so rows appear
            // once a response is parsed and the adapter notified.
            adapter = new SmallNumberAdapter(mContext, data, this);
            xykjsdk_small_number_listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared against names resolved at click time, so the layout must keep these id
        // names.
        if (id == MResource.getIdByName(mContext, "id", "xykjsdk_small_number_back")) {
            if (isFromLogin) {
                // Result code 1000 goes to the launching activity. The floating service is not
                // started in this case.
                setResult(1000);
            } else {
                //进入游戏
                Intent intent = new Intent(getApplication(), XinyouFloatService.class);
                // Starts the floating service with the "ontype" extra set to "1", then finishes
                // like the login case.
                intent.putExtra("ontype", "1");
                startService(intent);
            }
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_small_number_create_account")) {
            onCreateSmall();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_small_number_bigLogin")) {
            // The flag must be set before doToken so that the token response takes the
            // main-account branch instead of rebuilding the list.
            isBigLogin = true;
            //大号登录
            doToken(token);
        }
    }

    //创建小号
    private void onCreateSmall() {
        // Reuses the edit dialog layout with a new title. An empty name shows a toast and keeps
        // the dialog open; otherwise the dialog closes and the create request is sent.
        BaseDialog dialog = new BaseDialog(mContext, MResource.getIdByName(mContext, "layout", "xykjsdk_activity_small_number_edit_dialog"));
        dialog.show();
        final EditText xykjsdk_small_number_dialog_input_name = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_input_name"));
        TextView xykjsdk_small_number_dialog_title = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_title"));
        TextView xykjsdk_small_number_dialog_cancel = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_cancel"));
        TextView xykjsdk_small_number_dialog_sure = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_sure"));
        xykjsdk_small_number_dialog_title.setText("创建小号");
        xykjsdk_small_number_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        xykjsdk_small_number_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String smallName = xykjsdk_small_number_dialog_input_name.getText().toString();
                if (TextUtils.isEmpty(smallName)) {
                    Toast.makeText(mContext, "请输入小号名称", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    //创建小号
                    createSmall(smallName);
                }
            }
        });
    }

    /**
     * Rebuilds data from the response's "data" array, keeping only entries whose gid equals the
     * stored gid. For example, two entries for this game and one for another yield two rows. On a
     * parse error, rows added before the bad entry stay, and the adapter is still notified.
     */
    public void bindSmallSuccess(Object object) {
        data.clear();
        try {
            JSONArray data_array = new JSONObject(object.toString()).getJSONArray("data");
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject jsonObject = data_array.getJSONObject(i);
                if (gid.equals(jsonObject.getString("gid"))) {//筛选本游戏的小号
                    SmallNumber smallNumber = new SmallNumber();
                    smallNumber.setGid(jsonObject.getString("gid"));
                    smallNumber.setSource(jsonObject.getString("source"));
                    smallNumber.setUname(jsonObject.getString("uname"));
                    smallNumber.setUid(jsonObject.getString("uid"));
                    smallNumber.setChannel(jsonObject.getString("channel"));
                    // optInt gives 0 when "isdel" is missing; the getString calls above throw
                    // instead, which ends the loop.
                    smallNumber.setIsdel(jsonObject.optInt("isdel"));
                    data.add(smallNumber);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    private void createSmall(String smallName) {
        String nowTimeStamp = TimeUtil.getNowTimeStamp();
        // The sign is the MD5 of pid, key, timestamp and request type joined by "#", e.g.
        // "P#K#T#xy.user.add.min.user". The same type string is set on the model below.
        String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + nowTimeStamp + "#xy.user.add.min.user");
        BindSmallModel bindSmallModel = new BindSmallModel();

        bindSmallModel.setType("xy.user.add.min.user");
        bindSmallModel.setPid(HttpInterface.URL_Pid);
        bindSmallModel.setGid(hcgid);
        bindSmallModel.setTime(nowTimeStamp);
        bindSmallModel.setSign(sign);
        bindSmallModel.setAccount(smallName);
        bindSmallModel.setToken(token);
        // Source is the game id prefixed with "gid", so game id 12 gives "gid12".
        bindSmallModel.setSource("gid" + hcgid);
        bindSmallModel.setIsdefault("0");
        HttpService.bindSmall(bindSmallModel);
    }

    @Override
    public void doLoginSuccess(JSONObject jsonObject) {
        super.doLoginSuccess(jsonObject);
        DialogThridUtils.closeDialog();
        try {
            token = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PreferenceUtil.putString(mContext, "token", token);

        doToken(token);
    }

    @Override
    protected void doTokenSuccess(String result) {
        super.doTokenSuccess(result);
        try {
            JSONObject resObject = new JSONObject(result);
            String code = resObject.getString("code");
            if (code.equals("1")) {
                JSONObject jsonObject = resObject.getJSONObject("data");
                String muid = jsonObject.getString("Uid");
                String muname = jsonObject.getString("Uname");
                if (muid.equals("") || muid.equals("null")) {
                    //使用正常登录接口
                    doUserLogin(gid, account, password);
                } else {
                    // Main-account login stores the name and id, reports CallBack_Login with them,
                    // and leaves through the back view's handler.
                    if (isBigLogin) {
                        PreferenceUtil.putString(mContext, "uname", muname);
                        PreferenceUtil.putString(mContext, "muid", muid);
                        //回调给渠道
                        XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_Login,
                                muid, muname);
                        // callOnClick routes the exit through onClick, so isFromLogin still
                        // decides between setting a result and starting the service.
                        xykjsdk_small_number_back.callOnClick();
                    } else {
                        data.clear();
                        // optJSONArray returns null when "Users" is absent; the loop condition
                        // checks for null, so the list is just left empty.
                        JSONArray user_array = jsonObject.optJSONArray("Users");
                        for (int i = 0; user_array != null && i < user_array.length(); i++) {
                            JSONObject jsonObject1 = user_array.getJSONObject(i);
                            if (gid.equals(jsonObject1.getString("gid"))) {//筛选本游戏的小号
                                SmallNumber smallNumber = new SmallNumber();
                                smallNumber.setUid(jsonObject1.getString("uid"));
                                smallNumber.setUname(jsonObject1.getString("uname"));
                                smallNumber.setSource(jsonObject1.getString("source"));
                                smallNumber.setGid(jsonObject1.getString("gid"));
                                // Unlike the other parsers, a missing "isdel" here throws, which
                                // leaves a partial list and goes to the catch block.
                                smallNumber.setIsdel(jsonObject1.getInt("isdel"));
                                smallNumber.setChannel(jsonObject1.getString("channel"));
                                data.add(smallNumber);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                Toast.makeText(mContext, "Code" + code, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toGame(int position) {
        mUserVipPosition = position;
        if (data.get(position).getChannel().contains("vip")) {
            mUserVipType = 3;
            queryUserVip();
        } else {
            String userUid = data.get(position).getUid();
            String userUname = data.get(position).getUname();
            PreferenceUtil.putString(mContext, "uname", userUname);
            PreferenceUtil.putString(mContext, "muid", userUid);
            //回调给渠道
            XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_ChangeRole,
                    userUid, userUname);
            xykjsdk_small_number_back.callOnClick();
        }
    }

    @Override
    public void onEdit(int position) {
        mUserVipPosition = position;
        if (data.get(position).getChannel().contains("vip")) {
            mUserVipType = 1;
            queryUserVip();
        } else {
            editSmallDialog();
        }
    }

    //查询玩家小号权益
    private void queryUserVip() {
        String nowTimeStamp = TimeUtil.getNowTimeStamp();
        String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + nowTimeStamp + "#xy.user.get.vip.privilege");
        UserVipModel userVipModel = new UserVipModel();
        userVipModel.setType("xy.user.get.vip.privilege");
        userVipModel.setPid(HttpInterface.URL_Pid);
        userVipModel.setUid(uid);
        userVipModel.setTime(nowTimeStamp);
        userVipModel.setSign(sign);
        userVipModel.setToken(token);
        HttpService.getUserVip(userVipModel);
    }

    /**
     * Scans "data" as a list of privilege strings. Channel "vip1" needs "VIP小号1" and "vip2" needs
     * "VIP小号2". For example, channel "vip2" with data ["VIP小号1", "VIP小号2"] matches at index 1. Any
     * other VIP channel, such as "vip3", never matches, and a parse error leaves isVip false, so
     * both show the low-level toast.
     */
    public void getUserVipSuccess(Object object) {
        boolean isVip = false;
        try {
            JSONArray jsonArray = new JSONObject(object.toString()).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                String privilege = jsonArray.getString(i);
                if (data.get(mUserVipPosition).getChannel().equals("vip1")) {
                    if (privilege.equals("VIP小号1")) {
                        isVip = true;
                        break;
                    }
                } else if (data.get(mUserVipPosition).getChannel().equals("vip2")) {
                    if (privilege.equals("VIP小号2")) {
                        isVip = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isVip) {
            if (mUserVipType == 1) {
                editSmallDialog();
            } else if (mUserVipType == 2) {
                smallDeleteDialog();
            } else if (mUserVipType == 3) {
                // Action 3 repeats the non-VIP branch of toGame for the saved row.
                String userUid = data.get(mUserVipPosition).getUid();
                String userUname = data.get(mUserVipPosition).getUname();
                PreferenceUtil.putString(mContext, "uname", userUname);
                PreferenceUtil.putString(mContext, "muid", userUid);
                //回调给渠道
                XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_ChangeRole,
                        userUid, userUname);
                xykjsdk_small_number_back.callOnClick();
            }
        } else {
            Toast.makeText(mContext, "vip等级不足", Toast.LENGTH_SHORT).show();
        }
    }

    private void editSmallDialog() {
        // Prefills the current name of the saved row. Empty input is refused with a toast, as in
        // the create dialog.
        BaseDialog dialog = new BaseDialog(mContext,
                MResource.getIdByName(mContext, "layout", "xykjsdk_activity_small_number_edit_dialog"));
        dialog.show();
        final EditText xykjsdk_small_number_dialog_input_name = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_input_name"));
        TextView xykjsdk_small_number_dialog_cancel = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_cancel"));
        TextView xykjsdk_small_number_dialog_sure = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_sure"));

        xykjsdk_small_number_dialog_input_name.setText(data.get(mUserVipPosition).getUname());

        xykjsdk_small_number_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        xykjsdk_small_number_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String smallName = xykjsdk_small_number_dialog_input_name.getText().toString();
                if (TextUtils.isEmpty(smallName)) {
                    Toast.makeText(mContext, "请输入小号名称", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    //修改小号
                    editSmall(smallName);
                }
            }
        });
    }

    private void editSmall(String smallName) {
        String nowTimeStamp = TimeUtil.getNowTimeStamp();
        // Signed like createSmall but with the update type. muid is the saved row's id, so
        // mUserVipPosition must still point at that row.
        String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + nowTimeStamp + "#xy.user.update.min.user");
        EditSmallModel editSmallModel = new EditSmallModel();

        editSmallModel.setType("xy.user.update.min.user");
        editSmallModel.setMuid(data.get(mUserVipPosition).getUid());
        editSmallModel.setPid(HttpInterface.URL_Pid);
        editSmallModel.setGid(hcgid);
        editSmallModel.setTime(nowTimeStamp);
        editSmallModel.setSign(sign);
        editSmallModel.setAccount(smallName);
        editSmallModel.setToken(token);
        HttpService.editSmall(editSmallModel);
    }

    /**
     * Same rebuild as bindSmallSuccess: clear, filter by gid, notify, keeping any partial result
     * on a parse error.
     */
    public void editSmallSuccess(Object object) {
        data.clear();
        try {
            JSONArray data_array = new JSONObject(object.toString()).getJSONArray("data");
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject jsonObject = data_array.getJSONObject(i);
                if (gid.equals(jsonObject.getString("gid"))) {//筛选本游戏的小号
                    SmallNumber smallNumber = new SmallNumber();
                    smallNumber.setGid(jsonObject.getString("gid"));
                    smallNumber.setSource(jsonObject.getString("source"));
                    smallNumber.setUname(jsonObject.getString("uname"));
                    smallNumber.setUid(jsonObject.getString("uid"));
                    smallNumber.setChannel(jsonObject.getString("channel"));
                    smallNumber.setIsdel(jsonObject.optInt("isdel"));
                    data.add(smallNumber);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(int position) {
        mUserVipPosition = position;
        if (data.get(position).getChannel().contains("vip")) {
            mUserVipType = 2;
            queryUserVip();
        } else {
            smallDeleteDialog();
        }
    }

    private void smallDeleteDialog() {
        // Confirmation only: dismissing the dialog sends nothing, and confirming sends the delete
        // request for the saved row.
        BaseDialog dialog = new BaseDialog(mContext, MResource.getIdByName(mContext, "layout", "xykjsdk_activity_small_number_delete_dialog"));
        dialog.show();
        TextView xykjsdk_small_number_dialog_cancel = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_cancel"));
        TextView xykjsdk_small_number_dialog_sure = dialog.findViewById(MResource.getIdByName(mContext, "id",
                "xykjsdk_small_number_dialog_sure"));
        xykjsdk_small_number_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        xykjsdk_small_number_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                smallDelete();
            }
        });
    }

    private void smallDelete() {
        String nowTimeStamp = TimeUtil.getNowTimeStamp();
        // Signed with the delete type. The row id comes from mUserVipPosition at the moment of
        // confirmation.
        String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + nowTimeStamp + "#xy.user.del.min.user");
        UnBindSmallModel unBindSmallModel = new UnBindSmallModel();

        unBindSmallModel.setType("xy.user.del.min.user");
        unBindSmallModel.setPid(HttpInterface.URL_Pid);
        unBindSmallModel.setGid(hcgid);
        unBindSmallModel.setMuid(data.get(mUserVipPosition).getUid());
        unBindSmallModel.setTime(nowTimeStamp);
        unBindSmallModel.setSign(sign);
        unBindSmallModel.setToken(token);
        HttpService.unBindSmall(unBindSmallModel);
    }

    /**
     * Same rebuild as bindSmallSuccess, applied to the list returned after a delete.
     */
    public void unBindSmallSuccess(Object object) {
        data.clear();
        try {
            JSONArray data_array = new JSONObject(object.toString()).getJSONArray("data");
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject jsonObject = data_array.getJSONObject(i);
                if (gid.equals(jsonObject.getString("gid"))) {//筛选本游戏的小号
                    SmallNumber smallNumber = new SmallNumber();
                    smallNumber.setGid(jsonObject.getString("gid"));
                    smallNumber.setSource(jsonObject.getString("source"));
                    smallNumber.setUname(jsonObject.getString("uname"));
                    smallNumber.setUid(jsonObject.getString("uid"));
                    smallNumber.setChannel(jsonObject.getString("channel"));
                    smallNumber.setIsdel(jsonObject.optInt("isdel"));
                    data.add(smallNumber);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. From login it does nothing; otherwise it leaves exactly
        // as the back view does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFromLogin) {
                xykjsdk_small_number_back.callOnClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
