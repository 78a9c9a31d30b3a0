package com.apps.wanlitonghua.activity;

import android.os.Bundle;

/**
 * 物流信息: the user's book orders (the ones that ship); a row opens the shipment.
 */
public class LogisticsActivity extends MyOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onlyType = "book";
        super.onCreate(savedInstanceState);
        setTitle("物流信息");
    }
}
