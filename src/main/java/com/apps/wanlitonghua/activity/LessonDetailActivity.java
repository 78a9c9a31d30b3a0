/*
 * Shows one course and lets the user buy it, try it, share it or open its lessons. onCreate reads
 * the course id, invite code and title from the intent extras, builds three tabs (intro web page,
 * lesson schedule list, notice web page) and posts course/info. The reply is parsed into result
 * and fills the header, the tabs, the schedule rows and the buy button label. onClick, the row
 * click listener, the trial dialog and the share dialog all read result, so they act only after
 * that reply has arrived. Sharing chains course/share/name into course/share/detail and stores the
 * detail in shareinfo before share(int) runs. Opening a lesson posts my/courseskan first, and for
 * "normal" courses also my/lessionstatus.
 */
package com.apps.wanlitonghua.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.LessonDetailAdapter;
import com.apps.wanlitonghua.adapter.MyAdapterLesson;
import com.apps.wanlitonghua.model.CustomizedTextModel;
import com.apps.wanlitonghua.model.LessonDetailItemModel;
import com.apps.wanlitonghua.model.PreOrderModel;
import com.apps.wanlitonghua.model.Queding;
import com.apps.wanlitonghua.model.SharejlModel;
import com.apps.wanlitonghua.model.SubjectDetailModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.ScreenUtils;
import com.apps.wanlitonghua.util.Tools;
import com.apps.wanlitonghua.view.NoScrollListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

/**
 * 课程详情
 */

public class LessonDetailActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.lesson_container)
	RelativeLayout lessonContainer;
	@BindView(R.id.lijigoumai)
	TextView lijigoumai;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.dool)
	TextView dool;
	@BindView(R.id.yigou)
	TextView yigou;
	@BindView(R.id.shixue)
	TextView shixue;
	@BindView(R.id.sale_num)
	TextView saleNum;
	@BindView(R.id.sale_num_tit)
	TextView saleNumTit;

	/**
	 * Built anew in each course/info success handler over lists and set on listView2.
	 */
	private LessonDetailAdapter lessonDetailAdapter;
	@BindView(R.id.edit_user_info)
	TextView editUserInfo;
	private CustomPopWindow mListPopWindow;
	/**
	 * Parsed course/info reply, assigned before its success flag is checked. It stays null until
	 * the first HTTP 200 reply arrives.
	 */
	private SubjectDetailModel result;
	/**
	 * Kept so the cancel button inside the share dialog can dismiss it. Each share() call replaces
	 * it.
	 */
	private BaseBottomDialog dialog;
	private NoScrollListView listView2;
	private WebView webView1;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private WebView webView3;
	/**
	 * Filled by geturl from course/share/detail. share(int) reads it and is called only from
	 * geturl after that reply reports success 1.
	 */
	private SharejlModel shareinfo;

	/**
	 * Fixed ids given to the three tab label TextViews in composeLayout, so the tab listener and
	 * settabView can find each label with findViewById. The three values must differ from each
	 * other.
	 */
	@SuppressLint("ResourceType")
	@IdRes
	int introLabelId = 1000;
	@SuppressLint("ResourceType")
	@IdRes
	int scheduleLabelId = 1001;
	@SuppressLint("ResourceType")
	@IdRes
	int noticeLabelId = 1002;
	@BindView(R.id.topImg)
	ImageView topImg;
	@BindView(R.id.lesson_title)
	TextView lessonTitle;
	@BindView(R.id.lesson_time)
	TextView lessonTime;

	@BindView(android.R.id.tabs)
	TabWidget tabs;

	@BindView(android.R.id.tabcontent)
	FrameLayout tabcontent;
	@BindView(R.id.tabhost)
	TabHost tabHost;

	/**
	 * Rows of the schedule tab, appended by the course/info handler. A row click position indexes
	 * straight into this list.
	 */
	private List<LessonDetailItemModel> lists =new ArrayList<>();

	private Gson gson=new Gson();
	/**
	 * Course id from the intent extras, sent to course/info.
	 */
	String id = "";
	String title = "";
	/**
	 * Course type from the course/info reply. openLesson compares it with "normal".
	 */
	String type = "";
	String mytitle = "";
	String inviteId = "";//邀请码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_detail);
		ButterKnife.bind(this);

		// Display options for the Universal Image Loader: launcher icon while loading and on
		// failure, memory and disk cache on, RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ic_launcher)
				.showImageOnFail(R.mipmap.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// Assumes the activity was started with extras; every read below goes through this bundle.
		Bundle bundle = getIntent().getExtras();
		id = bundle.getString("id");
		mytitle = bundle.getString("mytitle");
		inviteId = bundle.getString("inviteId");//邀请码

		try {
			title = bundle.getString("title");
		} catch (Exception e) {
			title = "课程详情";
		}
		L.i("main",id+"===" + inviteId + "===" + mytitle);
		// Temporary title. The course/info handler replaces it with the course title.
		setTitle(title);
		lijigoumai.setOnClickListener(this);
		shixue.setOnClickListener(this);
		// The share button and edit_user_info both lead to share() in onClick.
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setOnClickListener(this);
		editUserInfo.setOnClickListener(this);
		// initView must create webView1, listView2 and webView3 before the course/info reply
		// arrives, because its handler writes into them.
		initView();
		loadData(id);
	}

	/**
	 * Inflates the three tab content layouts into the TabHost content frame. composeLayout then
	 * adds tabs whose content ids (lesson_item01 to lesson_item03) must exist inside those
	 * inflated views.
	 */
	private void initView() {
		tabHost.setup();
		View view1 = LayoutInflater.from(LessonDetailActivity.this).inflate(R.layout.activity_lesson_detail_item1, tabHost.getTabContentView());
		View view2 = LayoutInflater.from(LessonDetailActivity.this).inflate(R.layout.activity_lesson_detail_item2, tabHost.getTabContentView());
		View view3 = LayoutInflater.from(LessonDetailActivity.this).inflate(R.layout.activity_lesson_detail_item3, tabHost.getTabContentView());
		// webView1, listView2 and webView3 are pulled out here once and filled later by the
		// course/info handler.
		webView1 = view1.findViewById(R.id.webView1);

		listView2 = view2.findViewById(R.id.listView);
		webView3 = view3.findViewById(R.id.webView3);
		composeLayout("课程简介", introLabelId, 1);
		composeLayout("课程表", scheduleLabelId, 2);
		composeLayout("课程须知", noticeLabelId, 3);
		// The first added tab starts selected, and the change listener fires only on a change, so
		// the intro label is highlighted here by hand.
		View v = tabHost.getChildAt(0);
		TextView textView = v.findViewById(introLabelId);
		textView.setTextColor(Color.parseColor("#0A4DA9"));
		// Tab ids are "tab" plus the index passed to composeLayout. Each branch greys all three
		// labels through settabView and then highlights the label of the selected tab.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				if (tabId.equals("tab1")) {
					View v = tabHost.getChildAt(0);
					settabView(v);
					TextView textView = v.findViewById(introLabelId);
					textView.setTextColor(Color.parseColor("#0A4DA9"));
				}
				if (tabId.equals("tab2")) {
					View v = tabHost.getTabWidget().getChildAt(1);
					settabView(v);
					TextView textView = v.findViewById(scheduleLabelId);
					textView.setTextColor(Color.parseColor("#0A4DA9"));
				}
				if (tabId.equals("tab3")) {
					View v = tabHost.getTabWidget().getChildAt(2);
					settabView(v);
					TextView textView = v.findViewById(noticeLabelId);
					textView.setTextColor(Color.parseColor("#0A4DA9"));
				}
			}
		});
	}
	/**
	 * Expects exactly three indicators in the widget, each holding a label whose id is introLabelId,
	 * scheduleLabelId or noticeLabelId. Otherwise findViewById returns null here.
	 */
	void settabView(View v) {
		// Greys every label. The caller colours the selected label afterwards, so this call must
		// come first.
		View v1 = tabHost.getTabWidget().getChildAt(0);
		TextView textView1 = v1.findViewById(introLabelId);
		textView1.setTextColor(Color.parseColor("#999999"));
		View v2 = tabHost.getTabWidget().getChildAt(1);
		TextView textView2 = v2.findViewById(scheduleLabelId);
		textView2.setTextColor(Color.parseColor("#999999"));
		View v3 = tabHost.getTabWidget().getChildAt(2);
		TextView textView3 = v3.findViewById(noticeLabelId);
		textView3.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Measures every row with an unspecified spec and adds the heights. It then adds one divider
	 * between each pair of rows and 100 extra pixels. Example: 3 rows of 120 px and a 2 px divider
	 * give 360 + 2*2 + 100 = 464. With no rows the divider term is -1 times the divider height.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView, Adapter listAdapter) {
		// The height comes from the adapter already set on the list, read through getAdapter().
		// With no adapter nothing changes.
		Adapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) { // adapter.getCount()返回数据项的数目
				// A null convertView makes the adapter inflate a fresh row for each measurement.
				View listItem = adapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (adapter.getCount() - 1)) + 100;
			((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
			listView.setLayoutParams(params);
		}
	}


	/**
	 * Builds one tab indicator from lesson_host and gives its label the passed id so the three
	 * labels can be told apart. The tab id is "tab" plus i. Only i from 1 to 3 gets a content id;
	 * TabHost.addTab rejects a spec without content.
	 */
	public void composeLayout(String s, @IdRes int id, int i) {
		View view = getLayoutInflater().inflate(R.layout.lesson_host, null);
		TextView textView = view.findViewById(R.id.name);
		textView.setId(id);
		textView.setText(s);
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + i);
		spec.setIndicator(view);
		if (i == 1) {
			spec.setContent(R.id.lesson_item01);
		} else if (i == 2) {
			spec.setContent(R.id.lesson_item02);
		} else if (i == 3) {
			spec.setContent(R.id.lesson_item03);
		}
		tabHost.addTab(spec);
	}

	/**
	 * Posts course/info with the course id, token and user id. Only an HTTP 200 reply whose
	 * success parses to 1 updates the screen. Failures are ignored, so the screen keeps its layout
	 * defaults.
	 */
	private void loadData(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("token", Constant.token);
		params.put("userId", Constant.uid);

		L.i("main","id:" + id + "::::" + Constant.uid);
		Async.post("course/info", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {
					// result is set even when success is not 1. From then on onClick no longer
					// returns early.
					result = gson.fromJson(new String(responseBody), SubjectDetailModel.class);
					if (1 == Tools.isIntNull(result.getSuccess())) {
						LessonDetailActivity.this.setTitle( result.getData().getCourse().getTitle());
						// type is kept for openLesson, where "normal" sends a lesson through the
						// status check first.
						type = result.getData().getCourse().getType();
						lessonTitle.setText(result.getData().getCourse().getTitle());
						lessonTime.setText(result.getData().getCourse().getNew_startTime() + "-" + result.getData().getCourse().getNew_endTime());
						price.setText(result.getData().getCourse().getPrice());
						yigou.setText("已购");
						saleNum.setText(result.getData().getCourse().getStudentNum() + "");
						saleNumTit.setText(" 限购" + result.getData().getCourse().getMaxStudentNum());
						time.setText(result.getData().getCourse().getNew_endShopTime() + " 停售");
						L.i("main",">>>>" + result.getData().getLesson());
						// The charset is given inside the MIME type, so the encoding argument is
						// null. Intro and notice HTML fill the first and third tabs.
						webView1.loadData(result.getData().getCourse().getAbout(), "text/html; charset=UTF-8", null);
						webView3.loadData(result.getData().getCourse().getQuestion(), "text/html; charset=UTF-8", null);
						editUserInfo.setText(result.getData().getCourse().getShare_icon());
						//顶部图片变换
						Glide.with(getApplicationContext()).load(result.getData().getCourse().getLargePicture())
								.apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(topImg);

						// The trial button is made visible only when a shixue block exists and its
						// ifX is "1"; otherwise it keeps the visibility set in the layout.
						if (result.getShixue() != null) {//有试学
							if (Tools.isNull(result.getShixue().getIfX()).equals("1")) {//按钮是否显示
								shixue.setVisibility(View.VISIBLE);
							}
						}

						// The buy button label is chosen in a fixed order: purchased (yimai), sold
						// out (tingshou), full (baoman), free (mianfei). The first block whose ifX
						// is "1" wins, and sold out and full also grey the button. The last three
						// blocks are read without a null check, so the reply must contain them
						// whenever yimai is absent or not "1".
						if (result.getYimai() != null && Tools.isNull(result.getYimai().getIfX()).equals("1")) {//已购买,按钮建ifX=1 ，显示button
							lijigoumai.setText(result.getYimai().getButton());
						} else if ("1".equals(Tools.isNull(result.getTingshou().getIfX()))) {
							lijigoumai.setText(result.getTingshou().getButton());
							lijigoumai.setBackgroundColor(Color.parseColor("#cccccc"));
						} else if (Tools.isNull(result.getBaoman().getIfX()).equals("1")) {//显示button
							lijigoumai.setText(result.getBaoman().getButton());
							lijigoumai.setBackgroundColor(Color.parseColor("#cccccc"));
						} else if (Tools.isNull(result.getMianfei().getIfX()).equals("1")) {//显示button
							lijigoumai.setText(result.getMianfei().getButton());
						}


						// Copies each lesson into a row model. Example: 4 lessons and a yimai ifX
						// of "1" give 4 rows, each marked purchased, with each row's shixue set
						// from the course-level trial block.
						if (result.getData().getLesson() != null && result.getData().getLesson().size() > 0) {
							for (int i = 0; i < result.getData().getLesson().size(); i++) {
								L.i("main--------------lists---------------------------");
								SubjectDetailModel.DataBean.LessonBean m = result.getData().getLesson().get(i);
								LessonDetailItemModel model = new LessonDetailItemModel();
								model.setId(Tools.isNull(m.getId()));
								model.setTitle(Tools.isNull(m.getTitle()));
								model.setStartTime(m.getNew_startTime());
								model.setEndTime(m.getNew_endTime());
								// Every row carries the course-level yimai flag. yimai and shixue
								// become "0" when the response has no such block.
								model.setYimai(result.getYimai() != null ? result.getYimai().getIfX() : "0");
								model.setRoomId(Tools.isNull(m.getRoomId()));
								model.setType(m.getType());
								if (result.getShixue() != null) {
									model.setShixue(result.getShixue().getIfX() + "");
								} else {
									model.setShixue("0");
								}
								lists.add(model);
							}
						}
						lessonDetailAdapter = new LessonDetailAdapter(getApplicationContext(), lists);
						listView2.setAdapter(lessonDetailAdapter);
						// Rows open only when the course is purchased, using the same yimai check
						// as the buy button. Otherwise the user is asked to buy first.
						listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (result.getYimai() != null && Tools.isNull(result.getYimai().getIfX()).equals("1")) {
									openLesson(result.getData().getCourse(), lists.get(position));
								} else {
									Toasty.normal(getApplicationContext(), "请先购买课程").show();
								}
							}
						});
						// Sizes listView2 to all its rows so the whole schedule shows inside the
						// tab.
						setListViewHeightBasedOnChildren(listView2, lessonDetailAdapter);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		// shareBtn and edit_user_info open the same share dialog. Until course/info has answered
		// there is no course to share or buy, so a tap does nothing.
		if (result == null) {
			return;
		}
		// Each case below reads result, which the null check above guarantees.
		switch (view.getId()) {
			case R.id.shareBtn:
				//分享组件
				share();
				break;
			case R.id.edit_user_info:
				//分享组件
				share();
				break;
			// Opens the bottom sheet of trial lessons.
			case R.id.shixue:
				showPopListView();
				break;
			// Same priority order as the label chosen in loadData: purchased, sold out, full,
			// free, else order page. Each tap re-applies the matching label.
			case R.id.lijigoumai:
				//立即购买

				if (result.getYimai() != null && Tools.isNull(result.getYimai().getIfX()).equals("1")) {//已购, ifX按钮是否显示
					L.i("main","已买。。。。。。");
					lijigoumai.setText(result.getYimai().getButton());
					//跳转我的课程
					try {
						// For a purchased course, MyLessonListActivity receives the course id,
						// title and type. Any exception while building or starting it is
						// swallowed, so the tap then does nothing.
						HashMap map = new HashMap();

						map.put("id", result.getData().getCourse().getId());
						map.put("title", result.getData().getCourse().getTitle());
						map.put("type", result.getData().getCourse().getType());

						ActivitySkipUtil.skipAnotherActivity(LessonDetailActivity.this, MyLessonListActivity.class, map);
					} catch (Exception e) {

					}
				} else if ("1".equals(Tools.isNull(result.getTingshou().getIfX()))) {//停售
					lijigoumai.setText(result.getTingshou().getButton());
					lijigoumai.setBackgroundColor(Color.parseColor("#cccccc"));
				} else if (Tools.isNull(result.getBaoman().getIfX()).equals("1")) {//报满商品不能购买
					lijigoumai.setText(result.getBaoman().getButton());
					lijigoumai.setBackgroundColor(Color.parseColor("#cccccc"));
				} else if (Tools.isNull(result.getMianfei().getIfX()).equals("1")) {//免费领取接口
					lijigoumai.setText(result.getMianfei().getButton());
					buy(result.getData().getCourse().getId());//提交订单
				} else {
					//跳转订单页面

					HashMap<String, Object> orderMap = new HashMap<>();
					orderMap.put("id", result.getData().getCourse().getId());
					orderMap.put("icon", result.getData().getCourse().getLargePicture());
					orderMap.put("price", result.getData().getCourse().getPrice());
					orderMap.put("title", result.getData().getCourse().getTitle());
					orderMap.put("desc", "已购" + result.getData().getCourse().getStudentNum() + "/限购" + result.getData().getCourse().getMaxStudentNum());
					orderMap.put("endShopTime", result.getData().getCourse().getNew_endShopTime());
					orderMap.put("type", "course");

					ActivitySkipUtil.skipAnotherActivity(LessonDetailActivity.this, OrderAddActivity.class, orderMap);
				}
				break;
			default:

		}
	}

	/**
	 * Posts course/buy with targetType "course". On success 1 it moves to MyLessonActivity.
	 * Otherwise it shows the server's error text in a toast, and HTTP failures are ignored.
	 */
	private void buy(String id) {//提交订单
		L.i("main","购买。。。。。。");
		RequestParams params = new RequestParams();
		params.put("token", Constant.token);
		params.put("userId", Constant.uid);
		params.put("id", id);
		params.put("targetType", "course");
		Async.post("course/buy", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {
					PreOrderModel jsonBean = gson.fromJson(new String(responseBody), PreOrderModel.class);
					if (1 == Tools.isIntNull(jsonBean.getSuccess())) {
						//成功提交订单
						ActivitySkipUtil.skipAnotherActivity(LessonDetailActivity.this, MyLessonActivity.class, false);
					} else {
						Toasty.normal(getApplicationContext(), jsonBean.getError()).show();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});

	}

	/**
	 * 展示试学课程列表
	 */
	private void showPopListView() {
		// Opens a bottom dialog one third of the screen high. Its list is filled only when the
		// reply has a shixue block; otherwise the dialog opens empty.
		L.i("main","-----------------------------");

		BottomDialog.create(getSupportFragmentManager())
				.setViewListener(new BottomDialog.ViewListener() {
					@Override
					public void bindView(View v) {
						if (result.getShixue() != null) {
							handleListView(v);
						}
					}
				})
				.setHeight(ScreenUtils.getScreenHeight(getApplicationContext()) / 3)
				.setLayoutRes(R.layout.pop_list)
				.show();
	}

	/**
	 * Fills the dialog's RecyclerView with a vertical LinearLayoutManager and a MyAdapterLesson
	 * fed by shixueLessons().
	 */
	private void handleListView(View contentView) {
		RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		/**设置布局管理器**/
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		/**设置Adapter **/
		MyAdapterLesson adapter = new MyAdapterLesson();
		adapter.setData(shixueLessons(), getApplicationContext());
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Turns each trial lesson into a map. "type" holds the course's type and "lessontype" the
	 * lesson's own type. "times" joins the start and end times with 至. If there are no trial
	 * lessons the list is empty.
	 */
	private List<Map<String, Object>> shixueLessons() {
		List<Map<String, Object>> data = new ArrayList<>();
		if (result.getShixue().getLesson() != null && result.getShixue().getLesson().size() > 0) {
			for (SubjectDetailModel.ShixueBean.LessonBeanX s : result.getShixue().getLesson()) {
				Map<String, Object> m = new HashMap<>();
				m.put("id", s.getId());
				m.put("title", s.getTitle());
				m.put("roomId", s.getRoomId());
				m.put("type", result.getData().getCourse().getType());
				m.put("lessontype", s.getType());
				m.put("times", s.getNew_startTime()+"至"+s.getNew_endTime());
				data.add(m);

			}
		}

		return data;
	}
	/**
	 * Shows the share sheet. Each target posts course/share/name through zhixing with a platform
	 * code: 0 and 1 for the two Wechat targets, 2 for QQ, 3 for QZone. The cancel button dismisses
	 * the stored dialog.
	 */
	private void share() {
		dialog = BottomDialog.create(getSupportFragmentManager())
				.setViewListener(new BottomDialog.ViewListener() {
					@Override
					public void bindView(View v) {
						TextView share_title = v.findViewById(R.id.share_title);
						// The title label shows the course's share_icon value, the same text
						// written into edit_user_info in loadData.
						share_title.setText(result.getData().getCourse().getShare_icon());
						TextView share_desc = v.findViewById(R.id.share_desc);
						share_desc.setText(result.getData().getCourse().getShare_desc());
						TextView weixin = v.findViewById(R.id.weixin);
						weixin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								zhixing(0, result.getData().getCourse().getId(), "分享到微信");
							}
						});
						TextView qq = v.findViewById(R.id.qq);
						qq.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								zhixing(2, result.getData().getCourse().getId(), "分享到QQ");

							}
						});
						TextView qqkongjian = v.findViewById(R.id.qqkongjian);
						qqkongjian.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								zhixing(3, result.getData().getCourse().getId(), "分享到QQ空间");
							}
						});
						TextView pengyouquan = v.findViewById(R.id.pengyouquan);
						pengyouquan.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//朋友圈
								zhixing(1, result.getData().getCourse().getId(), "分享到朋友圈");
							}
						});
						TextView share_cancle = v.findViewById(R.id.share_cancle);
						share_cancle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//关闭弹窗
								dialog.dismiss();
							}
						});
					}
				})
				.setLayoutRes(R.layout.custom_share_view)
				.setDimAmount(0.1f)
				.setCancelOutside(true)
				.setTag("分享赚钱")
				.show();
	}


	/**
	 * Builds a OnekeyShare from shareinfo's share detail. The URL, text, image, site and title all
	 * come from that detail. state picks the platform by the same codes share() uses; any other
	 * value sets no platform. SSO is turned off during authorization.
	 */
	public void share(int state) {

		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitleUrl(shareinfo.getSharedetail().getUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareinfo.getSharedetail().getDesc());
		oks.setImageUrl(shareinfo.getSharedetail().getLargePicture());//网络图片url
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(shareinfo.getSharedetail().getUrl());
		oks.setSite(shareinfo.getSharedetail().getTitle());
		oks.setSiteUrl(shareinfo.getSharedetail().getUrl());

		oks.setTitle(shareinfo.getSharedetail().getTitle());

		switch (state) {
			case 0:
				oks.setPlatform(Wechat.NAME);
				break;
			case 1:
				oks.setPlatform(WechatMoments.NAME);
				break;
			case 2:
				oks.setPlatform(QQ.NAME);
				break;
			case 3:
				oks.setPlatform(QZone.NAME);
				break;
		}
		// 启动分享GUI
		oks.show(LessonDetailActivity.this);
	}

	/**
	 * Posts course/share/name with the course id and the target's label as mytitle. On success 1
	 * it passes the returned inviteId and the platform code to geturl. Inside the handler, the
	 * local result shadows the activity's result field.
	 */
	public void zhixing(int state, String id, String content) {
		RequestParams params = new RequestParams();
		params.put("userId", Constant.uid);
		params.put("token", Constant.token);
		params.put("id", "" + id);
		params.put("mytitle", "" + content);

		Async.post("course/share/name", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {

					L.i("main",new String(responseBody) + "......");
					Queding result = gson.fromJson(new String(responseBody), Queding.class);
					if (Tools.isIntNull(result.getSuccess()) == 1) {
						geturl(result.getInviteId(), state);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	/**
	 * Posts course/share/detail with only the invite id. On success 1 it stores the reply in
	 * shareinfo and then calls share(state), which reads it.
	 */
	private void geturl(String id, int state) {
		RequestParams params = new RequestParams();
		params.put("inviteId", id);

		Async.post("course/share/detail", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {

					L.i("main",new String(responseBody) + "......");
					shareinfo = gson.fromJson(new String(responseBody), SharejlModel.class);
					//跳转分享界面
					if (Tools.isIntNull(shareinfo.getSuccess()) == 1) {
						share(state);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	/**
	 * Records the view through my/courseskan before opening anything, and goes on only when
	 * success is 1. A "normal" course goes through openByLessonStatus(). Other types open live or playback
	 * directly, chosen by the lesson's type.
	 */
	private void openLesson(SubjectDetailModel.DataBean.CourseBean course, LessonDetailItemModel lesson) {
		//先回传课程记录再跳转
		RequestParams params = new RequestParams();

		params.put("token", Constant.token);
		params.put("userId", Constant.uid);
		// The view record is sent per lesson, keyed by the row's lesson id.
		params.put("lid", lesson.getId());
		Async.post("my/courseskan", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {
					// This local result shadows the course reply held in the field.
					Queding result = gson.fromJson(new String(responseBody), Queding.class);
					if (1 == Tools.isIntNull(result.getSuccess())) {
						// type is the course type saved by loadData, not a field of the course
						// argument.
						if (type.equals("normal")) {
							//先查询课程状态
							openByLessonStatus(lesson);
						} else {//专属课直接进入
							Intent intent;
							// Only a lesson type of "live" opens the live screen; any other type,
							// including null, opens playback.
							if ("live".equals(lesson.getType())) {
								intent = new Intent(getApplicationContext(), CustomizedLiveActivity.class);
							} else {
								intent = new Intent(getApplicationContext(), CusomizedPlayBackActivity.class);
							}
							intent.putExtra("appKey", "YOUR_APP_KEY");
							// An empty nickname is replaced by the fallback label before it is
							// passed on.
							intent.putExtra("nickname", Tools.isNull(Constant.nickname).equals("") ? "未知用户" : Constant.nickname);
							intent.putExtra("partner", "YOUR_PARTNER_ID");
							intent.putExtra("roomId", lesson.getRoomId());//房间号
							intent.putExtra("uid", Constant.uid);//用户id
							intent.putExtra("title", lesson.getTitle());
							// The activity is started from the application context, which needs
							// FLAG_ACTIVITY_NEW_TASK. EXCLUDE_FROM_RECENTS keeps the player task
							// out of the recents list.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							getApplicationContext().startActivity(intent);

						}
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	/**
	 * Posts my/lessionstatus for the lesson. On HTTP 200 its content decides the screen: empty
	 * content opens DefPlaybackActivity for the lesson's room, and any other text opens
	 * CustomizedTextActivity with that text. The reply must carry content, because it is compared
	 * without a null check.
	 */
	private void openByLessonStatus(LessonDetailItemModel lesson) {
		RequestParams params = new RequestParams();
		params.put("lid", lesson.getId());
		params.put("userId", Constant.uid);
		params.put("token", Constant.token);

		Async.post("my/lessionstatus", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == HttpStatus.SC_OK) {
					CustomizedTextModel result = gson.fromJson(new String(responseBody), CustomizedTextModel.class);
					// 无文本内容时进入回放，否则展示文本课程
					if (result.getContent().equals("")) {
						Intent intent = new Intent(getApplicationContext()
								, DefPlaybackActivity.class);
						intent.putExtra("appKey", "YOUR_APP_KEY");
						// The nickname is passed as it is here, without the fallback label used in
						// openLesson.
						intent.putExtra("nickname", Constant.nickname);
						intent.putExtra("partner", "YOUR_PARTNER_ID");
						intent.putExtra("roomId", lesson.getRoomId());//房间号
						intent.putExtra("uid", Constant.uid);//用户id
						intent.putExtra("title", lesson.getTitle());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						getApplicationContext().startActivity(intent);

					} else {
						Intent intent = new Intent(getApplicationContext()
								, CustomizedTextActivity.class);
						intent.putExtra("content", result.getContent());
						intent.putExtra("title", lesson.getTitle());
						// Needed because the start goes through the application context rather
						// than this activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}
}
