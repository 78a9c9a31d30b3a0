/*
 * Lets the user withdraw commission. The current amount comes in the starting intent's "money"
 * extra. The user's withdrawal account is fetched from course/share/account/info, and a request
 * goes to course/share/account/withdrawal. The two network paths share account_id: loadData's
 * reply sets it and tixian() reads it before submitting. loadData runs in onCreate and again in
 * onRestart, so an account chosen in BankActivity appears once the user comes back.
 */
package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.model.BankModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_tx)
    LinearLayout activityTx;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_num)
    TextView bankNum;
    @BindView(R.id.bank_btn)
    RelativeLayout bankBtn;
    @BindView(R.id.yongjin)
    TextView yongjin;
    @BindView(R.id.tixian)
    TextView tixian;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.shouxufei)
    TextView shouxufei;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.more)
    TextView more;
    /**
     * Commission amount as text from the "money" extra; it is shown in the label and copied into
     * the input by the tixian view, never parsed.
     */
    private String curmoney;

    /**
     * Stays null until an account info reply with success 1 arrives; after that it keeps the last
     * such account, since failed replies never clear it.
     */
    private String account_id;
    private Gson gson=new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        setTitle("提现");
        // The request is asynchronous, so a submit before its reply arrives is refused for lack of
        // an account.
        loadData();

        // Requires the activity to be started with extras; getExtras() is dereferenced directly.
        curmoney= getIntent().getExtras().getString("money");
        yongjin.setText("当前佣金"+curmoney+"元");

        tixian.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        bankBtn.setOnClickListener(this);

    }

    /** Back from BankActivity: the account may have been set there. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);

        Async.post("course/share/account/info", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only a 200 reply with success 1 updates the views and account_id; any other
                // reply or a failure leaves the previous values in place.
                if (statusCode == 200) {
                    L.i("main", new String(responseBody) + "......");

                    BankModel result = gson.fromJson(new String(responseBody), BankModel.class);
                    if (Tools.isIntNull(result.getSuccess()) == 1) {
                        account_id=result.getAccountinfo().getAccount_id();
                        bankName.setText(result.getAccountinfo().getBankname());
                        bankNum.setText(result.getAccountinfo().getBankaccount());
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
        switch (view.getId()) {
            case R.id.tixian:
                // Fills the input with the whole current commission so it can be submitted
                // unchanged.
                editMoney.setText(curmoney);
                break;
            case R.id.tijiao:
                tixian();
                break;
            case R.id.bank_btn:
                ActivitySkipUtil.skipAnotherActivity(this, BankActivity.class,false);
                break;
        }
    }
    private void tixian() {
        String amount = editMoney.getText().toString();
        // Only empty text and the exact string "0" are rejected; "0.0" or "00" pass this check and
        // go to the server.
        if ("".equals(amount) || "0".equals(amount)) {
            Toasty.normal(getApplicationContext(), "请输入正确的提现金额").show();
        } else if ((account_id == null) || "".equals(Tools.isNull(account_id))) {
            Toasty.normal(getApplicationContext(), "请先设置提现账户").show();
        } else {
            L.i("main","account_id:"+account_id+"::"+Constant.uid+"::"+amount);
            RequestParams params = new RequestParams();
            params.put("userId", Constant.uid);
            params.put("token", Constant.token);
            params.put("account_id", account_id);
            // The amount is sent exactly as typed; no numeric parsing or comparison with curmoney
            // happens here.
            params.put("money", amount);

            Async.post("course/share/account/withdrawal", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        L.i("main", new String(responseBody) + "......");

                        BankModel result = gson.fromJson(new String(responseBody), BankModel.class);
                        // On success only a toast appears; the input keeps its text and the screen
                        // stays open, so tapping again submits another request.
                        if (Tools.isIntNull(result.getSuccess()) == 1) {
                            Toasty.normal(getApplicationContext(), "提交申请成功，等待管理员审核").show();
                        } else {
                            // Any reply with success other than 1 shows the server's error text as
                            // given.
                            Toasty.normal(getApplicationContext(), result.getError()).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport failures get a generic message, unlike account info failures,
                    // which are silent.
                    Toasty.normal(getApplicationContext(), "出错了").show();
                }
            });
        }
    }

}
