/*
 * Shows a paged course list filtered by three drop-down menus and a three-way group switch.
 * onCreateView binds the views, reads the login flag and calls loadCate. Only when that request
 * succeeds does initView build the filter popups, the list, its adapter and the listeners, choose
 * the starting group from Constant and load page 1. After that, every filter click, group switch,
 * pull-to-refresh and load-more changes the shared fields type, lx, xk, xd and curPage and then
 * calls loadData, which reads them to build the request. onHiddenChanged picks the group again
 * from Constant each time the fragment is shown.
 */
package com.apps.wanlitonghua.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.MyLessonActivity;
import com.apps.wanlitonghua.adapter.LeixingAdapet;
import com.apps.wanlitonghua.adapter.LessonNewAdapter;
import com.apps.wanlitonghua.adapter.XueDuanAdapter;
import com.apps.wanlitonghua.adapter.XuekeAdapter;
import com.apps.wanlitonghua.model.LessonModel;
import com.apps.wanlitonghua.model.LessonTypeModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.DropDownMenu;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LessonFragment extends Fragment {
	private Context mcontext;
	private Activity mactivity;
	private boolean isFlag = false;
	private String curType;
	/**
	 * One-based page number sent as "page"; filter and group changes reset it to 1, load-more
	 * raises it and a failed load lowers it.
	 */
	private int curPage = 1;

	private int pageSize = 10;
	private LeixingAdapet lxAdapter;
	private XueDuanAdapter xdAdapter;
	private XuekeAdapter xkAdapter;
	private ListView xkView;
	/**
	 * Set from the latest reply that has data; while it is true, load-more shows a toast instead
	 * of loading.
	 */
	private boolean isEnd = false;
	/**
	 * Group value, one of "aaa", "bbb" or "ccc" in the code below, sent as "qiehuan" by loadData.
	 */
	private String type = "aaa";
	/**
	 * Current ids for the type, stage and subject filters; they hold "0" until a menu choice or
	 * group switch replaces them.
	 */
	private String lx = "0";
	private String xd = "0";
	private String xk = "0";


	@BindView(R.id.jiaoshizige)
	RadioButton jiaoshizige;
	@BindView(R.id.jiaoshizhaipin)
	RadioButton jiaoshizhaipin;
	@BindView(R.id.dianzi)
	RadioButton dianzi;
	@BindView(R.id.dropDownMenu)
	DropDownMenu dropDownMenu;
	@BindView(R.id.segmented2)
	SegmentedGroup segmented2;
	@BindView(R.id.wodekecheng)
	ImageView wodekecheng;
	@BindView(R.id.tops)
	LinearLayout tops;

	/**
	 * popupViews must hold the same number of views as this array, in the same order, because the
	 * drop-down menu pairs them by position.
	 */
	private String headers[] = {"类型", "学科", "阶段"};
	private List<View> popupViews = new ArrayList<>();
	/**
	 * Backing lists shared with the filter adapters, so they are cleared and refilled in place
	 * rather than replaced.
	 */
	private List<LessonModel.InfoLessonBean.FeileiOneBean> lxList = new ArrayList<>();
	private List<LessonModel.InfoLessonBean.XueDuanBean> xdList = new ArrayList<>();
	private List<LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean> xkList = new ArrayList<>();

	/**
	 * listView and refreshLayout are found by initView in the inflated list layout, not by
	 * ButterKnife, so they stay null until loadCate succeeds.
	 */
	ListView listView;
	Unbinder unbinder;
	SmartRefreshLayout refreshLayout;
	private final Gson gson = new Gson();

	private String yijiName = "";
	private LessonTypeModel tpResult;

	private LessonNewAdapter lessonAdapter;
	private LessonModel result;
	/**
	 * Read from the stored "is_login" value with true as the default, so a missing value also
	 * sends list taps to the login screen; it is read once per view creation.
	 */
	boolean notlogin=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mcontext = getContext();
		mactivity = getActivity();
		View view = inflater.inflate(R.layout.fragment_lesson, container, false);
		unbinder = ButterKnife.bind(this, view);
		notlogin = SharedPreferencesUtil.getBoolean(mcontext,"is_login",true);
		loadCate();
		return view;
	}

	/**
	 * Fetches the filter categories. The whole screen, including the course list, is built only
	 * after a 200 response that arrives while the view still exists; a failed request leaves it
	 * empty.
	 */
	private void loadCate() {
        L.i("main", "loadData:::" + type);

        RequestParams params = new RequestParams();
		// On first creation type still holds "aaa" here, because initView chooses the group only
		// after this response.
		params.put("qiehuan", type);
		params.put("fenlei_one", "");
		params.put("fenlei_two", "");
		params.put("xueduan", Tools.isNull(xd));
        params.put("orderby", "recommendedSeq");
		params.put("page", curPage);
		Async.get("course/explore", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// getView() is null once the view is destroyed, so a late response does not build
				// views for it.
				if (statusCode == 200 && getView() != null) {
					LessonModel result = gson.fromJson(new String(responseBody), LessonModel.class);
					lxList.clear();
					// The response must hold at least one first-level category, because the first
					// one's subjects fill the subject tab before any choice is made.
					lxList.addAll(result.getInfo().getFenlei_one());
					xkList.clear();
					xkList.addAll(lxList.get(0).getFenlei_two());
					xdList.clear();
					xdList.addAll(result.getInfo().getXueduan());
					initView();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});

	}



	/**
	 * Page 1 replaces the adapter's contents and later pages append to them; an empty page marks
	 * the end of the list. A failed request takes curPage back, so the same page is asked for
	 * again. A type other than the three known values sends neither "qiehuan" nor "fenlei_two".
	 */
	private void loadData(String type, String lx, String xk, String xd) {
		L.i("main", "loadData:::" + type);

		RequestParams params = new RequestParams();
		if (type.equals("aaa")) {
			params.put("fenlei_two", Tools.isNull(xk));
			params.put("qiehuan", "aaa");
		} else if (type.equals("bbb")) {
			params.put("fenlei_two", Tools.isNull(xk));
			params.put("qiehuan", "bbb");
		} else if (type.equals("ccc")) {
			params.put("fenlei_two", Tools.isNull(xk));
			params.put("qiehuan", "ccc");
		}
		params.put("fenlei_one", Tools.isNull(lx));
		params.put("xueduan", Tools.isNull(xd));
		params.put("orderby", "recommendedSeq");
		// curPage is read when the request is built; the callbacks below read it again when the
		// reply arrives.
		params.put("page", curPage);
		Async.get("course/explore", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200) {
					result = gson.fromJson(new String(responseBody), LessonModel.class);
					if (result.getData() != null) {
						if (curPage == 1) {
							lessonAdapter.clear();
							lessonAdapter.notifyDataSetChanged();
						}
						lessonAdapter.addAll(result.getData());
						// A reply without data leaves isEnd as it was.
						isEnd = result.getData().isEmpty();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// For example, a failed page 3 sets curPage to 2, so the next load-more asks for 3
				// again; a failed page 1 stays at 1.
				curPage = Math.max(1, curPage - 1);
			}
		});
	}

	private void initView() {
		// popupViews is a field that outlives the view, so it is emptied before a rebuilt view
		// adds its three lists again.
		popupViews.clear();

		ListView lxView = new ListView(mcontext);
		lxView.setDividerHeight(0);
		lxAdapter = new LeixingAdapet(mcontext, lxList);
		lxView.setAdapter(lxAdapter);
		lxView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				lxAdapter.setCheckItem(i);
				dropDownMenu.setTabText(lxList.get(i).getName());
				// Choosing a type resets paging, clears the subject and stage filters to "" and
				// swaps the subject list for that type's own subjects before reloading.
				curPage = 1;
				lx = lxList.get(i).getId();
				xk = "";
				xd = "";
				xkList.clear();
				xkList.addAll(lxList.get(i).getFenlei_two());
				xkAdapter.notifyDataSetChanged();
				loadData(type, lx, xk, xd);
				dropDownMenu.closeMenu();
			}
		});
		ListView xdView = new ListView(mcontext);
		xdView.setDividerHeight(0);
		xdAdapter = new XueDuanAdapter(mcontext, xdList);
		xdView.setAdapter(xdAdapter);
		xdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				xdAdapter.setCheckItem(i);
				dropDownMenu.setTabText(xdList.get(i).getName());
				// Stage and subject choices keep the other filters and only restart at page 1.
				curPage = 1;
				xd = xdList.get(i).getId();
				loadData(type, lx, xk, xd);
				dropDownMenu.closeMenu();
			}
		});

		xkView = new ListView(mcontext);
		xkView.setDividerHeight(0);
		xkAdapter = new XuekeAdapter(mcontext, xkList);
		xkView.setAdapter(xkAdapter);
		xkView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				xkAdapter.setCheckItem(i);
				dropDownMenu.setTabText(xkList.get(i).getName());
				curPage = 1;
				xk = xkList.get(i).getId();
				loadData(type, lx, xk, xd);
				dropDownMenu.closeMenu();
			}
		});

		popupViews.add(lxView);
		popupViews.add(xkView);
		popupViews.add(xdView);

		// Inflated without a parent because the drop-down menu takes it as its content view.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lesson_listview, null);
		listView = view.findViewById(R.id.listView);
		List<LessonModel.DataBean> list = new ArrayList<>();
		// The adapter starts empty; the page-1 reply from loadData fills it.
		lessonAdapter = new LessonNewAdapter(getContext(), R.layout.fragment_lesson_listview_item, list);
		listView.setAdapter(lessonAdapter);
		refreshLayout = view.findViewById(R.id.refreshLayout);

		L.i("main", popupViews.size() + ":::::" + headers.length);
		if (dropDownMenu != null) {
			dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
		}

		if (segmented2 != null) {
			segmented2.setTintColor(getResources().getColor(R.color.tab_sel_color));
		}
		
		// This value is only logged.
		yijiName = "" + SharedPreferencesUtil.getData(mcontext, "yijiName", "");
		L.i("main", "yijiId--------------yijiId>>>>" + yijiName);
		
		// IS_DIANZI wins, flag 2 selects "bbb", and any other flag selects "aaa". The group
		// listener is attached further down, so these setChecked calls start no loads; the
		// loadData call below makes the first one.
		if (Constant.IS_DIANZI) {
			jiaoshizige.setChecked(false);
			jiaoshizhaipin.setChecked(false);
			dianzi.setChecked(true);
			type = "ccc";
		} else {
			if (Constant.flag == 0 || Constant.flag == 1) {
				jiaoshizige.setChecked(true);
				jiaoshizhaipin.setChecked(false);
				dianzi.setChecked(false);
				type = "aaa";
			} else if (Constant.flag == 2) {
				jiaoshizhaipin.setChecked(true);
				jiaoshizige.setChecked(false);
				dianzi.setChecked(false);
				type = "bbb";
			} else {
				jiaoshizige.setChecked(true);
				jiaoshizhaipin.setChecked(false);
				dianzi.setChecked(false);
				type = "aaa";
			}
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Without login a tap opens the login screen; otherwise the tapped course's id,
				// title and type are passed to the detail screen.
				if(notlogin) {
					ActivitySkipUtil.skipAnotherActivity(getActivity(), LoginActivity.class, false);
				}else{
					LessonModel.DataBean data = (LessonModel.DataBean) adapterView.getAdapter().getItem(i);
					HashMap<String, Object> map = new HashMap<>();
					map.put("id", data.getId());
					map.put("title", data.getTitle());
					map.put("type", data.getType());
					isFlag = false;
					ActivitySkipUtil.skipAnotherActivity(getActivity(), LessonDetailActivity.class, map);
				}
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// The refresh animation is told to end after 2000 ms, while the reload itself runs
				// 1000 ms later, going back to page 1 with the current filters.
				refreshlayout.finishRefresh(2000);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						curPage = 1;
						loadData(type, lx, xk, xd);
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
						// curPage is raised before isEnd is checked, and isEnd turns false again
						// only when a page comes back with data, such as after a refresh to page
						// 1.
						curPage = curPage + 1;
						L.i("main", "curPage...." + curPage);
						if (!isEnd) {
							loadData(type, lx, xk, xd);
						} else {
							Toasty.normal(getContext(), "没有更多啦O(∩_∩)O").show();
						}
					}
				}, 1000);
			}
		});

		// Each group switch restarts at page 1, closes the menu and reloads. The subject adapter
		// is recreated on the same xkList, so clearing that list also empties the subject tab,
		// and the subject filter is dropped with it.
		segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
				switch (i) {
					case R.id.jiaoshizige:
						type = "aaa";
						curPage = 1;
						isFlag = true;
						xkList.clear();
						xk = "";
						xkAdapter = new XuekeAdapter(mcontext, xkList);
						xkView.setAdapter(xkAdapter);
						dropDownMenu.closeMenu();
						loadData(type, lx, xk, xd);
						break;
					// Unlike the first case, this keeps the subject list and sets the subject
					// filter to "0".
					case R.id.jiaoshizhaipin:
						isFlag = true;
						type = "bbb";
						curPage = 1;
						xk = "0";
						xkAdapter = new XuekeAdapter(getContext(), xkList);
						xkView.setAdapter(xkAdapter);
						dropDownMenu.closeMenu();
						loadData(type, lx, xk, xd);
						break;
					// This case keeps both the subject list and the current subject filter.
					case R.id.dianzi:
						isFlag = true;
						type = "ccc";
						curPage = 1;
						xkAdapter = new XuekeAdapter(mcontext, xkList);
						xkView.setAdapter(xkAdapter);
						dropDownMenu.closeMenu();
						loadData(type, lx, xk, xd);
						break;
					default:
						break;
				}
			}
		});


		// This value is only logged.
		String yijiId = "" + SharedPreferencesUtil.getData(getContext(), "yijiId", "");
		L.i("main", "yijiId--------------yijiId>>>>" + yijiId);

		// The first load passes null filters instead of the lx, xk and xd fields.
		loadData(type, null, null, null);

		wodekecheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivitySkipUtil.skipAnotherActivity(mactivity, MyLessonActivity.class, false);
			}
		});
	}


	@Override
	public void onHiddenChanged(boolean hidden) {


		// Each time the fragment is shown, the same rule as in initView picks the group from
		// Constant and sets type to match.
		if (!hidden) {
			if (Constant.IS_DIANZI) {
				jiaoshizige.setChecked(false);
				jiaoshizhaipin.setChecked(false);
				dianzi.setChecked(true);
				type = "ccc";
			} else {

				if (Constant.flag == 0 || Constant.flag == 1) {
					jiaoshizige.setChecked(true);
					jiaoshizhaipin.setChecked(false);
					dianzi.setChecked(false);
					type = "aaa";
				} else if (Constant.flag == 2) {
					jiaoshizhaipin.setChecked(true);
					jiaoshizige.setChecked(false);
					dianzi.setChecked(false);
					type = "bbb";
				} else {
					jiaoshizige.setChecked(true);
					jiaoshizhaipin.setChecked(false);
					dianzi.setChecked(false);
					type = "aaa";
				}
			}


		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife-bound fields; listView and refreshLayout are plain fields and are
		// not cleared by this call.
		unbinder.unbind();
	}


}
