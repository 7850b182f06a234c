/*
 * Lets the signed-in account view and change its bound phone, bound mail and security question.
 * onCreate reads uid and uname from preferences and calls doBind(uid), and doBindSuccess fills the
 * three labels and caches phone, mail and question. Those cached values decide whether each button
 * starts a bind or a change. Phone and mail share one code-entry panel driven by the mode field: a
 * change begins in a verify mode, doVerifyphoneSuccess or doVerifymailSuccess switch it to a reset
 * mode, and the next confirm sends the reset. Every bind or reset success ends in done, which
 * hides both panels and repeats doBind(uid).
 */
package com.example.xykjsdk.ui;

import android.os.Bundle;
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
import com.example.xykjsdk.domain.httpmodel.BindmailModel;
import com.example.xykjsdk.domain.httpmodel.BindphoneModel;
import com.example.xykjsdk.domain.httpmodel.BindsecretModel;
import com.example.xykjsdk.domain.httpmodel.ResetmailModel;
import com.example.xykjsdk.domain.httpmodel.ResetphoneModel;
import com.example.xykjsdk.domain.httpmodel.ResetsecretModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密保中心：绑定/修改手机、邮箱、密保问题
 */
public class XinyouMibaoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView xykjsdk_mibao_back;
    private TextView xykjsdk_mibao_phone;
    private Button xykjsdk_mibao_phone_btn;
    private TextView xykjsdk_mibao_mail;
    private Button xykjsdk_mibao_mail_btn;
    private TextView xykjsdk_mibao_question;
    private Button xykjsdk_mibao_question_btn;
    private LinearLayout xykjsdk_mibao_code_layout;
    private TextView xykjsdk_mibao_code_title;
    private EditText xykjsdk_mibao_target;
    private EditText xykjsdk_mibao_code;
    private Button xykjsdk_mibao_getcode;
    private Button xykjsdk_mibao_code_sure;
    private LinearLayout xykjsdk_mibao_secret_layout;
    private LinearLayout xykjsdk_mibao_old_layout;
    private TextView xykjsdk_mibao_oldquestion;
    private EditText xykjsdk_mibao_oldanswer;
    private TextView xykjsdk_mibao_newquestion;
    private EditText xykjsdk_mibao_answer;
    private Button xykjsdk_mibao_secret_sure;

    /**
     * Read from preferences in onCreate. uid is sent with every bind and reset request, while
     * uname is passed only to the verify-code and verify calls.
     */
    private String uid;
    private String uname;
    /**
     * Cached by doBindSuccess. An empty value means not bound, which makes the matching button
     * start a bind flow instead of a verify flow.
     */
    private String phone;
    private String mail;
    /**
     * Empty means no question is set. In that case the old-answer row is hidden and the secret
     * confirm calls doBindsecret instead of doResetsecret.
     */
    private String question;
    /**
     * The question picked in the popup. It is set back to null each time the question panel opens,
     * so an earlier choice is not sent again.
     */
    private String newQuestion;
    /**
     * 当前操作 bindphone verifyphone resetphone bindmail verifymail resetmail
     */
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_mibao"));
        xykjsdk_mibao_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_back"));
        xykjsdk_mibao_phone = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_phone"));
        xykjsdk_mibao_phone_btn = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_phone_btn"));
        xykjsdk_mibao_mail = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_mail"));
        xykjsdk_mibao_mail_btn = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_mail_btn"));
        xykjsdk_mibao_question = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_question"));
        xykjsdk_mibao_question_btn = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_question_btn"));
        xykjsdk_mibao_code_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_code_layout"));
        xykjsdk_mibao_code_title = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_code_title"));
        xykjsdk_mibao_target = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_target"));
        xykjsdk_mibao_code = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_code"));
        xykjsdk_mibao_getcode = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_getcode"));
        xykjsdk_mibao_code_sure = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_code_sure"));
        xykjsdk_mibao_secret_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_secret_layout"));
        xykjsdk_mibao_old_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_old_layout"));
        xykjsdk_mibao_oldquestion = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_oldquestion"));
        xykjsdk_mibao_oldanswer = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_oldanswer"));
        xykjsdk_mibao_newquestion = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_newquestion"));
        xykjsdk_mibao_answer = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_answer"));
        xykjsdk_mibao_secret_sure = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_mibao_secret_sure"));

        xykjsdk_mibao_back.setOnClickListener(this);
        xykjsdk_mibao_phone_btn.setOnClickListener(this);
        xykjsdk_mibao_mail_btn.setOnClickListener(this);
        xykjsdk_mibao_question_btn.setOnClickListener(this);
        xykjsdk_mibao_getcode.setOnClickListener(this);
        xykjsdk_mibao_code_sure.setOnClickListener(this);
        xykjsdk_mibao_newquestion.setOnClickListener(this);
        xykjsdk_mibao_secret_sure.setOnClickListener(this);

        // uid and uname must be loaded before doBind runs and before any click handler builds a
        // request.
        uid = PreferenceUtil.getString(this, "uid");
        uname = PreferenceUtil.getString(this, "uname");
        doBind(uid);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against an id looked up by name through MResource, the same lookup
        // onCreate used to find the views.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_back")) {
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_phone_btn")) {
            // With no phone cached, the user types a new number (bindphone). Otherwise the current
            // number is shown locked and must be verified first (verifyphone).
            if (ValueUtil.isStrEmpty(phone)) {
                mode = "bindphone";
                showCode("绑定手机", "", "请输入手机号");
            } else {
                mode = "verifyphone";
                showCode("验证原手机", phone, "请输入手机号");
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_mail_btn")) {
            // The mail button follows the same pattern as phone: bindmail when none is cached,
            // otherwise verifymail with the current address locked.
            if (ValueUtil.isStrEmpty(mail)) {
                mode = "bindmail";
                showCode("绑定邮箱", "", "请输入邮箱");
            } else {
                mode = "verifymail";
                showCode("验证原邮箱", mail, "请输入邮箱");
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_question_btn")) {
            xykjsdk_mibao_code_layout.setVisibility(View.GONE);
            xykjsdk_mibao_secret_layout.setVisibility(View.VISIBLE);
            // The old question and its answer are needed only when a question is already set.
            // Clearing both answers and newQuestion discards input from an earlier opening.
            xykjsdk_mibao_old_layout.setVisibility(ValueUtil.isStrEmpty(question) ? View.GONE : View.VISIBLE);
            xykjsdk_mibao_oldquestion.setText("原密保问题：" + question);
            xykjsdk_mibao_oldanswer.setText("");
            xykjsdk_mibao_newquestion.setText("请选择密保问题");
            xykjsdk_mibao_answer.setText("");
            newQuestion = null;
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_getcode")) {
            String target = xykjsdk_mibao_target.getText().toString();
            if (ValueUtil.isStrEmpty(target)) {
                // A mode ending in phone picks the phone message, and a mode ending in mail gets
                // the mail message.
                Toast.makeText(this, mode.endsWith("phone") ? "手机号不能为空" : "邮箱不能为空", Toast.LENGTH_SHORT).show();
            } else if ("verifyphone".equals(mode)) {
                doMsccode(uname);
            } else if (mode.endsWith("phone")) {
                doSend(target);
            } else {
                doMailcode(target);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_code_sure")) {
            String target = xykjsdk_mibao_target.getText().toString();
            String code = xykjsdk_mibao_code.getText().toString();
            if (ValueUtil.isStrEmpty(target)) {
                Toast.makeText(this, mode.endsWith("phone") ? "手机号不能为空" : "邮箱不能为空", Toast.LENGTH_SHORT).show();
            } else if (ValueUtil.isStrEmpty(code)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if ("verifyphone".equals(mode)) {
                doVerifyphone(uname, target, code);
            } else if ("bindphone".equals(mode)) {
                doBindphone(target, code);
            } else if ("resetphone".equals(mode)) {
                doResetphone(target, code);
            } else if ("verifymail".equals(mode)) {
                doVerifymail(uname, target, code);
            } else if ("bindmail".equals(mode)) {
                doBindmail(target, code);
            } else {
                doResetmail(target, code);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_newquestion")) {
            // The popup gets this activity as its click listener, so its question buttons come
            // back to the last else branch of this method.
            new XinyouMibaoPopupWindow(this, this).show();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_mibao_secret_sure")) {
            String answer = xykjsdk_mibao_answer.getText().toString();
            // Checks run in order: the old answer (only when a question is bound), then a chosen
            // question, then the new answer. An existing question leads to a reset with the old
            // answer, and no question leads to a first-time bind.
            if (ValueUtil.isStrNotEmpty(question) && ValueUtil.isStrEmpty(xykjsdk_mibao_oldanswer.getText().toString())) {
                Toast.makeText(this, "原密保答案不能为空", Toast.LENGTH_SHORT).show();
            } else if (ValueUtil.isStrEmpty(newQuestion)) {
                Toast.makeText(this, "请选择密保问题", Toast.LENGTH_SHORT).show();
            } else if (ValueUtil.isStrEmpty(answer)) {
                Toast.makeText(this, "密保答案不能为空", Toast.LENGTH_SHORT).show();
            } else if (ValueUtil.isStrEmpty(question)) {
                doBindsecret(answer);
            } else {
                doResetsecret(xykjsdk_mibao_oldanswer.getText().toString(), answer);
            }
        } else {
            // 密保问题弹窗的六个问题按钮，按钮文字即问题
            for (int i = 1; i <= 6; i++) {
                // The ids sdk_wenti_btn1 to sdk_wenti_btn6 are checked in turn. A match stores the
                // button text as newQuestion and shows it, and a click matching none of them
                // leaves newQuestion unchanged.
                if (id == MResource.getIdByName(mContext, "id", "sdk_wenti_btn" + i)) {
                    newQuestion = ((Button) v).getText().toString();
                    xykjsdk_mibao_newquestion.setText(newQuestion);
                }
            }
        }
    }

    /**
     * 显示手机/邮箱的验证码输入，target 为空时可输入
     */
    private void showCode(String title, String target, String hint) {
        // Opening the code panel hides the question panel, so only one of the two is visible after
        // this call.
        xykjsdk_mibao_secret_layout.setVisibility(View.GONE);
        xykjsdk_mibao_code_layout.setVisibility(View.VISIBLE);
        xykjsdk_mibao_code_title.setText(title);
        xykjsdk_mibao_target.setText(target);
        xykjsdk_mibao_target.setHint(hint);
        // A prefilled target (the verify modes) is locked, and an empty one (the bind and reset
        // modes) stays editable. The code field is cleared so an old code is not sent again.
        xykjsdk_mibao_target.setEnabled(ValueUtil.isStrEmpty(target));
        xykjsdk_mibao_code.setText("");
    }

    /**
     * 绑定或修改成功，收起输入并刷新绑定信息
     */
    private void done(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        xykjsdk_mibao_code_layout.setVisibility(View.GONE);
        xykjsdk_mibao_secret_layout.setVisibility(View.GONE);
        // Repeats the doBind(uid) call from onCreate, so the cached phone, mail and question,
        // which choose the next mode, can be refreshed after a change.
        doBind(uid);
    }

    private void doBindphone(String target, String code) {
        // One timestamp feeds both the time field and sign(time, type), and the type string given
        // to sign matches the one set on the model. All six request builders follow this pattern,
        // so keep the pair in step when editing any of them.
        String time = TimeUtil.getNowTimeStamp();
        BindphoneModel model = new BindphoneModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("bindphone");
        model.setTime(time);
        model.setUid(uid);
        model.setPhone(target);
        model.setSmscode(code);
        model.setSign(sign(time, "bindphone"));
        HttpService.doBindphone(model);
    }

    private void doResetphone(String target, String code) {
        String time = TimeUtil.getNowTimeStamp();
        ResetphoneModel model = new ResetphoneModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("resetphone");
        model.setTime(time);
        model.setUid(uid);
        model.setPhone(target);
        model.setSmscode(code);
        model.setSign(sign(time, "resetphone"));
        HttpService.doResetphone(model);
    }

    private void doBindmail(String target, String code) {
        String time = TimeUtil.getNowTimeStamp();
        BindmailModel model = new BindmailModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("bindmail");
        model.setTime(time);
        model.setUid(uid);
        model.setMail(target);
        model.setMailcode(code);
        model.setSign(sign(time, "bindmail"));
        HttpService.doBindmail(model);
    }

    private void doResetmail(String target, String code) {
        String time = TimeUtil.getNowTimeStamp();
        ResetmailModel model = new ResetmailModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("resetmail");
        model.setTime(time);
        model.setUid(uid);
        model.setMail(target);
        model.setMailcode(code);
        model.setSign(sign(time, "resetmail"));
        HttpService.doResetmail(model);
    }

    private void doBindsecret(String answer) {
        String time = TimeUtil.getNowTimeStamp();
        BindsecretModel model = new BindsecretModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("bindsecret");
        model.setTime(time);
        model.setUid(uid);
        // onClick only reaches this call after checking that newQuestion is not empty.
        model.setQuestion(newQuestion);
        model.setAnswer(answer);
        model.setSign(sign(time, "bindsecret"));
        HttpService.doBindsecret(model);
    }

    private void doResetsecret(String oldanswer, String answer) {
        String time = TimeUtil.getNowTimeStamp();
        ResetsecretModel model = new ResetsecretModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("resetsecret");
        model.setTime(time);
        model.setUid(uid);
        // A reset sends the old answer along with the new question and answer, because a question
        // is already bound.
        model.setOldanswer(oldanswer);
        model.setQuestion(newQuestion);
        model.setAnswer(answer);
        model.setSign(sign(time, "resetsecret"));
        HttpService.doResetsecret(model);
    }

    public void doBindSuccess(Object object) {
        try {
            // Reads phone, mail and question from the response's data object. A missing key throws
            // JSONException: fields assigned before the failing key keep their new values, while
            // later fields and all six labels stay as they were.
            JSONObject data = new JSONObject(object.toString()).getJSONObject("data");
            phone = data.getString("phone");
            mail = data.getString("mail");
            question = data.getString("question");
            // An empty value shows as not bound with a bind button, and a set value shows itself
            // with a change button.
            xykjsdk_mibao_phone.setText("绑定手机：" + (ValueUtil.isStrEmpty(phone) ? "未绑定" : phone));
            xykjsdk_mibao_phone_btn.setText(ValueUtil.isStrEmpty(phone) ? "绑定" : "修改");
            xykjsdk_mibao_mail.setText("绑定邮箱：" + (ValueUtil.isStrEmpty(mail) ? "未绑定" : mail));
            xykjsdk_mibao_mail_btn.setText(ValueUtil.isStrEmpty(mail) ? "绑定" : "修改");
            xykjsdk_mibao_question.setText("密保问题：" + (ValueUtil.isStrEmpty(question) ? "未绑定" : question));
            xykjsdk_mibao_question_btn.setText(ValueUtil.isStrEmpty(question) ? "绑定" : "修改");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doVerifyphoneSuccess(Object object) {
        // Once the old phone is verified, the same panel is reused to enter the new one, and the
        // next confirm goes to doResetphone.
        mode = "resetphone";
        showCode("绑定新手机", "", "请输入新手机号");
    }

    public void doVerifymailSuccess(Object object) {
        // Same step for mail: the next confirm goes to doResetmail.
        mode = "resetmail";
        showCode("绑定新邮箱", "", "请输入新邮箱");
    }

    /**
     * The bind and reset success handlers differ only in their message, and each one ends in done.
     */
    public void doBindphoneSuccess(Object object) {
        done("手机绑定成功");
    }

    public void doResetphoneSuccess(Object object) {
        done("手机修改成功");
    }

    public void doBindmailSuccess(Object object) {
        done("邮箱绑定成功");
    }

    public void doResetmailSuccess(Object object) {
        done("邮箱修改成功");
    }

    public void doBindsecretSuccess(Object object) {
        done("密保问题设置成功");
    }

    public void doResetsecretSuccess(Object object) {
        done("密保问题修改成功");
    }
}
