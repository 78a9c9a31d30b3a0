/*
 * Shared base for live and playback players. init registers the player as the callback of the
 * shared SDK, and the SDK callbacks below turn chat, status codes, audio, video frames and
 * whiteboard events into work for renderers, an AudioPlayer and listeners. Callbacks that touch
 * the UI go through mHandler as numbered messages, and handleMessage later dispatches those
 * numbers to PlayerViewListener, BaseCallback and EnterRoomResultCallback. Each video stream gets
 * an integer handle from videoCount: in fixed-view mode the handle is stored per uid in
 * teacherVideoMap or studentVideoMap and drawn into one teacher or student view, and in
 * view-binding mode each handle gets its own GLFrameSurface from VideoRenderViewBind. Construction
 * must happen on the main thread and also starts a background HandlerThread, and release tears
 * down media, handlers and that thread.
 */
package com.lanberio.player.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.lanberio.analysis.AnalysisCollectUtils;
import com.lanberio.analysis.AvDownAnalysis;
import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.DrawTextBean;
import com.lanberio.bean.MessageBean;
import com.lanberio.callback.BaseCallbackNewAdded;
import com.lanberio.callback.ChatMsgRefreshCallback;
import com.lanberio.callback.DBCallback;
import com.lanberio.callback.DBHandlerCallback;
import com.lanberio.callback.EnterRoomResultCallback;
import com.lanberio.callback.FirstVideoFrameCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.VideoCallback;
import com.lanberio.callback.VideoRenderViewBind;
import com.lanberio.common.DBYHelper;
import com.lanberio.live.DBYSDK;
import com.lanberio.media.player.AudioPlayer;
import com.lanberio.module.ChatModule;
import com.lanberio.module.QuickClickControl;
import com.lanberio.opengles.GLFrameRenderer;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.opengles.video_textureview.HTextureView;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.util.Constants;
import com.lanberio.util.ImageLoader;
import com.lanberio.util.PlayerUtils;
import com.lanberio.util.log.LogUtils;
import com.lanberio.util.thread_check.UIThreadCheck;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 直播和回看共有播放的抽象
 *
 */
public abstract class BasePlayer implements DBCallback, DBHandlerCallback {
    /**
     * Returned by the handle lookups when a uid has no cached video.
     */
    private static final int INVAULED_HANDLE = -1;

    protected Context mContext;
    protected DBYSDK sdk;
    /**
     * Created on the first initAudioPcm call and shared by every audio stream; pushPcmData feeds
     * decoded PCM into it, and destroyPcmPlayer stops it and clears the field.
     */
    AudioPlayer ap;
    protected int audioHandler = 0;
    /**
     * getLogInfo appends one MessageBean per call to this list while holding the player's lock.
     */
    protected List<MessageBean> logMessageBeanList = new ArrayList<MessageBean>();
    /**
     * Limits status-code logging: statusCode records through getLogInfo only while this is below
     * 3, and a status code of 10 resets it to 0.
     */
    private int appserrcount = 0;
    protected BaseHandler mHandler;//所有的消息都需要通过这个Handler与观察者交互
    protected boolean isLive = true;//是否是直播

    /**
     * 视频相关变量
     */
    protected GLFrameSurface teacherFrameSurface;
    protected GLFrameSurface localVideoFrameSurface;
    /**
     * Last frame size handed to renderer_teacher. The -1 start makes the first real frame trigger
     * setWidth_Height; the local video and student pairs work the same way.
     */
    private int oldWidth_teacher = -1, oldHeight_teacher = -1;
    protected GLFrameRenderer renderer_teacher;
    protected GLFrameRenderer renderer_local_video;
    private int oldWidth_LocalVideo = -1, oldHeight_LocalVideo = -1;
    /**
     * Keyed by render handle, the videoCount value from initVideoPlay. It is filled only in
     * view-binding mode, and only on the UI thread, while the SDK thread reads and removes entries,
     * hence the concurrent map.
     */
    protected Map<Integer, GLFrameSurface> allVideoGLSurfaceViews;
    /**
     * pushVideoDatabuffer drops YUV frames unless both this flag and isSupportOpengles20 are true.
     */
    protected boolean isUseOpengl = true;
    protected boolean isSupportOpengles20;
    private GLFrameRenderer renderer_student;
    protected GLFrameSurface studentFrameSurface;
    private int oldWidth_student = -1, oldHeight_student = -1;

    /**
     * A texture view is used instead of the GL surface for its role only when it is set and
     * useGLSurfaceView is false.
     */
    protected HTextureView studentTextureView;
    protected HTextureView teacherTextureView;

    protected boolean isOne2More = true;//是否是大班课模式
    protected boolean useGLSurfaceView = false;//是否使用GLSurfaceView渲染

    protected String pathPreURL = Constants.PLAYBACK_URL;//回看url的前缀

    /**
     * chat Message
     */
    private BaseCallback mBaseCallback;//基本的回调用于通知观察者
    protected ChatModule chatModule;
    private BaseCallbackNewAdded newAddedBaseCallback;

    protected ChatMsgRefreshCallback chatMsgRefreshCallback;
    protected EnterRoomResultCallback enterRoomResultCallback;
    private VideoRenderViewBind videoRenderViewBind;
    /**
     * Tag prefix for LogUtils calls. Subclasses replace it through setLogType, and the logType
     * parameter of getLogInfo shadows it.
     */
    protected String logType = "TYPE_LIVE_PLAY : ";
    /**
     * Background thread named javacallcpp and its Handler, both created in initThreadHandle during
     * construction. mAsyCalback handles their messages, and subclasses supply it through
     * getAsycallback.
     */
    protected HandlerThread mAsyThread;
    protected Handler mChildHandler;
    /**
     * Read by clientkickOff, initAudioPcm, initVideoRecord, disposeStatucode and
     * initAnalysisCollectUtils, so it must be set before the SDK starts calling back.
     */
    protected RoomInfoBean roomInfoBean;
    //每接收到一次msg聊天消息，回调聊天显示的主线程消息一次,和最近一次接受信息的时间：
    private long receiveChatNow, receiveChatLastTime = 0L;
    /**
     * Wall-clock time of the last analysis upload in statusCode(int, String); it allows at most
     * one upload per 2000 ms.
     */
    private long logTimeLast = 0L;
    private BaseAsyCalback mAsyCalback;
    //teacherHandel
    protected HashMap<String, Integer> teacherVideoMap = new HashMap<String, Integer>();
    /**
     * Last handle issued by initVideoPlay. It starts at -1 so the first new stream gets 0, and the
     * shown code only ever increments it.
     */
    protected int videoCount = -1;
    /**
     * Maps uid to handle for student streams in fixed-view mode; teacherVideoMap does the same for
     * role 1.
     */
    protected HashMap<String, Integer> studentVideoMap = new HashMap<String, Integer>();
    protected Map<Integer, Long> videoHandleUpdatesMap = new ConcurrentHashMap<>();//视频handle最近一次收到数据的时间
    private PlayerViewListener mPlayerViewListener;
    /**
     * uuid from the latest initPPT, stored when message 4 is handled, so that a page change
     * (message 6) refreshes the same presentation.
     */
    protected String mUuid;
    protected AnalysisCollectUtils mAnalysisCollectUtils;
    private FirstVideoFrameCallback firstVideoFrameCallback;
    /**
     * Holds the handles whose first frame was already reported to firstVideoFrameCallback. Each
     * clear of this map lets the next frame of every handle be reported again.
     */
    protected Hashtable<Integer, String> videoFirstFrame = new Hashtable<Integer, String>();

    /**
     * The thread check comes first, so nothing is created when the constructor runs off the main
     * thread. initThreadHandle runs last and starts the background thread.
     */
    protected BasePlayer(Context context) throws Exception {
        if (!UIThreadCheck.isMainThread()) {
            throw new Exception("call this method on uithread");
        }
        mHandler = new BaseHandler(this);
        mContext = context;
        allVideoGLSurfaceViews = new ConcurrentHashMap<>();
        chatModule = new ChatModule();
        initThreadHandle();
    }

    public void setEnterRoomResultCallback(EnterRoomResultCallback enterRoomResultCallback) {
        this.enterRoomResultCallback = enterRoomResultCallback;
    }

    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
    }

    /**
     * The value is the minimum gap in milliseconds between chat refresh posts; notifyChatMsg2UI
     * reads it back from the chat module.
     */
    public void setChatMsgFreshTime(long chatMsgFreshTime) {
        chatModule.setChatMsgFreshTime(chatMsgFreshTime);
    }

    public void setChatMsgMaxCountLimit(int chatMsgCountLimit) {
        chatModule.setChatMsgCountLimit(chatMsgCountLimit);
    }

    public void setChatMsgRefreshCallback(ChatMsgRefreshCallback chatMsgRefreshCallback) {
        this.chatMsgRefreshCallback = chatMsgRefreshCallback;
    }

    /**
     * A non-null binder switches the player into view-binding mode, which changes how
     * initVideoPlay, pushVideoDatabuffer, showVideo and destroyVideoPlayer treat handles. Set it
     * before streams start, because existing handles stay in the map of the mode that created
     * them.
     */
    public void setVideoRenderViewBind(VideoRenderViewBind videoRenderViewBind) {
        this.videoRenderViewBind = videoRenderViewBind;
    }

    /**
     * @param type
     */
    protected void setLogType(String type) {
        logType = type;
    }

    /**
     * @param timeBetweenClicks
     */
    public void setMaxDiffTimeBetweenClicks(long timeBetweenClicks) {
        // Only values strictly between 0 and 51000 are accepted, and any other value is ignored
        // without notice. The target is a static field, so the value applies to every player in
        // the process.
        if (timeBetweenClicks > 0 && timeBetweenClicks < 51 * 1000) {
            QuickClickControl.MAX_DIFF_TIME_BETWEEN_CLICKS = timeBetweenClicks;
        }
    }

    /**
     * @param baseCallbackNewAdded
     */
    public void setNewAddedBaseCallback(BaseCallbackNewAdded baseCallbackNewAdded) {
        this.newAddedBaseCallback = baseCallbackNewAdded;
    }

    /**
     * 设置老师视频渲染窗口
     *
     * @param teacherTextureView
     */
    public void setTeacherTextureView(HTextureView teacherTextureView) {
        this.teacherTextureView = teacherTextureView;
        // A null view throws NullPointerException here. The view takes isLive as it is at this
        // moment, and later changes to isLive are not passed to it.
        this.teacherTextureView.setLive(isLive);
    }

    /**
     * 设置学生视频渲染窗口
     *
     * @param studentTextureView
     */
    public void setStudentTextureView(HTextureView studentTextureView) {
        this.studentTextureView = studentTextureView;
        this.studentTextureView.setLive(isLive);
    }

    public boolean isUseGLSurfaceView() {
        return useGLSurfaceView;
    }

    public void setUseGLSurfaceView(boolean useGLSurfaceView) {
        this.useGLSurfaceView = useGLSurfaceView;
    }

    /**
     * 设置音视频渲染的opengl支持监听
     *
     * @param openglSupport
     */
    public void setOpenglSupport(OpenglSupport openglSupport) {
        // Only the teacher and student renderers that already exist receive the listener, so call
        // this after setTeacherFrameSurface or setStudentFrameSurface. The local video renderer
        // and the views from initDynamicBindingView are not given it here.
        if (renderer_student != null) {
            renderer_student.setOpenglSupport(openglSupport);
        }
        if (renderer_teacher != null) {
            renderer_teacher.setOpenglSupport(openglSupport);
        }
    }

    /**
     * 暂停渲染画面，内部使用GLSurfaceView执行此方法使用TextureView不起作用
     * 一般在Activity pause中调用此方法
     */
    public void pause() {
        // Only the three fixed GL surfaces are paused here; surfaces bound through
        // VideoRenderViewBind are left as they are.
        if (teacherFrameSurface != null) {
            teacherFrameSurface.onPause();
        }
        if (studentFrameSurface != null) {
            studentFrameSurface.onPause();
        }
        if (localVideoFrameSurface != null) {
            localVideoFrameSurface.onPause();
        }
    }

    /**
     * 直播间恢复渲染画面,内部使用GLSurfaceView执行此方法使用TextureView不起作用
     * 一般在Activity resume中调用此方法
     */
    public void recovery() {
        if (teacherFrameSurface != null) {
            teacherFrameSurface.onResume();
        }
        if (studentFrameSurface != null) {
            studentFrameSurface.onResume();
        }
        if (localVideoFrameSurface != null) {
            localVideoFrameSurface.onResume();
        }
    }

    /**
     * 设置是否使用opengl渲染
     *
     * @param useOpengl
     */
    public void setUseOpengl(boolean useOpengl) {
        this.isUseOpengl = useOpengl;
        LogUtils.d(logType, "setOpenglSupport : " + isUseOpengl);
    }

    /**
     * 设置本地摄像头视频显示窗口
     *
     * @param localVideoFrameSurface
     * @throws Exception
     */
    public void setLocalVideoFrameSurface(GLFrameSurface localVideoFrameSurface) throws Exception {
        // The null check runs before the thread check, so a null surface is reported even off the
        // main thread. Each call builds a new renderer, and GLSurfaceView accepts setRenderer only
        // once per view, so the same surface cannot be passed twice.
        if (localVideoFrameSurface == null) {
            throw new Exception("surface can't be null");
        }
        if (!UIThreadCheck.isMainThread()) {
            throw new Exception("call this method on uithread");
        }
        this.localVideoFrameSurface = localVideoFrameSurface;
        // initFrameSurface must run before setRenderer, because GLSurfaceView accepts the EGL
        // client version only before a renderer is attached.
        initFrameSurface(localVideoFrameSurface);
        renderer_local_video = new GLFrameRenderer(this.localVideoFrameSurface, localVideoFrameSurface.getResources().getDisplayMetrics());
        this.localVideoFrameSurface.setRenderer(renderer_local_video);
        // RENDERMODE_WHEN_DIRTY draws a frame only when requestRender is called, instead of
        // drawing in a continuous loop.
        this.localVideoFrameSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * 设置老师视频显示窗口
     *
     * @param teacherFrameSurface
     * @throws Exception
     */
    public void setTeacherFrameSurface(GLFrameSurface teacherFrameSurface)
            throws Exception {
        // Same sequence as setLocalVideoFrameSurface, for the teacher surface that
        // dealVideoTeacher uses when no texture view takes over.
        if (teacherFrameSurface == null) {
            throw new Exception("surface can't be null");
        }
        if (!UIThreadCheck.isMainThread()) {
            throw new Exception("call this method on uithread");
        }
        this.teacherFrameSurface = teacherFrameSurface;
        initFrameSurface(this.teacherFrameSurface);
        renderer_teacher = new GLFrameRenderer(this.teacherFrameSurface, teacherFrameSurface.getResources().getDisplayMetrics());
        teacherFrameSurface.setRenderer(renderer_teacher);
        teacherFrameSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * 设置学生视频显示窗口
     *
     * @param studentFrameSurface
     * @throws Exception
     */
    public void setStudentFrameSurface(GLFrameSurface studentFrameSurface) throws Exception {
        if (studentFrameSurface == null) {
            throw new Exception("surface can't be null");
        }
        if (!UIThreadCheck.isMainThread()) {
            throw new Exception("call this method on uithread");
        }
        this.studentFrameSurface = studentFrameSurface;
        initFrameSurface(this.studentFrameSurface);
        renderer_student = new GLFrameRenderer(this.studentFrameSurface, studentFrameSurface.getResources().getDisplayMetrics());
        studentFrameSurface.setRenderer(renderer_student);
        studentFrameSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Common setup for every GL surface: the surface sits on top in z order as a media overlay,
     * uses an OpenGL ES 2.0 context, keeps that context across onPause so pause() and recovery()
     * need not rebuild it, and uses a transparent format so areas without video show what lies
     * beneath.
     */
    private void initFrameSurface(GLFrameSurface glFrameSurface) {
        glFrameSurface.setZOrderOnTop(true);
        glFrameSurface.setZOrderMediaOverlay(true);
        glFrameSurface.setEGLContextClientVersion(2);
        glFrameSurface.setPreserveEGLContextOnPause(true);
        glFrameSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Frames are dropped until the renderer reports isInitSuccess. setWidth_Height runs only when
     * the size changes: frames of 640x480 followed by 1280x720 call it on the first frame and
     * again on the second, while update(width, height) runs for every frame.
     */
    private void dealLocalCameraVideo(ByteBuffer bufferY, ByteBuffer bufferU,
                                      ByteBuffer bufferV, int width, int height, ByteBuffer rgbBffer) {
        if (localVideoFrameSurface != null && renderer_local_video != null
                && renderer_local_video.isInitSuccess()) {
            if (oldWidth_LocalVideo != width || oldHeight_LocalVideo != height) {
                renderer_local_video.setWidth_Height(width, height);
                LogUtils.d(logType, "dealLocalCameraVideo width: " + width + ",height : " + height);
            }
            oldWidth_LocalVideo = width;
            oldHeight_LocalVideo = height;
            renderer_local_video.update(width, height);
            renderer_local_video.update(bufferY, bufferU, bufferV, rgbBffer);
        }
    }

    /**
     * Uses the texture view only when one is set and useGLSurfaceView is false. Otherwise it takes
     * the GL path, which drops the frame if there is no surface or no initialized renderer. The
     * overloads pass either the three planes with a null RGB buffer, or only the RGB buffer.
     */
    private void dealVideoTeacher(ByteBuffer bufferY, ByteBuffer bufferU,
                                  ByteBuffer bufferV, int width, int height, ByteBuffer rgbBffer) {
        if (teacherTextureView != null && !useGLSurfaceView) {
            //TextuView
            if (teacherTextureView != null && teacherTextureView.getRenderer() != null) {
                teacherTextureView.getRenderer().updateWidth_Height(width, height);
                teacherTextureView.getRenderer().addVideoByte(bufferY, bufferU, bufferV, rgbBffer);
            }
        } else {
            //GLSurfaceView
            if (teacherFrameSurface != null && renderer_teacher != null && renderer_teacher.isInitSuccess()) {
                if (oldWidth_teacher != width || oldHeight_teacher != height) {
                    renderer_teacher.setWidth_Height(width, height);
                    LogUtils.d(logType, "dealVideoTeacher width: " + width + ",height : " + height);
                }
                oldWidth_teacher = width;
                oldHeight_teacher = height;
                renderer_teacher.update(width, height);
                renderer_teacher.update(bufferY, bufferU, bufferV, rgbBffer);
            }
        }
    }

    /**
     * 处理老师的RGB视频数据
     *
     * @param rgbbuffer
     * @param width
     * @param height
     */
    protected void dealVideoTeacher(ByteBuffer rgbbuffer, int width, int height) {
        dealVideoTeacher(null, null, null, width, height, rgbbuffer);
    }

    /**
     * 处理老师的YUV视频数据
     *
     * @param bufferY
     * @param bufferU
     * @param bufferV
     * @param width
     * @param height
     */
    protected void dealVideoTeacher(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV, int width, int height) {
        dealVideoTeacher(bufferY, bufferU, bufferV, width, height, null);
    }

    /**
     * Student counterpart of dealVideoTeacher, with its own cached size and its own renderer.
     */
    protected void dealVideoStudent(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV, int width, int height, ByteBuffer rgbBffer) {
        if (studentTextureView != null && !useGLSurfaceView) {
            if (studentTextureView != null && studentTextureView.getRenderer() != null) {
                studentTextureView.getRenderer().updateWidth_Height(width, height);
                studentTextureView.getRenderer().addVideoByte(bufferY, bufferU, bufferV, rgbBffer);
            }
        } else {
            //GLSurfaceView
            if (studentFrameSurface != null && renderer_student != null && renderer_student.isInitSuccess()) {
                if (oldWidth_student != width || oldHeight_student != height) {
                    renderer_student.setWidth_Height(width, height);
                    LogUtils.d(logType, "dealVideoStudent width: " + width + ",height : " + height);
                }
                oldWidth_student = width;
                oldHeight_student = height;
                renderer_student.update(width, height);
                renderer_student.update(bufferY, bufferU, bufferV, rgbBffer);
            }
        }
    }

    /**
     * 处理学生的RGB视频数据
     *
     * @param rgbbuffer
     * @param width
     * @param height
     */
    protected void dealVideoStudent(ByteBuffer rgbbuffer, int width, int height) {
        dealVideoStudent(null, null, null, width, height, rgbbuffer);
    }

    /**
     * 处理学生的YUV视频数据
     *
     * @param bufferY
     * @param bufferU
     * @param bufferV
     * @param width
     * @param height
     */
    protected void dealVideoStudent(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV, int width, int height) {
        dealVideoStudent(bufferY, bufferU, bufferV, width, height, null);
    }


    /**
     * RGB counterpart of the YUV overload below, for view-binding mode.
     */
    protected void dealDynamicVideoRender(ByteBuffer rgbbuffer, int width, int height, int videoHandle) {
        dealDynamicVideoRender(null, null, null, width, height, rgbbuffer, videoHandle);
    }

    /**
     * 渲染自绑定View的YUV视频数据
     *
     * @param bufferY
     * @param bufferU
     * @param bufferV
     * @param width
     * @param height
     * @param videoHandle
     */
    protected void dealDynamicVideoRender(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV, int width, int height, int videoHandle) {
        dealDynamicVideoRender(bufferY, bufferU, bufferV, width, height, null, videoHandle);
    }

    /**
     * Frames for a handle are dropped until the runnable posted by initVideoPlay has stored that
     * handle's surface. The last size is kept in the surface's RenderInfo, so each bound view
     * tracks its own size, and update(width, height) runs only when the size changes.
     */
    private void dealDynamicVideoRender(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV, int width, int height, ByteBuffer rgbBffer, int videoHandle) {
        GLFrameSurface frameSurface = allVideoGLSurfaceViews.get(videoHandle);
        if (frameSurface != null) {
            GLFrameRenderer renderer = frameSurface.getOpenGLRender();
            if (renderer.isInitSuccess()) {
                GLFrameSurface.RenderInfo renderInfo = frameSurface.getRenderInfo();
                //尺寸变化时才更新渲染宽高
                if (renderInfo.width != width || renderInfo.height != height) {
                    renderer.setWidth_Height(width, height);
                    renderInfo.width = width;
                    renderInfo.height = height;
                    renderer.update(width, height);
                }
                renderer.update(bufferY, bufferU, bufferV, rgbBffer);
            }
        }
    }

    /**
     * handleMessage and disposeStatucode report connection, status, kick-off, chat and PPT events
     * to this callback.
     */
    protected void setBasecallback(BaseCallback mBaseCallback) {
        this.mBaseCallback = mBaseCallback;
    }

    /**
     * 设置内部监听器
     *
     * @param mPlayerViewListener
     */
    protected void setPlayerViewListener(PlayerViewListener mPlayerViewListener) {
        this.mPlayerViewListener = mPlayerViewListener;
    }

    /**
     * showVideo returns at once when this is null, so without a VideoCallback neither showvideo
     * nor showBindVideo is ever called.
     */
    protected VideoCallback videoCallback;

    /**
     * 设置视频显示的监听器
     *
     * @param videoCallback
     */
    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * Registers this player as the callback of the shared DBYSDK instance, so the DBCallback
     * methods below receive SDK events only after init has run. The version string is the package
     * name and the app version name joined by an underscore.
     */
    protected void init() {
        sdk = DBYSDK.getInstance();
        sdk.setCallback(this);
        sdk.setVersion(DBYHelper.packagename + "_" + DBYHelper.mVersionName, "2.5.9.3");
        getLogInfo("normal", "init", "context");
        LogUtils.d(logType, "init : " + "sdk");
    }

    public void setBeforePpt(int pptViewId, int pageId) {
        if (mPlayerViewListener != null) {
            mPlayerViewListener.setBeforePpt(pptViewId, pageId);
        }
    }


    /**
     * 聊天内容：入口
     */

    protected synchronized void updateAllChatMsg(ArrayList newChatMsgs) {
        // Synchronized on the player, the same lock getLogInfo uses, so that batches from
        // showMessage merge into the chat module one at a time.
        chatModule.upateAllMsg(newChatMsgs);
    }

    /**
     * Throttles UI refreshes. A refresh is posted only if at least getChatMsgFreshTime ms have
     * passed since the last post. With a 1000 ms gap, messages arriving 400 ms and 1100 ms after a
     * post produce one new post, at 1100 ms. The 400 ms message is still stored and appears in
     * that refresh. A message inside the window causes no later post by itself.
     */
    protected void notifyChatMsg2UI() {
        receiveChatNow = SystemClock.elapsedRealtime();
        if (receiveChatNow - receiveChatLastTime >= chatModule.getChatMsgFreshTime()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatMsgRefreshCallback != null) {
                        // getAllChatMsg is read when the runnable runs, not when it is posted, so
                        // the list includes messages added in between.
                        chatMsgRefreshCallback.refreshChatMsg(chatModule.getAllChatMsg());
                    }
                }
            });
            // Updated only when a post happens, so the window is measured from the last refresh,
            // not from the last message.
            receiveChatLastTime = receiveChatNow;
        }
    }

    /**
     * 房间里的聊天记录
     *
     * @param messages
     */
    @Override
    public void showMessage(ArrayList<HashMap<String, byte[]>> messages, boolean isHistoryMsg) {
        // When a ChatMsgRefreshCallback is set, messages go into the chat module and then to a
        // throttled refresh. Without one, the converted list is sent as message 64, which
        // handleMessage passes to BaseCallback.handleContent unthrottled and without storing it in
        // the chat module.
        if (mHandler != null) {
            if (chatMsgRefreshCallback != null) {
                if (isHistoryMsg) {
                    //isHistoryMsg: true 表示接受的是所有的聊天记录
                    //如果为false 说明是接收到的是最新的这一条消息；
                    chatModule.clear();//clear events before
                }
                ArrayList<ChatBean> newChatMsgs = PlayerUtils.getChatBeanArray(messages);
                updateAllChatMsg(newChatMsgs);
                notifyChatMsg2UI();
            } else {
                // 未设置聊天刷新回调时通过Handler分发
                mHandler.sendMessage2Main(64, 0, 0, PlayerUtils.getChatBeanArray(messages));
            }
        }
    }

    /**
     * 服务器播放状态:
     * 判断各种不同的错误：参考DBYSDK中的类型
     *
     * @param statusCode
     */
    @Override
    public void statusCode(int statusCode) {
        // Codes in the case list are only logged. Every other code goes through the handler as
        // message 9 and from there to disposeStatucode. Separately, the first three calls since
        // construction, or since the last code 10, are also recorded through getLogInfo.
        if (mHandler != null) {
            switch (statusCode) {
                case 10://对应CLIENT_CONNID
                case 200:
                case 202:
                case 300:
                case 301:
                case 400:
                case 401:
                case 100019:
                case 100020:
                case 100021:
                    LogUtils.d(logType, "code " + statusCode);
                    break;

                //回调具体statusCode
                default:
                    mHandler.sendMessage2Main(9//对应NOTIFY_STATUS
                            , statusCode, 0, null);
                    break;
            }

            if (appserrcount < 3) {
                appserrcount++;
                getLogInfo("normal", "statusCode", "code:" + statusCode);
            }

            // Code 10 is counted in the log budget first and then resets it, and it also empties
            // the stored chat, so history delivered after it starts from an empty module.
            if (10 == statusCode) {
                appserrcount = 0;
                chatModule.clear();//clear events before
            }
        }
    }

    /**
     * 使用新的statusCode
     *
     * @param code
     * @param errmsg
     */
    @Override
    public void statusCode(int code, String errmsg) {
        // The one-argument handling runs first. The analysis upload then happens at most once per
        // 2000 ms of wall-clock time: codes at 0, 1500 and 2100 ms upload the first and the third.
        // The window moves forward even when no collector exists yet.
        statusCode(code);

        long now = System.currentTimeMillis();
        if (now - logTimeLast >= 2000) {
            logTimeLast = now;
            if (mAnalysisCollectUtils != null) {
                mAnalysisCollectUtils.collectCodeStatusInfo(code, errmsg);
            }
        }
    }

    /**
     * 被踢出房间
     */
    @Override
    public void clientkickOff() {
        // Message 17 later reaches BaseCallback.kickoff through handleMessage. The log line reads
        // roomInfoBean even after release has cleared mHandler, so roomInfoBean must be set.
        if (mHandler != null) {
            mHandler.sendMessage2Main(17/*BEKICKOFF*/
                    , 0, 0, null);
            getLogInfo("normal", "clientkickOff");
        }
        LogUtils.d(logType, "clientkickOff_", "uid : ", mUuid,
                "roomId", roomInfoBean.getRoomId(),
                "userId", roomInfoBean.getUid());
    }

    /**
     * 初始化音频
     */
    @Override
    public int initAudioPcm(String uuid) {
        // Only one AudioPlayer exists, so a second stream that starts while one is playing reuses
        // it. Every call returns 0. The uid is sent as message 82, which the handleMessage in this
        // class passes to its default branch.
        getLogInfo("normal", "initAudioPcm", "uid" + uuid);
        if (ap == null) {
            ap = new AudioPlayer();
            ap.startPlayer();
        }
        LogUtils.e(logType, "initAudioPcm", "uid : ", uuid,
                "roomId", roomInfoBean.getRoomId(),
                "userId", roomInfoBean.getUid());
        if (mHandler != null) {
            mHandler.sendMessage2Main(82/*NOTIFY_VOICE*/
                    , 0, 0, uuid);
        }
        return 0;
    }

    /**
     * @param uid
     * @return
     */
    public Object getUserInfoByUid(String uid, int type) {
        // Returns null until init has obtained the SDK.
        if (sdk != null) {
            return sdk.getUserInfoByUid(uid, type);
        }
        return null;
    }

    /**
     * 接收到解码后的音频数据
     *
     * @param audiodata
     */
    @Override
    public int pushPcmData(int handle, byte[] audiodata, int len) {
        // Returns what addAudioData reports, or 0 when no player exists. The field is read once,
        // because destroyPcmPlayer clears it.
        AudioPlayer ap = this.ap;
        if (ap != null) {
            return ap.addAudioData(audiodata);
        }
        return 0;
    }

    /**
     * 销毁音频：
     */
    @Override
    public void destroyPcmPlayer(int handle) {
        // The handle is used only in the logs; any handle stops the single shared player.
        getLogInfo("normal", "destroyPcmPlayer", "handle:" + handle);
        LogUtils.e(logType, "AudioPlayer destroyPcmPlayer :" + System.currentTimeMillis() + ",handle : " + handle);
        if (ap != null) {
            ap.stopPlayer();
            // initAudioPcm starts a new player for the next stream
            ap = null;
        }
    }

    /**
     * 查找uid已缓存的视频handle
     *
     * @param uid
     * @return
     */
    private int checkVideoCache(boolean isUsingDynamicViewWay, String uid) {
        // In view-binding mode the search is by uid over the bound surfaces. Otherwise the teacher
        // map is checked before the student map. A result of INVAULED_HANDLE tells initVideoPlay
        // to issue a new handle.
        int videoHandle;
        if (isUsingDynamicViewWay) {
            videoHandle = getVideoHandle(uid);
        } else {
            if (teacherVideoMap.containsKey(uid)) {
                LogUtils.d(logType, "VideoPlayer initVideoPlay teacher  cache : " + String.valueOf(teacherVideoMap.get(uid)));
                videoHandle = teacherVideoMap.get(uid);
            } else if (studentVideoMap.containsKey(uid)) {
                LogUtils.d(logType, "VideoPlayer initVideoPlay student cache : " + String.valueOf(studentVideoMap.get(uid)));
                videoHandle = studentVideoMap.get(uid);
            } else {
                videoHandle = INVAULED_HANDLE;
            }
        }
        return videoHandle;
    }


    /**
     * Same GL setup as the fixed surfaces. RenderInfo keeps the handle, uid and role, and the
     * renderer is stored on the view, so dealDynamicVideoRender and destroyVideoPlayer can reach
     * both from the surface alone.
     */
    private void initDynamicBindingView(GLFrameSurface video, int renderHandle, String uid, int roleType) {
        initFrameSurface(video);
        GLFrameRenderer renderer = new GLFrameRenderer(video, video.getResources().getDisplayMetrics());
        video.setRenderer(renderer);
        video.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        GLFrameSurface.RenderInfo renderInfo = new GLFrameSurface.RenderInfo(renderHandle, uid, roleType);
        video.setRenderInfo(renderInfo);
        video.setOpenGLRender(renderer);
    }


    /**
     * 初始化视频：
     */
    @Override
    public int initVideoPlay(final String uid) {
        // Returns the cached handle when the uid already has one, otherwise the next videoCount;
        // an empty or null uid gets -1. In binding mode the surface is stored only by a posted
        // runnable, so a second call for the same uid before that runnable runs gets a new handle.
        int videoHandle = INVAULED_HANDLE;
        if (TextUtils.isEmpty(uid)) {
            return videoHandle;
        }
        boolean isUsingDynamicViewWay = isUsedVideoViewBind();
        videoHandle = checkVideoCache(isUsingDynamicViewWay, uid);
        if (videoHandle != INVAULED_HANDLE) {
            videoFirstFrame.clear();//收到新视频时清空首帧缓存
            return videoHandle;
        }
        // videoCount goes up even when sdk is null or the role is neither 1 nor 2. Such a uid gets
        // a new handle but is stored in no map, so pushVideoDatabuffer does not draw its frames,
        // and the next call for that uid issues yet another handle.
        videoCount++;
        if (sdk != null) {
            // In fixed-view mode role 1 goes to teacherVideoMap and role 2 to studentVideoMap. In
            // binding mode the role is only passed to the binder and to RenderInfo.
            final int roleType = sdk.getRoleByUid(uid, isLive);
            videoFirstFrame.clear();
            if (isUsingDynamicViewWay) {
                // A final copy is needed because the runnable needs a fixed value, and videoCount
                // may already have moved on when the runnable runs.
                final int finalVideoCount = videoCount;
                // After release() there is no handler, and the post is skipped like other callbacks.
                if (mHandler != null) {
                    // Binding is posted, so the binder runs on the handler's thread. Until the
                    // runnable runs, the handle has no surface and its frames are dropped.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            GLFrameSurface video = null;
                            if (videoRenderViewBind != null) {
                                video = videoRenderViewBind.bindVideoView(uid, finalVideoCount, roleType);
                            }
                            // If the binder returns null, or no binder is set when the runnable
                            // runs, the exception is thrown inside the posted runnable and does
                            // not reach the caller of initVideoPlay.
                            if (video == null) {
                                throw new IllegalArgumentException("bindVideoView get null");
                            }
                            initDynamicBindingView(video, finalVideoCount, uid, roleType);
                            if (allVideoGLSurfaceViews != null) {
                                allVideoGLSurfaceViews.put(finalVideoCount, video);
                            }
                            LogUtils.d(logType, "VideoPlayer initVideoPlay role : " + roleType + ",handle : " + finalVideoCount + ",uid:" + uid);
                        }
                    });
                }
            } else {
                videoFirstFrame.clear();
                if (roleType == 1) {
                    teacherVideoMap.put(uid, videoCount);
                    // In fixed-view mode showVideo ignores the handle, and the type alone picks
                    // the teacher or student view.
                    showVideo(1, videoCount);
                    LogUtils.d(logType, "VideoPlayer initVideoPlay teacher new : " + videoCount + ",uid:" + uid);
                } else if (roleType == 2) {
                    studentVideoMap.put(uid, videoCount);
                    showVideo(2, videoCount);
                    LogUtils.d(logType, "VideoPlayer initVideoPlay student new : " + videoCount + ",uid:" + uid);
                }
            }
        }
        videoHandle = videoCount;
        return videoHandle;
    }


    /**
     * Scans the bound surfaces for one whose RenderInfo.renderHandle equals handle. initVideoPlay
     * stores each surface under the same number it writes into RenderInfo, so the result equals
     * allVideoGLSurfaceViews.get(handle), or null when no surface matches.
     */
    public GLFrameSurface getVideoGLFrameSurfaceByHandle(int handle) {
        GLFrameSurface glFrameSurface = null;
        Iterator<Integer> iterator = allVideoGLSurfaceViews.keySet().iterator();
        while (iterator.hasNext()) {
            int videoHandle = iterator.next();
            glFrameSurface = allVideoGLSurfaceViews.get(videoHandle);
            int renderHandle = glFrameSurface.getRenderInfo().renderHandle;
            if (handle == renderHandle) return glFrameSurface;
        }
        return null;
    }

    protected boolean isUsedVideoViewBind() {
        return videoRenderViewBind != null;
    }


    /**
     * Linear search by uid over the bound surfaces. The first match in the concurrent map's
     * iteration order is returned, or -1 for an empty uid or when nothing matches.
     */
    private int getVideoHandle(String userId) {
        int renderHandle = INVAULED_HANDLE;
        if (TextUtils.isEmpty(userId)) {
            return renderHandle;
        }
        Iterator<Integer> iterator = allVideoGLSurfaceViews.keySet().iterator();
        while (iterator.hasNext()) {
            int videoHandle = iterator.next();
            GLFrameSurface frameSurface = allVideoGLSurfaceViews.get(videoHandle);
            if (userId.equals(frameSurface.getRenderInfo().uid)) {
                LogUtils.d(logType, "VideoPlayer initVideoPlay  cache uid: " + frameSurface.getRenderInfo().uid + ",roleType :" + frameSurface.getRenderInfo().roleType);
                renderHandle = videoHandle;
                break;
            }
        }
        return renderHandle;
    }


    /**
     * 通知显示视频窗口
     *
     * @param type
     * @param handle
     */
    private void showVideo(int type, final int handle) {
        // In binding mode the surface for the handle, which is null until binding finishes, goes
        // to showBindVideo on every call. pushVideoDatabuffer makes this call once per frame.
        if (videoCallback == null) {
            return;
        }
        if (!isUsedVideoViewBind()) {
            showVideoWhenNormalWay(type);
        } else {
            if (videoRenderViewBind != null) {
                videoRenderViewBind.showBindVideo(getVideoGLFrameSurfaceByHandle(handle));
            }
        }
    }

    /**
     * 如果不是自绑定View时的方式
     *
     * @param type
     */
    private void showVideoWhenNormalWay(int type) {
        // The local variable shadows the field of the same name. The choice depends on whether a
        // GL surface is set for the role, and any type other than 1 is treated as a student.
        boolean useGLSurfaceView = true;
        if (type == 1) {//1 老师
            if (teacherFrameSurface != null) {
                useGLSurfaceView = true;
            } else {
                useGLSurfaceView = false;
            }
        } else {
            if (studentFrameSurface != null) {
                useGLSurfaceView = true;
            } else {
                useGLSurfaceView = false;
            }
        }
        if (useGLSurfaceView) {
            showVideoWhenNormalWayWithGLSurfaceView(type);
        } else if (!useGLSurfaceView) {
            showVideoWhenNormalWayWithGLTextureView(type);
        }
    }

    /**
     * showvideo is posted only when the surface exists and is not VISIBLE. Until the VideoCallback
     * makes the view visible, every frame posts another showvideo, and after that the posts stop.
     */
    private void showVideoWhenNormalWayWithGLSurfaceView(int type) {
        boolean result = true;
        if (type == 1) {//老师
            if (teacherFrameSurface != null && teacherFrameSurface.getVisibility() == View.VISIBLE)
                result = false;
            else if (teacherFrameSurface == null)
                result = false;
        } else if (type == 2) {
            if (studentFrameSurface != null && studentFrameSurface.getVisibility() == View.VISIBLE)
                result = false;
            else if (studentFrameSurface == null)
                result = false;
        }
        if (result) {
            performShowVideoView(type);
        }
    }

    /**
     * Same visibility rule as the GL surface version, applied to the teacher or student texture
     * view.
     */
    private void showVideoWhenNormalWayWithGLTextureView(int type) {
        boolean result = true;
        if (type == 1) {//老师
            if (teacherTextureView != null && teacherTextureView.getVisibility() == View.VISIBLE)
                result = false;
            else if (teacherTextureView == null) {
                result = false;
            }
        } else if (type == 2) {
            if (studentTextureView != null && studentTextureView.getVisibility() == View.VISIBLE)
                result = false;
            else if (studentTextureView == null) {
                result = false;
            }
        }
        if (result) {
            performShowVideoView(type);
        }
    }

    /**
     * mHandler.post()确保回调在UI线程
     *
     * @param type
     */
    private void performShowVideoView(final int type) {
        // Clearing videoFirstFrame when the view is shown lets the first frame after showing be
        // reported again.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoFirstFrame.clear();
                    if (videoCallback != null) {
                        videoCallback.showvideo(type);
                    }
                }
            });
        }
    }

    /**
     * 销毁视频：
     */
    @Override
    public void destroyVideoPlayer(int handle) {
        //release handle
        if (isUsedVideoViewBind()) {
            videoFirstFrame.clear();
            videoHandleUpdatesMap.remove(handle);
            if (videoRenderViewBind != null) {
                videoRenderViewBind.hideBindVideo(allVideoGLSurfaceViews.get(handle));
            }
            if (allVideoGLSurfaceViews != null) {
                GLFrameSurface removedSurface = allVideoGLSurfaceViews.remove(handle);
                if (removedSurface != null) {
                    removedSurface.getOpenGLRender().releaseFinal();
                }
            }
        } else {
            videoFirstFrame.clear();
            videoHandleUpdatesMap.remove(handle);
            // Removes only the first uid mapped to this handle. It then calls release() on the
            // shared teacher renderer and keeps renderer_teacher assigned, unlike releaseMedia,
            // which calls releaseFinal and clears the field.
            if (teacherVideoMap != null && teacherVideoMap.containsValue(handle)) {
                Iterator<String> iterator = teacherVideoMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String uid = iterator.next();
                    if (teacherVideoMap.get(uid) == handle) {
                        iterator.remove();
                        break;
                    }
                }
                if (renderer_teacher != null) {
                    renderer_teacher.release();
                }
            }

            if (studentVideoMap != null && studentVideoMap.containsValue(handle)) {
                Iterator<String> iterator = studentVideoMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String uid = iterator.next();
                    if (studentVideoMap.get(uid) == handle) {
                        iterator.remove();
                        break;
                    }
                }
                if (renderer_student != null) {
                    renderer_student.release();
                }
            }
        }
        getLogInfo("normal", "destroyVideoPlayer", "handle:" + handle);
        LogUtils.d(logType, "destroyVideoPlayer : " + handle);
    }

    /**
     * PPT:
     * 切换PPT后设备有新的上课消息：
     */
    @Override
    public void initPPT(String uuid, int slideCount, int pageID) {
        // Message 4 carries slideCount in arg1 and pageID in arg2. handleMessage stores the uuid
        // in mUuid and refreshes the PPT at arg2.
        if (mHandler != null) {
            mHandler.sendMessage2Main(4/*NEW_PPT*/, slideCount, pageID, uuid);
            getLogInfo("normal", "initPPT", "uuid:" + uuid, "slideCount:" + slideCount, "pageID:" + pageID);
        }
    }

    /**
     * PPT:
     * 	写入线条数据：
     *
     * @param pline
     */
    @Override
    public void drawLine(HashMap<String, String> pline) {
        // Works on a shallow copy, so removing the colour key leaves the caller's map intact. The
        // colour defaults to red. A value such as 0xff0000 becomes #ff0000 for Color.parseColor,
        // which throws IllegalArgumentException on text it cannot parse. The remaining entries
        // become the point list sent as message 5, with the colour in arg1.
        if (mHandler != null && pline != null) {
            HashMap<String, String> lineMap = (HashMap<String, String>) pline.clone();
            String LINECOLOR = "LINECOLOR";
            int color = Color.RED;
            if (lineMap.containsKey(LINECOLOR)) {
                String colorStr = lineMap.get(LINECOLOR).replace("0x", "");
                color = Color.parseColor("#" + colorStr);
                lineMap.remove(LINECOLOR);
            }
            ArrayList<DrawPointBean> linelist = CommonUtils.getDrawPoints(lineMap);
            mHandler.sendMessage2Main(5/*NEW_PPT_BLOCK*/, color, 0, linelist);
        }
    }

    /**
     * PPT:
     * 	清除当前线条
     */
    @Override
    public void presentationClean() {
        if (mHandler != null) {
            mHandler.sendMessage2Main(7/*NEW_PPT_CLEAN*/, 0, 0, null);
        }
    }

    /**
     * PPT:
     * 	禁止显示PPT
     */
    @Override
    public void presentationOff() {

    }

    /**
     * 翻页
     *
     * @param pageID
     */
    @Override
    public void pptSlideChange(int pageID) {
        // Message 6 clears the drawings and refreshes the PPT at pageID, using the uuid saved from
        // the last initPPT.
        if (mHandler != null) {
            mHandler.sendMessage2Main(6/*PPTSLIDECHANGE*/, pageID, 0, null);
            getLogInfo("normal", "pptSlideChange", "pageID:" + pageID);
        }
    }

    /**
     * PPT 文字：
     */
    @Override
    public void drawText(DrawTextBean dtb) {
        if (mHandler != null) {
            mHandler.sendMessage2Main(8/*DRAW_TEXT*/, 0, 0, dtb);
        }
    }

    /**
     * PPT 滑动：
     */
    @Override
    public void presentationSlideScroll(double dPercent) {
        if (mHandler != null) {
            // dPercent is boxed as a Double, which matches the cast for message 32 in
            // handleMessage.
            mHandler.sendMessage2Main(32/*SLIDE_SCROLL*/, 0, 0, dPercent);
        }
    }

    /**
     * Only resets audioHandler; chat, maps and renderers are left as they are.
     */
    public void clear() {
        audioHandler = 0;
    }

    /**
     * Media is released while mHandler still exists. mHandler is then destroyed and set to null,
     * and callbacks that check it for null skip their UI work from that point on.
     * DBYSDK.tempLineInfo is static, so clearing it affects the whole process.
     */
    protected void release() {
        releaseMedia();
        if (chatModule != null) {
            chatModule.clear();
        }
        DBYSDK.tempLineInfo.clear();
        if (mHandler != null) {
            // Drops every pending post and message, including queued chat refreshes and view
            // bindings.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.destory();
            mHandler = null;
        }
        setPlayerViewListener(null);
        if (mPlayerViewListener != null) {
            mPlayerViewListener = null;
        }
        releaseAsyThread();
        if (teacherTextureView != null) {
            teacherTextureView.release();
        }
        if (studentTextureView != null) {
            studentTextureView.release();
        }
        AvDownAnalysis.getInstance().release();
    }

    /**
     * 释放音视频硬件的映射表
     */
    protected void releaseMedia() {
        // Stops the player but keeps ap assigned. The fixed-mode renderers are set to null after
        // releaseFinal, while bound surfaces are released but stay in allVideoGLSurfaceViews.
        if (ap != null) {
            ap.stopPlayer();
        }
        teacherVideoMap.clear();
        studentVideoMap.clear();
        if (renderer_teacher != null) {
            renderer_teacher.releaseFinal();
            renderer_teacher = null;
        }
        if (renderer_student != null) {
            renderer_student.releaseFinal();
            renderer_student = null;
        }
        if (allVideoGLSurfaceViews != null) {
            Iterator<GLFrameSurface> iterator = allVideoGLSurfaceViews.values().iterator();
            while (iterator.hasNext()) {
                GLFrameSurface frameSurface = iterator.next();
                frameSurface.getOpenGLRender().releaseFinal();
            }
        }
    }

    @Override
    public String initVideoRecord() {
        // Returns the uid from roomInfoBean, so roomInfoBean must be set by the time this is
        // called.
        return roomInfoBean.getUid();
    }

    @Override
    public void destoryVideoRecord() {
    }

    @Override
    public String initRecordPcm() {
        return "";
    }

    @Override
    public void destroyRecordPcm() {
    }

    @Override
    public void clientDownHand(String uid) {
    }

    //---------------------------------

    /**
     * 摄像头数据
     *
     * @param buffers
     * @param w
     * @param h
     */
    @Override
    public void pushLocalVideoDatabuffer(int handle, ByteBuffer buffers, ByteBuffer buffersU, ByteBuffer buffersV, int len, int w, int h) {
        // The YUV planes go to the local camera renderer, which draws only after
        // setLocalVideoFrameSurface.
        dealLocalCameraVideo(buffers, buffersU, buffersV, w, h, null);
    }

    @Override
    public void clientOffline(String uid) {
    }

    @Override
    public void clientOnline(String uid, String info, int roleType) {
    }

    @Override
    public void teacherStatus(boolean online, String name) {
    }

    @Override
    public void onlineUsers(int size) {
    }


    @Override
    public void initRoomActivityPolicy(HashMap<String, String> hashMap) {

    }

    @Override
    public void clientCanChat(boolean canChat) {
    }

    @Override
    public void clientBroadcast(HashMap<String, String> hashmap) {
    }


    /**
     * video back add first video frame flag
     *
     * @param handle
     * @param buffersY
     * @param buffersU
     * @param buffersV
     * @param len
     * @param width
     * @param height
     */
    @Override
    public void pushVideoDatabuffer(int handle, ByteBuffer buffersY, ByteBuffer buffersU, ByteBuffer buffersV, int len, int width, int height) {
        // Unless OpenGL ES 2.0 support and the OpenGL option are both set, frames are dropped and
        // the handle's timestamp is not updated. In binding mode every handle goes to its bound
        // surface with no role check. Otherwise membership in the teacher or student map picks the
        // view, and a handle in neither map is only time-stamped.
        if (isSupportOpengles20 && isUseOpengl) {//支持opengles20 可以使用opengl 渲染
            if (isUsedVideoViewBind()) {
                showVideo(1, handle);
                if (!isLive) {
                    // Playback media time is reported for bound streams and teacher streams only,
                    // never for student streams.
                    AvDownAnalysis.getInstance().sendMediaTime(false, pathPreURL, handle);
                }
                dealDynamicVideoRender(buffersY, buffersU, buffersV, width, height, handle);
            } else if (teacherVideoMap.containsValue(handle)) {//1 for teacher and 2 for student
                showVideo(1, handle);
                if (!isLive) {
                    AvDownAnalysis.getInstance().sendMediaTime(false, pathPreURL, handle);
                }
                dealVideoTeacher(buffersY, buffersU, buffersV, width, height);
                // Reported after the frame has been handed to the renderer. This happens only in
                // fixed-view mode.
                dealReceiveVideoFirstFrame(1, handle);
            } else if (studentVideoMap.containsValue(handle)) {
                showVideo(2, handle);
                dealVideoStudent(buffersY, buffersU, buffersV, width, height);
                dealReceiveVideoFirstFrame(2, handle);
            }
            // Records when this handle last received a frame, whichever branch handled it.
            videoHandleUpdatesMap.put(handle, System.currentTimeMillis());
        }
    }

    /**
     * 设置收到首帧视频的回调
     *
     * @param firstVideoFrameCallback
     */
    public void setFirstVideoFrameCallback(FirstVideoFrameCallback firstVideoFrameCallback) {
        this.firstVideoFrameCallback = firstVideoFrameCallback;
    }

    /**
     * Fires at most once per handle until videoFirstFrame is cleared. The marker is set even when
     * no callback is registered, so a callback registered later misses handles already marked.
     */
    private void dealReceiveVideoFirstFrame(int type, int videoHandle) {
        if (TextUtils.isEmpty(videoFirstFrame.get(videoHandle))) {
            videoFirstFrame.put(videoHandle, "exist");
            if (firstVideoFrameCallback != null) {
                firstVideoFrameCallback.receiveVideoFirstFrame(type, videoHandle);
            }
        }
    }

    @Deprecated
    @Override
    public void pushVideoDatabuffer(int handle, ByteBuffer videodata, int len, int w, int h) {
        // RGB variant. Unlike the YUV method, it ignores the OpenGL flags and reports neither a
        // first frame nor media time.
        if (isUsedVideoViewBind()) {
            showVideo(1, handle);
            dealDynamicVideoRender(videodata, w, h, handle);
        } else {
            if (teacherVideoMap.containsValue(handle)) {
                showVideo(1, handle);
                dealVideoTeacher(videodata, w, h);
            } else if (studentVideoMap.containsValue(handle)) {
                showVideo(2, handle);
                dealVideoStudent(videodata, w, h);
            }
        }
        videoHandleUpdatesMap.put(handle, System.currentTimeMillis());
    }

    //backplay callback init:
    @Override
    public void totalTimeCallBack(long total) {
    }

    @Override
    public void durationCallBack(long duration) {
    }

    @Override
    public void playEndCallBack() {
    }

    @Override
    public void startTimestampCallBack(long timestamp) {
    }

    //-----------------------------------------------


    @Override
    public void handleMessage(Message message) {
        // Dispatches the numbers sent through sendMessage2Main above: 4 new PPT, 5 line, 6 page
        // change, 7 clean, 8 text, 9 status, 17 kick-off, 32 scroll and 64 chat. Case 150 reports
        // room entry, where arg1 0 means success and any other value goes to enterRoomFailed.
        if (message != null) {
            switch (message.what) {
                case 4:
                    mUuid = (String) message.obj;
                    LogUtils.d(logType, "mUuid:" + mUuid);
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.presentationClean();
                        mPlayerViewListener.refreshPPT((String) message.obj, message.arg2, true);
                    }
                    if (mBaseCallback != null) {
                        // pptMessage receives pageID first and slideCount second, the reverse of
                        // the message's arg order.
                        mBaseCallback.pptMessage(message.arg2, message.arg1);
                    }
                    break;
                case 5:
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.presentationDrawLine((ArrayList<DrawPointBean>) message.obj, message.arg1);
                    }
                    break;
                case 6:
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.presentationClean();
                        mPlayerViewListener.refreshPPT(mUuid, message.arg1, false);
                    }
                    break;
                case 7:
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.presentationClean();
                    }
                    break;
                case 8:
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.presentationDrawText((DrawTextBean) message.obj);
                    }
                    break;
                case 9:
                    disposeStatucode(message.arg1);
                    break;
                case 17:
                    if (mBaseCallback != null) {
                        mBaseCallback.kickoff();
                    }
                    break;
                case 32:
                    if (mPlayerViewListener != null) {
                        mPlayerViewListener.pptScroll((Double) message.obj);
                    }
                    break;
                case 64:
                    if (mBaseCallback != null) {
                        mBaseCallback.handleContent((ArrayList<ChatBean>) (message.obj));
                    }
                    break;
                case 150:
                    startDBYSuccess();
                    // connected and statusCode are called without a null check, so mBaseCallback
                    // must be set before message 150 can arrive.
                    mBaseCallback.connected();
                    mBaseCallback.statusCode(150, "" + message.arg1);
                    if (message.arg1 == 0) {
                        if (enterRoomResultCallback != null) {
                            enterRoomResultCallback.enterRoomSuccess();
                        }
                    } else {
                        if (enterRoomResultCallback != null) {
                            enterRoomResultCallback.enterRoomFailed(message.arg1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Synchronized, so concurrent callers append to the ArrayList one at a time. Arguments are
     * copied in order, and an empty varargs leaves argv unset.
     */
    protected synchronized void getLogInfo(String logType, String methodName, String... args) {
        MessageBean messageBean = new MessageBean();
        messageBean.setLogType(logType);
        messageBean.setMethodName(methodName);
        if (args != null && args.length > 0) {
            List<String> arglist = new ArrayList<String>();
            int length = args.length;
            for (int i = 0; i < length; i++) {
                arglist.add(i, args[i]);
            }
            messageBean.setArgv(arglist);
        }
        if (logMessageBeanList != null) {
            logMessageBeanList.add(messageBean);
        }
    }

    /**
     * 初始化 AnalysisCollectUtils
     */
    protected void initAnalysisCollectUtils() {
        // Copies the room id and uid from the SDK into roomInfoBean before building, so sdk and
        // roomInfoBean must both be set. The collector is built only once, and later calls refresh
        // roomInfoBean but re-register the first collector. The course type is 1vn for a 1vN room
        // and 1v1 otherwise, and live is always true here.
        String apiId = sdk.getApiUid();
        roomInfoBean.setRoomId(sdk.getRoomId());
        roomInfoBean.setUid(sdk.getUid());
        if (mAnalysisCollectUtils == null) {
            mAnalysisCollectUtils = new AnalysisCollectUtils.Builder()
                    .setCourseStartTime(System.currentTimeMillis())
                    .setSysId(roomInfoBean.getUid()).setRoomId(roomInfoBean.getRoomId())
                    .setRole(roomInfoBean.getRoleType()).setLive(true).setCourseType(roomInfoBean.isRoomType1vN() ? "1vn" : "1v1")
                    .setApiId(apiId).build();
        }
        initAnysis();
    }

    protected void initAnysis() {
        // Hands the same collector to the image loader and the download analysis singletons.
        ImageLoader.getinstance().setAnalysisCollectUtils(mAnalysisCollectUtils);
        AvDownAnalysis.getInstance().setAnalysisCollectUtils(mAnalysisCollectUtils);
    }

    /**
     * Without a BaseCallback it does nothing and returns false. Otherwise each code maps to
     * connected, connectFail or statusCode, and the method returns true, even for code 14, which
     * produces no callback. Codes 302, 900 to 903 and 10000 share one failure text that includes
     * the code; 901, for example, gives a message ending in (code=901).
     */
    protected boolean disposeStatucode(int code) {
        String codemsg;
        boolean isCallback = false;
        if (mBaseCallback != null) {
            isCallback = true;
            String callbackMsg = "";
            switch (code) {
                case 0:
                    // startDBYSuccess runs before connected is reported.
                    startDBYSuccess();
                    mBaseCallback.connected();
                    callbackMsg = "connect success roomId :" + roomInfoBean.getRoomId() + ",userId :" + roomInfoBean.getUid();
                    LogUtils.d(logType, callbackMsg);
                    break;
                case -1:
                    mBaseCallback.connectFail("连接超时");
                    callbackMsg = "connectFail 连接超时";
                    LogUtils.d(logType, callbackMsg);
                    break;
                case 12:
                    mBaseCallback.handleClearChat();
                    // mPlayerViewListener is used without a null check, so it must be set whenever
                    // code 12 can arrive.
                    mPlayerViewListener.presentationClean();
                    callbackMsg = "APPS_RECONNECT ";
                    LogUtils.d(logType, callbackMsg);
                    break;
                case 13:
                    mBaseCallback.statusCode(code, "");
                    callbackMsg = "APPS_NO_CLIENTONLINE 没有收到online消息";
                    LogUtils.d(logType, callbackMsg);
                    break;
                case 14:
                    break;
                case 15:
                    mBaseCallback.statusCode(code, "net work is very bad");
                    break;
                case 104:
                case 204:
                    mBaseCallback.statusCode(code, "音视频链接超时");
                    callbackMsg = "音视频读包超时code ：" + code;
                    LogUtils.d(logType, callbackMsg);
                    break;

                case 302:
                case 900:
                case 901:
                case 902:
                case 903:
                case 10000:
                    codemsg = "获取课程信息失败(code=" + code + ")";
                    callbackMsg = "AUTHN " + code;
                    mBaseCallback.connectFail(codemsg);
                    LogUtils.d(logType, callbackMsg);
                    break;

                case 10001:
                    callbackMsg = "课程未开始";
                    mBaseCallback.connectFail(callbackMsg);
                    LogUtils.d(logType, callbackMsg);
                    break;

                case 10003:
                    callbackMsg = "课程已结束";
                    mBaseCallback.connectFail(callbackMsg);
                    LogUtils.d(logType, callbackMsg);
                    break;
                case 300013:
                    mBaseCallback.statusCode(code, "URL协议与设置的协议不符,不能成功进入教室！");
                    break;
                default:
                    mBaseCallback.statusCode(code, "");
                    callbackMsg = "disposeStatucode " + code;
                    LogUtils.d(logType, callbackMsg);
                    break;
            }
        }
        return isCallback;
    }

    @Override
    public void requestStudentOpenCamera(String uid) {
    }

    @Override
    public void setMicAuditReqCallback(boolean on, int currentPersons) {

    }

    /**
     * 初始化渲染窗口：窗口不可见时将其设为可见
     *
     * @param videoType 1：老师视频，2：学生视频
     */
    protected void initRender(int videoType) {
        // Visibility is checked on the calling thread but changed in a post to mHandler, with a
        // fresh null check inside the runnable. mHandler must still exist. Any other videoType
        // does nothing.
        if (videoType == 1) {
            if (teacherFrameSurface != null && teacherFrameSurface.getVisibility() != View.VISIBLE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (teacherFrameSurface != null)
                            teacherFrameSurface.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (videoType == 2) {
            if (studentFrameSurface != null && studentFrameSurface.getVisibility() != View.VISIBLE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (studentFrameSurface != null)
                            studentFrameSurface.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * 检查服务器地址与当前是否显示的地址是否符合：
     * 判断是http还是https协议
     *
     * @param roomurl
     * @return
     */
    protected boolean checkURLLegality(String roomurl) {
        // True when the URL's use of https matches the client setting: an https URL with https
        // enabled, or a plain http URL with it disabled. The test is a substring search, so
        // "https" anywhere in the URL counts.
        boolean urlIsHttps = false;
        boolean clientUsesHttps = false;
        urlIsHttps = roomurl.contains("https");
        clientUsesHttps = DBYHelper.getInstance().isUseHttpsProtocol();
        return urlIsHttps && clientUsesHttps || !urlIsHttps && !clientUsesHttps;
    }

    public ChatModule getChatModule() {
        return chatModule;
    }

    protected void initThreadHandle() {
        // The thread is started before the Handler is built, because getLooper returns a looper
        // only for a started thread.
        mAsyThread = new HandlerThread("javacallcpp");
        mAsyThread.start();
        mAsyCalback = getAsycallback();
        mChildHandler = new Handler(mAsyThread.getLooper(), mAsyCalback);
    }

    /**
     * Drops every pending message and puts a new handler on the same looper. It relies on
     * mChildHandler and mAsyThread, so call it only before release.
     */
    protected void clearEventsInQ() {
        mChildHandler.removeCallbacksAndMessages(null);
        mChildHandler = new Handler(mAsyThread.getLooper(), mAsyCalback);
    }


    /**
     * Called from the constructor through initThreadHandle, so an override runs before the
     * subclass's own field initializers and must not depend on them.
     */
    protected BaseAsyCalback getAsycallback() {
        return new BaseAsyCalback();
    }

    /**
     * quitSafely lets messages already due run before the looper stops, while quit drops them. The
     * handler's queue is cleared after quitting.
     */
    private void releaseAsyThread() {
        if (mAsyCalback != null)
            mAsyCalback = null;
        if (mAsyThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mAsyThread.quitSafely();
            } else {
                mAsyThread.quit();
            }
            mAsyThread = null;
        }
        if (mChildHandler != null) {
            mChildHandler.removeCallbacksAndMessages(null);
            mChildHandler = null;
        }
    }

    /**
     * Removes any pending message with the same what, including delayed ones, so only the latest
     * arguments of a burst are handled. Two quick sends with what 3 leave one message, carrying
     * the second send's arguments.
     */
    protected void sendAsyThreadMessage(int what, int arg1, int arg2, Object obj) {
        if (mChildHandler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            mChildHandler.removeMessages(what);
            mChildHandler.sendMessage(message);
        }
    }

    /**
     * Earlier messages are not removed, so repeated calls queue duplicates; a later
     * sendAsyThreadMessage with the same what cancels them. delaytime is in milliseconds.
     */
    protected void sendAsyThreadMessageDelay(int what, int arg1, int arg2, Object obj, int delaytime) {
        if (mChildHandler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            mChildHandler.sendMessageDelayed(message, delaytime);
        }
    }

    /**
     * start ChatMode roomsuccess
     */
    protected abstract void startDBYSuccess();

    /**
     * Default callback that returns true for every message, so the Handler's own handleMessage is
     * never reached. Subclasses return their own callback from getAsycallback to act on messages.
     */
    public class BaseAsyCalback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    }
}
