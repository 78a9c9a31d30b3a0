/*
 * Shows the share-to-earn screen titled 分享赚钱, with its views bound through ButterKnife. The
 * activity itself listens for clicks on two image views. A click on ccccc opens ShareListActivity;
 * dddddd also sends its clicks to onClick, which has no case for it.
 */
package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.util.ActivitySkipUtil;

public class FenXiangZhuanQianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fenxiang_top)
    ImageView fenxiangTop;
    @BindView(R.id.fenxiang_text)
    TextView fenxiangText;
    @BindView(R.id.fenxiang_car)
    ImageView fenxiangCar;
    @BindView(R.id.fenxaing111)
    LinearLayout fenxaing111;
    @BindView(R.id.ewrewr)
    ImageView ewrewr;
    @BindView(R.id.ccccc)
    ImageView ccccc;
    @BindView(R.id.dddddd)
    ImageView dddddd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_xiang_zhuan_qian);
        ButterKnife.bind(this);
        setTitle("分享赚钱");



        // Of the seven bound views, only these two get a click listener.
        ccccc.setOnClickListener(this);
        dddddd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; ids without a case return without doing anything.
        switch (v.getId()){
            case R.id.ccccc:
                // The source is this activity and the third argument is false, both passed through
                // to ActivitySkipUtil.
                ActivitySkipUtil.skipAnotherActivity(this,ShareListActivity.class,false);
                break;
        }

    }
}
