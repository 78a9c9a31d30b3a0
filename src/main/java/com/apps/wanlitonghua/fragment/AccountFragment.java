/*
 * Builds the account page: it inflates the layout, binds its views through ButterKnife, makes this
 * fragment the click handler for sixteen rows and buttons, and starts fetching the user's avatar
 * and nickname. A successful profile reply chains a second request whose telephone value is kept
 * in a field for the contact button. Clicks are dispatched by view id. Most ids open another
 * screen; the avatar opens the profile for result code 1001, and that result reloads the header.
 * Other ids confirm and wipe cached lessons, or fetch share content and open the one-key share
 * panel. The network callbacks share gson, imageLoader and options, and they can arrive after
 * onDestroyView has nulled the bound fields.
 */
package com.apps.wanlitonghua.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.act.FenXiangZhuanQianActivity;
import com.apps.wanlitonghua.act.ShouYiActivity;
import com.apps.wanlitonghua.activity.LogisticsActivity;
import com.apps.wanlitonghua.activity.MyCouponActivity;
import com.apps.wanlitonghua.activity.MyErrorSubjectActivity;
import com.apps.wanlitonghua.activity.MyLessonActivity;
import com.apps.wanlitonghua.activity.MyLessonCacheActivity;
import com.apps.wanlitonghua.activity.MyLessonCacheJyActivity;
import com.apps.wanlitonghua.activity.MyOrderActivity;
import com.apps.wanlitonghua.activity.MySubjectCollActivity;
import com.apps.wanlitonghua.activity.MySubjectKeepActivity;
import com.apps.wanlitonghua.activity.NoticeActivity;
import com.apps.wanlitonghua.activity.UserInfoActivity;
import com.apps.wanlitonghua.db.Lesson;
import com.apps.wanlitonghua.bean.ShareModel;
import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.db.LessonChild;
import com.apps.wanlitonghua.model.UserInfoModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SDCardUtils;
import com.apps.wanlitonghua.util.Tools;
import com.lanberio.util.FileUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import me.leefeng.promptlibrary.PromptDialog;

import org.litepal.crud.DataSupport;

/**
 * The fragment is its own click listener, so every view registered in onCreateView needs a case in
 * onClick; an id without a case falls through the switch and does nothing.
 */
public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled by AccountFragment_ViewBinding during ButterKnife.bind and set back
     * to null by its unbind, so they hold views only between onCreateView and onDestroyView.
     */
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.my_error_subject)
    LinearLayout myErrorSubject;
    @BindView(R.id.my_subject_jl)
    LinearLayout mySubjectJl;
    @BindView(R.id.my_subject_collect)
    LinearLayout mySubjectCollect;
    @BindView(R.id.wodekecheng)
    Button wodekecheng;
    @BindView(R.id.huancunkecheng)
    Button huancunkecheng;
    @BindView(R.id.huancunjiangyi)
    Button huancunjiangyi;
    @BindView(R.id.youhuiquan)
    Button youhuiquan;
    @BindView(R.id.wodedingdan)
    Button wodedingdan;
    @BindView(R.id.xiaoxi)
    Button xiaoxi;
    @BindView(R.id.lianxikefu)
    Button lianxikefu;
    @BindView(R.id.shezhi)
    Button shezhi;
    @BindView(R.id.tuijian)
    Button tuijian;
    @BindView(R.id.wuliuxinxi)
    Button wuliuxinxi;
    @BindView(R.id.fenxiangzhuanqian)
    Button fenxiangzhuanqian;
    @BindView(R.id.wodeshouyi)
    Button wodeshouyi;


    /**
     * The root of the inflated layout is kept past unbind so that the loadData callback can look
     * the avatar up again.
     */
    private View view;
    /**
     * Captured in onCreateView and used only to build the intent for the profile screen.
     */
    private Activity mActivity;
    /**
     * Built in onCreateView and passed to every avatar displayImage call.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Gson gson = new Gson();
    /**
     * It starts empty, so a contact tap before the kefu reply arrives opens the dialer with no
     * number. It becomes null when a reply has no telephone key, because Gson leaves the missing
     * field unset, and onClick then skips the call.
     */
    private String telephone = new String();
    /**
     * Created anew for each confirmed cache clear and null until the first one.
     */
    private PromptDialog  promptDialog;
    /**
     * The whole directory is removed when the user confirms the clear-cache dialog in onClick.
     */
    private String dirName = SDCardUtils.getSDCardPath() + "lanberio/normal/"; // 课程视频存放路径
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_account2, container, false);
        // Must run before any bound field is used, because each setOnClickListener call below
        // dereferences one of them.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // The ic_launcher icon shows while loading and on failure, and images are cached in memory
        // and on disk. RGB_565 stores 2 bytes per pixel instead of 4, so a 100x100 avatar takes
        // 20,000 bytes rather than 40,000.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
        myErrorSubject.setOnClickListener(this);
        mySubjectJl.setOnClickListener(this);
        mySubjectCollect.setOnClickListener(this);
        wodekecheng.setOnClickListener(this);
        huancunjiangyi.setOnClickListener(this);
        huancunkecheng.setOnClickListener(this);
        wodedingdan.setOnClickListener(this);
        xiaoxi.setOnClickListener(this);
        shezhi.setOnClickListener(this);
        youhuiquan.setOnClickListener(this);
        lianxikefu.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        wuliuxinxi.setOnClickListener(this);
        tuijian.setOnClickListener(this);
        fenxiangzhuanqian.setOnClickListener(this);
        wodeshouyi.setOnClickListener(this);
        nickname.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Called last, after every listener is set; its reply arrives asynchronously and may land
        // after the view has been destroyed.
        loadData();
        return view;
    }

    /**
     * Posts token and uid to settings/. Only a 200 reply with success equal to 1 updates the
     * avatar and nickname and then chains loadKefuTelephone. Failures are ignored and the header keeps its
     * previous content.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("settings/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    // The raw body bytes are turned into a String and parsed into UserInfoModel;
                    // the avatar URL and nickname are both read from its data object.
                    UserInfoModel result = gson.fromJson(new String(responseBody), UserInfoModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // The bound fields are set to null by unbind in onDestroyView, so the
                        // avatar is looked up again from the inflated view before use, and the
                        // null checks below skip the avatar if that lookup also finds nothing,
                        // and the nickname once the view is gone.
                        if (userIcon == null) {
                            userIcon = view.findViewById(R.id.user_icon);
                        }
                        if (userIcon != null) {
                            imageLoader.displayImage(result.getData().getSmallAvatar(), userIcon, options);
                        }
                        if (nickname != null) {
                            nickname.setText(result.getData().getNickname());
                        }
                        // The telephone is requested only after a successful profile load, so a
                        // failed or rejected settings/ call leaves telephone at its previous
                        // value.
                        loadKefuTelephone();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Posts empty params to settings/kefu and stores the telephone from a 200 reply; any other
     * status and any failure leave the field unchanged.
     */
    private void loadKefuTelephone() {
        RequestParams params = new RequestParams();
        Async.post("settings/kefu", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    InfoTel result = gson.fromJson(new String(responseBody), InfoTel.class);
                    telephone = result.getTelephone();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
    /**
     * Gson target for the settings/kefu reply; only a top-level telephone key is read, and other
     * keys are ignored.
     */
    public class InfoTel {
        private String telephone;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. The binding drops its target on the first unbind, so a second
        // call would throw.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1001, issued by the avatar tap, is handled. The header reloads whatever
        // resultCode the profile screen returns, cancel included.
        switch (requestCode) {
            case 1001:
                loadData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Each id opens one screen.
        switch (view.getId()) {
            case R.id.youhuiquan:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyCouponActivity.class, false);
                break;
            case R.id.huancunkecheng:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyLessonCacheActivity.class, false);
                break;
            case R.id.user_icon:
                // Started for a result so that onActivityResult can refresh the header. For
                // example, after a nickname edit, result 1001 triggers loadData, which sets the
                // new name.
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.my_error_subject:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyErrorSubjectActivity.class, false);
                break;
            case R.id.my_subject_jl:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MySubjectKeepActivity.class, false);
                break;
            case R.id.my_subject_collect:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MySubjectCollActivity.class, false);
                break;
            case R.id.wodekecheng:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyLessonActivity.class, false);
                break;
            case R.id.huancunjiangyi:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyLessonCacheJyActivity.class, false);
                break;
            case R.id.wodedingdan:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), MyOrderActivity.class, false);
                break;

            case R.id.wuliuxinxi:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), LogisticsActivity.class, false);
                break;
            case R.id.xiaoxi:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), NoticeActivity.class, false);
                break;
            case R.id.lianxikefu:
                // Skips the dialer when the kefu reply had no telephone key; an empty string still
                // reaches call.
                if(telephone != null) {
                    call(telephone);
                }
                break;
            case R.id.shezhi:

                // All three buttons share one onAny callback, and it tells them apart by
                // DialogAction.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.title1)
                        .content(R.string.clear_cache)
                        .contentColor(Color.BLACK)
                        .positiveText(R.string.agree)
                        .positiveColor(Color.BLACK)
                        .negativeColor(Color.BLACK)
                        .negativeText(R.string.disagree)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only POSITIVE does work; NEUTRAL and NEGATIVE just let the
                                // dialog close.
                                if (which == DialogAction.NEUTRAL) {

                                } else if (which == DialogAction.POSITIVE) {

                                    promptDialog = new PromptDialog(getActivity());
                                    promptDialog.showLoading("清理中..");
                                    // The lesson directory goes first, and then the LessonChild,
                                    // Lesson and Kj tables are emptied, child rows before Lesson.
                                    FileUtil.deleteFile(dirName);

                                    // 删除存储数据
                                    DataSupport.deleteAll(LessonChild.class);
                                    DataSupport.deleteAll(Lesson.class);
                                    DataSupport.deleteAll(Kj.class);

                                    // Every step above runs synchronously inside this callback, so
                                    // the prompt is dismissed and the toast shown only after all
                                    // deletions have returned.
                                    promptDialog.dismiss();
                                    Toasty.normal(getActivity().getApplicationContext(), "清理完成〜").show();

                                } else if (which == DialogAction.NEGATIVE) {

                                }
                            }
                    }).show();
                break;

            case R.id.tuijian:

                // Sends a fresh share request on each tap; nothing is cached between taps.
                share();

                break;
            case R.id.fenxiangzhuanqian:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), FenXiangZhuanQianActivity.class, false);
                break;

            case R.id.wodeshouyi:
                ActivitySkipUtil.skipAnotherActivity(getActivity(), ShouYiActivity.class, false);
                break;

        }
    }

    /**
     * Requests share content on every tap of tuijian. Nothing is shown on a network failure, when
     * success is not 1, or when the reply arrives after the fragment has left its activity.
     */
    private void share() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        Async.post("share", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200 && getContext() != null) {
                    ShareModel result = gson.fromJson(new String(responseBody), ShareModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                          shareSdk(result);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 用分享接口返回的内容调用一键分享
     */
    private void shareSdk(ShareModel result) {
        // A reply with success 1 but no shares object shows nothing.
        ShareModel.SharesBean shareBean = result.getShares();
        if(shareBean != null) {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            // The one title is also used as the share text and the site name, and the one url
            // fills titleUrl, url and siteUrl.
            oks.setTitle(shareBean.getTitle());
            oks.setTitleUrl(shareBean.getUrl());
            oks.setText(shareBean.getTitle()); // 分享文本
            oks.setImageUrl(shareBean.getImage()); // 分享图片的URL
            oks.setUrl(shareBean.getUrl()); // 用户点击分享跳转的URL链接
            oks.setSite(shareBean.getTitle());
            oks.setSiteUrl(shareBean.getUrl());
            // Uses the fragment's context, which share checked as non-null when the reply arrived.
            oks.show(getContext());

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user, so no call permission is needed. An empty phone gives "tel:" and an empty dialer.
     */
    private void call(String phone) {
        L.i("main", "-------");
        //用intent启动拨打电话
        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starts the dialer in a new task instead of on top of the current one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Adds nothing to the saved state; the header is fetched again by loadData in the next
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
