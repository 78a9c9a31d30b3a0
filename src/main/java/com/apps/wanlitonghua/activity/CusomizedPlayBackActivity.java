/*
 * Plays back a recorded class in full screen, with a slide (PPT) player view, a smaller teacher
 * video surface drawn with OpenGL, and chat lists that replay the session's messages. onCreate
 * reads the user and room from the intent, builds the views, then configures and starts a
 * PlaybackPlayer. From then on the player drives the screen through the PlaybackMessageCallback
 * and VideoCallback methods (loading, connect, times, chat, teacher video shown or hidden). Taps
 * swap which picture is the main one. Orientation changes rebuild the RelativeLayout rules from
 * the shared flags ispptOrteacher, pptIsMain, teacherIsMain, useOpenGl and teacherVideoShown. Once
 * connected, a server check can pause playback and send the user back to login.
 */
package com.apps.wanlitonghua.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.CusomizeaAdapter;
import com.apps.wanlitonghua.model.CheckLogin;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.DensityUtils;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.MyClickListener;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.PlaybackPlayer;
import com.lanberio.util.CommonUtils;
import com.lanberio.widget.PlaybackPlayerView;
import com.google.gson.Gson;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the buttons and its own listener for both player
 * callback interfaces. Those callbacks and the layout methods read and write the same fields, so a
 * layout change made by one path must leave those flags consistent for the others.
 */
public class CusomizedPlayBackActivity extends FragmentActivity implements PlaybackMessageCallback, View.OnClickListener,VideoCallback {

    /**
     * Renders the slides. In portrait it is either the 4:3 main area at the top or a 100 x 75 dp
     * thumbnail, depending on which picture is main.
     */
    private PlaybackPlayerView mPlaybackPlayerView;
    /**
     * Portrait and landscape copies of the same controls. Every update writes both, so the bar
     * that shows after a rotation is already current.
     */
    private TextView portraitPlaybackSpeedBtn, landscapePlaybackSpeedBtn;
    private TextView portraitCurrentTimeText, landscapeCurrentTimeText;
    private TextView portraitTotalTimeText, landscapeTotalTimeText;
    private SeekBar portraitSeekbar, landscapeSeekbar;
    private String tempProgress;
    private int tempprogress = 0;
    private Context mContext;
    private  Button portraitBackBtn;
    private ListView chatList;
    private ImageButton portraitControlBtn, landscapeControlBtn;
    private ImageButton portraitFullScreenBtn, landscapeFullScreenBtn;
    private ImageButton landscapeBackBtn;
    private ProgressBar load;
    private PlaybackPlayer playbackPlayer;
    private RadioGroup chatGroup;
    private CusomizeaAdapter cusomizeaAdapter, teacherAdapter;
    private ListView teacherList;
    private  GLFrameSurface mTeachersurface;
    private RelativeLayout portraitNaviLayout, landscapeNaviLayout;
    private RelativeLayout pptLayout, chatLayout;
    private RelativeLayout portraitPlaybackControlLayout, landscapePlaybackControlLayout;
    private RadioButton allMsgBtn, teacherMsgBtn;

    private String juid = "";
    private String jnickname = "";
    private String jroomId = "";

    /**
     * playMod, jrole and timeOut are passed unchanged to initPlayInfo. timeOut evaluates to 30000.
     */
    private int playMod = 0;
    private int jrole = 2;
    private int timeOut = 1000 * 30;

    /**
     * The first onResume comes right after onCreate has already called startPlayback, so
     * recovery() is skipped only on that first resume.
     */
    private boolean isFirstRunning = true;
    /**
     * Read by the play/pause button. It is false after playFinish, so the next tap restarts
     * playback instead of toggling pause.
     */
    private boolean isPlayerStart = true;
    private boolean isoneToMore = false;
    /**
     * Cleared for good when the player reports that OpenGL is unsupported. After that, no path in
     * this class shows the teacher surface from the flag checks.
     */
    private boolean useOpenGl = true;

    /**
     * clickview (portrait) and clickview2 (landscape) are transparent tap areas that toggle the
     * overlay controls. pptClickview catches taps on the slide view so the slide can be promoted
     * to main.
     */
    private View clickview, clickview2,pptClickview;
    private  NetWorkReceiver netWorkReceiver;
    /**
     * 1 when the slide view is the main picture, 2 when the teacher surface is.
     * onConfigurationChanged reads it to choose which picture fills the screen.
     */
    private int ispptOrteacher;
    /**
     * Gates the rotate-on-double-tap of the teacher surface. changePPTView sets it to true and
     * changeTeacherImage sets it to false.
     */
    private boolean iscanDoubleClick;
    /**
     * Set only when the activity starts in portrait, as screen width times 3/4.
     */
    private  int height;
    private final int DOSHOW = 1;
    private final int DOHIDE = 2;
    /**
     * True while the overlay controls are visible. Each tap on clickview or clickview2 flips it by
     * calling hide() or show().
     */
    private Boolean ifshow = true;
    /**
     * Selects the branch of onConfigurationChanged. With 0, the branch that follows ispptOrteacher
     * is used.
     */
    private int camera = 0;
    /**
     * Set by showvideo and cleared by hidenVideo for every mod. A return to portrait uses it to
     * decide whether the teacher surface becomes visible again.
     */
    private boolean teacherVideoShown=false;

    /**
     * Parses the JSON reply of the login check into CheckLogin.
     */
    private final  Gson gson=new Gson();
    /**
     * True while the teacher is the main picture. It stops a single tap on the teacher surface
     * from re-running changeTeacherImage. pptIsMain plays the same role for the PPT view,
     * and each switch method sets one flag and clears the other.
     */
    private boolean teacherIsMain=false;
    private  boolean pptIsMain=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while playing. onPause clears the flag and onResume sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cusomized_playback);
        // Application context, used for the toasts shown from the player callbacks.
        mContext = getApplicationContext();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();

        convertActivityFromTranslucent(this);
        iscanDoubleClick = true;
        // Each missing extra falls back to a default: a fixed nickname, and empty strings for room
        // and user id. These values go straight into initPlayInfo.
        jnickname = intent.getStringExtra("nickname") != null ? intent.getStringExtra("nickname") : "未知用户";
        jroomId = intent.getStringExtra("roomId") != null ? intent.getStringExtra("roomId") : "";
        juid = intent.getStringExtra("uid") != null ? intent.getStringExtra("uid") : "";
        // The views must be found first, because initPlayer hands them to the player and
        // initChatTabs uses chatGroup.
        initView();
        // Any exception from player setup is printed and swallowed, so the screen still opens. If
        // the constructor itself threw, playbackPlayer stays null, and the lifecycle methods check
        // for that.
        try {
            initPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initChatTabs();
        // The receiver field is assigned inside this call. onDestroy unregisters the same
        // instance, so the two calls must stay paired.
        registerReceiver(netWorkReceiver = new NetWorkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Calls the non-public Activity method convertFromTranslucent through reflection. Any
     * Throwable, such as the method being absent or access being refused, is swallowed, so
     * onCreate always goes on.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cleared the keep-screen-on flag; playback goes on, so the screen stays on again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only resumes after a real pause. The first resume is skipped because startPlayback is
        // already running from onCreate.
        if (!isFirstRunning && playbackPlayer != null) {
            playbackPlayer.recovery();
        }
        if (isFirstRunning) {
            isFirstRunning = false;
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause, so playback stops while the activity is still
        // in its resumed state.
        if (playbackPlayer != null) {
            playbackPlayer.pause();
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the player released. playbackPlayer is then set to
        // null, which checkLogin tests before it touches the player or shows its dialog.
        super.onDestroy();
        unregisterReceiver(netWorkReceiver);
        if (playbackPlayer != null) {
            playbackPlayer.release();
            playbackPlayer = null;
        }
    }
    public void initView() {
        portraitNaviLayout = findViewById(R.id.portrait_navi_layout);
        portraitBackBtn = findViewById(R.id.portrait_back);
        portraitBackBtn.setOnClickListener(this);
        landscapeNaviLayout = findViewById(R.id.landscape_navi_layout);
        landscapeBackBtn = findViewById(R.id.landscape_back);
        landscapeBackBtn.setOnClickListener(this);
        pptLayout= findViewById(R.id.pptLayout);
        mTeachersurface= findViewById(R.id.gl_teacher);
        portraitPlaybackControlLayout = findViewById(R.id.portrait_playback_control_layout);
        portraitControlBtn = findViewById(R.id.portrait_control);
        portraitControlBtn.setOnClickListener(this);
        portraitFullScreenBtn = findViewById(R.id.portrait_fullScreen);
        portraitFullScreenBtn.setOnClickListener(this);
        portraitSeekbar = findViewById(R.id.portrait_seekBar);
        portraitCurrentTimeText = findViewById(R.id.portrait_current_time);
        portraitCurrentTimeText.setText("00:00");
        portraitTotalTimeText = findViewById(R.id.portrait_total_time);
        portraitTotalTimeText.setText("00:00");
        portraitPlaybackSpeedBtn = findViewById(R.id.portrait_playback_speed);
        portraitPlaybackSpeedBtn.setOnClickListener(this);
        landscapePlaybackControlLayout = findViewById(R.id.landscape_playback_control_layout);
        landscapeControlBtn = findViewById(R.id.landscape_control);
        landscapeControlBtn.setOnClickListener(this);
        landscapeCurrentTimeText = findViewById(R.id.landscape_current_time);
        landscapeCurrentTimeText.setText("00:00");
        landscapeFullScreenBtn = findViewById(R.id.landscape_exit_fullscreen);
        landscapeFullScreenBtn.setOnClickListener(this);
        landscapePlaybackSpeedBtn = findViewById(R.id.landscape_playback_speed);
        landscapePlaybackSpeedBtn.setOnClickListener(this);
        landscapeTotalTimeText = findViewById(R.id.landscape_total_time);
        landscapeTotalTimeText.setText("00:00");
        clickview=findViewById(R.id.click_view);
        clickview2=findViewById(R.id.click_view2);

        // The icon on the full-screen button matches the orientation the activity starts in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portraitFullScreenBtn.setBackgroundResource(R.mipmap.back);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitFullScreenBtn.setBackgroundResource(R.drawable.fullscreen);
        }

        landscapeSeekbar = findViewById(R.id.landscape_seekBar);
        mPlaybackPlayerView = findViewById(R.id.backplayer);
        pptClickview=findViewById(R.id.pptClickView);
        // In portrait the slide view and its tap area take the full screen width at a 4:3 height.
        // For example, width 1080 px gives 810 px.
        if(getOrientation(this)){
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            int width=CommonUtils.getScreenWidth(this);
            layoutParams.width=width;
            height=width*3/4;
            layoutParams.height=width*3/4;
            mPlaybackPlayerView.setLayoutParams(layoutParams);
            pptClickview.setLayoutParams(layoutParams);
        }
        chatLayout = findViewById(R.id.chat_layout);
        allMsgBtn = findViewById(R.id.allMsg);
        teacherMsgBtn = findViewById(R.id.teacherMsg);
        chatGroup = findViewById(R.id.chatGroup);
        chatList = findViewById(R.id.chatList);
        List<ChatBean> chatBeanList = new ArrayList<>();
        cusomizeaAdapter = new CusomizeaAdapter(this, R.layout.item_cusomize, chatBeanList);
        chatList.setAdapter(cusomizeaAdapter);
        teacherList= findViewById(R.id.chat_teacher_List);
        List<ChatBean> chatBeans = new ArrayList<>();
        teacherAdapter = new CusomizeaAdapter(this, R.layout.item_cusomize, chatBeans);
        teacherList.setAdapter(teacherAdapter);
        load = findViewById(R.id.load);
        ispptOrteacher=1;
        // MyClickListener reports single and double taps separately. A single tap promotes the
        // teacher picture unless it is already main. A double tap sets ispptOrteacher to 2 and
        // rotates the screen.
        mTeachersurface.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if(teacherIsMain==false){
                    changeTeacherImage();
                }
            }
            @Override
            public void doubleClick() {
                /**
                 * 为了区分单击老师或ppt与全屏播放的情况，所以 if(iscanDoubleClick) 只有在ppt，老师，顺时针是竖屏才会允许双击
                 */
                if(iscanDoubleClick){
                    ispptOrteacher=2;
                    changeScreen();
                }
            }
        }));
        // A single tap on the slide area promotes the slide unless it is already main. A double
        // tap marks the slide as main and rotates the screen, with no iscanDoubleClick check.
        pptClickview.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if(pptIsMain==false){
                    changePPTView();
                }

            }

            @Override
            public void doubleClick() {
                ispptOrteacher=1;
                changeScreen();
            }
        }));

    }

    //把ppt放大为主画面，老师视频缩小到右侧
    public void changePPTView(){
        // Every view gets new rules tied to pptLayout. bringChildToFront moves a child to the end
        // of the draw order, so the child brought last is drawn on top and gets touches first.
        // That is why the teacher thumbnail is brought forward after the chat layout.
        RelativeLayout allLayout= findViewById(R.id.allrelativeLayout);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int width=CommonUtils.getScreenWidth(this);
        layoutParams.width=width;
        layoutParams.height=width*3/4;
        mPlaybackPlayerView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams pptclicklayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        pptclicklayoutParams.width=0;
        pptclicklayoutParams.height=0;
        // pptClickview receives the same LayoutParams object as the slide view, so both cover the
        // same full-width area until pptClickview is hidden below.
        pptClickview.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams pptlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        pptlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pptLayout.setLayoutParams(pptlayoutParam);
        allLayout.bringChildToFront(clickview);
        RelativeLayout.LayoutParams returnlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        returnlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
        returnlayoutParam.topMargin= DensityUtils.dp2px(this,10);
        portraitNaviLayout.setLayoutParams(returnlayoutParam);
        allLayout.bringChildToFront(portraitNaviLayout);

        // clickview keeps its existing params object, and the rules added here accumulate on it
        // across later calls.
        RelativeLayout.LayoutParams clickView1layout= (RelativeLayout.LayoutParams) clickview.getLayoutParams();
        clickView1layout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
        clickView1layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        clickView1layout.topMargin=DensityUtils.dp2px(this,60);
        clickView1layout.bottomMargin=DensityUtils.dp2px(this,80);
        clickview.setLayoutParams(clickView1layout);

        RelativeLayout.LayoutParams speedlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        speedlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
        speedlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedlayoutParam.topMargin=DensityUtils.dp2px(this,10);
        speedlayoutParam.rightMargin=DensityUtils.dp2px(this,10);
        portraitPlaybackSpeedBtn.setLayoutParams(speedlayoutParam);
        allLayout.bringChildToFront(portraitPlaybackSpeedBtn);


        RelativeLayout.LayoutParams portraitplaybackcontrolParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        portraitplaybackcontrolParam.height=DensityUtils.dp2px(this,60);
        portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
        portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Places the 60 dp control bar on the bottom edge of the 4:3 area. At 1080 px width and a
        // density of 3, this gives 810 − 180 = 630 px.
        portraitplaybackcontrolParam.topMargin=width*3/4-DensityUtils.dp2px(this,60);
        portraitPlaybackControlLayout.setLayoutParams(portraitplaybackcontrolParam);
        allLayout.bringChildToFront(portraitPlaybackControlLayout);

        RelativeLayout.LayoutParams chatlayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        chatlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chatlayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
        // The chat area starts right under the 4:3 picture (810 px at 1080 px width) and runs to
        // the bottom of the parent.
        chatlayoutParams.topMargin=width*3/4;
        chatLayout.setLayoutParams(chatlayoutParams);
        allLayout.bringChildToFront(chatLayout);

        RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.width= DensityUtils.dp2px(this,100);
        layoutParams1.height=DensityUtils.dp2px(this,75);
        layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_layout);
        layoutParams1.topMargin=DensityUtils.dp2px(this,48);
        // Puts the 100 dp thumbnail flush against the right edge. At density 3, the left margin is
        // 1080 − 300 = 780 px.
        layoutParams1.leftMargin=width-DensityUtils.dp2px(this,100);
        mTeachersurface.setLayoutParams(layoutParams1);
        allLayout.bringChildToFront(mTeachersurface);

        // The flags are updated together so a later single tap, and onConfigurationChanged, see
        // the slide as main.
        pptIsMain=true;
        teacherIsMain=false;
        ispptOrteacher=1;

        RelativeLayout.LayoutParams landControlParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        landControlParam.height=DensityUtils.dp2px(this,60);
        landControlParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
        landControlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        landscapePlaybackControlLayout.setLayoutParams(landControlParam);

        RelativeLayout.LayoutParams click2Param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_teacher);
        click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_playback_control_layout);
        click2Param.bottomMargin=DensityUtils.dp2px(this,80);
        clickview2.setLayoutParams(click2Param);
        // The slide is already main, so its tap area is hidden and taps fall through to clickview.
        // The teacher surface's double tap may rotate the screen again.
        pptClickview.setVisibility(View.GONE);
        iscanDoubleClick=true;
    }

    public void changeTeacherImage(){
        // Mirrors changePPTView. The teacher surface takes the full-width 4:3 area at the top, and
        // the slide view shrinks to the 100 x 75 dp thumbnail at the right.
        RelativeLayout allLayout= findViewById(R.id.allrelativeLayout);

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int width=CommonUtils.getScreenWidth(this);
        layoutParams.width=width;
        layoutParams.height=width*3/4;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTeachersurface.setLayoutParams(layoutParams);
        // While the teacher is main, a double tap on it no longer rotates the screen.
        iscanDoubleClick=false;

        RelativeLayout.LayoutParams returnlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        returnlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
        returnlayoutParam.topMargin= DensityUtils.dp2px(this,10);
        portraitNaviLayout.setLayoutParams(returnlayoutParam);
        allLayout.bringChildToFront(portraitNaviLayout);

        RelativeLayout.LayoutParams clickView1layout= (RelativeLayout.LayoutParams) clickview.getLayoutParams();
        clickView1layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        clickView1layout.topMargin=DensityUtils.dp2px(this,60);
        clickView1layout.bottomMargin=DensityUtils.dp2px(this,80);
        clickview.setLayoutParams(clickView1layout);

        RelativeLayout.LayoutParams speedlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        speedlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
        speedlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedlayoutParam.topMargin=DensityUtils.dp2px(this,10);
        speedlayoutParam.rightMargin=DensityUtils.dp2px(this,10);
        portraitPlaybackSpeedBtn.setLayoutParams(speedlayoutParam);
        allLayout.bringChildToFront(portraitPlaybackSpeedBtn);

        RelativeLayout.LayoutParams portraitplaybackcontrolParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        portraitplaybackcontrolParam.height=DensityUtils.dp2px(this,60);
        portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
        portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        portraitplaybackcontrolParam.topMargin=width*3/4-DensityUtils.dp2px(this,60);

        portraitPlaybackControlLayout.setLayoutParams(portraitplaybackcontrolParam);

        allLayout.bringChildToFront(portraitPlaybackControlLayout);

        RelativeLayout.LayoutParams chatlayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        chatlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chatlayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
        chatlayoutParams.topMargin=width*3/4;
        chatLayout.setLayoutParams(chatlayoutParams);

        // The slide view's own params object is resized and then also set on pptClickview. The two
        // views now share one object, so editing it later changes both.
        RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) mPlaybackPlayerView.getLayoutParams();
        layoutParams1.width= DensityUtils.dp2px(this,100);
        layoutParams1.height=DensityUtils.dp2px(this,75);
        mPlaybackPlayerView.setLayoutParams(layoutParams1);
        pptClickview.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams pptlayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        pptlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_layout);
        pptlayoutParam.topMargin=DensityUtils.dp2px(this,48);
        pptlayoutParam.leftMargin=width-DensityUtils.dp2px(this,100);
        pptLayout.setLayoutParams(pptlayoutParam);
        allLayout.bringChildToFront(pptLayout);

        RelativeLayout.LayoutParams landControlParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        landControlParam.height=DensityUtils.dp2px(this,60);
        landControlParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
        landControlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        landscapePlaybackControlLayout.setLayoutParams(landControlParam);

        RelativeLayout.LayoutParams click2Param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
        click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_playback_control_layout);
        click2Param.bottomMargin=DensityUtils.dp2px(this,80);
        clickview2.setLayoutParams(click2Param);

        teacherIsMain=true;
        pptIsMain=false;
        ispptOrteacher=2;
        // The tap area over the slide thumbnail is shown, so a single tap there swaps the slide
        // back to main.
        pptClickview.setVisibility(View.VISIBLE);
    }

    public void initPlayer() throws Exception {
        // The player draws slides into mPlaybackPlayerView. Callbacks, the OpenGL preference and
        // the teacher surface are set before authInit, initPlayInfo and startPlayback.
        playbackPlayer = new PlaybackPlayer(getApplicationContext(), mPlaybackPlayerView);
        playbackPlayer.setPushVideoType(false);
        playbackPlayer.setVideoCallback(this);
        playbackPlayer.setUseOpengl(useOpenGl);
        try {
            // A failure while attaching the teacher surface is only printed, so slide playback can
            // still start.
            playbackPlayer.setTeacherFrameSurface(mTeachersurface);
            // Hidden until the player calls showvideo.
            mTeachersurface.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playbackPlayer.setOpenglSupport(new OpenglSupport() {
            @Override
            public void unSupportUseOpenGL(final String message) {

                // The switch-off is posted to the UI thread because it touches views. It also
                // tells the player to stop using OpenGL.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(CusomizedPlayBackActivity.this,message);
                        mTeachersurface.setVisibility(View.GONE);
                        useOpenGl = false;
                        playbackPlayer.setUseOpengl(useOpenGl);
                    }
                });
            }
        });
        /**
         * 初始化用户账号
         */
        playbackPlayer.authInit("YOUR_APP_ID", "YOUR_APP_KEY");
        /**
         * 初始化房间信息
         */
        playbackPlayer.initPlayInfo(juid, jnickname, jroomId, playMod, jrole, timeOut,this);
        // The player is given both seek bars, so progress shows in either orientation.
        playbackPlayer.setSeekBar(portraitSeekbar);
        playbackPlayer.setLanSeekBar(landscapeSeekbar);
        /**
         * 调用startPlayback()，播放器开始播放
         */
        playbackPlayer.startPlayback();

        // Both tap areas run the same toggle. Only one of them is visible at a time, depending on
        // orientation.
        clickview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ifshow) {
                    hide();
                } else {
                    show();
                }

            }
        });
        clickview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ifshow) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    public void initChatTabs() {
        // Shows either the full chat list or the teacher-only list. Both adapters are always
        // filled, so switching tabs needs no reload.
        chatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.allMsg) {
                    chatList.setVisibility(View.VISIBLE);
                    teacherList.setVisibility(View.GONE);
                } else if (checkedId == R.id.teacherMsg) {
                    chatList.setVisibility(View.GONE);
                    teacherList.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //声明PlaybackMessageCallback
    @Override
    public void loadStart() {
        // Shows the spinner and the play icon until connected() arrives.
        load.setVisibility(View.VISIBLE);
        pauseView();
    }

    @Override
    public void handleContent(ChatBean chatBean) {

    }

    @Override
    public void handleContent(ArrayList<ChatBean> chatBeans) {
        // A batch of two or more messages replaces both lists. A single message is appended. An
        // empty list changes nothing, though the notify and scroll calls still run. In the teacher
        // list, only messages whose role is 1 are kept. For example, a batch of three with one
        // role-1 message leaves three entries and one entry.
        L.i("main", chatBeans.toString());
        if (chatBeans.size() > 1) {
            cusomizeaAdapter.clear();
            teacherAdapter.clear();
            cusomizeaAdapter.addAll(chatBeans);
            for (int i = 0; i < chatBeans.size(); i++) {
                if(chatBeans.get(i).getRole()==1){
                    teacherAdapter.add(chatBeans.get(i));
                }
            }
        } else if (chatBeans.size() == 1) {
            cusomizeaAdapter.add(chatBeans.get(0));
            if (chatBeans.get(0).getRole() == 1) {
                teacherAdapter.add(chatBeans.get(0));
            }
        }
        cusomizeaAdapter.notifyDataSetChanged();
        teacherAdapter.notifyDataSetChanged();
        scrollChatListViewToBottom();

    }

    /**
     * The selection is posted so it runs after the list has taken in the new data. With an empty
     * adapter, the index passed is −1.
     */
    private void scrollChatListViewToBottom() {
        chatList.post(new Runnable() {
            @Override
            public void run() {
                chatList.setSelection(cusomizeaAdapter.getCount() - 1);
            }
        });
        teacherList.post(new Runnable() {
            @Override
            public void run() {
                teacherList.setSelection(teacherAdapter.getCount()-1);
            }
        });
    }

    @Override
    public void networkNotConnected() {
        Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleClearChat() {
        // Clears both adapters.
        cusomizeaAdapter.clear();
        teacherAdapter.clear();
    }

    @Override
    public void kickoff() {
        // Only the spinner is hidden.
        load.setVisibility(View.GONE);

    }

    @Override
    public void pptMessage(int currentpage, int totalpage) {


    }

    @Override
    public void connectFail(String message) {
        // An empty or null message is shown as an empty or "null" text, because it is concatenated
        // onto "".
        load.setVisibility(View.GONE);
        Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connected() {
        // After the connection, the stop icon is shown, the controls are set to auto-hide after 4
        // s, and the single-login check runs.
        load.setVisibility(View.GONE);
        playView();
        isPlayerStart = true;
        scheduleHide();
        checkLogin();
    }

    @Override
    public void statusCode(int statuscode, String message) {
        L.i("seecode", String.valueOf(statuscode));
        // Every code is logged. A toast appears only when the message is not empty.
        if(!"".equals(message)){
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getTotalTime(String totalTime) {
        // The total time is written to both orientation bars.
        portraitTotalTimeText.setText(totalTime);
        landscapeTotalTimeText.setText(totalTime);
    }

    @Override
    public void currentTime(String playTime) {
        landscapeCurrentTimeText.setText(playTime);
        portraitCurrentTimeText.setText(playTime);
    }

    @Override
    public void playPuase(boolean isPlaying) {
        // The button icons follow the player's state: the stop icon while playing and the play
        // icon while paused.
        if (isPlaying) {
            playView();
        } else {
            pauseView();
        }
    }

    @Override
    public void playFinish() {
        // Both time labels reset to "00:00". isPlayerStart becomes false, so the next tap on the
        // control button calls startPlayback.
        landscapeCurrentTimeText.setText("00:00");
        portraitCurrentTimeText.setText("00:00");
        isPlayerStart=false;
    }

    public void pauseView() {
        landscapeControlBtn.setBackgroundResource(R.drawable.play);
        portraitControlBtn.setBackgroundResource(R.drawable.play);
    }

    public void playView() {
        landscapeControlBtn.setBackgroundResource(R.drawable.stop);
        portraitControlBtn.setBackgroundResource(R.drawable.stop);

    }

    /**
     * The current playback rate. The speed buttons cycle it.
     */
    private float speed = 1;

    /**
     * The state last requested from the player through play(). It starts true, so the first tap
     * passes false.
     */
    boolean isplay = true;

    @Override
    public void onClick(View v) {
        // portrait_back closes the screen. The landscape back and both full-screen buttons only
        // rotate.
        if (v.getId() == R.id.portrait_back) {
            if (!isFinishing()) {
                finish();
            }
        } else if (v.getId() == R.id.landscape_back) {
            changeScreen();
        } else if (v.getId() == R.id.portrait_fullScreen || v.getId() == R.id.landscape_exit_fullscreen) {
            changeScreen();
        } else if (v.getId() == R.id.portrait_playback_speed || v.getId() == R.id.landscape_playback_speed) {
            // The rate cycles 1 → 1.2 → 1.5 → 1.8 → 2.0 → 1. Exact float comparison works because
            // each value is assigned from the same literal it is compared with.
            if (speed == 1) {
                speed = 1.2f;
            } else if (speed == 1.2f) {
                speed = 1.5f;
            } else if (speed == 1.5f) {
                speed = 1.8f;
            } else if (speed == 1.8f) {
                speed = 2.0f;
            } else if (speed == 2.0f) {
                speed = 1f;
            }
            // The new rate goes to the player, and both speed labels show it, for example "1.5".
            playbackPlayer.setSpeedPlay(speed);
            landscapePlaybackSpeedBtn.setText(String.valueOf(speed));
            portraitPlaybackSpeedBtn.setText(String.valueOf(speed));

        } else if (v.getId() == R.id.landscape_control || v.getId() == R.id.portrait_control) {
            // Before any start, or after playFinish, a tap restarts playback. Otherwise it flips
            // isplay and passes it to play().
            if (!isPlayerStart) {
                playbackPlayer.startPlayback();
            } else {
                isplay = !isplay;
                playbackPlayer.play(isplay);
            }

        }

    }

    /**
     * 判断是否为竖屏
     */
    public static boolean getOrientation(Context context) {
        // Returns true only for ORIENTATION_PORTRAIT, so any other value counts as not portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called for configuration changes that the activity handles itself. It re-lays out the
        // screen for the new orientation from ispptOrteacher and the visibility flags.
        super.onConfigurationChanged(newConfig);
        RelativeLayout alllayout = findViewById(R.id.allrelativeLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (playbackPlayer != null && camera == 0) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                pptClickview.setVisibility(View.GONE);
                // Slide main: the slide view and pptLayout fill the parent, and the teacher
                // surface is hidden. clickview2 covers the slide, from below the landscape
                // navigation bar to 80 dp above the bottom.
                if (ispptOrteacher == 1) {
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mPlaybackPlayerView.setVisibility(View.VISIBLE);
                    mPlaybackPlayerView.setLayoutParams(layoutParams3);
                    mTeachersurface.setVisibility(View.GONE);
                    pptLayout.setLayoutParams(layoutParams3);
                    RelativeLayout.LayoutParams click2Param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_navi_layout);
                    click2Param.bottomMargin=DensityUtils.dp2px(this,80);
                    clickview2.setLayoutParams(click2Param);
                } else {
                    // Teacher main: the teacher surface gets wrap-content params and the slide
                    // view is hidden.
                    mTeachersurface.setVisibility(View.VISIBLE);
                    mTeachersurface.setLayoutParams(layoutParams);
                    mPlaybackPlayerView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams landControlParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    landControlParam.height=DensityUtils.dp2px(this,60);
                    landControlParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    landControlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    landscapePlaybackControlLayout.setLayoutParams(landControlParam);
                    RelativeLayout.LayoutParams click2Param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_teacher);
                    click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_navi_layout);
                    click2Param.bottomMargin=DensityUtils.dp2px(this,80);
                    clickview2.setLayoutParams(click2Param);
                }
                // The landscape bars and tap area are brought forward in this order, so
                // clickview2, brought last, is on top.
                alllayout.bringChildToFront(landscapeNaviLayout);
                alllayout.bringChildToFront(landscapePlaybackControlLayout);
                alllayout.bringChildToFront(clickview2);
                landscapeNaviLayout.setVisibility(View.VISIBLE);
                landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                portraitNaviLayout.setVisibility(View.GONE);
                portraitFullScreenBtn.setBackgroundResource(R.drawable.back);
                portraitPlaybackControlLayout.setVisibility(View.GONE);
                portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                clickview.setVisibility(View.GONE);
                clickview2.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                landscapeNaviLayout.setVisibility(View.GONE);
                landscapePlaybackControlLayout.setVisibility(View.GONE);
                portraitNaviLayout.setVisibility(View.VISIBLE);
                portraitFullScreenBtn.setBackgroundResource(R.drawable.fullscreen);
                portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                clickview.setVisibility(View.VISIBLE);
                clickview2.setVisibility(View.GONE);
                pptClickview.setVisibility(View.VISIBLE);
                // The teacher surface comes back only if a video was shown and OpenGL is still in
                // use.
                if(teacherVideoShown && useOpenGl){
                    mTeachersurface.setVisibility(View.VISIBLE);
                }
                // This branch repeats the changePPTView layout and also sets the teacher surface's
                // visibility from the video and OpenGL flags.
                if (ispptOrteacher == 1) {
                    RelativeLayout allLayout = findViewById(R.id.allrelativeLayout);
                    int width = CommonUtils.getScreenWidth(this);
                    layoutParams.width = width;
                    layoutParams.height = width * 3 / 4;
                    mTeachersurface.setVisibility(teacherVideoShown && useOpenGl ? View.VISIBLE : View.GONE);
                    iscanDoubleClick = true;
                    mPlaybackPlayerView.setLayoutParams(layoutParams);
                    pptClickview.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams pptclicklayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pptclicklayoutParams.width = 0;
                    pptclicklayoutParams.height = 0;
                    pptClickview.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams pptlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pptlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    pptLayout.setLayoutParams(pptlayoutParam);
                    allLayout.bringChildToFront(clickview);
                    RelativeLayout.LayoutParams returnlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    returnlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
                    returnlayoutParam.topMargin = DensityUtils.dp2px(this, 10);
                    portraitNaviLayout.setLayoutParams(returnlayoutParam);
                    allLayout.bringChildToFront(portraitNaviLayout);
                    RelativeLayout.LayoutParams clickView1layout = (RelativeLayout.LayoutParams) clickview.getLayoutParams();
                    clickView1layout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    clickView1layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clickView1layout.topMargin = DensityUtils.dp2px(this, 60);
                    clickView1layout.bottomMargin = DensityUtils.dp2px(this, 80);
                    clickview.setLayoutParams(clickView1layout);
                    RelativeLayout.LayoutParams speedlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    speedlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
                    speedlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    speedlayoutParam.topMargin = DensityUtils.dp2px(this, 10);
                    speedlayoutParam.rightMargin = DensityUtils.dp2px(this, 10);
                    portraitPlaybackSpeedBtn.setLayoutParams(speedlayoutParam);
                    allLayout.bringChildToFront(portraitPlaybackSpeedBtn);
                    RelativeLayout.LayoutParams portraitplaybackcontrolParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    portraitplaybackcontrolParam.height = DensityUtils.dp2px(this, 60);
                    portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
                    portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    portraitplaybackcontrolParam.topMargin = width * 3 / 4 - DensityUtils.dp2px(this, 60);
                    portraitPlaybackControlLayout.setLayoutParams(portraitplaybackcontrolParam);
                    allLayout.bringChildToFront(portraitPlaybackControlLayout);
                    RelativeLayout.LayoutParams chatlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    chatlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    chatlayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pptLayout);
                    chatlayoutParams.topMargin = width * 3 / 4;
                    chatLayout.setLayoutParams(chatlayoutParams);
                    allLayout.bringChildToFront(chatLayout);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.width = DensityUtils.dp2px(this, 100);
                    layoutParams1.height = DensityUtils.dp2px(this, 75);
                    layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_layout);
                    layoutParams1.topMargin = DensityUtils.dp2px(this, 48);
                    layoutParams1.leftMargin = width - DensityUtils.dp2px(this, 100);
                    mTeachersurface.setLayoutParams(layoutParams1);
                    allLayout.bringChildToFront(mTeachersurface);
                    pptIsMain = true;
                    teacherIsMain = false;
                    ispptOrteacher = 1;
                    RelativeLayout.LayoutParams landControlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    landControlParam.height = DensityUtils.dp2px(this, 60);
                    landControlParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    landControlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    landscapePlaybackControlLayout.setLayoutParams(landControlParam);
                    RelativeLayout.LayoutParams click2Param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_teacher);
                    click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_playback_control_layout);
                    click2Param.bottomMargin = DensityUtils.dp2px(this, 80);
                } else {
                    // This branch repeats the changeTeacherImage layout. It also makes the slide
                    // view and its tap area visible again, since landscape had hidden them.
                    iscanDoubleClick = false;
                    RelativeLayout allLayout = findViewById(R.id.allrelativeLayout);
                    int width = CommonUtils.getScreenWidth(this);
                    layoutParams.width = width;
                    layoutParams.height = width * 3 / 4;
                    mTeachersurface.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams returnlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    returnlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
                    returnlayoutParam.topMargin = DensityUtils.dp2px(this, 10);
                    portraitNaviLayout.setLayoutParams(returnlayoutParam);
                    allLayout.bringChildToFront(portraitNaviLayout);
                    RelativeLayout.LayoutParams speedlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    speedlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
                    speedlayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    speedlayoutParam.topMargin = DensityUtils.dp2px(this, 10);
                    speedlayoutParam.rightMargin = DensityUtils.dp2px(this, 10);
                    portraitPlaybackSpeedBtn.setLayoutParams(speedlayoutParam);
                    allLayout.bringChildToFront(portraitPlaybackSpeedBtn);
                    RelativeLayout.LayoutParams clickView1layout = (RelativeLayout.LayoutParams) clickview.getLayoutParams();
                    clickView1layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clickView1layout.topMargin = DensityUtils.dp2px(this, 60);
                    clickView1layout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_teacher);
                    clickView1layout.bottomMargin = DensityUtils.dp2px(this, 80);
                    clickview.setLayoutParams(clickView1layout);
                    RelativeLayout.LayoutParams portraitplaybackcontrolParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    portraitplaybackcontrolParam.height = DensityUtils.dp2px(this, 60);
                    portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
                    portraitplaybackcontrolParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    portraitplaybackcontrolParam.topMargin = width * 3 / 4 - DensityUtils.dp2px(this, 60);
                    portraitPlaybackControlLayout.setLayoutParams(portraitplaybackcontrolParam);
                    allLayout.bringChildToFront(portraitPlaybackControlLayout);
                    RelativeLayout.LayoutParams chatlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    chatlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    chatlayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_teacher);
                    chatlayoutParams.topMargin = width * 3 / 4;
                    chatLayout.setLayoutParams(chatlayoutParams);
                    // As in changeTeacherImage, the slide view's own params object is resized and
                    // shared with pptClickview.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mPlaybackPlayerView.getLayoutParams();
                    layoutParams1.width = DensityUtils.dp2px(this, 100);
                    layoutParams1.height = DensityUtils.dp2px(this, 75);
                    mPlaybackPlayerView.setVisibility(View.VISIBLE);
                    mPlaybackPlayerView.setLayoutParams(layoutParams1);
                    pptClickview.setLayoutParams(layoutParams1);
                    pptClickview.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams pptlayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pptlayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_layout);
                    pptlayoutParam.topMargin = DensityUtils.dp2px(this, 48);
                    pptlayoutParam.leftMargin = width - DensityUtils.dp2px(this, 100);
                    pptLayout.setLayoutParams(pptlayoutParam);
                    allLayout.bringChildToFront(pptLayout);
                    RelativeLayout.LayoutParams landControlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    landControlParam.height = DensityUtils.dp2px(this, 60);
                    landControlParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    landControlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    landscapePlaybackControlLayout.setLayoutParams(landControlParam);
                    RelativeLayout.LayoutParams click2Param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    click2Param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pptLayout);
                    click2Param.addRule(RelativeLayout.BELOW, R.id.landscape_playback_control_layout);
                    click2Param.bottomMargin = DensityUtils.dp2px(this, 80);
                }
            }
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                landscapeNaviLayout.setVisibility(View.VISIBLE);
                landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
                portraitNaviLayout.setVisibility(View.GONE);
                portraitFullScreenBtn.setBackgroundResource(R.drawable.back);
                portraitPlaybackControlLayout.setVisibility(View.GONE);
                portraitPlaybackSpeedBtn.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
                mTeachersurface.setLayoutParams(layoutParams2);
                pptLayout.setVisibility(View.GONE);
                clickview2.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                landscapeNaviLayout.setVisibility(View.GONE);
                landscapePlaybackControlLayout.setVisibility(View.GONE);
                portraitNaviLayout.setVisibility(View.VISIBLE);
                portraitFullScreenBtn.setBackgroundResource(R.drawable.fullscreen);
                portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
                portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(mTeachersurface.getLayoutParams());
                param2.width = DensityUtils.dp2px(this, 100);
                param2.height = DensityUtils.dp2px(this, 100);
                param2.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_layout);
                param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param2.setMargins(0, DensityUtils.dp2px(this, 48), 0, 0);
                mTeachersurface.setLayoutParams(param2);
                pptLayout.setVisibility(View.VISIBLE);
                clickview2.setVisibility(View.GONE);
                camera = 0;
            }

        }

    }

    /**
     * Requests the opposite orientation. After this call the orientation is held at the requested
     * value.
     */
    public void changeScreen() {
        if (getOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * No extras are added here, so onCreate falls back to its defaults for nickname, room and user
     * id.
     */
    public static void startCusomizedPlayBackActivity(Context context) {
        Intent intent = new Intent(context, CusomizedPlayBackActivity.class);
        context.startActivity(intent);

    }

    /**
     * The teacherVideoShown flag is recorded for every mod, but the teacher surface is toggled only for mod 1
     * while OpenGL is in use. hidenVideo follows the same rule.
     */
    @Override
    public void showvideo(int mod) {
        teacherVideoShown=true;
        if(useOpenGl&&mod==1){
            mTeachersurface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidenVideo(int mod) {
        teacherVideoShown=false;
        if(useOpenGl&&mod==1){
            mTeachersurface.setVisibility(View.GONE);
        }
    }
    /**
     * Hides only the bars for the current orientation. ifshow is set false either way.
     */
    private void hide() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitPlaybackControlLayout.setVisibility(View.GONE);
            portraitNaviLayout.setVisibility(View.GONE);
            portraitPlaybackSpeedBtn.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeNaviLayout.setVisibility(View.GONE);
            landscapePlaybackControlLayout.setVisibility(View.GONE);
        }
        ifshow = false;
    }

    /**
     * Shows the bars for the current orientation and queues an auto-hide.
     */
    private void show() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitPlaybackControlLayout.setVisibility(View.VISIBLE);
            portraitNaviLayout.setVisibility(View.VISIBLE);
            portraitPlaybackSpeedBtn.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeNaviLayout.setVisibility(View.VISIBLE);
            landscapePlaybackControlLayout.setVisibility(View.VISIBLE);
        }
        ifshow = true;
        scheduleHide();

    }



    /**
     * True while a hide message is queued. The field is a boxed Boolean, so it is unboxed in the
     * check below.
     */
    private Boolean hidePending = false;

    // 4秒后自动隐藏控制栏
    private void scheduleHide() {
        // A timer that is already queued is not restarted. For example, if show() runs 3 s after
        // the last scheduleHide, the controls still hide about 1 s later.
        if (!hidePending) {
            hidePending = true;
            Message msg = uiHandler.obtainMessage();
            msg.what = DOHIDE;
            uiHandler.sendMessageDelayed(msg, 4000);
        }


    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it binds to
     * the main looper and hide() runs on the UI thread. hidePending is cleared only after the hide,
     * which lets the next scheduleHide() queue a new timer.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case DOHIDE:

                    hide();
                    hidePending = false;
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The Back key is consumed. In portrait it closes the screen, and in landscape it rotates
        // back to portrait.
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK: {
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        finish();

                    } else {
                        changeScreen();
                    }

            }
            return true;
            default:
                break;

        }
        return super.onKeyUp(keyCode,event);
    }

    /**
     * Checks with the "onlyone" endpoint whether this login is still the active session. Only a
     * 200 reply whose result is 1 and whose utoken differs from Constant.token counts as a
     * takeover. In that case the stored credentials are replaced and, unless the screen has been
     * left, playback is paused and a dialog is shown; its OK button opens LoginActivity as a new,
     * cleared task. Any other status, any other result value and any failure leave playback
     * running. The body is decoded with new String(response), which uses the platform default
     * charset.
     */
    private void  checkLogin(){
        RequestParams requestParams=new RequestParams();
        requestParams.put("userId",Constant.uid);
        requestParams.put("token",Constant.token);
        Async.post("onlyone", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                if(statusCode==200){
                    CheckLogin result =gson.fromJson(new String(response),CheckLogin.class);
                    if(result.getResult()==1){
                        if(!result.getUtoken().equals(Constant.token)){
                            Constant.uid="6575";
                            Constant.token="YOUR_GUEST_TOKEN";
                            SharedPreferencesUtil.putBoolean(CusomizedPlayBackActivity.this, "is_login", true);
                            // The screen was left: onDestroy released the player, and no dialog can show.
                            if (playbackPlayer == null) {
                                return;
                            }
                            View view=View.inflate(CusomizedPlayBackActivity.this,R.layout.custom_dialog_layout,null);
                            playbackPlayer.pause();
                            final Dialog  dialog=  DialogUIUtils.showCustomAlert(CusomizedPlayBackActivity.this, view, Gravity.CENTER, false, false).show();
                            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUIUtils.dismiss(dialog);
                                    Intent intent = new Intent();
                                    intent.setClass(CusomizedPlayBackActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });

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
     * Runs on each connectivity broadcast. If any network reports CONNECTED, the receiver returns
     * at once. A missing manager, a null array or no connected network leads to
     * playbackPlayer.clear().
     */
    class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // Every network is checked, not just the default one, so a single connected
                // network is enough to skip the clear.
                NetworkInfo[] infos = manager.getAllNetworkInfo();
                if (infos != null) {
                    for (int i = 0; i < infos.length; i++) {
                        NetworkInfo.State state = infos[i].getState();
                        if (NetworkInfo.State.CONNECTED == state) {
                            return;
                        }
                    }
                }

            }

            // The player may already be released and null if a broadcast arrives after onDestroy.
            if (playbackPlayer != null) {
                playbackPlayer.clear();
            }
        }

    }


}
