/*
 * Lets a signed-in user change their password. Two text fields feed a check that enables the title
 * bar's save text, and tapping save sends the old and new password with the stored sign through
 * PasswordModifyModel. The entered values are cached in fields on every text change, so modify
 * sends whatever was last typed rather than reading the views itself. The model then calls back
 * OnMessageResponse, which only shows a success or failure toast.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.PasswordModifyModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements BusinessResponse,TitleBar.TitleItemClickLinstener{
    private EditText originPassView, resetPasswordView;
    /**
     * Snapshots of the two fields, refreshed in onChildTextChanged; they stay null until the first
     * text change.
     */
    private String originPassword,resetPassword;
    private TitleBar titleBar;
    private PasswordModifyModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_info);
        initView();
    }

    private void initView() {
        titleBar = (TitleBar)getSupportFragmentManager().findFragmentById(R.id.title);
        titleBar.showCenterText("修改密码");
        titleBar.setBackBtn(true);
        titleBar.setRightText("保存",null,getResources().getColor(R.color.theme_color));
        titleBar.setListener(this);
        originPassView = (EditText)findViewById(R.id.origin_password);
        originPassView.addTextChangedListener(new EditInputTextListener());
        resetPasswordView = (EditText)findViewById(R.id.reset_password);
        resetPasswordView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence text, int start, int before, int count) {
        super.onChildTextChanged(text, start, before, count);
        originPassword = originPassView.getText().toString();
        resetPassword = resetPasswordView.getText().toString();

        // Save is clickable only while both fields hold at least one character; clearing either
        // one disables it again.
        if((!TextUtils.isEmpty(originPassword))&&(!TextUtils.isEmpty(resetPassword))){
            titleBar.setRightTextClickable(true);
        }else{
            titleBar.setRightTextClickable(false);
        }
    }

    @Override
    public void disposeTitleBarBtn(int position) {
        // Any title bar button routed here starts the request, because the position is not
        // checked.
        modify();
    }

    private void modify(){
         // The model is built on the first save and reused for later attempts.
         if(model==null){
             model = new PasswordModifyModel(this);
         }

        Map<String,Object> param = new HashMap<String,Object>();
        param.put("origin_password",originPassword);
        param.put("new_password",resetPassword);

        model.addResponseListener(this);
        model.modify(prefs.getSign(),param);

    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
         // An error value of 0 in the model's status counts as success; any other value shows the
         // failure toast and leaves the screen open.
         if(model.mStatus.error==0){
             MMXUtils.getInstance().showShort("修改成功",mContext);

         }else{
             MMXUtils.getInstance().showShort("修改失败",mContext);

         }
    }
}
