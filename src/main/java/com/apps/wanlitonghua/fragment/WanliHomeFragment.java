/*
 * Builds the home screen: a banner, a category grid, and lists of notices, live classes, hot
 * recommendations and news, all filled from one POST to "tiku/home". The host runs onAttach,
 * onCreate and onCreateView in that order. onCreateView binds the views and then runs init, which
 * creates each list and adapter pair and starts the first load with type 1 so an optional popup
 * may appear. Each response is parsed into newIndex and spread over the views by initBanner. A
 * pull-to-refresh or a "fragment_home_left" broadcast runs dorefresh, which empties the sections
 * and reloads with type 0.
 */
package com.apps.wanlitonghua.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BookDetailActivity;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.NewsDetailActivity;
import com.apps.wanlitonghua.adapter.HomeNewsAdapter;
import com.apps.wanlitonghua.adapter.HomeNoticeAdapter;
import com.apps.wanlitonghua.adapter.HomeRemenAdapter;
import com.apps.wanlitonghua.adapter.HomeZhiboAdapter;
import com.apps.wanlitonghua.adapter.IndexGridAdapter;
import com.apps.wanlitonghua.bean.NewIndex;
import com.apps.wanlitonghua.bean.News;
import com.apps.wanlitonghua.bean.ZigezhengBean;
import com.apps.wanlitonghua.custom.NoScrollGridView;
import com.apps.wanlitonghua.loader.GlideImageLoader;
import com.apps.wanlitonghua.ui.ExamActivity;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.BroadCastManager;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.apps.wanlitonghua.view.NoScrollListView;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must implement both DemoFragmentSelectedListener and CallBack, because
 * onAttach and onCreate cast it to each and fail with ClassCastException otherwise.
 */
public class WanliHomeFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.index_btn)
    TextView indexBtn;
    @BindView(R.id.tk_title)
    TextView tkTitle;
    @BindView(R.id.tk_more)
    TextView tkMore;
    @BindView(R.id.tk_img)
    TextView tkImg;
    @BindView(R.id.tk_lin)
    LinearLayout tkLin;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.zp_title)
    TextView zpTitle;
    @BindView(R.id.zp_more)
    TextView zpMore;
    @BindView(R.id.zp_img)
    TextView zpImg;
    @BindView(R.id.zp_linear)
    LinearLayout zpLinear;
    @BindView(R.id.zp_title2)
    TextView zpTitle2;
    @BindView(R.id.zp_more2)
    TextView zpMore2;
    @BindView(R.id.zp_img2)
    TextView zpImg2;
    @BindView(R.id.zp_linear2)
    LinearLayout zpLinear2;
    @BindView(R.id.gonggaotitle)
    TextView gonggaotitle;
    @BindView(R.id.gonggao)
    LinearLayout gonggao;
    @BindView(R.id.news_list)
    NoScrollListView newsList;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.newRefreshLayout)
    SmartRefreshLayout newRefreshLayout;
    @BindView(R.id.tongzhilistview)
    NoScrollListView tongzhilistview;
    @BindView(R.id.zhiboketanggridView)
    NoScrollGridView zhiboketanggridView;
    @BindView(R.id.rementuijiangridView)
    NoScrollGridView rementuijiangridView;
    /**
     * The adapters and their backing lists are created together in init. dorefresh clears the
     * lists in place and initBanner swaps in lists taken from the response, so none of them may be
     * used before init has run.
     */
    private HomeNoticeAdapter homeNoticeAdapter;
    private HomeZhiboAdapter zhiboAdapter;
    private HomeRemenAdapter remenAdapter;
    private HomeNewsAdapter newsAdapter;
    /**
     * Unlike the other three lists, this one is never replaced. initBanner copies new notices into
     * it because homeNoticeAdapter holds this exact list and is only told to redraw.
     */
    private List<News> noticeArray;
    private List<News> newslist;
    private List<NewIndex.HotClassBean> rementujianlist;
    private List<NewIndex.LiveClassBean> zhibolist;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private List<ZigezhengBean> dianzijiaocailist;
    private Gson gson = new Gson();
    private ImageLoader imageLoader =ImageLoader.getInstance();
    private DisplayImageOptions options;
    private String tempdata = "";
    private IndexGridAdapter indexGridAdapter;
    DemoFragmentSelectedListener mCallback;
    // 通过广播更新数据
    private LocalReceiver mReceiver;
    private String yiji_name;
    /**
     * Holds the most recently parsed response. The category grid's click handler indexes into this
     * object's cate list at click time, not into the copy the grid was built from.
     */
    private NewIndex newIndex;
    private MaterialDialog dialog;
    /**
     * Loaded in init from the stored "is_login" flag, defaulting to true when absent. While it is
     * true, every item click in the lists and grids opens LoginActivity instead. It is read only
     * in init, so a change to the stored flag takes effect the next time the view is created.
     */
    boolean notlogin = true;
    public WanliHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast happens at attach time, so a host without the interface fails at once
            // rather than at the first category click.
            mCallback = (DemoFragmentSelectedListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the host's toString prepended so the failing activity is named in the
            // crash.
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wanlihome, container, false);
        // Binding must come before init and the refresh listener use any bound field, because they
        // are all null until this call.
        unbinder = ButterKnife.bind(this, view);
        newRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The Handler is created inside the refresh callback on the main thread, so
                // dorefresh runs on that thread 1500 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dorefresh();
                    }
                }, 1500);
            }
        });
        fm = getFragmentManager();
        // init runs only after the views are bound, since it sets adapters and listeners on them.
        init();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast sits outside the try, so a host that lacks CallBack fails here with
        // ClassCastException instead of being logged.
        call = (CallBack) getActivity();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("fragment_home_left");
            mReceiver = new LocalReceiver();
            // Registering in onCreate and unregistering in onDestroy keeps the receiver alive
            // across view teardowns. Broadcasts arriving without a view are ignored by the guard
            // in dorefresh.
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CallBack call;

    /**
     * Empties every section, then reloads with type 0 so the popup is not shown a second time. The
     * category click handler reads newIndex, which is replaced here by an empty instance until the
     * response arrives. Does nothing once the view is gone (its fields are unbound).
     */
    private void dorefresh() {
        if (getView() == null) {
            return;
        }
        // The category click handler reads newIndex, so after this line it sees the empty instance
        // until the reload's response replaces it.
        newIndex = new NewIndex();
        List<NewIndex.CateBean> temp = new ArrayList<>();
        // the grid adapter only exists once the first load has succeeded
        if (indexGridAdapter != null) {
            indexGridAdapter.refresh(temp);
        }
        // After a completed load these lists are the response's own lists (see initBanner), so
        // clear() empties the objects the adapters already hold before refresh redraws them.
        rementujianlist.clear();
        remenAdapter.refresh(rementujianlist);
        zhibolist.clear();
        zhiboAdapter.refresh(zhibolist);
        newslist.clear();
        newsAdapter.refresh(newslist);
        // Type 0 reloads the data but suppresses the popup dialog.
        loaddata(0);
        // Runs as soon as the request is queued, not when it completes. The refresh indicator
        // therefore closes while the sections are still empty and the response fills them later.
        newRefreshLayout.finishRefresh();
    }

    private void init() {
        // Only pull-down refresh is used, so pull-up loading is turned off.
        newRefreshLayout.setEnableLoadMore(false);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        // Autoplay advances the banner every 3500 ms.
        banner.setDelayTime(3500);
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Appending "" turns whatever getData returns into a String. Within this class the value
        // is only logged.
        yiji_name = SharedPreferencesUtil.getData(getContext(), "yijiName", "") + "";
        notlogin = SharedPreferencesUtil.getBoolean(getContext(), "is_login",true);
        L.i("main", "yiji_name>>>>" + yiji_name);
        // Closes any dialog still held in this field before the screen is rebuilt.
        if (dialog != null) {
            dialog.dismiss();
        }
        noticeArray = new ArrayList<News>();
        homeNoticeAdapter = new HomeNoticeAdapter(getActivity(), noticeArray);
        tongzhilistview.setAdapter(homeNoticeAdapter);
        // Both the notice list and the news list open NewsDetailActivity with the item's id, title
        // and thumb under the extras "id", "title" and "imgUrl".
        tongzhilistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    News news = (News) adapterView.getAdapter().getItem(i);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", news.getId());
                    intent.putExtra("title", news.getTitle());
                    intent.putExtra("imgUrl", news.getThumb());
                    startActivity(intent);
                }
            }
        });

        zhibolist = new ArrayList<NewIndex.LiveClassBean>();
        zhiboAdapter = new HomeZhiboAdapter(getActivity(), zhibolist);
        zhiboketanggridView.setAdapter(zhiboAdapter);
        zhiboketanggridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is fetched before the login check, but it is only used when the user is
                // logged in.
                NewIndex.LiveClassBean liveClass = (NewIndex.LiveClassBean) adapterView.getAdapter().getItem(i);
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", liveClass.getId());
                    map.put("title", liveClass.getTitle());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LessonDetailActivity.class, map);
                }
            }
        });

        rementujianlist = new ArrayList<NewIndex.HotClassBean>();
        remenAdapter = new HomeRemenAdapter(getActivity(), rementujianlist);
        rementuijiangridView.setAdapter(remenAdapter);

        newslist = new ArrayList<News>();
        newsAdapter = new HomeNewsAdapter(getActivity(), newslist);
        newsList.setAdapter(newsAdapter);
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {

                    News news = (News) adapterView.getAdapter().getItem(i);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", news.getId());
                    intent.putExtra("title", news.getTitle());
                    intent.putExtra("imgUrl", news.getThumb());
                    startActivity(intent);
                }

            }
        });

        rementuijiangridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NewIndex.HotClassBean hotClass = (NewIndex.HotClassBean) adapterView.getAdapter().getItem(i);
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", hotClass.getId());
                    map.put("title", hotClass.getTitle());
                    // Unlike live classes, hot recommendations also pass their type to
                    // LessonDetailActivity.
                    map.put("type", hotClass.getType());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LessonDetailActivity.class, map);
                }
            }
        });
        // The first load uses type 1, so it is the only load that may show the popup.
        loaddata(1);
    }

    /**
     * type > 0 allows the popup dialog, and 0 only reloads data. The request sends the stored
     * token and user id, and only HTTP 200 responses that arrive while the view exists are
     * processed.
     */
    private void loaddata(final int type) {
        RequestParams params = new RequestParams();
        // Constant.token and Constant.uid are read when the request is built, so a reload picks up
        // their current values.
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("tiku/home", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {

                // Responses that arrive after onDestroyView are dropped, because the bound views
                // are null by then.
                if (statusCode == 200 && getView() != null) {

                    L.i("main", "<<<111111<<<<" + new String(responseBody) + "......");
                    try {

                        // A parse failure throws into the outer catch, which shows a Toast and
                        // leaves the sections unchanged.
                        newIndex = gson.fromJson(new String(responseBody), NewIndex.class);
                        final NewIndex.TanchuangBean tanchuangBean = newIndex.getTanchuang();
                        // The popup is built only when the response has a tanchuang object whose
                        // ist field, passed through Tools.isNull, equals "1".
                        if (tanchuangBean != null && Tools.isNull(tanchuangBean.getIst()).equals("1")) {
                            View view = View.inflate(getActivity(), R.layout.view_location_dialog_dong, null);
                            ImageView imageView = view.findViewById(R.id.start_img);
                            // The view is inflated and its image loaded even when type is 0. In
                            // that case the dialog is simply not shown.
                            imageLoader.displayImage(tanchuangBean.getImgurl(), imageView, options);
                            if (type > 0) {
                                try {
                                    // This local dialog is the one the click handlers dismiss; the
                                    // field of the same name is not assigned here. For example,
                                    // type 1 with ist "1" shows the dialog, while type 0 with ist
                                    // "1" does not.
                                    final Dialog dialog = DialogUIUtils.showCustomAlert(getActivity(), view).show();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            // Tapping the image routes by the popup's type:
                                            // "testpaper" opens ExamActivity, "course" opens
                                            // LessonDetailActivity and "book" opens
                                            // BookDetailActivity, each with the popup's id. Any
                                            // other type only closes the dialog.
                                            if ("testpaper".equals(tanchuangBean.getType())) {
                                                HashMap map = new HashMap<>();
                                                map.put("id", tanchuangBean.getId());
                                                ActivitySkipUtil.skipAnotherForActivity(getActivity(), ExamActivity.class, map);
                                            } else if ("course".equals(tanchuangBean.getType())) {

                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("id", tanchuangBean.getId());
                                                // Course popups supply no title, so a fixed
                                                // detail-page title is passed instead.
                                                map.put("title", "课程详情");
                                                ActivitySkipUtil.skipAnotherActivity(getActivity(), LessonDetailActivity.class, map);
                                            } else if ("book".equals(tanchuangBean.getType())) {
                                                HashMap<String, Object> params = new HashMap<String, Object>();
                                                params.put("id", tanchuangBean.getId());
                                                ActivitySkipUtil.skipAnotherActivity(getActivity(), BookDetailActivity.class, params);
                                            }
                                        }
                                    });
                                    Button mClose_btn = view.findViewById(R.id.btn_close);
                                    mClose_btn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs whether or not a popup was shown, but is skipped if parsing or the
                        // popup setup threw outside the inner try.
                        initBanner();



                    } catch (Exception e) {
                        // Shows the exception's toString to the user, so errors from initBanner
                        // also surface here.
                        Toast.makeText(getActivity(), String.valueOf(e), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void initBanner() {
        //设置图片集合
        List<String> imgList = new ArrayList<String>();
        // A null banner or cate list in the response throws a NullPointerException here, which
        // loaddata's catch turns into a Toast.
        for (String url : newIndex.getNewbanners()) {
            imgList.add(url);
        }
        banner.setImages(imgList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.requestFocus();
        // Copies the categories into a new list so that dorefresh's indexGridAdapter.refresh never
        // touches the response's own list.
        List<NewIndex.CateBean> temp = new ArrayList<NewIndex.CateBean>();
        for (int i = 0; i < newIndex.getCate().size(); i++) {
            temp.add(newIndex.getCate().get(i));
        }
        // A new adapter is created on every load, replacing the previous one. dorefresh therefore
        // always empties the grid currently on screen.
        indexGridAdapter = new IndexGridAdapter(getActivity(), temp);
        gridView.setAdapter(indexGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    // Indexes the current newIndex, not the adapter's copy. After a refresh has
                    // started, newIndex is the empty instance until the next response arrives.
                    NewIndex.CateBean cate = newIndex.getCate().get(i);
                    // Hands only the category id to the host, which decides what to show.
                    mCallback.onitemSelected(cate.getId());
                }
            }
        });
        // Notices are cleared and refilled here on each successful load. dorefresh does not empty
        // them, so old notices stay visible during a reload.
        noticeArray.clear();
        noticeArray.addAll(newIndex.getGonggao());
        homeNoticeAdapter.notifyDataSetChanged();
        // The field now points at the response's list. The next dorefresh clears this same list in
        // place.
        rementujianlist = newIndex.getHot();
        remenAdapter.refresh(rementujianlist);
        zhibolist = newIndex.getLiveclassroom();
        zhiboAdapter.refresh(zhibolist);
        newslist = newIndex.getKaodian();
        newsAdapter.refresh(newslist);

    }

    /**
     * The host activity is cast to this in onCreate and stored in call.
     */
    public interface CallBack {
        void getData(String data);
    }

    /**
     * Registered in onCreate for the "fragment_home_left" action and unregistered in onDestroy.
     * Any such broadcast while the view exists triggers a full clear and reload.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored, so any "fragment_home_left" broadcast causes a
            // full clear and reload.
            dorefresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. The getView() checks in dorefresh and in the response handler
        // keep later callbacks away from these fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver outlives view teardowns but not
        // the fragment.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }

    /**
     * Category grid clicks from logged-in users call onitemSelected with the clicked category's
     * id.
     */
    public interface DemoFragmentSelectedListener {
        public void onitemSelected(String id);
    }

}
