/*
 * Shows the user's saved addresses and returns the tapped one to the caller. loadData posts token
 * and userId to my/address and, on HTTP 200 with success 1, passes the address list to the adapter
 * through addRes. The adapter uses this activity as its click listener. A tap on a row's
 * address_top view puts that address's name, mobile, address and addressId into the result intent
 * with RESULT_OK and closes the screen.
 */
package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.UserAddressAdapter;
import com.apps.wanlitonghua.model.Uaddress;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's addresses; tapping one returns name, mobile, address and addressId.
 */
public class UserAddressListActivity extends BaseActivity implements UserAddressAdapter.MyClickListener {
    private UserAddressAdapter adapter;
    /**
     * The adapter gets this same list object and clickListener reads it, so the position tag on a
     * row must index this list.
     */
    private List<Uaddress.AddressBean> dataList = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_list);
        setTitle("收货地址");
        adapter = new UserAddressAdapter(this, dataList, this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("my/address", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A non-200 reply or a success value other than 1 leaves the list unchanged, with
                // no message.
                if (statusCode == 200) {
                    Uaddress result = gson.fromJson(new String(responseBody), Uaddress.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        adapter.addRes(result.getAddress());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void clickListener(View view) {
        if (view.getId() == R.id.address_top) {
            // The tag must be an Integer row position; unboxing a missing tag would throw.
            Uaddress.AddressBean address = dataList.get((int) view.getTag());
            Intent intent = new Intent();
            intent.putExtra("name", address.getUser_name());
            intent.putExtra("mobile", address.getMobile());
            intent.putExtra("address", address.getAddress());
            intent.putExtra("addressId", address.getAddress_id());
            // Taps on any other view are ignored and the screen stays open.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
