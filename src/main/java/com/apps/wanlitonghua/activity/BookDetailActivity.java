/*
 * Shows one book's details and lets the user buy or share it. book/info fills the banner, price,
 * sales count, stop-sale date and HTML description, and stores the parsed model in result. In
 * parallel, course/info reports whether the item was already bought, in which case the buy button
 * is disabled. Buying passes id, picture, price, title and type "book" to OrderAddActivity unless
 * the purchase limit is reached. Sharing chains course/share/name for an invite id, then
 * course/share/detail into shareinfo, then share() to open the share UI; each step starts the next
 * only on success 1.
 */
package com.apps.wanlitonghua.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.loader.GlideImageLoader;
import com.apps.wanlitonghua.model.BookDetailModel;
import com.apps.wanlitonghua.model.Queding;
import com.apps.wanlitonghua.model.SharejlModel;
import com.apps.wanlitonghua.model.SubjectDetailModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.DateUtil;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.sale_num_tit)
    TextView saleNumTit;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.dool)
    TextView dool;
    @BindView(R.id.goumai)
    Button goumai;
    /**
     * Taken from the "id" extra and used for both the book/info and course/info requests.
     */
    private String id;
    /**
     * Starts as an empty model so bookLoaded() can run before any reply; each book/info reply
     * replaces it whole, even one whose success is not 1.
     */
    private BookDetailModel result=new BookDetailModel();
    /**
     * One-entry lists feeding the banner: the book's large picture and its title, added together
     * so image and title indices match.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> titleList = new ArrayList<String>();
    private final Gson gson = new Gson();
    /**
     * Filled by geturl(); share() reads it, so share() is valid only after a course/share/detail
     * reply with success 1.
     */
    private SharejlModel shareinfo;//分享model

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        setTitle("图书详情");
        // Only this screen's onClick handles shareBtn, so the listener is set along with making it
        // visible.
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(this);
        id=getIntent().getExtras().getString("id");
        goumai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to buy until the book has loaded.
                if (!bookLoaded()) return;
                // Example: 10 bought with a limit of 10 gives 10 >= 10, so the limit message
                // shows; 9 bought goes on to the order screen.
                if (Tools.isIntNull(result.getData().getBook().getStudentNum()) >= Tools.isIntNull(result.getData().getBook().getMaxStudentNum())) {
                    Toasty.normal(getApplicationContext(), "已超过限购数量").show();
                } else {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", result.getData().getBook().getId());
                    map.put("icon", result.getData().getBook().getLargePicture());
                    map.put("price", result.getData().getBook().getPrice());
                    map.put("title", result.getData().getBook().getTitle());
                    map.put("type", "book");
                    ActivitySkipUtil.skipAnotherActivity(BookDetailActivity.this, OrderAddActivity.class, map);
                }
            }
        });
        // The two requests run concurrently and their replies may come in either order; they
        // update separate views, so the order does not matter.
        loadData(id);
        judgeifGoumai(id);
    }

    private void judgeifGoumai(String id) {
        RequestParams params = new RequestParams();
        params.add("userId", Constant.uid);
        params.add("token", Constant.token);
        params.add("id", id);
        Async.post("course/info", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String resStr = new String(bytes);
                try {
                    JSONObject resObj = new JSONObject(resStr);
                    // The presence of a "success" key, not its value, decides this branch; without
                    // it the "error" string is shown, and if that is also missing the
                    // JSONException is only printed.
                    if (resObj.has("success")) {
                        SubjectDetailModel result = gson.fromJson(new String(bytes),
                                SubjectDetailModel.class);
                        // ifX "1" marks the course as bought, so the button is disabled and
                        // relabelled; a reply without the yimai block counts as not bought.
                        if(result.getYimai() != null && "1".equals(result.getYimai().getIfX())){
                            goumai.setText("已购买");
                            goumai.setEnabled(false);
                            goumai.setBackgroundColor(Color.parseColor("#ff3334"));
                        }
                    } else {
                        String error = resObj.getString("error");
                        Toasty.normal(getApplicationContext(), error).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    private void loadData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);

        Async.post("book/info", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    // Assigned before the success check, so a failed reply replaces a model loaded
                    // earlier.
                    result = gson.fromJson(new String(responseBody), BookDetailModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {

                        // Appends rather than resets, which gives one banner entry because
                        // loadData runs once per activity.
                        imgList.add(result.getData().getBook().getLargePicture());
                        titleList.add(result.getData().getBook().getTitle());
                        // banner style and indicator gravity as raw banner library values
                        banner.setBannerStyle(5);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.isAutoPlay(false);
                        banner.setDelayTime(3500);
                        banner.setBannerAnimation(Transformer.Default);
                        banner.setIndicatorGravity(6);
                        banner.setImages(imgList);
                        banner.setBannerTitles(titleList);
                        banner.start();

                        price.setText(result.getData().getBook().getPrice() + "");
                        saleNum.setText(result.getData().getBook().getStudentNum());
                        saleNumTit.setText("已购，限购" + result.getData().getBook().getMaxStudentNum());
                        // The stop-sale timestamp is formatted as a yyyy-MM-dd date followed by
                        // the stop-sale label.
                        time.setText(DateUtil.timeStamp2Date(result.getData().getBook().getEndShopTime(), "yyyy-MM-dd")+"停售");
                        // The MIME type carries the UTF-8 charset, so the encoding argument is
                        // left null.
                        webView.loadData(result.getData().getBook().getAbout(), "text/html; charset=UTF-8", null);

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareBtn://分享
                // The book's type is sent as the share title; nothing to share until the book has loaded.
                if (!bookLoaded()) break;
                zhixing(result.getData().getBook().getId(),result.getData().getBook().getType());
                break;
        }
    }

    /** Whether book/info has brought the book: buy and share wait for it. */
    private boolean bookLoaded() {
        return result != null && result.getData() != null && result.getData().getBook() != null;
    }

    //分享－－－－－－
    public void zhixing(final String id , final String content) {
        RequestParams params =new RequestParams();
        params.put("userId", Constant.uid);
        params.put("token",Constant.token);
        // Prefixing with "" turns any value, null included, into text before it is put into the
        // params.
        params.put("id",""+id);
        params.put("mytitle",""+content);
        Async.post("course/share/name", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    L.i("main", new String(responseBody) + "......");

                    Queding result = gson.fromJson(new String(responseBody), Queding.class);
                    if (Tools.isIntNull(result.getSuccess()) == 1) {
                        // The invite id from this reply keys the share detail request; replies
                        // other than success 1 end the chain silently.
                        geturl(result.getInviteId());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    private void geturl(String id) {
        RequestParams params = new RequestParams();
        params.put("inviteId", id);
        Async.post("course/share/detail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    L.i("main", new String(responseBody) + "......");

                    // Stored even when success is not 1, but share() only runs on 1.
                    shareinfo = gson.fromJson(new String(responseBody), SharejlModel.class);
                    if (Tools.isIntNull(shareinfo.getSuccess()) == 1) {
                        share();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Builds the share from shareinfo's share detail: its url is used as the title link, the
     * shared link and the site URL, and its title serves as both the site name and the share
     * title.
     */
    public void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl(shareinfo.getSharedetail().getUrl());
        // text是分享文本
        oks.setText(shareinfo.getSharedetail().getDesc());
        // imageUrl是图片的网络路径
        oks.setImageUrl(shareinfo.getSharedetail().getLargePicture());
        oks.setUrl(shareinfo.getSharedetail().getUrl());
        // site是分享此内容的网站名称
        oks.setSite(shareinfo.getSharedetail().getTitle());
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareinfo.getSharedetail().getUrl());
        oks.setTitle(shareinfo.getSharedetail().getTitle());
        // 启动分享GUI
        oks.show(this);
    }
}
