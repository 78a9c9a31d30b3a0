/*
 * Shows shipping details for the order whose id arrives as the "id" intent extra. loadData posts
 * token, uid and id to "my/wuliud". On status 200 it fills the receiver header from the first
 * address, shows the company name and tracking number, and appends the tracking steps to dataList.
 * initView runs only after that, so the RecyclerView gets its adapter with the list already
 * filled.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.TimeLineAdapter;
import com.apps.wanlitonghua.bean.LogisticsDetailModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticsDetailActivity extends BaseActivity
{
    @BindView(R.id.order_shouhuoren)
    TextView orderShouhuoren;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_dizhi)
    TextView orderDizhi;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initView over dataList itself, so the adapter shows the entries appended from the
     * reply.
     */
    private TimeLineAdapter mTimeLineAdapter;
    private List<LogisticsDetailModel.NwuliuBean> dataList = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        setTitle("物流详情");
        Bundle extras = getIntent().getExtras();
        // The activity needs extras carrying "id"; when it is started with no extras, getExtras
        // returns null and this line throws.
        String id = extras.getString("id");
        L.i("main", "id:::" + id);
        loadData(id);
    }

    private void initView()
    {
        mTimeLineAdapter = new TimeLineAdapter(dataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mTimeLineAdapter);
    }


    //加载物流数据
    private void loadData(String id)
    {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", Constant.token);
        requestParams.put("userId", Constant.uid);
        requestParams.put("id", id);
        L.i("main", ">>>>" + Constant.uid);
        Async.post("my/wuliud", requestParams, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                if (statusCode == 200)
                {
                    LogisticsDetailModel result = gson.fromJson(new String(responseBody), LogisticsDetailModel.class);
                    // Only the first address entry is shown; an empty list leaves the three
                    // receiver views with their layout text.
                    if (result.getAddress().size() > 0)
                    {
                        orderShouhuoren.setText("收货人：" + result.getAddress().get(0).getUser_name());
                        orderPhone.setText(result.getAddress().get(0).getMobile());
                        orderDizhi.setText("收货人地址上：" + result.getAddress().get(0).getAddress());
                    }
                    // orderTime is given the company name, not a time.
                    orderTime.setText(result.getGongsiname());
                    orderNo.setText(result.getKuaididanhao());
                    dataList.addAll(result.getNwuliu());
                    // Each successful reply builds a new adapter and layout manager; a failed
                    // request leaves the RecyclerView with no adapter.
                    initView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error)
            {

            }
        });
    }

}
