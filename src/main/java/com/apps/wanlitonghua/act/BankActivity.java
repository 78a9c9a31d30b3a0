/*
 * Lets the user view and save the bank account details the server holds for them. On creation it
 * posts the stored uid and token to course/share/account/info and copies the returned account
 * fields into four inputs. The button sends all four inputs to course/share/account/add, but only
 * when each one is non-empty. Both replies are parsed with Gson into BankModel, and a success
 * value of 1 counts as success.
 */
package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.model.BankModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class BankActivity extends BaseActivity {

    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.mobile_input)
    EditText mobileInput;
    @BindView(R.id.bank_input)
    EditText bankInput;
    @BindView(R.id.bank_num_input)
    EditText bankNumInput;
    @BindView(R.id.tixian)
    Button tixian;
    private Gson gson =new Gson();
    private boolean isFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ButterKnife.bind(this);
        setTitle("设置银行账号");
        // The request is asynchronous; if the reply arrives after the user has started typing, it
        // overwrites what they entered.
        loadData();

        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=nameInput.getText().toString();
                String mobile=mobileInput.getText().toString();
                String bank=bankInput.getText().toString();
                String bankNum=bankNumInput.getText().toString();
                // The non-short-circuit & evaluates all four checks, which gives the same result
                // as && here. A field of only spaces is not empty and passes.
                if (!name.isEmpty()&!mobile.isEmpty()&!bank.isEmpty()&!bankNum.isEmpty()) {
                    submit(name, mobile, bank, bankNum);
                }else {

                    Toasty.normal(getApplicationContext(),"请认真填写信息~").show();

                }
            }
        });
    }

    private void loadData(){
        RequestParams params =new RequestParams();
        // The session uid and token come from the static fields in Constant, so they must be set
        // before this screen opens.
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        Async.post("course/share/account/info", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // A non-200 reply, or a success value other than 1, leaves the inputs blank
                // without any message.
                if (statusCode==200){
                    L.i("main", new String(responseBody) + "......");
                    BankModel result = gson.fromJson(new String(responseBody), BankModel.class);
                    int success = Tools.isIntNull(result.getSuccess());
                    if (success == 1) {
                        // The four inputs map to the server fields name, mobile, bankname and
                        // bankaccount, the same keys that submit sends.
                        nameInput.setText(result.getAccountinfo().getName());
                        mobileInput.setText(result.getAccountinfo().getMobile());
                        bankInput.setText(result.getAccountinfo().getBankname());
                        bankNumInput.setText(result.getAccountinfo().getBankaccount());

                    }
                }


            }

            // If loading fails, the user is not told, and the form starts empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }
    private void submit(String name,String mobile,String bank,String bankNum){
        RequestParams params =new RequestParams();
        params.put("userId",Constant.uid);
        params.put("token",Constant.token);
        params.put("name",name);
        params.put("mobile",mobile);
        params.put("bankname",bank);
        params.put("bankaccount",bankNum);
        Async.post("course/share/account/add", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // A reply other than 200 shows nothing; a network failure shows 保存失败.
                if (statusCode==200){
                    L.i("main", new String(responseBody) + "......");
                    BankModel result = gson.fromJson(new String(responseBody), BankModel.class);
                    int success = Tools.isIntNull(result.getSuccess());
                    // Only a success value of 1 shows 保存成功; any other value, including one
                    // Tools.isIntNull derives from a missing field, shows 保存失败.
                    if (success == 1) {
                        Toasty.normal(getApplicationContext(), "保存成功").show();

                    }else {

                        Toasty.normal(getApplicationContext(), "保存失败").show();
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toasty.normal(getApplicationContext(), "保存失败").show();
            }
        });


    }
}
