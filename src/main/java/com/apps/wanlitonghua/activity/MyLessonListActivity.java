/*
 * Lists one course's lessons from the server and caches their videos and courseware for offline
 * use. onCreate registers with Aria, reads id, title and type from the intent extras, asks for
 * storage permission, binds the adapter to dataList and posts the lesson request. Row taps reach
 * clickListener. The top area reports the view and opens a live, playback or text screen. The
 * video button plays a cached copy or starts a zip download, and the courseware button opens or
 * fetches a PDF. Download callbacks write Lesson, LessonChild and Kj rows with LitePal and relabel
 * the visible row, sharing dataList and current with the click handler.
 */
package com.apps.wanlitonghua.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.MyLessonListAdapter;
import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.db.Lesson;
import com.apps.wanlitonghua.db.LessonChild;
import com.apps.wanlitonghua.model.CustomizedTextModel;
import com.apps.wanlitonghua.model.MyLessonListModel;
import com.apps.wanlitonghua.model.Queding;
import com.apps.wanlitonghua.ui.MyProgressDialog;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SDCardUtils;
import com.apps.wanlitonghua.util.Tools;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.lanberio.util.LanbeRioClient;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.maning.mndialoglibrary.MProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * Lists the lessons of one course and caches them for offline use. Videos are fetched as zip files
 * with Aria and courseware as PDFs with FileDownloader. A video download finds its row again by
 * the zip's name (rowOf), so a later tap on another row does not move it.
 */
public class MyLessonListActivity extends BaseActivity implements MyLessonListAdapter.MyClickListener {
    /**
     * Request code that quanxian passes when it asks for the two storage permissions below.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private MyLessonListAdapter myLessonListAdapter;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Course id from the intent. It is sent as courseId when listing lessons, stored as lessonid
     * on Lesson rows and set as the lesson id of each LessonChild.
     */
    private String id;
    private String title;
    private Context mContext;
    /**
     * Course type from the intent. The value "normal" routes lesson taps through
     * openByLessonStatus, and the type is also handed to the adapter.
     */
    private String type;
    /**
     * Spinner shown while a courseware PDF downloads. download() closes it on both early exits and
     * in its completed, error and warn callbacks.
     */
    private MyProgressDialog dialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private float currentProgress = 0f;
    private final Gson gson = new Gson();
    /**
     * Folder for both zips and PDFs. It ends in a slash, so file names are appended directly:
     * roomId r1 gives dirName + "r1.zip". rowOf needs this exact string to match the Aria download
     * path.
     */
    private String dirName = SDCardUtils.getSDCardPath() + "lanberio/normal/";
    /**
     * Lessons in adapter order. Positions held in view tags, in current and returned by rowOf all
     * index this list. loadData only appends to it.
     */
    private List<MyLessonListModel.DataBean> dataList = new ArrayList<>();
    /**
     * Built only by showProgressDialog. The Aria complete and fail callbacks dismiss it only when
     * it exists.
     */
    private MProgressDialog mMProgressDialog;
    private String filePath;
    private String roomId;
    /**
     * Row of the most recent cache tap. download() receives a copy of it as a parameter, so a PDF
     * completion keeps its own row. rowOf falls back to this field when no path matches.
     */
    private int current = 0;
    /**
     * Set after the first failure toast so repeated failure callbacks show only one toast. A tap on
     * either cache button clears it, and the PDF error path reads the same flag.
     */
    private boolean downfalse = false;

    /**
     * The launching intent must carry extras. If it has none, bundle is null and reading id
     * throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson_list);
        ButterKnife.bind(this);
        dialog = MyProgressDialog.createDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        setTitle("我的课程");
        // Registers this activity before any download starts, so that running, taskComplete and
        // taskFail receive Aria's callbacks.
        Aria.download(this)
                .register();
        mContext = this;
        Bundle bundle = this.getIntent().getExtras();
        id = bundle.getString("id");
        title = bundle.getString("title");
        type = bundle.getString("type");
        L.i("main", ":::" + id);
        quanxian();
        // initView creates myLessonListAdapter, which the lesson-list response handler in loadData
        // calls addRes on, so it must run first.
        initView();
        loadData();

    }

    static final String DOWNLOAD_URL = "";

    /**
     * Posts the course's lesson list. The list is used only on HTTP 200 with success 1 and a
     * non-empty result. Each lesson that already has a stored LessonChild is marked as downloaded,
     * then the list is appended to dataList and to the adapter. A failed request is ignored and
     * the list stays empty.
     */
    private void loadData() {
        RequestParams params = new RequestParams();

        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("courseId", id);
        L.i("main", "token111111111111:" + Constant.uid + "::" + id);
        Async.post("my/courses/lessons/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    MyLessonListModel result = gson.fromJson(new String(responseBody), MyLessonListModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (MyLessonListModel.DataBean d : result.getData()
                            ) {
                                // A stored LessonChild with this childId means the video was
                                // cached earlier. For example, lesson 42 with such a row gets
                                // isDownload "1" before it is shown.
                                List<LessonChild> childList = DataSupport.where("childId = ?", d.getId() + "").find(LessonChild.class);
                                if (childList != null && childList.size() > 0) {
                                    d.setIsDownload("1");
                                }
                            }

                            // dataList receives the same items as the adapter, so the positions in
                            // view tags index it correctly.
                            dataList.addAll(result.getData());
                            myLessonListAdapter.addRes(result.getData());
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
     * Aria calls this, directly or through the listener proxy, for each progress report of a
     * running task.
     */
    @Download.onTaskRunning(DOWNLOAD_URL)
    protected void running(DownloadTask task) {
        // Progress is drawn into the row whose video this task downloads.
        int percent = task.getPercent();
        String speed = task.getConvertSpeed();
        L.i("main", percent + ":::::::::" + speed);
        updateprogress(rowOf(task), percent);
    }

    /**
     * The row whose video the task saves: each zip is named by its row's roomId. Falls back to
     * `current` when no row matches.
     */
    private int rowOf(DownloadTask task) {
        for (int i = 0; i < dataList.size(); i++) {
            // Compares full paths, so dirName must be the same string used when the download
            // started. A task whose path matches no row updates the row in current.
            if ((dirName + dataList.get(i).getRoomId() + ".zip").equals(task.getDownloadPath())) {
                return i;
            }
        }
        return current;
    }

    /**
     * Relabels a row only when it is on screen. ListView children are the visible rows only, so
     * position 7 with first visible 5 is child 2. Rows off screen are left unchanged here.
     */
    private void updateSingle(int position) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            TextView tv = view.findViewById(R.id.huancunkecheng);
            tv.setText("查看视频");
        }
    }

    /**
     * Uses the same visible-row mapping as updateSingle, but sets the courseware label instead of
     * the video label.
     */
    private void updateKj(int position) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            TextView tv = view.findViewById(R.id.huancunkejian);
            tv.setText("查看课件");
        }
    }


    /**
     * Writes the percent, for example "45%", into the video label of a visible row. A call for a
     * row off screen does nothing.
     */
    private void updateprogress(int position, int progress) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            TextView tv = view.findViewById(R.id.huancunkecheng);
            tv.setText(progress + "%");
        }
    }

    /**
     * Records a finished video zip in LitePal, relabels its row and shows a toast.
     */
    @Download.onTaskComplete(DOWNLOAD_URL)
    void taskComplete(DownloadTask task) {
        L.i("main", task.getConvertFileSize() + ":::::在这里处" + dirName + "理任务完成的状态::::" + task.getDownloadPath());
        L.i("main", ":::" + dirName);
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
        }
        // The result is recorded against the row that started this task, even if another row was
        // tapped since.
        int position = rowOf(task);
        MyLessonListModel.DataBean bean = dataList.get(position);
        // Lesson rows are kept per course under lessonid = id. LessonChild rows are kept per
        // lesson under childId.
        List<Lesson> lessonList = DataSupport.where("lessonid = ?", id + "").find(Lesson.class);
        if (lessonList != null && lessonList.size() > 0) {
            List<LessonChild> childList = DataSupport.where("childId = ?", bean.getId() + "").find(LessonChild.class);
            // If this lesson already has a LessonChild, a second completion stores nothing and
            // leaves num unchanged.
            if (childList == null || childList.size() <= 0) {
                // num is raised only when a new child row is stored for the course's Lesson row.
                ContentValues values = new ContentValues();
                int num = lessonList.get(0).getNum();
                values.put("num", num + 1);
                DataSupport.updateAll(Lesson.class, values, "lessonid = ?", id + "");
                StringBuffer sb = new StringBuffer();
                if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                    for (MyLessonListModel.DataBean.TeachersBean b : bean.getTeachers()
                    ) {
                        // Teacher nicknames are joined, each followed by a space, so teachers A
                        // and B give "A B ".
                        sb.append(b.getNickname() + " ");
                    }
                }
                LessonChild lessonChild = new LessonChild();
                lessonChild.setSizes(task.getConvertFileSize());
                lessonChild.setTitle(bean.getTitle());
                lessonChild.setTeacher(sb.toString());
                lessonChild.setType(bean.getTbutton());
                lessonChild.setLessonId(id);
                lessonChild.setChildId(bean.getId());
                lessonChild.setRoomId(bean.getRoomId());
                // Only the folder is stored. The roomId saved beside it is what names the zip
                // inside that folder.
                lessonChild.setFilePath(dirName);
                lessonChild.setTimes("上课时间：" + bean.getStartTime() + "至" + bean.getEndTime());
                lessonChild.save();
            }
        } else {
            // First cached lesson of this course. A Lesson row is created with num 1 and this
            // file's size, then the child row is stored exactly as in the branch above.
            Lesson lesson = new Lesson();
            lesson.setNum(1);
            lesson.setTitle(title);
            lesson.setSizes(task.getConvertFileSize());
            lesson.setLessonid(id);
            lesson.save();

            StringBuffer sb = new StringBuffer();
            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                for (MyLessonListModel.DataBean.TeachersBean b : bean.getTeachers()
                ) {
                    sb.append(b.getNickname() + " ");
                }
            }
            LessonChild lessonChild = new LessonChild();
            lessonChild.setSizes(task.getConvertFileSize());
            lessonChild.setTitle(bean.getTitle());
            lessonChild.setTeacher(sb.toString());
            lessonChild.setType(bean.getTbutton());
            lessonChild.setLessonId(id);
            lessonChild.setChildId(bean.getId());
            lessonChild.setFilePath(dirName);
            lessonChild.setRoomId(bean.getRoomId());
            lessonChild.setTimes("上课时间：" + bean.getStartTime() + "至" + bean.getEndTime());
            lessonChild.save();
        }
        // The label and the toast happen even when no new row was stored.
        updateSingle(position);
        Toasty.normal(getApplicationContext(), "缓存完成!").show();
    }

    /**
     * Failure callback from Aria. It closes the progress dialog when one was built.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
        }
        if (!downfalse) {
            Toasty.normal(getApplicationContext(), "缓存失败!").show();
            downfalse = true;
        }
    }

    /**
     * Connector.getDatabase() opens or creates the LitePal database before the first query. The
     * adapter shares dataList and gets this activity as its click listener, so row taps arrive in
     * clickListener.
     */
    private void initView() {
        Connector.getDatabase();
        List<Lesson> lessons = DataSupport.findAll(Lesson.class);
        for (Lesson l : lessons
        ) {
            L.i("main", "............" + l.getTitle());
        }
        myLessonListAdapter = new MyLessonListAdapter(getApplicationContext(), dataList, id, this, type);

        listView.setAdapter(myLessonListAdapter);
    }

    /**
     * Reports the lesson as viewed first, and opens it only after the server answers with success
     * 1. For type "normal", openByLessonStatus() decides what opens. Otherwise the live screen is used when
     * andtype is "live" or the button reads "直播中", and playback is used in all other cases.
     */
    private void openLesson(MyLessonListModel.DataBean lesson) {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("lid", lesson.getId());
        Async.post("my/courseskan", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Queding result = gson.fromJson(new String(responseBody), Queding.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        if (type.equals("normal")) {
                            openByLessonStatus(lesson);
                        } else {
                            Intent intent = null;
                            // Both getAndtype() and getTbutton() are called on the lesson
                            // directly, so the server must supply both values as non-null.
                            if (lesson.getAndtype().equals("live") || lesson.getTbutton().equals("直播中")) {
                                intent = new Intent(getApplicationContext(), CustomizedLiveActivity.class);
                            } else {
                                intent = new Intent(getApplicationContext(), CusomizedPlayBackActivity.class);
                            }
                            intent.putExtra("appKey", "YOUR_APP_KEY");
                            intent.putExtra("nickname", Constant.nickname);
                            intent.putExtra("partner", "YOUR_PARTNER_ID");
                            intent.putExtra("roomId", lesson.getRoomId());
                            intent.putExtra("uid", Constant.uid);
                            intent.putExtra("title", lesson.getTitle());
                            // NEW_TASK is required because the start goes through the application
                            // context. EXCLUDE_FROM_RECENTS keeps the started screen out of the
                            // recent-apps list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            getApplicationContext().startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toasty.normal(getApplicationContext(), "出错了").show();
            }
        });
    }

    /**
     * Same view report as openLesson, then plays the cached copy using the values stored in
     * LessonChild when the download finished.
     */
    private void openCachedLesson(LessonChild cached) {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        // The view is reported under the stored childId, which taskComplete copied from the
        // lesson's id.
        params.put("lid", cached.getChildId());
        Async.post("my/courseskan", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Queding result = gson.fromJson(new String(responseBody), Queding.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // Each stored value passes through Tools.isNull before it goes into the
                        // extras map for the offline player.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", Tools.isNull(cached.getChildId()));
                        map.put("filePath", Tools.isNull(cached.getFilePath()));
                        map.put("roomId", Tools.isNull(cached.getRoomId()));
                        map.put("title", Tools.isNull(cached.getTitle()));
                        L.i("main", "::::" + map.toString());
                        ActivitySkipUtil.skipAnotherActivity(MyLessonListActivity.this, CustomizedOffinePlayBackActivity.class, map);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }


    /**
     * Dispatches adapter clicks by view id. Each clicked view's tag must hold an Integer row
     * position into dataList, or the int cast fails.
     */
    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.top_container: {
                int position = (int) v.getTag();
                MyLessonListModel.DataBean dataBean = dataList.get(position);
                openLesson(dataBean);
                break;
            }

            // Video cache button. A stored LessonChild means the video plays offline; otherwise a
            // zip download starts.
            case R.id.huancunkecheng: {
                downfalse = false;
                File dir = new File(dirName);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // current is set before the download starts, so rowOf can fall back to it when no
                // path matches.
                current = (int) v.getTag();
                MyLessonListModel.DataBean bean = dataList.get(current);

                List<LessonChild> childList = DataSupport.where("childId = ?", bean.getId() + "").find(LessonChild.class);
                if (childList != null && childList.size() > 0) {
                    openCachedLesson(childList.get(0));
                    break;
                }


                // The remote zip and the local file are both named by the roomId. Room r1 fetches
                // BASE_URL + "r1.zip" into dirName + "r1.zip", the name rowOf looks for.
                String zipUrl = LanbeRioClient.BASE_URL + bean.getRoomId() + ".zip";
                L.i("main", zipUrl);

                filePath = dirName + bean.getRoomId() + ".zip";
                Aria.download(this)
                        .load(zipUrl)
                        .setDownloadPath(filePath)
                        .start();

                break;
            }

            // Courseware button. A Kj row keyed by the lesson id means the PDF was fetched before
            // and is opened from dirName + id + ".pdf"; otherwise download() fetches it.
            case R.id.huancunkejian: {
                downfalse = false;
                current = (int) v.getTag();
                MyLessonListModel.DataBean bean = dataList.get(current);
                roomId = bean.getRoomId();
                List<Kj> kjList = DataSupport.where("lessonid = ?", bean.getId() + "").find(Kj.class);
                if (kjList != null && kjList.size() > 0) {
                    String uri = dirName + bean.getId() + ".pdf";
                    Intent intent = new Intent();
                    intent.setClass(this, PdfActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                } else {
                    File dir = new File(dirName);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    L.i("main", "::::" + bean.getKjdownurl());
                    dialog.setMsg("下载中");
                    dialog.show();
                    // The row is passed by value, so completion updates the row tapped here even
                    // if current changes before it finishes.
                    download(bean.getKjdownurl(), dir.getAbsolutePath() + "/" + bean.getId() + ".pdf", current);
                }
                break;
            }
        }
    }

    /**
     * Builds a new dialog on every call and replaces the previous reference. Touching outside it
     * closes it.
     */
    private void configDialogWithProgress() {
        mMProgressDialog = new MProgressDialog.Builder(mContext)
                .isCanceledOnTouchOutside(true)
                .setProgressRimColor(getMyColor(R.color.color_answer_chose))
                .setProgressRimWidth(1)
                .setOnDialogDismissListener(new MProgressDialog.OnDialogDismissListener() {
                    @Override
                    public void dismiss() {
                        L.i("main", "OnDialogDismissListener");
                    }
                })
                .build();
    }

    private int getMyColor(int colorID) {
        return getApplicationContext().getResources().getColor(colorID);
    }


    /**
     * Builds a fresh dialog and shows it in progress mode. taskComplete and taskFail dismiss it
     * when it exists.
     */
    public void showProgressDialog() {
        configDialogWithProgress();
        mMProgressDialog.showWithProgress();
    }


    /**
     * Asks for both storage permissions only when write is not granted. The answer is not awaited,
     * so initView and loadData run straight after.
     */
    private void quanxian() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Asks the server how a normal-type lesson should open. Empty content opens default playback
     * with the same extras openLesson sends. Any other content opens a text screen that shows it.
     * getContent() must be non-null, and a failed request opens nothing.
     */
    private void openByLessonStatus(final MyLessonListModel.DataBean lesson) {
        RequestParams params = new RequestParams();
        params.put("lid", lesson.getId());
        params.put("userId", Constant.uid);
        params.put("token", Constant.token);
        Async.post("my/lessionstatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    CustomizedTextModel result = gson.fromJson(new String(responseBody), CustomizedTextModel.class);
                    if (result.getContent().equals("")) {
                        Intent intent = new Intent(getApplicationContext(), DefPlaybackActivity.class);
                        intent.putExtra("appKey", "YOUR_APP_KEY");
                        intent.putExtra("nickname", Constant.nickname);
                        intent.putExtra("partner", "YOUR_PARTNER_ID");
                        intent.putExtra("roomId", lesson.getRoomId());
                        intent.putExtra("uid", Constant.uid);
                        intent.putExtra("title", lesson.getTitle());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        getApplicationContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), CustomizedTextActivity.class);
                        intent.putExtra("content", result.getContent());
                        intent.putExtra("title", lesson.getTitle());
                        // started from the application context, so a new task is required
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches a courseware PDF with FileDownloader into filePath and, on completion, stores or
     * updates the Kj row of the lesson at the given row. If storage is not mounted, or
     * Tools.isNull(url) gives an empty string, the dialog closes with a toast and nothing is
     * fetched.
     */
    private void download(String url, String filePath, final int current) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toasty.normal(getApplicationContext(), "没有权限").show();
            dialog.dismiss();
        } else {
            if ("".equals(Tools.isNull(url))) {
                dialog.dismiss();
                Toasty.normal(getApplicationContext(), "缓存错误").show();
            } else {
                L.i("main", url + "___" + url);
                FileDownloader.getImpl().create(url)
                        .setPath(filePath)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Integer percent of bytes so far: 512 of 2048 gives 25. The
                                // division is done in double, so a totalBytes of 0 does not throw.
                                int percent = (int) (((double) soFarBytes / (double) totalBytes) * 100);
                                L.i("main", "(" + percent + "%" + ")");
                            }

                            @Override
                            protected void blockComplete(BaseDownloadTask task) {
                            }

                            @Override
                            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                dialog.dismiss();
                                L.i("main", "task.getTargetFilePath():::" + task.getTargetFilePath());
                                File f = new File(task.getTargetFilePath());
                                L.i("main", ">>>" + f.length());


                                // current here is the parameter captured when download was called,
                                // not the field, so the row tapped at that time is used.
                                MyLessonListModel.DataBean bean = dataList.get(current);
                                List<Kj> kjList = DataSupport.where("lessonid = ?", bean.getId() + "").find(Kj.class);
                                // A repeated download only refreshes the sizes of the existing Kj
                                // rows. The first download saves a new Kj row with num 1.
                                if (kjList != null && kjList.size() > 0) {
                                    L.i("main", "........gjus........." + bean.getId());
                                    ContentValues values = new ContentValues();
                                    // f.length() is the byte count of the finished file, and
                                    // Tools.getPrintSize formats it for storage.
                                    values.put("sizes", Tools.getPrintSize(f.length()));
                                    DataSupport.updateAll(Kj.class, values, " lessonid = ? ", bean.getId() + "");
                                } else {
                                    Kj kj = new Kj();
                                    kj.setNum(1);
                                    kj.setTitle(bean.getTitle());
                                    kj.setSizes(Tools.getPrintSize(f.length()));
                                    kj.setLessonid(bean.getId());
                                    kj.save();
                                }
                                Toasty.normal(getApplicationContext(), "缓存完成!").show();
                                updateKj(current);

                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            // Shares downfalse with taskFail. After one failure toast from either
                            // downloader, no more toasts appear until the next cache tap clears
                            // the flag.
                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                dialog.dismiss();
                                L.i("main", "::" + task.getErrorCause());
                                if (!downfalse) {
                                    Toasty.normal(getApplicationContext(), "缓存失败!").show();
                                    downfalse = true;
                                }
                            }

                            // FileDownloader calls warn when the same task is already running or
                            // queued. Here it only closes the spinner.
                            @Override
                            protected void warn(BaseDownloadTask task) {
                                dialog.dismiss();
                            }
                        }).start();
            }
        }
    }


}
