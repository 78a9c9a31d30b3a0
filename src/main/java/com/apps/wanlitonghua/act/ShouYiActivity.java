/*
 * Shows the share earnings and leads on to withdrawal and share records. loadData runs on every
 * onResume and writes four labels from the reply, keeping the withdrawable amount in curmoney. The
 * withdraw button reads that field, so it does nothing until a reply has arrived. Clicks from both
 * buttons go through one onClick, dispatched by view id.
 */
package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.model.ShouYiModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

/**
 * Earnings from sharing (course/share/shouyi): the commission that can be withdrawn, earned in
 * all, withdrawn and not settled yet. Reloaded on each return, so a withdrawal shows at once.
 * Leads to TiXianActivity with the balance as "money", and to the share records.
 */
public class ShouYiActivity extends BaseActivity implements View.OnClickListener {

    private TextView money;
    private TextView zyongjin;
    private TextView yyongjin;
    private TextView dyongjin;
    /**
     * Null until the first good reply; a later failed request keeps the last value.
     */
    private String curmoney;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_yi);
        setTitle("我的收益");
        money = findViewById(R.id.money);
        zyongjin = findViewById(R.id.zyongjin);
        yyongjin = findViewById(R.id.yyongjin);
        dyongjin = findViewById(R.id.dyongjin);
        findViewById(R.id.tixian).setOnClickListener(this);
        findViewById(R.id.jilu).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load happens here rather than in onCreate.
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        Async.post("course/share/shouyi", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    ShouYiModel result = gson.fromJson(new String(responseBody), ShouYiModel.class);
                    if (Tools.isIntNull(result.getSuccess()) == 1) {
                        // Kept as the server's string and passed on unchanged, with no number
                        // parsing.
                        curmoney = result.getData().getMoney();
                        money.setText("可提现佣金 ¥" + curmoney);
                        zyongjin.setText("累计佣金 ¥" + result.getData().getZyongjin());
                        yyongjin.setText("已提现 ¥" + result.getData().getYyongjin());
                        dyongjin.setText("待结算 ¥" + result.getData().getDyongjin());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tixian:
                // The balance is known only once the reply has come.
                if (curmoney != null) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Sent under the key "money" for the next activity to read.
                    map.put("money", curmoney);
                    ActivitySkipUtil.skipAnotherActivity(this, TiXianActivity.class, map);
                }
                break;
            case R.id.jilu:
                ActivitySkipUtil.skipAnotherActivity(this, ShareJlActivity.class, false);
                break;
        }
    }
}
