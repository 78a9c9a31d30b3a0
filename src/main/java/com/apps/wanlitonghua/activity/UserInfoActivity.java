/*
 * Shows and edits the user's profile. On create, loadData posts token and userId to settings/ and
 * fills the avatar, the nickname field and the mobile number from the reply. The baocun button,
 * the only view with a click listener, sends the trimmed nickname to settings/update. On success
 * the new name goes into Constant.nickname and into shared preferences under "nickname", the
 * result is set to RESULT_OK and the screen closes. Server errors show as toasts with the reply's
 * error text.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.UserInfoModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

/**
 * 个人信息：头像、手机号，可修改昵称；返回后"我的"页重新加载
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView userIcon;
    private EditText nickname;
    private TextView mobile;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitle("个人信息");
        // The views are looked up before loadData, so the reply callback finds them set.
        userIcon = findViewById(R.id.user_icon);
        nickname = findViewById(R.id.nickname);
        mobile = findViewById(R.id.mobile);
        findViewById(R.id.baocun).setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("settings/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only an HTTP 200 reply is parsed. Success 1 fills the views; any other success
                // value shows the server's error message.
                if (statusCode == 200) {
                    UserInfoModel result = gson.fromJson(new String(responseBody), UserInfoModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        ImageLoader.getInstance().displayImage(result.getData().getSmallAvatar(), userIcon);
                        nickname.setText(result.getData().getNickname());
                        mobile.setText(result.getData().getMobile());
                    } else {
                        Toasty.normal(getApplicationContext(), result.getError()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The view is not checked, since baocun is the only view with this listener. Trimming
        // turns "  abc " into "abc", and a field holding only spaces counts as empty.
        final String name = nickname.getText().toString().trim();
        if ("".equals(name)) {
            Toasty.normal(this, "请输入昵称").show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("nickname", name);
        Async.post("settings/update", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    UserInfoModel result = gson.fromJson(new String(responseBody), UserInfoModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // Memory and preferences change only after the server accepts the name, so
                        // a rejected name never replaces the stored one.
                        Constant.nickname = name;
                        SharedPreferencesUtil.saveData(getApplicationContext(), "nickname", name);
                        Toasty.normal(getApplicationContext(), "保存成功").show();
                        // RESULT_OK tells the caller the nickname changed. After an error reply
                        // the screen stays open for another try.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toasty.normal(getApplicationContext(), result.getError()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request shows a generic error toast and keeps the screen open.
                Toasty.normal(getApplicationContext(), "出错了").show();
            }
        });
    }
}
