/*
 * Shows the list of question-bank categories and sends taps either to the login screen or to a
 * practice screen. onCreate registers a receiver for the "SubjectFragment" action and reads the
 * login flag; onCreateView binds the views, builds the adapter and calls loadData, which posts to
 * "tiku/category" and adds the returned categories to dataList and the adapter. A broadcast runs
 * shuaxin, which rebuilds the adapter with the current yijiName preference and loads again. Row
 * taps and the adapter's button callbacks both look up dataList by position, so dataList has to
 * stay in step with the rows shown. The receiver is removed in onDestroy.
 */
package com.apps.wanlitonghua.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.LianXiActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.SubjectMoreActivity;
import com.apps.wanlitonghua.activity.SubjectZdActivity;
import com.apps.wanlitonghua.adapter.SubjectAdapter;
import com.apps.wanlitonghua.model.SubjectModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.BroadCastManager;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectFragment extends Fragment implements View.OnClickListener, SubjectAdapter.MyClickListener {

    /**
     * Read from the "yijiName" preference (default empty) each time an adapter is built, and
     * passed into that adapter.
     */
    private String yiji_name;

    @BindView(R.id.cus_title)
    TextView cusTitle;
    @BindView(R.id.listView)
    ListView listView;

    Unbinder unbinder;

    /**
     * Given to the adapter and read by both click handlers by row position, so index i here must
     * be row i on screen.
     */
    private List<SubjectModel.CategoriesBean> dataList = new ArrayList<>();
    private Gson gson = new Gson();
    private SubjectAdapter subjectAdapter;

    private LocalReceiver mReceiver;

    // Reloads the subject list when a "SubjectFragment" broadcast arrives
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            shuaxin();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If registration throws, the stack trace is printed and the fragment carries on without
        // broadcast refresh.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("SubjectFragment");
            mReceiver = new LocalReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read only here with a default of true, so a login made after onCreate is not seen until
        // the fragment is created again.
        notlogin = SharedPreferencesUtil.getBoolean(getContext(), "is_login", true);
    }

    /**
     * Uses subjectAdapter and the bound listView, so it does nothing while there is no view
     * (before onCreateView or after onDestroyView); onCreateView loads the list itself.
     */
    public void shuaxin() {
        if (getView() == null) {
            return;
        }
        // Re-read so the new adapter gets the value current at broadcast time.
        yiji_name = SharedPreferencesUtil.getData(getContext(), "yijiName", "") + "";
        L.i("main", "yiji_--------SubjectFragment------name>>>>" + yiji_name);
        // The list is emptied before loadData so the reloaded categories replace the old rows
        // instead of being added after them.
        dataList.clear();
        subjectAdapter.notifyDataSetInvalidated();
        subjectAdapter = new SubjectAdapter(getContext(), dataList, yiji_name,this);
        listView.setAdapter(subjectAdapter);
        subjectAdapter.notifyDataSetInvalidated();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_subject, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.more_subject).setOnClickListener(this);
        initView();
        // Runs after initView because onSuccess calls subjectAdapter, which initView creates.
        loadData();
        return view;
    }

    /**
     * Always asks for page 1 with the token and userId from Constant; the answer arrives later
     * through the handler below.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("page", 1);
        Async.post("tiku/category", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Nothing is added for a status other than 200, a success value other than 1, or a
                // null or empty category list; a parse exception is caught and also leaves the
                // list as it was.
                if (statusCode == 200) {
                    try {
                        SubjectModel result = gson.fromJson(new String(responseBody), SubjectModel.class);
                        if (1 == Tools.isIntNull(result.getSuccess())) {
                            if (result.getCategories() != null) {
                                if (result.getCategories().size() > 0) {
                                    // dataList gets the same items passed to the adapter, because
                                    // the click handlers read dataList and not the adapter.
                                    dataList.addAll(result.getCategories());
                                    subjectAdapter.addRes(result.getCategories());
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
            }

            // On failure nothing is retried or shown, and the list stays as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void initView() {
        yiji_name = SharedPreferencesUtil.getData(getContext(), "yijiName", "") + "";
        L.i("main", "yiji_name>>>>" + yiji_name);
        cusTitle.setText("题库练习");
        // The adapter gets this fragment as its click listener, which is how clickListener below
        // is called.
        subjectAdapter = new SubjectAdapter(getContext(), dataList, yiji_name,this);
        listView.setAdapter(subjectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With notlogin true any row opens LoginActivity; otherwise the row's id and name
                // go to LianXiActivity.
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    // i is the row position used directly as a list index, e.g. a tap on the third
                    // row reads dataList.get(2).
                    map.put("id", dataList.get(i).getId());
                    map.put("title", dataList.get(i).getName());
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LianXiActivity.class, map);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; shuaxin's getView check keeps later broadcasts away from them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver lives from onCreate to onDestroy, so it survives a view being destroyed and
        // rebuilt in between.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // more_subject is the only view given this listener, in onCreateView.
            case R.id.more_subject: // 更多
                ActivitySkipUtil.skipAnotherActivity(getActivity(), SubjectMoreActivity.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * Stays true until onCreate reads "is_login", so taps before that would go to login.
     */
    boolean notlogin = true;

    @Override
    public void clickListener(View v) {
        // The tag must be an Integer row position set on the clicked view; any other tag type
        // fails the cast, and a null tag fails when unboxed.
        int i = (int) v.getTag();
        HashMap<String, Object> map = new HashMap<>();

        // Built before the switch and used by the first two cases; the third case builds its own
        // extras.
        map.put("id", dataList.get(i).getId());
        map.put("title", dataList.get(i).getName());

        // subject_top and zhangjieliebiao lead to the same screen with the same id and title;
        // kuaisulianxi opens SubjectZdActivity starting at "single_choice" with keycur 0; any
        // other id does nothing.
        switch (v.getId()){
            case R.id.subject_top:
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LianXiActivity.class, map);
                }
                break;
            case R.id.zhangjieliebiao:
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LianXiActivity.class, map);
                }
                break;
            case R.id.kuaisulianxi:
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("id", dataList.get(i).getId());
                    data.put("keys", "single_choice");
                    data.put("keycur", 0);
                    data.put("cccccc", "快速练习");
                    data.put("lmname","");
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), SubjectZdActivity.class, data);
                }
                break;
        }
    }
}
