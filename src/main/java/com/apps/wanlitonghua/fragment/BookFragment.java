/*
 * Shows a shop page in a WebView next to a paged, pull-to-refresh book list. onCreateView binds
 * the views and configures the WebView, then loads mainurl. It installs a client that sends
 * payment URLs to outside apps and reloads every other URL itself with a Referer header, and then
 * calls initView. initView attaches the adapter to dataList and starts a refresh; refresh and
 * load-more then drive loadData through curPage and isEnd. The back button reloads mainurl and
 * broadcasts a "showTab" intent.
 */
package com.apps.wanlitonghua.fragment;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BookDetailActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.adapter.BookAdapter;
import com.apps.wanlitonghua.bean.BookBean;
import com.apps.wanlitonghua.model.BookModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.BroadCastManager;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in onCreateView from Constant.uid; the back button reloads this same URL.
     */
    String mainurl;

    /**
     * Set only when the exact index URL is intercepted, as that URL plus the payment route
     * parameters.
     */
    private String redictUrl;

    /**
     * Recreated on each intercepted URL that is not a payment scheme, so it only ever carries the
     * Referer header.
     */
    private Map<String, String> extraHeaders;

    private Context mcontext;


    private ProgressDialog waitdialog = null;

    @BindView(R.id.returnBackbtn)
    ImageButton returnbackBtn;

    @BindView(R.id.storeWebview)
    WebView storeWebview;


    /**
     * Used only by parseScheme, which removes or posts runable on this handler.
     */
    Handler myHandler;
    Runnable runable;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BookAdapter bookAdapter;
    /**
     * Page number from 1: reset to 1 by refresh, raised by load-more, and lowered (never below 1)
     * when a request fails.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Set true when a page comes back empty; load-more then shows a toast instead of calling
     * loadData.
     */
    private boolean isEnd = false;
    /**
     * initView replaces this list with the one handed to the adapter; the adapter and the click
     * handler index the same instance, so it must not be reassigned later.
     */
    private List<BookBean> dataList = new ArrayList<>();
    private final Gson gson = new Gson();

    boolean notlogin= true;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        // Held so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);



        // Taken from the host activity and used by the WebViewClient for toasts and app-installed
        // checks.
        mcontext = getActivity();

        WebSettings webSettings = storeWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        // Every page load goes to the network rather than the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);
        // Keeps page text at 100% whatever the system font scale is.
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);


        returnbackBtn.setOnClickListener(this);

        mainurl = "http://shop.example/app/index.php?i=1&c=entry&m=ewei_shopv2&do=mobile&nvw=" + Constant.uid;

        waitdialog = new ProgressDialog(mcontext);
        waitdialog.setMessage("订单刷新中...");
        waitdialog.setIndeterminate(true);
        waitdialog.setCancelable(true);


        storeWebview.loadUrl(mainurl);

        storeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);


            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                // Only a jump of more than 7 in one step resets the initial scale, to old/new as a
                // percent: old 1.0, new 9.0 gives (1/9)*100, cast to 11.
                if ((newScale - oldScale) > 7)
                    view.setInitialScale((int) ((oldScale / newScale) * 100)); //设置新的缩放比例

                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("000", url);


                // Opened with ACTION_VIEW only if some activity resolves the scheme; otherwise
                // nothing happens and the current page stays.
                if (url.contains("alipays://platformapi")) {
                    if (isAliPayInstalled(mcontext)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }

                } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {

                    // If startActivity throws, the error is caught and the same install prompt is
                    // shown as when the package is missing.
                    if (isWeixinAvilible(mcontext)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));

                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            Toast.makeText(mcontext, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();


                        }
                    } else {
                        Toast.makeText(mcontext, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();


                    }

                } else {
                    // Any other URL, including plain http links, is reloaded through this branch
                    // so the Referer header goes with it.
                    extraHeaders = new HashMap<String, String>();

                    extraHeaders.put("Referer", "http://shop.example");

                    // Other alipay-style URLs that the first branch did not catch are loaded in
                    // the WebView without the extra header.
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {

                        view.loadUrl(url);
                    } else {

                        // Only this exact base URL is rewritten; any URL with more parameters
                        // falls through to the plain reload below.
                        if (url.equals("http://shop.example/app/index.php?i=1")) {

                            redictUrl = url + "&c=entry&m=ewei_shopv2&do=mobile&r=order.pay_alipay.weixinh5";

                            storeWebview.loadUrl(redictUrl, extraHeaders);

                        } else {

                            view.loadUrl(url, extraHeaders);

                        }
                    }
                }

                if (!url.startsWith("http") && !url.startsWith("https")) {
                }
                return true;
            }
        });

        initView();
        return view;
    }


    @Override
    public void onResume() {

        Log.i("dede", "111");

        super.onResume();
    }

    /*
     * 检测支付宝是否已安装
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * 判断 user 是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context mContext) {
        // 获取packagemanager
        final PackageManager packageManager = mContext.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    public void onClick(View v) {

        // The back button is the only view registered with this listener.
        switch (v.getId()) {

            case R.id.returnBackbtn:

                storeWebview.loadUrl(mainurl);

                // The "showTab" broadcast goes through BroadCastManager with the host activity as
                // the context.
                Intent msg = new Intent("showTab");

                BroadCastManager.getInstance().sendBroadCast(getActivity(), msg);
                break;

        }

    }

    /**
     * Case-sensitive checks: a URL containing "platformapi/startapp" cancels the pending runable
     * and returns true. A URL containing "web-other" schedules runable 10 seconds later and
     * returns false. Any other URL returns false.
     */
    public boolean parseScheme(String url) {
        boolean isAppInstalled = false;
        if (url.contains("platformapi/startapp")) {

            myHandler.removeCallbacks(runable);

            isAppInstalled = true;

        } else if (url.contains("web-other")) {
            myHandler.postDelayed(runable, 10000);
        }

        return isAppInstalled;
    }

    private void loadData() {

        RequestParams params = new RequestParams();
        // Only the page number is sent; the page size is left to the server.
        params.put("page", curPage);

        Async.post("booklist", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (statusCode == 200) {
                    BookModel result = gson.fromJson(new String(responseBody), BookModel.class);
                    // A non-200 status or any success value other than 1 leaves dataList, the
                    // adapter and isEnd unchanged.
                    if (1 == Tools.isIntNull(result.getSuccess())) {

                        // Page 1 starts the list again and later pages are appended to dataList
                        // (used for click lookup), which the adapter shows; an empty page marks
                        // the end.
                        if (curPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result.getData());
                        bookAdapter.notifyDataSetChanged();
                        isEnd = result.getData().isEmpty();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The same page is asked for again on the next pull.
                curPage = Math.max(1, curPage - 1);
            }
        });

    }

    private void initView() {

        // Read once when the view is built; a later change to "is_login" is not seen until the
        // view is created again. A true value sends list clicks to the login screen.
        notlogin = SharedPreferencesUtil.getBoolean(getContext(), "is_login", true);

        dataList = new ArrayList<>();
        bookAdapter = new BookAdapter(getContext(), dataList);
        listView.setAdapter(bookAdapter);
        // The first page is loaded by the refresh listener set below, not by a direct call here.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if(notlogin){
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                }else {
                    HashMap<String, Object> params = new HashMap<>();
                    // Position i maps straight onto dataList because the adapter was built on this
                    // same list.
                    params.put("id", dataList.get(i).getId());
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), BookDetailActivity.class, params);
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after 2 seconds and the request starts after 1 second, so
                // closing it does not wait for the response.
                refreshlayout.finishRefresh(2000);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curPage = 1;
                        loadData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter rises before isEnd is checked: with isEnd true and curPage
                        // 3, a pull leaves curPage at 4 and only shows the toast. The next refresh
                        // resets it to 1.
                        curPage = curPage + 1;

                        if (!isEnd) {
                            loadData();
                        } else {
                            Toasty.normal(getContext(), "没有更多啦O(∩_∩)O").show();
                        }
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Called after super so the bound view fields are cleared once the view is torn down.
        unbinder.unbind();
    }
}
