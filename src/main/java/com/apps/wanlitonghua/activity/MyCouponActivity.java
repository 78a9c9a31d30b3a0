/*
 * Lists the user's usable coupons fetched from "my/useable_coupons" with the token and uid in
 * Constant. When the screen is started with a "state" extra it acts as a picker: tapping a coupon
 * returns its couponId, value and title with result code 2 and closes the screen. Without that
 * extra, taps do nothing. initView runs before loadData, so the adapter exists when the reply
 * arrives.
 */
package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.MyCouponAdapter;
import com.apps.wanlitonghua.model.MyCouponModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity
{
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyCouponAdapter myCouponAdapter;
    private Gson gson = new Gson();
    private List<MyCouponModel.CouponsBeanX.CouponsBean> dataList = new ArrayList<>();
    /**
     * A non-null value switches the list into picker mode.
     */
    private String  state = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        setTitle("优惠券");
        Bundle extras = getIntent().getExtras();
        // If the activity has no extras, getExtras returns null and the call throws; the catch
        // then leaves state null, and a missing key also gives null.
        try
        {
          state = extras.getString("state");
        } catch (Exception e)
        {
            state = null;
        }
        initView();
        loadData();
    }

    private void loadData()
    {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("my/useable_coupons", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                if (statusCode == 200)
                {

                    MyCouponModel result = gson.fromJson(new String(responseBody), MyCouponModel.class);
                    // Coupons are added only when Tools.isIntNull gives 1 for success; any other
                    // reply leaves the list empty.
                    if (1 == Tools.isIntNull(result.getSuccess())){
                        // dataList is filled so that item clicks can look up a coupon by its list
                        // position.
                        dataList.addAll(result.getCoupons().getCoupons());
                        myCouponAdapter.addRes(result.getCoupons().getCoupons());
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error)
            {
                // A failure only logs the body, or an empty string when there is none.
                L.i("main", "" + (responseBody == null ? "" : new String(responseBody)));
            }
        });
    }

    private void initView()
    {

        myCouponAdapter = new MyCouponAdapter(getApplicationContext(), dataList);
        listView.setAdapter(myCouponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (state!=null)
                {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("couponId",dataList.get(position).getId());
                    mIntent.putExtra("value",dataList.get(position).getValue());
                    mIntent.putExtra("title",dataList.get(position).getTitle());
                    // Result code 2 together with these three extras is what the calling screen
                    // receives when a coupon is picked.
                    setResult(2,mIntent);
                    finish();
                }


            }
        });
    }
}
