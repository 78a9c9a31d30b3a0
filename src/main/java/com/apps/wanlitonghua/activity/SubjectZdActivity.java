/*
 * Runs a timed exam session. loadData posts the intent's id and keys to tiku/questions; when the
 * reply has questions, it builds one ExamBaseFragment page per question and a matching answer
 * record in Singleton. That record holds id, keys, lmname, start time, type and one {id, ans} map
 * per question in page order, and SubjectResultActivity reads it after submit stamps the end time.
 * Each toolbar button acts on the page shown now: it shows the analysis, opens the answer sheet,
 * submits, toggles the favourite on the server or shares the stem. The timer starts only once
 * questions are shown and stops in onDestroy.
 */
package com.apps.wanlitonghua.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.ExamPagerAdapter;
import com.apps.wanlitonghua.adapter.Singleton;
import com.apps.wanlitonghua.fragment.ExamBaseFragment;
import com.apps.wanlitonghua.model.SubjectZdModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题页面：extras id (题库分类或试卷 id)、keys (题型，空为全部)、keycur (从第几题开始)、cccccc (标题)、lmname (栏目名)。
 * 计时，一题一页，答题卡，查看解析，收藏，分享；交卷后打开练习报告
 */
public class SubjectZdActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgBack;
    TextView txtTimer;
    ImageView fenxiang;
    ImageView shoucang;
    ImageView timu;
    RelativeLayout gengduo;
    Toolbar toolbar;
    ViewPager mViewPager;
    TextView jiexidaan;

    private Gson gson = new Gson();
    private List<SubjectZdModel.DataBean> dataList = new ArrayList<>();
    private List<ExamBaseFragment> fragments = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Elapsed seconds since the questions appeared; starts at 0 and grows by one each tick.
     */
    private int seconds;
    /**
     * Shows the time before incrementing, so the first tick reads 00:00. 125 seconds reads
     * "02:05", and past 99 minutes the minute field just widens, so 6000 reads "100:00". The
     * Runnable reposts itself every 1000 ms until onDestroy removes it.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            txtTimer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_zd);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        timu.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        jiexidaan.setOnClickListener(this);
        // Keeps the favourite icon matched to the newly selected page's question. Pages exist only
        // after loadData sets the adapter, so dataList is filled by the time this runs.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shoucang.setSelected("1".equals(dataList.get(position).getFavourite()));
            }
        });
        loadData();
    }

    /** 记入 Singleton 的练习类型，练习报告的 "继续答题" 按它回到本页面 */
    protected String getType() {
        // SubjectZdTkuActivity overrides this to return "1".
        return "0";
    }

    /**
     * A failed request does nothing, and an empty or unsuccessful reply only shows a toast. Either
     * way dataList stays empty, so onClick ignores every button except back.
     */
    private void loadData() {
        final String id = getIntent().getStringExtra("id");
        final String keys = Tools.isNull(getIntent().getStringExtra("keys"));
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("id", id);
        params.put("keys", keys);
        Async.post("tiku/questions", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                SubjectZdModel result = gson.fromJson(new String(responseBody), SubjectZdModel.class);
                // A success value other than 1, a missing data list or an empty one all count as
                // no questions.
                if (1 != Tools.isIntNull(result.getSuccess()) || result.getData() == null || result.getData().isEmpty()) {
                    Toasty.normal(SubjectZdActivity.this, "暂无题目").show();
                    return;
                }
                // Singleton is reset only after questions have arrived, so a failed load leaves
                // the previous session's record as it was.
                Singleton singleton = Singleton.getInstance();
                singleton.setId(id);
                singleton.setKeys(keys);
                singleton.setLmname(getIntent().getStringExtra("lmname"));
                singleton.setStartTime(Tools.getTime());
                singleton.getDatas().clear();
                Singleton.setType(getType());
                dataList.addAll(result.getData());
                // Index i means the same question in dataList, in singleton.getDatas() and in
                // fragments. An ans of "99" is what showSheet reads as not yet answered.
                for (int i = 0; i < dataList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", dataList.get(i).getId());
                    map.put("ans", "99");
                    singleton.getDatas().add(map);
                    fragments.add(ExamBaseFragment.newInstance(dataList.get(i), i, dataList.size(), false));
                }
                mViewPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager(), fragments));
                // The starting page comes from keycur, falling back to the first page when keycur
                // is past the end. With 5 questions, keycur 3 opens the fourth page and keycur 7
                // opens the first.
                int keycur = getIntent().getIntExtra("keycur", 0);
                mViewPager.setCurrentItem(keycur < dataList.size() ? keycur : 0);
                // Sets the icon for the starting page directly rather than relying on
                // onPageSelected.
                shoucang.setSelected("1".equals(dataList.get(mViewPager.getCurrentItem()).getFavourite()));
                handler.post(timer);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back works even when nothing loaded; every other button needs dataList, hence the empty
        // check below.
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        if (dataList.isEmpty()) {
            return;
        }
        final int current = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.jiexidaan:
                fragments.get(current).showAnalysis();
                break;
            case R.id.timu:
                showSheet();
                break;
            case R.id.gengduo:
                submit();
                break;
            case R.id.shoucang:
                collect(dataList.get(current));
                break;
            case R.id.fenxiang:
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(Tools.isNull(getIntent().getStringExtra("cccccc")));
                // The share text is the current question's stem after Tools.delHTMLTag.
                oks.setText(Tools.delHTMLTag(dataList.get(current).getStem()));
                oks.show(this);
                break;
            default:
                break;
        }
    }

    /** 答题卡：每题是否已答，点选跳到该题，也可交卷 */
    private void showSheet() {
        List<Map<String, String>> datas = Singleton.getInstance().getDatas();
        String[] items = new String[datas.size()];
        for (int i = 0; i < items.length; i++) {
            // Builds labels such as "第3题  已答". An entry counts as answered as soon as its ans
            // differs from "99".
            items[i] = "第" + (i + 1) + "题  " + ("99".equals(datas.get(i).get("ans")) ? "未答" : "已答");
        }
        new AlertDialog.Builder(this).setTitle("答题卡")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the list index, and it equals the page index because the answer
                        // maps are kept in page order.
                        mViewPager.setCurrentItem(which);
                    }
                })
                .setPositiveButton("交卷", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submit();
                    }
                }).show();
    }

    private void submit() {
        // The end time is stamped before leaving, so the report finds both the start and end times
        // in Singleton.
        Singleton.getInstance().setEndTime(Tools.getTime());
        ActivitySkipUtil.skipAnotherActivity(this, SubjectResultActivity.class, true);
    }

    /** 收藏或取消收藏本题 */
    private void collect(final SubjectZdModel.DataBean question) {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("questionId", question.getId());
        // The server decides the new favourite state; this code only shows what the server
        // returns.
        Async.post("tiku/collect", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    // When success is not 1, the reply's error text is shown and the icon is left
                    // unchanged.
                    if (1 != json.optInt("success")) {
                        Toasty.normal(SubjectZdActivity.this, json.optString("error")).show();
                        return;
                    }
                    // getString throws JSONException when favourite is missing; the catch then
                    // leaves both the question and the icon unchanged. Storing the value on the
                    // question lets onPageSelected show it again when the user returns to this
                    // page.
                    question.setFavourite(json.getString("favourite"));
                    shoucang.setSelected("1".equals(question.getFavourite()));
                    Toasty.normal(SubjectZdActivity.this, "1".equals(question.getFavourite()) ? "收藏成功" : "已取消收藏").show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the self-reposting timer would keep ticking and writing to txtTimer after
        // the activity is gone.
        handler.removeCallbacks(timer);
    }
}
