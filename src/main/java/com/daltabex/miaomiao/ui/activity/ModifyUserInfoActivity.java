/*
 * Edits the user's nickname and mobile number. The fields are prefilled from stored preferences,
 * each edit re-checks both values to toggle the title bar's save text, and saving posts them with
 * the stored sign through UserModifyModel. When the model reports success in OnMessageResponse,
 * the new values are written back to preferences so later screens show them.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.UserModifyModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUserInfoActivity extends BaseActivity implements BusinessResponse,TitleBar.TitleItemClickLinstener{
    private EditText nameView,mobileView;
    private TitleBar titleBar;
    private UserModifyModel model;

    /**
     * Last values read from the fields; modify sends these, and OnMessageResponse stores them on
     * success.
     */
    private String userName,mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        initView();
    }

    private void initView() {
        titleBar = (TitleBar)getSupportFragmentManager().findFragmentById(R.id.title);
        titleBar.showCenterText("个人资料");
        titleBar.setBackBtn(true);
        titleBar.setRightText("保存",null,getResources().getColor(R.color.theme_color));
        titleBar.setListener(this);
        nameView = (EditText)findViewById(R.id.name);
        nameView.addTextChangedListener(new EditInputTextListener());
        mobileView = (EditText)findViewById(R.id.mobile);
        mobileView.addTextChangedListener(new EditInputTextListener());

        // Prefill happens only when a sign is stored. The text watchers are attached above and
        // setText notifies them, so prefilled values pass through the same check as typed ones.
        if(!TextUtils.isEmpty(prefs.getSign())){
            nameView.setText(prefs.getUserName());
            mobileView.setText(prefs.getMobile());
        }
    }

    @Override
    protected void onChildTextChanged(CharSequence text, int start, int before, int count) {
        super.onChildTextChanged(text, start, before, count);
        userName = nameView.getText().toString();
        mobile = mobileView.getText().toString();

        // Accepts an optional leading 0, then one of the listed prefixes and eight more digits.
        // For example, 15000000000 matches through 15 plus 0, while a number starting with 16
        // fails, as does any length other than 11 digits after the optional 0.
        Pattern p = Pattern
                .compile("^0?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobile);

        if((!TextUtils.isEmpty(userName))&&(!TextUtils.isEmpty(mobile))&&(m.matches())){
            titleBar.setRightTextClickable(true);

        }else{
            titleBar.setRightTextClickable(false);

        }
    }

    @Override
    public void disposeTitleBarBtn(int position) {
        modify();
    }

    private void modify(){
        if(model==null){
            model = new UserModifyModel(this);
        }

        Map<String,Object> param = new HashMap<String,Object>();
        param.put("nick_name",userName);
        param.put("mobile",mobile);

        model.addResponseListener(this);
        model.modify(prefs.getSign(),param);

    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Preferences change only on success, so a failed save leaves the stored name and mobile
        // as they were.
        if(model.mStatus.error==0){
            MMXUtils.getInstance().showShort("修改成功",mContext);
            prefs.setUserName(userName);
            prefs.setMobile(mobile);

        }else{
            MMXUtils.getInstance().showShort("修改失败",mContext);

        }
    }
}
