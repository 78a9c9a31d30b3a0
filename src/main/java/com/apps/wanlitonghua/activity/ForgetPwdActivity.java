/*
 * Resets a forgotten password in two server calls made from one screen. The code button posts
 * "sendcode" with only the mobile number. The confirm button posts "forgetpwd" with mobile, code
 * and new password. Both calls go through send, which reads the reply as a LoginModel and toasts
 * either the done text or the server's error; only the reset call closes the screen on success.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LoginModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

/**
 * 找回密码：手机号、短信验证码和新密码，成功后回到登录页
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobile;
    private EditText code;
    private EditText password;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setTitle("找回密码");
        mobile = findViewById(R.id.mobile);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        findViewById(R.id.getcode).setOnClickListener(this);
        findViewById(R.id.queding).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The empty-mobile check comes first for both buttons, and the code button skips the code
        // and password checks. With the mobile filled in but the code empty, a tap on confirm only
        // shows 请输入验证码 and sends nothing.
        String username = mobile.getText().toString();
        String yzm = code.getText().toString();
        String pwd = password.getText().toString();
        RequestParams params = new RequestParams();
        params.put("mobile", username);
        if ("".equals(username)) {
            Toasty.normal(this, "请输入手机号").show();
        } else if (view.getId() == R.id.getcode) {
            send("sendcode", params, "验证码已发送", false);
        } else if ("".equals(yzm)) {
            Toasty.normal(this, "请输入验证码").show();
        } else if ("".equals(pwd)) {
            Toasty.normal(this, "请输入新密码").show();
        } else {
            params.put("code", yzm);
            params.put("password", pwd);
            send("forgetpwd", params, "密码已重置，请登录", true);
        }
    }

    private void send(String path, RequestParams params, final String done, final boolean close) {
        Async.post(path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A success callback with a status other than 200 shows nothing, and the screen
                // stays as it is.
                if (statusCode == 200) {
                    LoginModel result = gson.fromJson(new String(responseBody), LoginModel.class);
                    // Success means the reply's success value, passed through Tools.isIntNull,
                    // equals 1; any other value shows the server's error text.
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        Toasty.normal(getApplicationContext(), done).show();
                        if (close) {
                            finish();
                        }
                    } else {
                        Toasty.normal(getApplicationContext(), result.getError()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every transport or HTTP failure gets the same generic toast, whatever the
                // status.
                Toasty.normal(getApplicationContext(), "出错了").show();
            }
        });
    }
}
