/*
 * Shows a course category screen. When the view is created it reads a category id from the
 * arguments and posts it, with the global token and user id, to "course/category/show". It parses
 * the JSON into CateNewLessonResult and fills a banner image, five news tiles and a course list.
 * The load callback, the tile click handler and the list item listener share the parsed response
 * and course list through fields, so a tap made before a response arrives finds nothing loaded.
 * Tapping a course opens either the login screen or the lesson detail screen, depending on a saved
 * flag; tapping a tile opens its news item.
 */
package com.apps.wanlitonghua.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.NewsDetailActivity;
import com.apps.wanlitonghua.adapter.NewKechengAdapter;
import com.apps.wanlitonghua.model.CateNewLessonResult;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.view.NoScrollListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment itself is the click listener for the five tile layouts, which onCreateView wires to
 * onClick.
 */
public class WanliNewKechengFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.newbanner)
    ImageView newbanner;
    @BindView(R.id.shijianImage)
    ImageView shijianImage;
    @BindView(R.id.shijianText)
    TextView shijianText;
    @BindView(R.id.baokaoshijian)
    LinearLayout baokaoshijian;
    @BindView(R.id.tiaojianImage)
    ImageView tiaojianImage;
    @BindView(R.id.tiaojianText)
    TextView tiaojianText;
    @BindView(R.id.baokaotiaojian)
    LinearLayout baokaotiaojian;
    @BindView(R.id.kaoshiImage)
    ImageView kaoshiImage;
    @BindView(R.id.kaoshiText)
    TextView kaoshiText;
    @BindView(R.id.kaoshishijian)
    LinearLayout kaoshishijian;
    @BindView(R.id.zhunkaozhengImage)
    ImageView zhunkaozhengImage;
    @BindView(R.id.zhuankaozhengText)
    TextView zhuankaozhengText;
    @BindView(R.id.zhunkaozhengdayin)
    LinearLayout zhunkaozhengdayin;
    @BindView(R.id.chengjichaxunImage)
    ImageView chengjichaxunImage;
    @BindView(R.id.chengjichaxunText)
    TextView chengjichaxunText;
    @BindView(R.id.chengjichaxun)
    LinearLayout chengjichaxun;
    @BindView(R.id.tk_title)
    TextView tkTitle;
    @BindView(R.id.tk_lin)
    LinearLayout tkLin;
    @BindView(R.id.newlessonListView)
    NoScrollListView newlessonListView;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    private Context mcontext;
    /**
     * Starts as the empty list handed to the adapter. initBanner replaces it with the parsed
     * course list before calling refresh, and the item listener indexes into it, so a tapped
     * position refers to the list last given to the adapter.
     */
    private List<CateNewLessonResult.CateCourseBean> dataArray;
    private Gson gson;
    private String kechengId;
    /**
     * Stays null until the first successful parse, which is why onClick checks it before reading
     * news.
     */
    private CateNewLessonResult newLessonResult;
    private NewKechengAdapter newKechengAdapter;
    /**
     * Holds the value stored under "is_login", or true when nothing is stored. It is read once per
     * view creation, so a later change is not seen until the view is rebuilt.
     */
    private boolean notlogin;

    /**
     * The platform Fragment's getContext() exists only from API 23, which is the level this
     * annotation asks for.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_newlesson, container, false);
        // The binding must come before any use of the view fields below, or they would still be
        // null.
        unbinder = ButterKnife.bind(this, view);
        mcontext = getContext();
        dataArray = new ArrayList<CateNewLessonResult.CateCourseBean>();
        // The fragment must be created with an arguments bundle. Its "kechengid" string is the
        // category id that loadData sends.
        kechengId = getArguments().getString("kechengid");
        gson = new Gson();
        newKechengAdapter = new NewKechengAdapter(mcontext, dataArray);
        newlessonListView.setAdapter(newKechengAdapter);
        notlogin = SharedPreferencesUtil.getBoolean(getContext(), "is_login", true);
        newlessonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the flag is true, the tap goes to the login screen and the course is not
                // opened.
                if (notlogin) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
                } else {
                    // Reads the course from the current dataArray, which is the list the adapter
                    // was last refreshed with.
                    CateNewLessonResult.CateCourseBean cateCourseBean = dataArray.get(position);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", cateCourseBean.getId());
                    map.put("title", cateCourseBean.getTitle());
                    // Hands the course id and title to ActivitySkipUtil as a map to open
                    // LessonDetailActivity.
                    ActivitySkipUtil.skipAnotherForActivity(getActivity(), LessonDetailActivity.class, map);
                }
            }
        });
        kaoshishijian.setOnClickListener(this);
        baokaotiaojian.setOnClickListener(this);
        baokaoshijian.setOnClickListener(this);
        zhunkaozhengdayin.setOnClickListener(this);
        chengjichaxun.setOnClickListener(this);
        // The request starts only after the adapter and listeners are in place, so the response
        // callback can refresh them.
        loadData(kechengId);
        return view;
    }

    /**
     * Sends the category id along with Constant.token and Constant.uid. Views change only on a 200
     * response that parses; any other outcome leaves them as they were.
     */
    public void loadData(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", Constant.token);
        requestParams.put("userId", Constant.uid);
        requestParams.put("id", id);
        Async.post("course/category/show", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    // This uses the platform default charset to turn the bytes into text.
                    String result = new String(responseBody);
                    L.i("main", "<<<111111<<<<" + result + "......");
                    // An exception thrown while parsing or inside initBanner is caught and
                    // dropped. Any views initBanner filled before the throw keep their new
                    // content.
                    try {
                        newLessonResult = gson.fromJson(result, CateNewLessonResult.class);
                        initBanner();
                    } catch (Exception e) {

                    }
                }
            }

            // A failed request is ignored: there is no retry and nothing is shown to the user.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Each tile opens the news item at a fixed index, 0 to 4 in the order of the cases below. A
     * tile does nothing until a load has brought the news item for its index.
     */
    @Override
    public void onClick(View v) {
        // The tile's position in this list is the news index it opens. For a view not in the list,
        // indexOf gives -1, which passes the guard but matches no case below. Example: with 3 news
        // items, tapping zhunkaozhengdayin gives index 3, and since 3 >= 3 it returns.
        int index = Arrays.asList(R.id.baokaoshijian, R.id.baokaotiaojian, R.id.kaoshishijian, R.id.zhunkaozhengdayin, R.id.chengjichaxun).indexOf(v.getId());
        if (newLessonResult == null || newLessonResult.getNews() == null || index >= newLessonResult.getNews().size()) {
            return;
        }
        // Every case opens NewsDetailActivity with the id, title and original thumbnail of the
        // news item at that tile's index.
        switch (v.getId()) {
            case R.id.baokaoshijian:
                final CateNewLessonResult.CateNewsBean cateNewsBean1 = newLessonResult.getNews().get(0);
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), NewsDetailActivity.class);
                intent1.putExtra("id", cateNewsBean1.getId());
                intent1.putExtra("title", cateNewsBean1.getTitle());
                intent1.putExtra("imgUrl", cateNewsBean1.getOriginalThumb());
                startActivity(intent1);
                break;
            case R.id.baokaotiaojian:
                final CateNewLessonResult.CateNewsBean cateNewsBean2 = newLessonResult.getNews().get(1);
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), NewsDetailActivity.class);
                intent2.putExtra("id", cateNewsBean2.getId());
                intent2.putExtra("title", cateNewsBean2.getTitle());
                intent2.putExtra("imgUrl", cateNewsBean2.getOriginalThumb());
                startActivity(intent2);
                break;
            case R.id.kaoshishijian:
                final CateNewLessonResult.CateNewsBean cateNewsBean3 = newLessonResult.getNews().get(2);
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), NewsDetailActivity.class);
                intent3.putExtra("id", cateNewsBean3.getId());
                intent3.putExtra("title", cateNewsBean3.getTitle());
                intent3.putExtra("imgUrl", cateNewsBean3.getOriginalThumb());
                startActivity(intent3);
                break;
            case R.id.zhunkaozhengdayin:
                final CateNewLessonResult.CateNewsBean cateNewsBean4 = newLessonResult.getNews().get(3);
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), NewsDetailActivity.class);
                intent4.putExtra("id", cateNewsBean4.getId());
                intent4.putExtra("title", cateNewsBean4.getTitle());
                intent4.putExtra("imgUrl", cateNewsBean4.getOriginalThumb());
                startActivity(intent4);
                break;
            case R.id.chengjichaxun:
                final CateNewLessonResult.CateNewsBean cateNewsBean5 = newLessonResult.getNews().get(4);
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), NewsDetailActivity.class);
                intent5.putExtra("id", cateNewsBean5.getId());
                intent5.putExtra("title", cateNewsBean5.getTitle());
                intent5.putExtra("imgUrl", cateNewsBean5.getOriginalThumb());
                startActivity(intent5);
                break;
        }
    }

    /**
     * Needs newLessonResult to be set. It loads the banner, pushes the course list into the
     * adapter, then fills the five tiles from news items 0 to 4, the same index order onClick
     * uses.
     */
    private void initBanner() {
        Glide.with(mcontext).load(newLessonResult.getBanner()).into(newbanner);
        // Reassigning the field also keeps the item listener in step with the list the adapter
        // shows.
        dataArray = newLessonResult.getCourse();
        newKechengAdapter.refresh(dataArray);

        // News item 0 here matches index 0 in onClick, which belongs to the baokaoshijian tile.
        final CateNewLessonResult.CateNewsBean cateNewsBean1 = newLessonResult.getNews().get(0);
        Glide.with(mcontext).load(cateNewsBean1.getOriginalThumb()).into(shijianImage);
        shijianText.setText(cateNewsBean1.getTitle());

        final CateNewLessonResult.CateNewsBean cateNewsBean2 = newLessonResult.getNews().get(1);
        Glide.with(mcontext).load(cateNewsBean2.getOriginalThumb()).into(tiaojianImage);
        tiaojianText.setText(cateNewsBean2.getTitle());

        final CateNewLessonResult.CateNewsBean cateNewsBean3 = newLessonResult.getNews().get(2);
        Glide.with(mcontext).load(cateNewsBean3.getOriginalThumb()).into(kaoshiImage);
        kaoshiText.setText(cateNewsBean3.getTitle());


        final CateNewLessonResult.CateNewsBean cateNewsBean4 = newLessonResult.getNews().get(3);
        Glide.with(mcontext).load(cateNewsBean4.getOriginalThumb()).into(zhunkaozhengImage);
        zhuankaozhengText.setText(cateNewsBean4.getTitle());

        final CateNewLessonResult.CateNewsBean cateNewsBean5 = newLessonResult.getNews().get(4);
        Glide.with(mcontext).load(cateNewsBean5.getOriginalThumb()).into(chengjichaxunImage);
        chengjichaxunText.setText(cateNewsBean5.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets every bound field back to null. Calling unbind a second time throws, so this
        // must run once per bind.
        unbinder.unbind();
    }
}
