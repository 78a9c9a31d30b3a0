/*
 * Shows the practice report once a quiz ends. It collects the answers held in Singleton, sends
 * them with the user and paper details to "tiku/finish", and fills the score labels and grid from
 * the reply. The reply is first read as LianXiTiModel; if that parse fails, it is read as
 * LianXiTiModel1 and copied field by field into a LianXiTiModel. paperResultId and categoryId come
 * from a successful reply, and the three buttons hand them to the analysis screens or back to
 * answering.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.Singleton;
import com.apps.wanlitonghua.adapter.SubjectResultAdapter;
import com.apps.wanlitonghua.model.LianXiTiModel;
import com.apps.wanlitonghua.model.LianXiTiModel1;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习报告页面
 */
public class SubjectResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these bound views; they are null before that call and
     * after unbind.
     */
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.max_score)
    TextView maxScore;
    @BindView(R.id.max_score_num)
    TextView maxScoreNum;
    @BindView(R.id.avg_score)
    TextView avgScore;
    @BindView(R.id.avg_score_num)
    TextView avgScoreNum;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cuotijiexi)
    TextView cuotijiexi;
    @BindView(R.id.quanbujiexi)
    TextView quanbujiexi;
    @BindView(R.id.jixudati)
    TextView jixudati;
    /**
     * Built in initView over dataList; the reply's results reach it only through addRes.
     */
    private SubjectResultAdapter subjectResultAdapter;
    private Gson gson = new Gson();
    private List<LianXiTiModel.TestResultsBean> dataList = new ArrayList<>();
    /**
     * Set from results.id when the reply has success 1; stays null until then and is sent as "id"
     * to both analysis screens.
     */
    private String paperResultId;
    /**
     * Set from results.categoryId on a successful reply and passed as "id" when the user continues
     * answering.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_result);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        setTitle("练习报告");
        initView();
        // Runs after initView because the reply handler calls addRes on subjectResultAdapter,
        // which initView creates.
        loadData();
    }

    private void initView() {
        subjectResultAdapter = new SubjectResultAdapter(getApplicationContext(), dataList);
        gridView.setAdapter(subjectResultAdapter);
        cuotijiexi.setOnClickListener(this);
        quanbujiexi.setOnClickListener(this);
        jixudati.setOnClickListener(this);
    }

    /**
     * Builds the request from Singleton's answers, id and start and end times, posts it, and fills
     * the views inside the reply callback.
     */
    public void loadData() {
        Singleton singleton = Singleton.getInstance();
        List<Map> list = new ArrayList<>();
        for (int i = 0; i < singleton.getDatas().size(); i++) {
            Map answer = singleton.getDatas().get(i);
            // Entries whose "ans" equals "99" are left out of the upload; every entry must hold an
            // "ans" value, or equals is called on null.
            if (!answer.get("ans").equals("99")) {
                list.add(answer);
            }
        }
        final RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("id", singleton.getId());
        params.put("beginTime", singleton.getStartTime());
        params.put("endTime", singleton.getEndTime());
        L.i("main",singleton.getStartTime());
        L.i("main",Tools.getTime());
        L.i("main", singleton.getId());
        // The time between start and end, as formatted by Tools.getcha, is shown before the
        // request is sent, so it appears even if the request fails.
        String cha = Tools.getcha(singleton.getStartTime(), singleton.getEndTime());
        avgScoreNum.setText(cha);
        L.i("main", "," + "," + "," + "," + gson.toJson(singleton.getDatas()));
        // Only the filtered list is uploaded, while the log line above prints every entry.
        params.put("Answers", gson.toJson(list));
        // usedTime is always sent as 10 and is not derived from the begin and end times.
        params.put("usedTime", 10);
        Async.post("tiku/finish", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (statusCode == 200) {
                    L.i("main", "结果：" + new String(bytes));
                    LianXiTiModel lianXiTiModel = new LianXiTiModel();
                    // Gson throws when the JSON shape does not match LianXiTiModel, and that sends
                    // control to the LianXiTiModel1 path; an exception from that second parse is
                    // not caught here.
                    try {
                        lianXiTiModel = gson.fromJson(new String(bytes), LianXiTiModel.class);
                    } catch (Exception e) {
                        LianXiTiModel1 lianXiTiModel1 = gson.fromJson(new String(bytes), LianXiTiModel1.class);
                        lianXiTiModel.setSuccess(lianXiTiModel1.getSuccess());
                        lianXiTiModel.setUsedtime(lianXiTiModel1.getUsedtime());
                        lianXiTiModel.setZhengquelv(lianXiTiModel1.getZhengquelv());
                        lianXiTiModel.setZongshu(lianXiTiModel1.getZongshu());
                        lianXiTiModel.setZhengqueshu(lianXiTiModel1.getZhengqueshu());

                        // An empty ResultsBean is set even when the reply has no results, so
                        // getResults() is non-null afterwards but its id and categoryId stay null.
                        LianXiTiModel1.ResultsBean resultsBean1 = lianXiTiModel1.getResults();
                        LianXiTiModel.ResultsBean resultsBean = new LianXiTiModel.ResultsBean();
                        if (lianXiTiModel1.getResults() != null) {
                            resultsBean.setActive(resultsBean1.getActive());
                            resultsBean.setBeginTime(resultsBean1.getBeginTime());
                            resultsBean.setCategoryId(resultsBean1.getCategoryId());
                            resultsBean.setCheckedTime(resultsBean1.getCheckedTime());
                            resultsBean.setCheckTeacherId(resultsBean1.getCheckTeacherId());
                            resultsBean.setId(resultsBean1.getId());
                            resultsBean.setLimitedTime(resultsBean1.getLimitedTime());
                            resultsBean.setObjectiveScore(resultsBean1.getObjectiveScore());
                            resultsBean.setUserId(resultsBean1.getUserId());
                            resultsBean.setTestId(resultsBean1.getTestId());
                            resultsBean.setStatus(resultsBean1.getStatus());
                            resultsBean.setTarget(resultsBean1.getTarget());
                            resultsBean.setScore(resultsBean1.getScore());
                            resultsBean.setUpdateTime(resultsBean1.getUpdateTime());
                        }
                        lianXiTiModel.setResults(resultsBean);

                        // A missing or empty testResults list becomes an empty list, so the size
                        // check further down still has a list to read.
                        List<LianXiTiModel.TestResultsBean> testResultsBeans = new ArrayList<LianXiTiModel.TestResultsBean>();
                        if (lianXiTiModel1.getTestResults() != null && lianXiTiModel1.getTestResults().size() > 0) {
                            for (LianXiTiModel1.TestResultsBean testResultsBean1 : lianXiTiModel1.getTestResults()) {
                                LianXiTiModel.TestResultsBean testResultsBean = new LianXiTiModel.TestResultsBean();
                                testResultsBean.setScore(testResultsBean1.getScore());
                                testResultsBean.setStatus(testResultsBean1.getStatus());
                                // Each copied entry gets a fresh empty answer list instead of the
                                // source's answers.
                                testResultsBean.setAnswer(new ArrayList<>());
                                testResultsBean.setId(testResultsBean1.getId());
                                testResultsBean.setItemId(testResultsBean1.getItemId());
                                testResultsBean.setPId(testResultsBean1.getPId());
                                testResultsBean.setQuestion_category(testResultsBean1.getQuestion_category());
                                testResultsBean.setRightan(testResultsBean1.getRightan());
                                testResultsBean.setUserId(testResultsBean1.getUserId());
                                testResultsBean.setTestId(testResultsBean1.getTestId());
                                testResultsBean.setQuestionId(testResultsBean1.getQuestionId());
                                testResultsBean.setTeacherSay(testResultsBean1.getTeacherSay());
                                testResultsBeans.add(testResultsBean);
                            }
                        }
                        lianXiTiModel.setTestResults(testResultsBeans);
                    }
                    // The views are filled only when success, read through Tools.isIntNull, equals
                    // 1; any other value leaves the screen as it is.
                    if (1 == Tools.isIntNull(lianXiTiModel.getSuccess())) {
                        paperResultId = lianXiTiModel.getResults().getId();
                        score.setText(lianXiTiModel.getZhengquelv() + "");
                        // For example, zhengqueshu 8 and zongshu 10 give "8/10题 ".
                        maxScoreNum.setText(lianXiTiModel.getZhengqueshu() + "/" + lianXiTiModel.getZongshu() + "题 ");
                        categoryId= lianXiTiModel.getResults().getCategoryId();
                        List<LianXiTiModel.TestResultsBean> firstTen = new ArrayList<>();
                        // At most ten results go to the grid: with 25 results, indices 0 to 9 are
                        // added; with 7 results, all 7 are passed as they are.
                        if (lianXiTiModel.getTestResults().size() > 10) {
                            for (int j = 0; j < 10; j++) {
                                firstTen.add(lianXiTiModel.getTestResults().get(j));
                            }
                            subjectResultAdapter.addRes(firstTen);
                        } else {
                            subjectResultAdapter.addRes(lianXiTiModel.getTestResults());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Each branch opens the next screen through ActivitySkipUtil, passing a map of extras.
        switch (view.getId()) {
            //错题解析
            case R.id.cuotijiexi:
                HashMap<String, Object> data1 = new HashMap<>();
                // This can be null if the button is tapped before a successful reply.
                data1.put("id", paperResultId);
                ActivitySkipUtil.skipAnotherActivity(this, StErrorJxActivity.class, data1);
                break;
            //全部解析
            case R.id.quanbujiexi:
                HashMap<String, Object> data = new HashMap<>();
                data.put("id", paperResultId);
                ActivitySkipUtil.skipAnotherActivity(this, CuotiAllJxActivity.class, data);
                break;
            case R.id.jixudati:
                HashMap<String, Object> data2 = new HashMap<>();
                // Continuing passes the category plus keys and lmname from Singleton, so the next
                // screen can rebuild the same practice set.
                data2.put("id", categoryId);
                Singleton singleton = Singleton.getInstance();
                data2.put("keys", singleton.getKeys());
                data2.put("lmname", singleton.getLmname());
                L.i("main", singleton.getKeys()+"==============" + singleton.getKeys());
                // A type of "1" opens SubjectZdTkuActivity; any other value opens
                // SubjectZdActivity, and both get the same extras.
                if ("1".equals(Tools.isNull(Singleton.getType()))) {
                    ActivitySkipUtil.skipAnotherActivity(this, SubjectZdTkuActivity.class, data2);
                } else {
                    ActivitySkipUtil.skipAnotherActivity(this, SubjectZdActivity.class, data2);
                }
                break;
            default:
                break;
        }
    }
}
