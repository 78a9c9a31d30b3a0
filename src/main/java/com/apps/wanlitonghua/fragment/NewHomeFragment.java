/*
 * Builds the home screen: a banner carousel, an ad image, a promotion popup, two course grids, an
 * eight-entry category grid, a notice list, and a dialog for picking the study subject. init wires
 * the views and starts loaddata, which posts to "tiku/home". The parsed NewIndex is then fed down
 * a fixed chain: initBanner, initzp, initBook, initGrid, initNews. A pull-to-refresh or a
 * "fragment_home_left" local broadcast runs dorefresh, which clears the adapters and reloads
 * without the popup. Every item tap first checks the notlogin flag and sends the user to
 * LoginActivity instead of a detail screen while it is true.
 */
package com.apps.wanlitonghua.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.apps.wanlitonghua.activity.LianXiActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.NewsDetailActivity;
import com.apps.wanlitonghua.activity.SubjectMoreActivity;
import com.apps.wanlitonghua.adapter.DianZiAdapter;
import com.apps.wanlitonghua.adapter.IndexGridAdapter;
import com.apps.wanlitonghua.adapter.NewZpAdapter;
import com.apps.wanlitonghua.adapter.NewsAdapter;
import com.apps.wanlitonghua.bean.BookBean;
import com.apps.wanlitonghua.bean.CategoriesBean;
import com.apps.wanlitonghua.bean.NewIndex;
import com.apps.wanlitonghua.bean.News;
import com.apps.wanlitonghua.bean.ZhaopinBean;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewHomeFragment extends Fragment {
    //继承自fragment的回调方法
    CallBack call;
    /**
     * Subject-picker dialog built by tanchuang; any previous one is dismissed before it is
     * replaced.
     */
    private MaterialDialog dialog;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.lesson_listview)
    NoScrollListView listView;
    @BindView(R.id.news_list)
    NoScrollListView newsList;
    @BindView(R.id.zp_linear)
    LinearLayout linearLayout;
    @BindView(R.id.zp_linear2)
    LinearLayout linearLayout2;
    @BindView(R.id.index_btn)
    TextView topTitle;
    @BindView(R.id.zpGridView)
    NoScrollGridView zpgridview;
    @BindView(R.id.zpGridView2)
    NoScrollGridView zpgridview2;
    @BindView(R.id.dzGridView)
    NoScrollGridView dzGridView;

    @BindView(R.id.zp_img) TextView zp_img;
    @BindView(R.id.zp_img2) TextView zp_img2;
    @BindView(R.id.book_img) TextView book_img;

    @BindView(R.id.zp_more) TextView zp_more;
    @BindView(R.id.zp_more2) TextView zp_more2;
    @BindView(R.id.main_scroll) ScrollView main_scroll;

    @BindView(R.id.book_more) TextView book_more;
    @BindView(R.id.book_title) TextView booktitle;
    @BindView(R.id.zp_title) TextView zp_title;
    @BindView(R.id.zp_title2) TextView zp_title2;
    @BindView(R.id.news_title) TextView news_title;
    @BindView(R.id.tk_title) TextView tk_title;
    /**
     * Pull-to-refresh container; load-more is turned off in init, so only the refresh gesture is
     * used.
     */
    @BindView(R.id.newRefreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新
    private IndexGridAdapter indexGridAdapter;
    private NewZpAdapter zpAdapter;
    private NewZpAdapter zpAdapter2;
    private DianZiAdapter dianZiAdapter;
    private NewsAdapter newsAdapter;
    /**
     * Latest parsed home response, shared by every init step after loaddata; dorefresh replaces it
     * with an empty NewIndex until the new reply arrives.
     */
    private NewIndex newIndex;
    private DisplayImageOptions options;

    private Gson gson=new Gson();
    private ImageLoader imageLoader=ImageLoader.getInstance();
    private String tempdata="";
    /**
     *  本地广播接收者
     */
    private LocalReceiver mReceiver;

    @BindView(R.id.ads_img)
    ImageView ads_img;

    Unbinder unbinder;

    /**
     * Casts the host activity to CallBack and registers the refresh receiver; the receiver is
     * unregistered again in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is outside the try, so a host activity that does not implement CallBack fails
        // here with a ClassCastException.
        call= (CallBack) getActivity();
        try {

            //注册广播接受者
            IntentFilter filter=new IntentFilter();
            // Any local broadcast with this action reaches LocalReceiver, which reloads the whole
            // screen through dorefresh.
            filter.addAction("fragment_home_left");
            mReceiver = new LocalReceiver();
            //这里使用自己写的本地广播管理
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver,filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, binds the views with ButterKnife, then runs init, so every bound field
     * is set before init touches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);

        // The refresh gesture waits 1.5 seconds on the main thread before calling dorefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dorefresh();
                    }
                }, 1500);
            }
        });
        // Must run after ButterKnife.bind, because init dereferences the bound views right away.
        init();
        return view;
    }


    /**
     * Configures views and listeners, creates empty adapters, and ends with loaddata(1), so the
     * first load is the only one that may show the popup.
     */
    private void init() {//初始化方法
        refreshLayout.setEnableLoadMore(false);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        //轮播时间
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        //动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(7);
        //点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Reads the stored first-level subject name for logging; tanchuang and dorefresh read it
        // again on their own.
        yiji_name= ""+ SharedPreferencesUtil.getData(getContext(),"yijiName","");
        // Read once here from the "is_login" preference, with true as the default; all item-click
        // listeners below branch on this value.
        notlogin=SharedPreferencesUtil.getBoolean(getContext(),"is_login",true);
        L.i("main","yiji_name>>>>"+yiji_name);
        // Clears a subject dialog left over from an earlier view of this fragment.
        if(dialog!=null){
            dialog.dismiss();
        }
        booktitle.setText("电子教材");
        booktitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tanchuang();
            }
        });
        // Gives the title the initial focus, so the ScrollView opens at the top rather than at a
        // focused list further down.
        topTitle.setFocusable(true);
        topTitle.setFocusableInTouchMode(true);
        topTitle.requestFocus();
        // The four section headers only report a section name to the host activity through
        // CallBack.getData; the host decides what to show.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getData("热门推荐");
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getData("精品课程");
            }
        });
        tk_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getData("题库");
            }
        });
        book_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getData("电子教材");
            }
        });

        zp_title.setText("热门推荐");
        zp_title2.setText("精品课程");
        zp_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        zp_title2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        news_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tk_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Each adapter starts from an empty list and is filled later by the init chain, so taps
        // before the response arrive find no items.
        List<ZigezhengBean> hotList=new ArrayList<>();
        zpAdapter=new NewZpAdapter(getActivity(),R.layout.fragment_index_listview_zigezheng_gridview_item,hotList);
        zpgridview.setAdapter(zpAdapter);

        List<ZigezhengBean> featuredList=new ArrayList<>();
        zpAdapter2=new NewZpAdapter(getActivity(),R.layout.fragment_index_listview_zigezheng_gridview_item,featuredList);
        zpgridview2.setAdapter(zpAdapter2);

        List<BookBean> bookList=new ArrayList<>();
        dianZiAdapter=new DianZiAdapter(getActivity(),R.layout.fragment_index_listview_zigezheng_gridview_item,bookList);
        dzGridView.setAdapter(dianZiAdapter);

        List<News> newslist=new ArrayList<>();
        newsAdapter=new NewsAdapter(getActivity(),R.layout.item_news,newslist);
        newsList.setAdapter(newsAdapter);

        // Opens the notice detail, passing its id, title and thumbnail URL as intent extras.
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                }else{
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

        // Copies the course id, title and type into a map for LessonDetailActivity; the second
        // grid below uses the same mapping.
        zpgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                ZigezhengBean bean = (ZigezhengBean) adapterView.getAdapter().getItem(i);
                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                }else{
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", bean.getId());
                    map.put("title", bean.getTitle());
                    map.put("type",bean.getType());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LessonDetailActivity.class, map);
                }

            }
        });


        zpgridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                ZigezhengBean bean = (ZigezhengBean) adapterView.getAdapter().getItem(i);
                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                }else{
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", bean.getId());
                    map.put("title", bean.getTitle());
                    map.put("type",bean.getType());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LessonDetailActivity.class, map);
                }
            }
        });


        // Book items send only their id to BookDetailActivity.
        dzGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                }else {
                    BookBean bean = (BookBean) adapterView.getAdapter().getItem(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", bean.getId());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), BookDetailActivity.class, map);
                }
            }
        });
        // Type 1 allows the popup; dorefresh passes 0 so a reload never shows it again.
        loaddata(1);
    }


    /**
     * Posts the stored token and user id to "tiku/home" and, on success, parses the reply and
     * starts the fill chain; type greater than 0 allows the promotion popup.
     */
    private void loaddata(int type) {
        RequestParams params=new RequestParams();
        params.put("token",Constant.token);
        params.put("userId",Constant.uid);
        Async.post("tiku/home", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is parsed, and only while the view exists. Failures are
                // ignored, so after a refresh the cleared sections stay empty.
                if(statusCode==200&&getView()!=null){
                    L.i("main","<<<111111<<<<"+new String(responseBody)+"......");
                    try{
                        // Any parse or fill error below lands in the catch, which shows the
                        // exception text as a long Toast.
                        newIndex=gson.fromJson(new String(responseBody),NewIndex.class);
                        //弹窗
                        NewIndex.TanchuangBean tanchuangBean=newIndex.getTanchuang();
                        // The popup is built only when the response has a tanchuang block whose
                        // ist value, passed through Tools.isNull, equals "1".
                        if(tanchuangBean!=null&&Tools.isNull(tanchuangBean.getIst()).equals("1")){
                            View view = View.inflate(getActivity(), R.layout.view_location_dialog_dong, null);
                            ImageView imageView=view.findViewById(R.id.start_img);
                            imageLoader.displayImage(tanchuangBean.getImgurl(),imageView,options);
                            // Example: the first load calls loaddata(1), so the popup shows; a
                            // refresh calls loaddata(0), so the image is loaded into the view but
                            // no dialog appears.
                            if(type>0){
                                try{
                                    // This local dialog shadows the field of the same name, so the
                                    // close and image handlers dismiss the popup, not the subject
                                    // dialog.
                                    Dialog dialog = DialogUIUtils.showCustomAlert(getActivity(), view).show();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(dialog!=null){
                                                dialog.dismiss();
                                            }
                                            // The popup type picks the target: "testpaper" opens
                                            // ExamActivity, "course" opens LessonDetailActivity
                                            // with a fixed title, and "book" opens
                                            // BookDetailActivity; any other type only closes the
                                            // popup.
                                            if("testpaper".equals(tanchuangBean.getType())){
                                                HashMap<String, Object> map = new HashMap<String, Object>();
                                                map.put("id", tanchuangBean.getId());
                                                ActivitySkipUtil.skipAnotherForActivity(getActivity(), ExamActivity.class, map);
                                            }else if("course".equals(tanchuangBean.getType())){
                                                HashMap<String, Object> map = new HashMap<String, Object>();
                                                map.put("id", tanchuangBean.getId());
                                                map.put("title", "课程详情");
                                                ActivitySkipUtil.skipAnotherActivity(getActivity(), LessonDetailActivity.class, map);
                                            }else if("book".equals(tanchuangBean.getType())){
                                                HashMap<String, Object> params= new HashMap<String, Object>();
                                                params.put("id", tanchuangBean.getId());
                                                ActivitySkipUtil
                                                        .skipAnotherActivity(getActivity(), BookDetailActivity.class, params);
                                            }
                                        }});

                                    // The close button belongs to the same inflated view, so it
                                    // can only be wired after the dialog has been created from it.
                                    Button mClose_btn = view.findViewById(R.id.btn_close);
                                    mClose_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }});
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                        }
                        // Sizes the ad to the screen width minus 30 px on each side, at a 5:2
                        // ratio.
                        WindowManager windowManager = getActivity().getWindowManager();
                        int width = windowManager.getDefaultDisplay().getWidth();
                        LinearLayout.LayoutParams adParams=(LinearLayout.LayoutParams)ads_img.getLayoutParams();
                        // Example: a 1080 px screen gives width 1020 and height (1020 × 2) / 5 =
                        // 408, using integer division.
                        adParams.height =(width - 60) * 2/5;
                        adParams.width=width-60;
                        adParams.leftMargin = 30;
                        adParams.rightMargin = 30;
                        ads_img.setLayoutParams(adParams);
                        // Only the first ad URL is shown; an empty ads list throws here and is
                        // reported by the Toast in the catch.
                        imageLoader.displayImage(newIndex.getAds().get(0),ads_img,options);
                        // Starts the chain that fills every remaining section from newIndex in
                        // order.
                        initBanner();
                    }catch (Exception e){
                        Toast.makeText(getActivity(),String.valueOf(e),Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { }
        });
    }

    /**
     * Copies the banner URLs into a new list, starts autoplay, and then fills the course grids.
     */
    private void initBanner() {
        List<String> imgList=new ArrayList<>();
        // Calls getNewbanners() on every pass; the copy keeps the banner's image list separate
        // from the response object.
        for(int i=0;i<newIndex.getNewbanners().size();i++){
            imgList.add(newIndex.getNewbanners().get(i));
        }
        banner.setImages(imgList);
        //开启轮播
        banner.start();
        banner.requestFocus();
        initzp();
    }

    /**
     * Fills both course grids from the current response and then continues the chain.
     */
    private void initzp() {
        //数据源集合
        zpAdapter.clear();
        zpAdapter2.clear();
        // Popular items arrive as ZhaopinBean and are copied field by field into ZigezhengBean,
        // the type NewZpAdapter and its click handler expect; featured courses are added
        // unchanged.
        List<ZigezhengBean> list=new ArrayList<ZigezhengBean>();
        for(int i=0;i<newIndex.getRementuijian().size();i++){
            ZhaopinBean bean=newIndex.getRementuijian().get(i);
            ZigezhengBean item=new ZigezhengBean();
            item.setId(bean.getId());
            item.setLargePicture(bean.getLargePicture());
            item.setPrice(bean.getPrice());
            item.setStudentNum(bean.getStudentNum());
            item.setTitle(bean.getTitle());
            item.setType(bean.getType());
            list.add(item);
        }
        zpAdapter.addAll(list);
        // getJingpinkecheng() is handed straight to addAll, so it must already hold ZigezhengBean
        // items.
        zpAdapter2.addAll(newIndex.getJingpinkecheng());
        initBook();
    }


    /**
     * Adds no books of its own; it only forwards the chain to initGrid.
     */
    private void initBook() {
        initGrid();
    }

    //九宫格分类
    private void initGrid() {
        //取前8个分类
        List<NewIndex.CateBean> temp=new ArrayList<>();
        // Copies exactly the first eight categories, so the response must contain at least eight;
        // fewer throws, and the catch in loaddata reports it as a Toast.
        for(int i=0;i<8;i++){
            temp.add(newIndex.getCate().get(i));
        }
        // A new adapter and click listener are created on every load, so nothing from an older
        // response stays in the grid.
        indexGridAdapter=new IndexGridAdapter(getActivity(),temp);
        gridView.setAdapter(indexGridAdapter);

        // Opens LianXiActivity with the category id and name once the user is logged in.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(),LoginActivity.class,false);
                }else{
                    //获取对应的Adapter的Item对象
                    NewIndex.CateBean cate = (NewIndex.CateBean) adapterView.getAdapter().getItem(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", cate.getId());
                    map.put("title", cate.getName());
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LianXiActivity.class, map);
                }

            }
        });
        // Last step of the chain; notices are appended to newsAdapter, which dorefresh clears
        // before each reload.
        initNews();
    }


    /**
     * Adds the notices from the response to the adapter, which refreshes the list.
     */
    private void initNews() {
        newsAdapter.addAll(newIndex.getGonggao());
    }


    @BindView(R.id.book_lin)LinearLayout book_lin;
    @BindView(R.id.tk_lin)LinearLayout tk_lin;
    private String yiji_name;
    /**
     * Shows the subject picker with the three stored subject levels; confirming opens
     * SubjectMoreActivity to change them.
     */
    private void tanchuang() {
        // Dismisses any open picker first, so only one is shown at a time.
        if(dialog!=null){
            dialog.dismiss();
        }
        dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.fragment_index_top, false)
                .show();
        View customeView = dialog.getCustomView();
        TextView quxiao=customeView.findViewById(R.id.quxiao);
        TextView queding=customeView.findViewById(R.id.queding);
        TextView kaoshiVal=customeView.findViewById(R.id.kaoshi_val);
        TextView xueduanVal=customeView.findViewById(R.id.xueduan_val);
        TextView xuekeVal=customeView.findViewById(R.id.xueke_val);
        // These locals shadow the yiji_name field; each dialog reads fresh values from
        // preferences.
        String yiji_name= ""+ SharedPreferencesUtil.getData(getContext(),"yijiName","");
        String erji_name= ""+ SharedPreferencesUtil.getData(getContext(),"erjiName","");
        String sanji_name= ""+ SharedPreferencesUtil.getData(getContext(),"sanjiName","");
        // Each level shows its stored name when Tools.isNull gives a non-empty result, otherwise a
        // fixed default: 精品课程, 学前 or 数学.
        if(!"".equals(Tools.isNull(yiji_name))){
            kaoshiVal.setText(Tools.isNull(yiji_name));
        }else{
            kaoshiVal.setText("精品课程");
        }
        if(!"".equals(Tools.isNull(erji_name))){
            xueduanVal.setText(Tools.isNull(erji_name));
        }else{
            xueduanVal.setText(Tools.isNull("学前"));
        }
        if(!"".equals(Tools.isNull(sanji_name))){
            xuekeVal.setText(Tools.isNull(sanji_name));
        }else{
            xuekeVal.setText(Tools.isNull("数学"));
        }
        // Cancel only hides the dialog; the next tanchuang call dismisses it before building a new
        // one.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.hide();
            }
        });

        // Confirm closes the dialog, marks the change as coming from "IndexFragment" in the shared
        // Constant field, and opens the subject screen.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                // Stored in a static shared field, so SubjectMoreActivity or other code can see
                // which screen started the edit.
                Constant.IS_EDIT_CHANAGE="IndexFragment";
                ActivitySkipUtil.skipAnotherActivity(getActivity(), SubjectMoreActivity.class,false);
            }
        });
    }
    //刷新更新
    private void dorefresh() {
        // Re-reads the stored subject name for logging only; the reload itself does not send it.
        yiji_name= ""+ SharedPreferencesUtil.getData(getContext(),"yijiName","");
        L.i("main","yiji_--------------name>>>>"+yiji_name);
        // An empty NewIndex stands in until the new response replaces it in loaddata.
        newIndex=new NewIndex();
        zpAdapter.clear();
        dianZiAdapter.clear();
        newsAdapter.clear();
        // Passes 0 so the reload skips the promotion popup.
        loaddata(0);
        // Ends the refresh animation at once, before the asynchronous request returns, so the
        // sections may stay empty for a moment.
        refreshLayout.finishRefresh();
    }
    /**
     * True while the user counts as logged out for this screen; set in init from the stored
     * "is_login" preference.
     */
    boolean notlogin=true;
    /**
     *  本地广播 接收者
     */
    class LocalReceiver extends BroadcastReceiver {
        /**
         * Every broadcast it receives reloads the home data, whatever the intent holds.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            dorefresh();
        }
    }
    /**
     *  继承fragment的回调方法
     */
    public interface CallBack{
        /**
         * Implemented by the host activity; receives the section name of the header that was
         * tapped.
         */
        public void getData(String s);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so later broadcasts no longer call dorefresh
        // on a destroyed fragment.
        super.onDestroy();
        //注销在 onCreate 中注册的广播接受者
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }



}
