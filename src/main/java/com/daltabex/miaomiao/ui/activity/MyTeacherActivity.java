/*
 * Lists the user's teachers. onCreate asks MyTeacherModel to fetch the list with the stored sign.
 * OnMessageResponse then either sends the user to log in or binds the model's teachers to the list
 * view through MyTeacherAdapter.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.MyTeacherAdapter;
import com.daltabex.miaomiao.model.MyTeacherModel;
import com.daltabex.miaomiao.view.MyListView;
import com.daltabex.miaomiao.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeacherActivity extends BaseActivity implements BusinessResponse{
    private MyListView listView;
    private MyTeacherModel model;
    private MyTeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teacher);

        TitleBar titleBar = (TitleBar)getSupportFragmentManager().findFragmentById(R.id.title);
        titleBar.showCenterText("我的老师");
        titleBar.setBackBtn(true);

        listView = (MyListView)findViewById(R.id.teacher_listview);
        model = new MyTeacherModel(this);
        model.addResponseListener(this);

        model.fetchTeacherListData(prefs.getSign());
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Only responses whose URL contains the teacher-list path are handled; all others are
        // ignored.
        if(url.contains("/api.php?app=member&act=teacher")){
            // An error of 1 with msg_type -100 opens the login screen and closes this one.
            if(model.mStatus.error==1&&model.mStatus.msg_type==-100){
                Intent loginIntent = new Intent(this,UserLoginActivity.class);
                startActivity(loginIntent);
                finish();
            }else{
                // The adapter is created once, and only after at least one teacher arrives. An
                // empty first result leaves the list without an adapter until a later response
                // brings data.
                if(adapter==null&&model.teachers.size()>0){
                    adapter = new MyTeacherAdapter(this,model);
                    listView.setAdapter(adapter);
                }
                // The adapter is built from the model itself, so a refresh shows whatever the
                // model now holds.
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }
}
