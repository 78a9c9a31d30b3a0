/*
 * Shows the mock and past exam papers as one flat list for ZhenTiNewAdapter. onCreate binds the
 * views and reads the "flag" extra, then builds the adapter over dataList and posts the stored
 * token and user id to "testMode/list". On a 200 response whose success field gives 1, it emits
 * one header row (type 0) for each entry of titles. Each header is followed by one row (type 1)
 * per year group that has papers, and each such row carries a list of id/title maps. A failed
 * request changes nothing.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.ZhenTiNewAdapter;
import com.apps.wanlitonghua.bean.IndexModel;
import com.apps.wanlitonghua.model.ZhenTiModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenTiNewActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * One Gson instance is reused to parse every response this activity receives.
     */
    private Gson gson = new Gson();
    /**
     * The same list is handed to the adapter in initView, and each successful load appends its
     * rows here.
     */
    private List<IndexModel.IndexBean> dataList = new ArrayList<>();
    private ZhenTiNewAdapter zhenTiNewAdapter;

    /**
     * The order of these titles sets the order of the sections: the switch in onSuccess maps index
     * 0 to getMoni() and index 1 to getZhenti(), so reordering the titles means swapping those
     * cases too.
     */
    private String[] titles = {"模考", "真题"};
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhen_ti_new);
        ButterKnife.bind(this);
        // The flag is 0 when the starting intent has no "flag" extra.
        flag = getIntent().getIntExtra("flag",0);
        setTitle("真题列表");
        // initView runs before loadData so that the adapter exists by the time the asynchronous
        // callback calls addRes on it.
        initView();
        loadData();
    }

    private void initView() {
        zhenTiNewAdapter = new ZhenTiNewAdapter(getApplicationContext(),dataList);
        listView.setAdapter(zhenTiNewAdapter);
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("testMode/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Any other status delivered to onSuccess is ignored, and the list stays as it
                // was.
                if (statusCode == 200) {
                    // If parsing throws, result keeps this blank model, so the checks below run on
                    // it instead of on the exception. An empty body parses to null, which is skipped
                    // like a failure.
                    ZhenTiModel result = new ZhenTiModel();
                    try {
                        result = gson.fromJson(new String(responseBody), ZhenTiModel.class);
                    } catch (Exception e) {
                    }

                    // Rows from this response are collected here first, so the adapter gets the
                    // whole set in one call.
                    List<IndexModel.IndexBean> dList = new ArrayList<>();
                    // Rows are built only when Tools.isIntNull of the success field yields 1. Any
                    // other value adds nothing.
                    if (result != null && 1 == Tools.isIntNull(result.getSuccess())) {
                        // With the two titles this yields: header "模考", one row per mock year that
                        // has papers, then header "真题" and one row per past-paper year that has
                        // papers.
                        for(int i = 0;i<titles.length;i++){
                            IndexModel.IndexBean indexBean = new IndexModel.IndexBean();
                            indexBean.setTitle(titles[i]);
                            indexBean.setSubTitle(titles[i]);
                            indexBean.setImage("");
                            indexBean.setTimes("");
                            indexBean.setBiaoqian("");
                            // The header id is its index as a string, "0" or "1".
                            indexBean.setId(i+"");
                            indexBean.setIstop("");
                            // Type 0 marks a section header, and type 1 marks a year row that
                            // holds papers.
                            indexBean.setType(0);
                            dList.add(indexBean);
                            switch(i){
                                case 0:
                                    List<ZhenTiModel.MoniBean> moList = result.getMoni();
                                    if(moList!=null && moList.size()>0){
                                        for(ZhenTiModel.MoniBean m:moList){
                                            IndexModel.IndexBean subIndexBean = new IndexModel.IndexBean();
                                            // The year is joined with an empty string so that it
                                            // can be used as the row's text title.
                                            subIndexBean.setTitle(m.getYear()+"");
                                            subIndexBean.setType(1);
                                            List<Map> mapList = new ArrayList<>();
                                            // A year whose testpapers is null or empty adds no row
                                            // at all, so a header can be followed directly by the
                                            // next header.
                                            if(m.getTestpapers()!=null && m.getTestpapers().size()>0){
                                                for(ZhenTiModel.MoniBean.TestpapersBean testpapersBean:m.getTestpapers()){
                                                    // Each paper becomes a raw map, with the paper's
                                                    // name stored under the key "title" next to its
                                                    // "id".
                                                    Map paper = new HashMap();
                                                    paper.put("id",testpapersBean.getId());
                                                    paper.put("title",testpapersBean.getName());
                                                    mapList.add(paper);
                                                }
                                                subIndexBean.setDataList(mapList);
                                                dList.add(subIndexBean);
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // This mirrors case 0 but reads the past-paper list, whose
                                    // papers use the TestpapersBeanX type.
                                    List<ZhenTiModel.ZhentiBean> zhentiBeanList = result.getZhenti();
                                    if(zhentiBeanList!=null && zhentiBeanList.size()>0){
                                        for(ZhenTiModel.ZhentiBean m:zhentiBeanList){
                                            IndexModel.IndexBean subIndexBean = new IndexModel.IndexBean();
                                            subIndexBean.setTitle(m.getYear()+"");
                                            subIndexBean.setType(1);
                                            List<Map> mapList = new ArrayList<>();
                                            if(m.getTestpapers()!=null && m.getTestpapers().size()>0){
                                                for(ZhenTiModel.ZhentiBean.TestpapersBeanX testpapersBean:m.getTestpapers()){
                                                    Map paper = new HashMap();
                                                    paper.put("id",testpapersBean.getId());
                                                    paper.put("title",testpapersBean.getName());
                                                    mapList.add(paper);
                                                }
                                                subIndexBean.setDataList(mapList);
                                                dList.add(subIndexBean);
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The new rows are appended to dataList and are also passed to the adapter
                        // through addRes.
                        dataList.addAll(dList);
                        zhenTiNewAdapter.addRes(dList);
                    }

                }
            }

            // Network failures are silently ignored: no message is shown and the list stays empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
