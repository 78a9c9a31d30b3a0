/*
 * Registers an account with the entered mobile number and password. onClick checks that both
 * fields are non-empty, then posts them to "regist". A 200 reply with success flag 1 shows a toast
 * and finishes this screen, returning to the one below it. A refused reply shows the server's
 * error, and a failed request shows a generic message.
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
 * 注册：手机号和密码，成功后回到登录页
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobile;
    private EditText password;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setTitle("注册");
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        findViewById(R.id.zhuce).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The text is not trimmed, so input made only of spaces passes the empty checks.
        String username = mobile.getText().toString();
        String pwd = password.getText().toString();
        // The fields are checked in order, so only the first missing one is reported.
        if ("".equals(username)) {
            Toasty.normal(this, "请输入手机号").show();
        } else if ("".equals(pwd)) {
            Toasty.normal(this, "请输入密码").show();
        } else {
            RequestParams params = new RequestParams();
            params.put("mobile", username);
            params.put("password", pwd);
            Async.post("regist", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        // The reply is parsed as LoginModel; only its success flag and error text
                        // are read.
                        LoginModel result = gson.fromJson(new String(responseBody), LoginModel.class);
                        if (1 == Tools.isIntNull(result.getSuccess())) {
                            Toasty.normal(getApplicationContext(), "注册成功，请登录").show();
                            finish();
                        } else {
                            Toasty.normal(getApplicationContext(), result.getError()).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The HTTP client routes both network errors and non-2xx statuses here.
                    Toasty.normal(getApplicationContext(), "出错了").show();
                }
            });
        }
    }
}
