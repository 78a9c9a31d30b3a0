/*
 * The list, the two filter menus and the share chain all share this activity's state. orderby and
 * categoryId hold the current menu choices and go out with every list request. The menu lists are
 * filled from a reply and later indexed by menu taps. initView must run before loadData because
 * the reply writes into adapters that initView creates. geturl and share are static and take a
 * Context, so ShareJlDActivity can share again without this list.
 */
package com.apps.wanlitonghua.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.adapter.ShareListAdapter;
import com.apps.wanlitonghua.model.FenXiangLieBiaoModel;
import com.apps.wanlitonghua.model.LessonBean;
import com.apps.wanlitonghua.model.Queding;
import com.apps.wanlitonghua.model.SharejlModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyydjk.library.DropDownMenu;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The courses a user can share for a commission (course/share/list), sorted and filtered by the
 * two menus that the reply brings. Tapping a course shares it: course/share/name gives the
 * inviteId, course/share/detail the content, and OnekeyShare lets the user pick the platform.
 */
public class ShareListActivity extends BaseActivity {

    private DropDownMenu dropDownMenu;
    private ShareListAdapter adapter;
    private ArrayAdapter<String> orderAdapter;
    private ArrayAdapter<String> fenleiAdapter;
    /**
     * The list given to ShareListAdapter; row taps read it by position.
     */
    private List<FenXiangLieBiaoModel.DataBean> dataList = new ArrayList<>();
    /**
     * Rows in orderAdapter are added in this list's order, so a menu position indexes the same
     * bean here.
     */
    private List<LessonBean> orderList = new ArrayList<>();
    private List<LessonBean> fenleiList = new ArrayList<>();
    /**
     * Both filters start empty and are posted as they are until a menu row is picked.
     */
    private String orderby = "";
    private String categoryId = "";
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_list);
        setTitle("分享赚钱");
        dropDownMenu = findViewById(R.id.dropDownMenu);
        initView();
        loadData();
    }

    private void initView() {
        // Inflated without a parent because DropDownMenu takes it as the content view below its
        // tabs.
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.activity_share_list_content, null);
        adapter = new ShareListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zhixing(dataList.get(position).getId(), dataList.get(position).getTitle());
            }
        });
        orderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        fenleiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        List<View> popupViews = new ArrayList<>();
        // The order here must match the tab titles at setDropDownMenu: first "排序" with orderList,
        // then "分类" with fenleiList.
        popupViews.add(menuView(orderAdapter, orderList, true));
        popupViews.add(menuView(fenleiAdapter, fenleiList, false));
        dropDownMenu.setDropDownMenu(Arrays.asList("排序", "分类"), popupViews, listView);
    }

    /** A menu list; picking a row sets its orderby or categoryId, relabels the tab and reloads. */
    private ListView menuView(ArrayAdapter<String> menuAdapter, final List<LessonBean> beans, final boolean isOrder) {
        ListView menu = new ListView(this);
        menu.setAdapter(menuAdapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isOrder picks which filter field the chosen bean's id goes into; the other
                // filter keeps its value.
                if (isOrder) {
                    orderby = beans.get(position).getId();
                } else {
                    categoryId = beans.get(position).getId();
                }
                dropDownMenu.setTabText(beans.get(position).getName());
                dropDownMenu.closeMenu();
                // The new request carries both filters, so an order choice keeps any category
                // already chosen.
                loadData();
            }
        });
        return menu;
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        params.put("orderby", orderby);
        params.put("categoryId", categoryId);
        Async.post("course/share/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    FenXiangLieBiaoModel result = gson.fromJson(new String(responseBody), FenXiangLieBiaoModel.class);
                    // The reply is used only when its success field, converted by Tools.isIntNull,
                    // equals 1.
                    if (Tools.isIntNull(result.getSuccess()) == 1) {
                        // The menus are filled from the first reply only.
                        if (orderList.isEmpty()) {
                            orderList.addAll(LessonBean.traOrder(result.getOrderbyarr()));
                            fenleiList.addAll(LessonBean.traFenlei(result.getCategoryIdarr()));
                            for (LessonBean bean : orderList) orderAdapter.add(bean.getName());
                            for (LessonBean bean : fenleiList) fenleiAdapter.add(bean.getName());
                        }
                        adapter.addRes(result.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * First step of the share chain: course/share/name records the share and gives the inviteId,
     * then geturl fetches what is shared.
     */
    private void zhixing(String id, String title) {
        RequestParams params = new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        params.put("id", id);
        // Sends the row's title with its id; only the inviteId of the reply is used.
        params.put("mytitle", title);
        Async.post("course/share/name", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Queding result = gson.fromJson(new String(responseBody), Queding.class);
                    if (Tools.isIntNull(result.getSuccess()) == 1) {
                        // Passes the activity as the Context that the share panel opens on.
                        geturl(ShareListActivity.this, result.getInviteId());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /** Second step (and ShareJlDActivity's share again): the content of inviteId, then the share panel. */
    static void geturl(final Context context, String inviteId) {
        RequestParams params = new RequestParams();
        // Only the inviteId is posted here, with no userId or token.
        params.put("inviteId", inviteId);
        Async.post("course/share/detail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    // A fresh Gson because this static method cannot use the activity's gson
                    // field.
                    SharejlModel shareinfo = new Gson().fromJson(new String(responseBody), SharejlModel.class);
                    if (Tools.isIntNull(shareinfo.getSuccess()) == 1) {
                        share(context, shareinfo.getSharedetail());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /** Opens the share panel with no platform preset, so the user picks one. */
    static void share(Context context, SharejlModel.SharedetailBean detail) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(detail.getTitle());
        // The same url fills titleUrl, url and siteUrl, and the title doubles as the site name.
        oks.setTitleUrl(detail.getUrl());
        oks.setText(detail.getDesc());
        oks.setImageUrl(detail.getLargePicture());
        oks.setUrl(detail.getUrl());
        oks.setSite(detail.getTitle());
        oks.setSiteUrl(detail.getUrl());
        oks.show(context);
    }
}
