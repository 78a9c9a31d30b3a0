/*
 * Drives playback of a recorded class: room details are set up first, then startPlayback hands
 * work to a background worker through numbered requests, and SDK callbacks and worker results come
 * back to the main thread through handleMessage. Starting fetches the recording's index file from
 * the current route and keeps a copy in the app's external cache, keyed by room id and response
 * tag. The SDK is then started on that local copy at currentTime; a failed fetch moves to the next
 * configured route, and after the last one reports 100001. Seek bars and setProgress share a 0–500
 * progress scale mapped against totalTime, and seeks reach the worker only once playstart is true.
 * release nulls mHandler, which turns sendMessage2Main into a no-op, and the worker drops requests
 * once sdk is null.
 */
package com.lanberio.player;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.lanberio.analysis.AvDownAnalysis;
import com.lanberio.bean.AuthInfoBean;
import com.lanberio.callback.DBOnlinePlayback;
import com.lanberio.callback.ISeekbarDragCallback;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.authinfo.AuthInfoCallback;
import com.lanberio.common.DBYHelper;
import com.lanberio.live.DBYSDK;
import com.lanberio.module.QuickClickControl;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.util.CommonUtils;
import com.lanberio.util.ConnectUtils;
import com.lanberio.util.Constants;
import com.lanberio.util.FileUtil;
import com.lanberio.util.GetAuthInfoHelper;
import com.lanberio.util.ImageLoader;
import com.lanberio.util.OkhttpUtils;
import com.lanberio.util.PreferencesUtils;
import com.lanberio.util.ThreadPoolManager;
import com.lanberio.util.log.LogUtils;
import com.lanberio.widget.JYVideoView;
import com.lanberio.widget.PlaybackPlayerView;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

/**
 * @Package com.lanberio.player
 *
 * @Description:  回放播放器
 */
public class PlaybackPlayer extends BasePlayer implements SeekBar.OnSeekBarChangeListener,DBOnlinePlayback {


    /**
     * Seek timeout handed to sdk.setSeekTimeoutCount when the SDK is started and after each worker
     * request; pause, stop and play end set 0 on the calling thread instead.
     */
    private static final int DEFAULT_SEEK_TIME = 6000;

    private static final  int END_SEEK_NOW = 0;

    /**
     * 回放控制UI
     */
    private PlaybackPlayerView mPlaybackPlayerView;
    /**
     * 回放消息回调
     */
    private PlaybackMessageCallback cb;

    /**
     * 回放总时长
     */
    private long totalTime = 1;

    /**
     * 控制UI显示
     */
    public boolean playing = false;

    /**
     * Set only by startDBYSuccess after the SDK reports code 0; cleared on restart, play end,
     * release and each startPlayback. seekTo, reStart and the drag text updates depend on it.
     */
    private boolean playstart = false;

    private ISeekbarDragCallback iSeekbarDragCallback;

    /**
     * Last reported position in the SDK's time unit, never below 0; realStart passes it as the
     * start offset, so a route change or restart resumes here, while play end resets it to 0 and a
     * finished drag sets it to the drop point.
     */
    private long currentTime = 0;

    /**
     * Clamped to 1.0–2.0 by setSpeedPlay and read on the worker when request 4368 applies it.
     */
    private float speed = 1.0f;

    /**
     * Becomes true when message 290 arrives and is not reset anywhere in this class.
     */
    private boolean totalTimeKnown = false;

    /**
     * 是否在进度拖动
     */
    private boolean isSeeking = false;

    /**
     * 是否已执行停止
     */
    private boolean isdostop;

    /**
     * Begin and end times read from the SDK in startDBYSuccess.
     */
    protected long mBeginTime;

    protected long mEndTime;


    /**
     * 本地下载目录
     */

    private File downLoadFileDir;
    /**
     * Computed on the first startLocalDownLoad, together with downLoadFileDir, and reused on later
     * starts; it names the temp directory under the external cache.
     */
    private String downPath;


    /**
     * 下载路径根地址
     */
    private String pathPreURL = Constants.PLAYBACK_URL;


    /**
     * Position where the current drag began, passed with the target to the analytics seek record
     * in seekByTime.
     */
    private long mStartSeekTime;

    private long realCourseStartTime;

    /**
     *  内部使用的播放线路索引
     */
    private  volatile int  internal_play_rounte_index = 0;


    /**
     * True while startLocalDownLoad's fetch is running, so changePlaybackURL ignores calls in that
     * window; volatile because the worker writes it and changePlaybackURL reads it on the caller's
     * thread.
     */
    private volatile boolean startedChangeURL = false;

    /**
     * Set by stopPlayback so that a play end handled afterwards does not call playFinish;
     * startPlayback clears it.
     */
    private volatile  boolean ready2LeaveRoom = false;

    /**
     * Counts media load failures (codes 100007–100009) over this player's life and is sent with
     * each failure report.
     */
    int failcount = 0;

    public void setSeekbarDragCallback(ISeekbarDragCallback iSeekbarDragCallback) {
        this.iSeekbarDragCallback = iSeekbarDragCallback;
    }



    /**
     * 是否在拖动
     * @return
     */
    public boolean isseeking(){
         return isSeeking;
    }




    /**
     * 回放初始化
     * @param context 上下文
     * @param mPlaybackPlayerView 回放控制器
     */
    public PlaybackPlayer(Context context, PlaybackPlayerView mPlaybackPlayerView)throws Exception {
        super(context);
        setLogType("TYPE_ONLineLive_PLAY : ");
        // A missing view fails at once; the view then gets this player and its listener is
        // registered before init runs the base setup and marks the player as not live.
        if (mPlaybackPlayerView==null) throw new RuntimeException("PlaybackPlayerView不能为null");
        this.mPlaybackPlayerView = mPlaybackPlayerView;
        this.mPlaybackPlayerView.setPlayer(this);
        setPlayerViewListener(mPlaybackPlayerView);
        init(context);

        // GLES 2.0 support is detected once here and stored in the base field.
        isSupportOpengles20 = CommonUtils.detectOpenGLES20(context);
        LogUtils.d(logType,"isSupportOpengles20 : "+isSupportOpengles20);
    }






    /**
     * The same callback goes to this class (cb) and to the base; most status paths below do
     * nothing when cb is null.
     */
    public void setPlaybackMessageCallback(PlaybackMessageCallback cb) {
        this.cb = cb;
        setBasecallback(cb);
    }

    /**
     * 回放初始化
     * @param pid 合作方id 开发者申请的
     * @param appkey 合作方appkey 开发者申请的
     */
    public void authInit(String pid,String appkey) {
        // Creates a bean carrying only partner id and appkey when none exists, otherwise updates
        // the existing one, so it works before or after the juid initPlayInfo, which keeps the
        // bean; the SDK receives the same pair.
        if (roomInfoBean==null) {
            roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(null,true,pid,appkey,null, 2,null).generateRoomInfoBean();
        }else {
            roomInfoBean.setPartnerId(pid);
            roomInfoBean.setAppkey(appkey);
        }
        sdk.initPartnerIdAndAppKey(pid,appkey);
        LogUtils.d(logType, "pid : " + pid);

    }



    /**
     * 进入指定房间(房间id 模式)
     * @param juid      开发者业务系统内部用户名
     * @param jnickname 昵称（必填）
     * @param jroomId   房间id，开发者可在后台分配或自定义
     * @param playMod
     * @param jrole     设置权限角色 见{@link com.lanberio.util.Constants#ROLE_TYPE_TEACHER}
     *                  {@link com.lanberio.util.Constants#ROLE_TYPE_STUDENT}
     *                  {@link com.lanberio.util.Constants#ROLE_TYPE_LISTENER}
     * @param timeOut   分辨模式的超时时间，单位秒，该值必须和服务器端一致
     * @param cb        回调
     */
    @Deprecated
    public void initPlayInfo(final String juid, final String jnickname, final String jroomId, int playMod, final int jrole, int timeOut,PlaybackMessageCallback cb) {
        this.cb = cb;
        // The recording root is the route prefix followed directly by the room id and a separator:
        // prefix P and room 123 give P123/, with no separator added after P here.
        final String path = pathPreURL+jroomId+ File.separator;
        // Unlike the other init methods, this one updates an existing bean in place, keeping
        // fields set earlier such as those from authInit.
        if (roomInfoBean==null) {
            roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(jnickname,true,null,null,jroomId, jrole,juid).generateRoomInfoBean();
            roomInfoBean.setPlayMod(playMod);
            roomInfoBean.setTimeOut(timeOut);
            roomInfoBean.setPath(path);
        }else {
            roomInfoBean.setUid(juid);
            roomInfoBean.setNickname(jnickname);
            roomInfoBean.setRoomId(jroomId);
            roomInfoBean.setPlayMod(playMod);
            roomInfoBean.setRoleType(jrole);
            roomInfoBean.setTimeOut(timeOut);
            roomInfoBean.setPath(path);
        }
        setBasecallback(cb);
        LogUtils.d(logType, "juid : " + juid + ",jnickname : " + jnickname + ",jroomId :" + jroomId + ",playMod：" + playMod+",path:"+path);
    }



    /**
     * 直接通过传入的邀请码进入房间
     * code为手机用户输入的邀请码,房间号业务方自己传入
     * role 为{@link com.lanberio.util.Constants#ROLE_TYPE_TEACHER} 或者 {@link com.lanberio.util.Constants#ROLE_TYPE_STUDENT}
     */
    @Deprecated
    public void initPlayInfoByCode(final String code, final String jnickname, final String jroomId, int playMod, final int jrole, int timeOut,PlaybackMessageCallback cb) {
        this.cb = cb;
        // Always builds a new bean, discarding any bean set up earlier.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeInviteCode(jnickname,true,code).generateRoomInfoBean();
        roomInfoBean.setRoomId(jroomId);
        roomInfoBean.setPlayMod(playMod);
        roomInfoBean.setRoleType(jrole);
        roomInfoBean.setTimeOut(timeOut);
        roomInfoBean.setPath(pathPreURL+jroomId+File.separator);
        setBasecallback(cb);
        LogUtils.d(logType, "code : " + code + ",jnickname : " + jnickname + ",jroomId :" + jroomId + ",playMod：" + playMod+",path:"+roomInfoBean.getPath());
    }


    /**
     * 直接通过URl模式传入
     * @param url 用户输入的URL
     * @param jroomId 房间id
     * @param playMod 播放模式
     * @param timeOut 超时时间
     */
    @Deprecated
    public void initPlayInfo(String url, String jroomId, int playMod, int timeOut,PlaybackMessageCallback cb, String nickName) {
        this.cb = cb;
        roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(nickName,true,url).generateRoomInfoBean();
        roomInfoBean.setPath(pathPreURL+jroomId+File.separator);
        roomInfoBean.setRoomId(jroomId);
        roomInfoBean.setPlayMod(playMod);
        roomInfoBean.setTimeOut(timeOut);
        setBasecallback(cb);
        LogUtils.d(logType, "jurl : " + url + ",jroomId : " + jroomId + ",playMod :" + playMod);
    }


    /**
     *直播初始化(开发者业务自己获取完整的authinfo之后传到sdk中) (推荐使用)
     * @param authInfo 授权信息
     * @param roomId 房间id
     * @param timeout 超时时间
     * @param cb 回调
     */
    public void initPlayInfoByAuthInfo(String authInfo, String roomId, int timeout,PlaybackMessageCallback cb) {
        this.cb = cb;
        // Replaces any earlier bean; the authinfo string is also set explicitly, and realStart
        // later hands it to the SDK.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeAuthinfo(null,true,authInfo).generateRoomInfoBean();
        roomInfoBean.setPath(pathPreURL+roomId+File.separator);
        roomInfoBean.setTimeOut(timeout);
        roomInfoBean.setRoomId(roomId);
        roomInfoBean.setAuthInfo(authInfo);
        setBasecallback(cb);
        LogUtils.d(logType, "initPlayInfoByAuthInfo jroomId : " + roomId);
    }



    /**
     * 设置老师和学生的视频视图
     */
    public void setVideoView(JYVideoView teacherView, JYVideoView studentView) {
        mPlaybackPlayerView.setVideoView(teacherView, studentView);
    }

    @Deprecated
    public void setPushVideoType(boolean type) {

    }

    /**
     * 设置播放进度
     *
     * @param progress 跳转的时间（00:11:12 格式），回放加载的时候不要调用该方法
     */
    public void setProgress(String progress) throws Exception {
        // totalTimeKnown becomes true only when message 290 delivers the total time. Before that, the
        // call does nothing and does not throw.
        if (totalTimeKnown) {
            long timetemp = CommonUtils.stringTime2long(progress);
            // Times below 0 or past totalTime throw; totalTime here is the value from
            // totalTimeCallBack.
            if ((timetemp<0||timetemp>totalTime)) {
                throw new Exception("你传入的时间超出了播放时间");
            }
            // Maps the time onto the bar's 0–500 scale with truncating long division: totalTime
            // 600000 and time 150000 give 500*150000/600000 = 125.
            int pregress = (int) ((500L * timetemp * 1000L / 1000L / totalTime)+ 0.5);
            mPlaybackPlayerView.setSeekProgress(pregress);
            // The thumb moves at once, but the seek itself is sent only if playstart is true (see
            // seekTo).
            seekTo((int) timetemp);
        }
    }

    /**
     * 设置回放倍速 1.0-2.0,不设置默认是1.0
     *
     * @param pspeed
     * @return
     */
    public float setSpeedPlay(float pspeed) {
        // Returns -1 without changing speed when QuickClickControl blocks the call.
        if (QuickClickControl.isForbiddenTrigerSDK()) {
            return -1;
        }
        // Clamps to 1.0–2.0: 0.5 becomes 1.0, 2.5 becomes 2.0, 1.5 stays; the returned value is
        // the stored speed, applied later on the worker by request 4368.
        if (pspeed < 1.0f) {
            speed = 1.0f;
        } else if (pspeed > 2.0f) {
            speed = 2.0f;
        } else {
            speed = pspeed;
        }
        sendAsyThreadMessage(4368, 0, 0, null);
        return speed;
    }

    /**
     * 设置拖动条,可以使用播放器默认的SeekBar
     *
     * @param bar
     */
    public void setSeekBar(SeekBar bar) {
        if (bar == null) throw new RuntimeException("SeekBar不能为空");
        mPlaybackPlayerView.setOutSeekbar(bar);
    }

    /**
     * 设置横屏拖动条
     *
     * @param bar
     */
    public void setLanSeekBar(SeekBar bar) {
        if (bar==null) throw new RuntimeException("SeekBar不能为空");
        mPlaybackPlayerView.setLanSeekBar(bar);
    }


    /**
     * 初始化回放sdk
     *
     * @param context
     */
    protected void init(Context context) {
        super.init();
        LogUtils.e("playbackcode","init : new sdk");
        isLive = false;
    }


    /**
     * 停止播放(用于退出播放器),此操作会在后台线程执行
     */
    public int stopPlayback() {
        // Returns -1 when QuickClickControl blocks it, otherwise 0 before the stop itself has run.
        if (QuickClickControl.isForbiddenTrigerSDK()) {
            return -1;
        }
        // Marks leaving first so a play end handled meanwhile skips playFinish, and zeroes the
        // seek timeout before the worker stop.
        ready2LeaveRoom = true;
        if (sdk!=null){
            sdk.setSeekTimeoutCount(0);
        }
        // Closes OkhttpUtils' download task, then asks the worker (4386 with true) to stop the
        // SDK, clear queued events and report the stop result through message 400 as status
        // 300011.
        OkhttpUtils.getInstance().closeDownLoadTask();
        sendAsyThreadMessage(4386,0,0,true);
        // Also set here so release does not issue a second stop.
        isdostop = true;
        return 0;
    }


    /**
     * 开始播放
     */
    public void startPlayback() {
        // Failures are reported only through cb: no network gives networkNotConnected, no bean
        // gives 300007, and a bean whose checkParam returns -1 gives 300000.
        if (!ConnectUtils.CheckNetWork(mContext)){
            if (cb!=null) cb.networkNotConnected();
        }else{
            if (roomInfoBean==null){
                if (cb!=null) cb.statusCode(300007,"");
            }else{
                if (roomInfoBean.checkParam()!=-1){
                    // Both flags are reset before posting 4096, which makes the worker run
                    // startLocalDownLoad.
                    ready2LeaveRoom = false;
                    playstart = false;
                    if (cb!=null) cb.loadStart();
                    sendAsyThreadMessage(4096,0,0,null);
                }else {
                    if (cb!=null) cb.statusCode(300000,"");
                }
            }
        }
    }


    /**
     * 后台本地下载播放
     */
    private void startLocalDownLoad() {
        // Raised for the whole fetch; onSuccess and onFail clear it, and until then
        // changePlaybackURL ignores route changes.
        startedChangeURL =true;
        // The temp directory under the external cache is computed once and reused on later starts.
        if (TextUtils.isEmpty(downPath)) {
            downPath = mContext.getExternalCacheDir().getAbsolutePath() + Constants.ONLINE_PLAY_BACK_LOGPATH_TEMP_SHORT;
            downLoadFileDir = new File(downPath);
        }
        if (!downLoadFileDir.exists()) downLoadFileDir.mkdirs();
        // getAuthInfo is called before the URL is built from roomInfoBean.getPath(), which its
        // success handler may rewrite.
        getAuthInfo();
        final StringBuffer pathbuff = new StringBuffer();
        // The fetched file is the index named Constants.ONLINE_PLAY_BACK_LAST_NAME under the room
        // path.
        pathbuff.append(roomInfoBean.getPath()).append(Constants.ONLINE_PLAY_BACK_LAST_NAME);
        OkhttpUtils.getInstance().getSyn(pathbuff.toString(), new OkhttpUtils.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                startedChangeURL = false;
                if (object instanceof Response) {
                    Response response = (Response) object;
                    // The response body is first written to a temp file inside downLoadFileDir.
                    File tempStore = new File(downLoadFileDir, Constants.ONLINE_PLAY_BACK_LOGPATH_TEMP_SHORT);
                    FileUtil.wiriteFile(tempStore, response);

                    // Cached recordings live under a private directory with one subdirectory per
                    // room id; if that directory cannot be created, playback does not start and
                    // only a log line is written.
                    File plackDir = new File(mContext.getExternalCacheDir().getAbsolutePath() + Constants.ONLINE_PLAY_BACK_LOGPATH_PRIVATE);

                    if (plackDir != null && !plackDir.exists()) {
                        boolean isoutdir = plackDir.mkdirs();
                        if (!isoutdir) {
                            LogUtils.d(logType, "down load completed create real private store false");
                            return;
                        }
                    }
                    // The response tag is compared with the one stored in preferences under the
                    // room id, where "-1" is the default when none was stored.
                    String urltag = FileUtil.getTag(response);
                    String oldurltag = PreferencesUtils.getString(mContext, roomInfoBean.getRoomId(), "-1");
                    String realPath = mContext.getExternalCacheDir().getAbsolutePath() + Constants.ONLINE_PLAY_BACK_LOGPATH_PRIVATE + roomInfoBean.getRoomId();
                    String pathurl = realPath + File.separator + Constants.ONLINE_PLAY_BACK_LAST_NAME;

                    File f = new File(realPath);
                    if (!f.exists()) f.mkdir();
                    // listFiles returns null when the path is not a readable directory, and that
                    // case counts as empty too.
                    boolean isempty = f.listFiles() == null || !(f.listFiles().length > 0);
                    // tag 一致，并且文件夹下不为空的情况下判定为不需要更新加密文件
                    if (oldurltag.equals(urltag) && !isempty) {
                        // Cache hit: only the temp download is removed, and the SDK plays the copy
                        // already in the room directory.
                        if (downLoadFileDir != null && downLoadFileDir.listFiles() != null && downLoadFileDir.listFiles().length > 0) {
                            downLoadFileDir.listFiles()[0].delete();
                            downLoadFileDir.delete();
                        }
                        realStart(pathurl);
                    } else {// 需要进行加密文件更新的情况
                        // Cache miss or empty room directory: the first temp file replaces
                        // pathurl, and the new tag is saved only after the copy succeeds; on
                        // IOException the old tag stays and realStart still runs on whatever
                        // pathurl holds.
                        if (downLoadFileDir != null && downLoadFileDir.listFiles() != null && downLoadFileDir.listFiles().length > 0) {
                            File source = downLoadFileDir.listFiles()[0];
                            File target = new File(pathurl);
                            try {
                                FileUtil.fileCopy(source, target);
                                PreferencesUtils.putString(mContext, roomInfoBean.getRoomId(), urltag);
                                source.delete();
                                downLoadFileDir.delete();
                            } catch (IOException e) {
                                downLoadFileDir.delete();
                                e.printStackTrace();
                                LogUtils.d(logType, " down load complete copy failed " + e.toString());
                            }
                            realStart(pathurl);
                        }
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                // The route index is incremented before the check: with three configured routes,
                // failures move to index 1 and then 2, and the failure at index 3 resets the index
                // to 0 and reports 100001 through message 280. A switch is posted to the main
                // thread as 311.
                startedChangeURL = false;
                if (canChangeURL(++internal_play_rounte_index)) {
                    //自动切换URL
                    LogUtils.d(logType, "download internal auto changePlayURl  : " + roomInfoBean.getPath() + ",error:" + e.toString());
                    sendMessage2Main(311, 311, 0, null);
                } else {
                    internal_play_rounte_index = 0;
                    LogUtils.d(logType, "download error: " + e.toString());
                    sendMessage2Main(280, 100001, 0, null);
                }
            }
        });
    }

    private void getAuthInfo() {
        // Each enter-room way fetches authinfo differently: way 1 asks by invite code and nickname
        // only when no enter-room URL is stored, way 2 asks through the stored URL, way 4 through
        // a URL built by GetAuthInfoHelper.generateUrl, and other ways make no request.
        switch (roomInfoBean.getEnterRoomWay()) {
            case 1:
                if (checkUrlUnvalue()) {
                    resetURlOnCode();
                }
                break;
            case 2:
                resetURLOnUrl(roomInfoBean.getEnterRoomUrl());
                break;
            case 4:
                resetURLOnUrl(GetAuthInfoHelper.generateUrl(roomInfoBean));
                break;
            default:
                break;

        }
    }

    private void resetURLOnUrl(String url) {
        // Failures are only logged; the bean keeps its earlier authinfo and path.
        GetAuthInfoHelper.getAuthInfoByURl(url, new AuthInfoCallback() {
            @Override
            public void getAuthInfoSuccess(AuthInfoBean authinfobean, String authinfoStr) {
                dealInfoOngetAuthinfoSuccess(authinfobean, authinfoStr);
            }

            @Override
            public void getAuthInfoFailed(Exception e) {
                LogUtils.e(logType, "getAuthInfoFailed:" + e.toString());
            }
        });
    }

    private boolean checkUrlUnvalue() {
        return TextUtils.isEmpty(roomInfoBean.getEnterRoomUrl());
    }

    /**
     * A success without an authinfo body changes nothing; otherwise the room id from the response
     * replaces the bean's, and the path is rebuilt as prefix, separator, room id, separator.
     */
    private void dealInfoOngetAuthinfoSuccess(AuthInfoBean authinfobean, String authinfoStr) {
        if (authinfobean != null && authinfobean.getAuthInfo() != null) {
            roomInfoBean.setAuthInfo(authinfoStr);
            roomInfoBean.setAuthInfoBean(authinfobean);
            roomInfoBean.setRoomId(authinfobean.getAuthInfo().getRoomId());
            roomInfoBean.setPath(new StringBuffer().append(pathPreURL).append(File.separator).append(roomInfoBean.getRoomId()).append(File.separator).toString());
        }
    }

    private void resetURlOnCode() {
        GetAuthInfoHelper.getAuthInfoByCode(roomInfoBean.getInviteCode(), roomInfoBean.getNickname(), new AuthInfoCallback() {
            @Override
            public void getAuthInfoSuccess(AuthInfoBean authinfobean, String authinfoStr) {
                dealInfoOngetAuthinfoSuccess(authinfobean, authinfoStr);
            }

            @Override
            public void getAuthInfoFailed(Exception e) {
                LogUtils.e(logType, "getAuthInfoFailed:" + e.toString());
            }
        });
    }

    /**
     * True when the configured route list has an entry at this index, false when no list is
     * configured.
     */
    private boolean canChangeURL(int url_index) {
        return Constants.GlobalConfigure.comon != null && Constants.GlobalConfigure.comon.PLAYBACK_URL != null && Constants.GlobalConfigure.comon.PLAYBACK_URL.size() > url_index;
    }


    /**
     * 如果有自定义URL 列表 ，需要在这个方法中动态配置
     * @param playbackURLIndex    指定线路索引
     * @return  成功触发状态
     */
    public int  changePlaybackURL(int  playbackURLIndex){
        // Returns -1 when QuickClickControl blocks it, and 0 both when the switch starts and when
        // it is skipped because a fetch is still running.
        if (QuickClickControl.isForbiddenTrigerSDK()) {
            return -1;
        }
        // 后台下载未完成时忽略本次切换
        if (startedChangeURL ) return 0;
        // A manual choice resets the automatic retry index, so after choosing route 2 a later
        // fetch failure retries route 1.
        internal_play_rounte_index = 0;

        if (cb != null)
            cb.loadStart();

        interChangePlaybackURL(playbackURLIndex);
        return 0;

    }

    /**
     * Rebuilds the path for the index and restarts; with an out-of-range index the old path is
     * kept and the restart still happens.
     */
    private void interChangePlaybackURL(int playbackURLIndex){

        changeURL(playbackURLIndex);

        reStart();

    }


    /**
     * getCanChangeUrlCounts
     *      获取可用线路数量
     * @return
     */
    public int   getCanChangeUrlCounts(){
        // Returns 0 when no route list is configured.
        return Constants.GlobalConfigure.comon != null && Constants.GlobalConfigure.comon.PLAYBACK_URL != null ?Constants.GlobalConfigure.comon.PLAYBACK_URL.size():0;
    }


    /**
     * reStart
     * 已开始播放时重新加载，否则重新开始播放
     */
    private  void    reStart(){
        // Chat is cleared before reloading. A started session is stopped and fetched again on the
        // worker (4357, then restart), resuming at currentTime; otherwise the full startPlayback
        // checks run.
        if (chatModule!=null){
            chatModule.clear();
        }
        if (playstart){
            playstart = false;
            if (sdk!=null){
                sdk.setSeekTimeoutCount(0);
            }
            sendAsyThreadMessage(4357, 0, 0, null);

        }else {
            startPlayback();
        }
    }

    private void changeURL(int url_index){
        // With routes [A, B], index 1 makes the path B, separator, room id, separator, and
        // pathPreURL becomes B for later media reports.
        if (Constants.GlobalConfigure.comon!=null&&Constants.GlobalConfigure.comon.PLAYBACK_URL!=null&&Constants.GlobalConfigure.comon.PLAYBACK_URL.size()>url_index){
            pathPreURL = Constants.GlobalConfigure.comon.PLAYBACK_URL.get(url_index).url;
            roomInfoBean.setPath(new StringBuffer().append(pathPreURL).append(File.separator).append(roomInfoBean.getRoomId()).append(File.separator).toString());
            LogUtils.d(logType,"currenturl : "+roomInfoBean.getPath());
        }else {
            LogUtils.d(logType,"change route null!");
        }
    }

    /**
     * 开始播放前的真实SDK start 接口
     * @param localPath        （file）
     */
    private void realStart(String localPath){

        // -1 is what gets reported through 313 when sdk is null or the enter-room way is not 1–4.
        int startsdkreal = -1;
        // Read once: release() nulls the field on a pool thread while the worker may be here.
        DBYSDK sdk = this.sdk;

        LogUtils.d(logType,"realStart pathPreURL："+localPath+" , downLoadURL:"+roomInfoBean.getPath());

        if (sdk!=null){
            // The SDK is pointed at the local index copy, given domain and protocol choices from
            // DBYHelper and the 6000 seek timeout, and any earlier session is stopped before the
            // new start.
            sdk.setOnlinePlaylocalPath(localPath);
            sdk.switchDomain(DBYHelper.getInstance().isUsedDBNetDomain());
            sdk.switchProtocol(DBYHelper.getInstance().isUseHttpsProtocol());
            sdk.setSeekTimeoutCount(DEFAULT_SEEK_TIME);
            sdk.stopDBYPB();
            switch (roomInfoBean.getEnterRoomWay()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // Starts at currentTime, so a restart after a route change resumes at the last
                    // reported position; the result goes to the main thread as 313, where 0 means
                    // success.
                    startsdkreal = sdk.startDBYPBAuthInfo(roomInfoBean.getPath(), 0, (int) currentTime, roomInfoBean.getPlayMod(), roomInfoBean.getAuthInfo(), roomInfoBean.getTimeOut());
                    break;
                default:
                    break;
            }
        }
        LogUtils.d(logType, "startPlayback start : start result："+startsdkreal+" , downLoadURL:"+roomInfoBean.getPath());
        sendMessage2Main(313,startsdkreal,0,null);
    }

    /**
     * 回复播放
     */
    @Override
    public void recovery() {
        // playing is set before the worker resumes the SDK (4387), so status codes 100010 and
        // 100011 are handled again.
        super.recovery();
        playing = true;
        if (mAnalysisCollectUtils!=null)
            mAnalysisCollectUtils.resume();
        sendAsyThreadMessage(4387,0,0,0);

    }


    /**
     * Reports the new state to cb.playPuase on the main thread (305, arg1 1 for play, 0 for pause)
     * and asks the worker for the online pause or play call (4469 or 4480).
     */
    public void play(boolean isplay) {
        if (!isplay){
            sendMessage2Main(305,0,0,0);
            sendAsyThreadMessage(4469,0,0,0);
        }else{
            sendMessage2Main(305,1,0,0);
            sendAsyThreadMessage(4480,0,0,0);
        }
    }

    /**
     * 暂停回放
     */
    @Override
    public void pause() {
        // With playing false, disposeStatucode ignores 100010 and 100011 while paused; the worker
        // then pauses the SDK and the analytics (4389).
        playing = false;
        if (sdk!=null)
            sdk.setSeekTimeoutCount(0);
        sendAsyThreadMessage(4389,0,0,0);
    }

    /**
     * 释放回放资源
     */
    @Override
    public void release() {
        // After super.release, the SDK callback is detached; if no stop has run yet, a pool thread
        // stops the SDK and nulls sdk, after which the worker drops every request.
        super.release();
        playing = false;
        if (sdk!=null){
            sdk.setCallback(null);
            if (!isdostop){
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int stopResult = sdk.stopDBYPB();
                        LogUtils.d(logType, "playbackcode release  destory stopResult:" + stopResult);
                        playstart = false;
                        sdk = null;
                    }
                });
            }
        }
        // Removing and nulling the handler drops pending main-thread messages and makes
        // sendMessage2Main a no-op from here on.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPlaybackPlayerView!=null) {
            mPlaybackPlayerView.destory();
            mPlaybackPlayerView = null;
        }
        if (mAnalysisCollectUtils!=null)
            mAnalysisCollectUtils.stop();

        ImageLoader.getinstance().destoryImageLoader();
        Runtime.getRuntime().gc();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Play end from playEndCallBack: position back to 0, a worker stop with false so no
            // 400 report, chat cleared. When cb is set and ready2LeaveRoom is true, the break
            // skips playFinish and also leaves playstart unchanged.
            case 263:
                currentTime = 0;
                mPlaybackPlayerView.playFinish();
                if (sdk!=null)
                    sdk.setSeekTimeoutCount(0);
                sendAsyThreadMessage(4386, 0, 0, false);
                resetWhenPlayFinish();
                if (cb != null){
                    if (ready2LeaveRoom) break;
                    cb.playFinish();
                }
                playstart = false;
                break;
            case 290:
                totalTimeKnown = true;
                if (cb != null) cb.getTotalTime((String) msg.obj);
                break;
            case 289:
                // arg2 is 0 for SDK position updates and 1 while dragging, so a drag updates only
                // the time text and not the thumb.
                if (msg.arg2==0) mPlaybackPlayerView.setSeekProgress(msg.arg1);
                if (cb != null) cb.currentTime((String) msg.obj);
                break;
            case 310:
                mPlaybackPlayerView.setNoPPt();
                break;
            case 278:
                if (videoCallback!=null)
                    videoCallback.showvideo(msg.arg1);
                break;
            case 296:
                if (videoCallback!=null)
                    videoCallback.hidenVideo(msg.arg1);
                break;

            // Automatic route switch after a failed fetch, using the index that onFail already
            // advanced.
            case 311:
                interChangePlaybackURL(internal_play_rounte_index);
                break;

            case 281:
                if (cb != null) cb.loadStart();
                break;
            case 288:
                if (cb!=null)cb.connected();
                break;
            case 297:
                if (cb!=null)cb.connectFail("不太好，正在努力加载中...");
                break;
            case 309:
                if (cb!=null)cb.connected();
                break;
            case 305:
                boolean isplaying = msg.arg1 == 1;
                if (cb!=null)cb.playPuase(isplaying);
                break;
            // Result of the SDK start: the enter-room callback hears success or the code, and
            // disposeStatucode handles the same code, where 0 leads to startDBYSuccess.
            case 313:
                if (msg.arg1==0){
                    if (enterRoomResultCallback!=null)enterRoomResultCallback.enterRoomSuccess();
                }else {
                    if (enterRoomResultCallback!=null)enterRoomResultCallback.enterRoomFailed(msg.arg1);
                }
                disposeStatucode(msg.arg1);
                break;
            // Stop result from stopPlayback, passed to cb as status 300011 with the result as
            // text.
            case 400:
                if (cb != null)cb.statusCode(300011,""+msg.arg1);
                break;
            case 280:
                disposeStatucode(msg.arg1);
                break;
            default:
                break;


        }
    }



    @Override
    protected void startDBYSuccess() {
        if (chatModule!=null)
            chatModule.clear();
        playstart = true;
        playing = true;
        cb.connected();
        mBeginTime = sdk.getBeginTime();
        mEndTime = sdk.getEndTime();
        initAnalysisCollectUtils();
        mAnalysisCollectUtils.start();
        LogUtils.e(logType, "enter room success");
    }

    /**
     * 处理回调code
     *
     * @param code
     * @return
     */
    @Override
    protected boolean disposeStatucode(int code) {
        // Without cb no code is handled here and the base is not called, so even 0 never reaches
        // startDBYSuccess and playstart stays false. Every handled code then goes to the base
        // method, except 100010 and 100011 while not playing.
        if (cb != null) {
            switch (code) {
                case 0:
                    startDBYSuccess();
                    break;
                // These codes are passed to the base only, with nothing reported to cb.
                case 300:
                case 301:
                case 100014:
                case 100015:
                case 100016:
                    break;
               case 901:
                    /*后台代码 901  错误单独标识*/
                    cb.connected();
                    cb.statusCode(code,"协议设置不符");
                    LogUtils.e(logType, "code : " + code);
                    break;
                case 100001:
                    cb.statusCode(code,"");
                    break;
                case 100002:
                case 100003:
                case 100004:
                case 100006:
                case 100012:
                case 100017:
                case 100018:
                    cb.statusCode(code,"");
                    break;
                // Media load failures count in failcount and are reported with the current route
                // prefix.
                case 100007:
                case 100008:
                case 100009:
                    cb.connected();
                    cb.statusCode(code,"");
                    LogUtils.e(logType, "code : " + code);
                    failcount++;
                    AvDownAnalysis.getInstance().sendMediaLoadFailed(pathPreURL, failcount);
                    break;
                // Ignored while paused or before start, since playing is false then.
                case 100010:
                    if (!playing) return true;
                    cb.loadStart();
                    LogUtils.e(logType, "code : " + code);
                    break;
                case 100011:
                    // Posts 309 so cb.connected runs on the main thread.
                    if (!playing) return true;
                    sendMessage2Main(309, 0, 0, 0);
                    LogUtils.e(logType, "code : " + code);
                    break;
                // Triggers a stop and a fresh fetch on the worker, like reStart does for a started
                // session.
                case 100013:
                    sendAsyThreadMessage(4357, 0, 0, null);
                    break;
                default:
                    cb.statusCode(code,"");
                    cb.connectFail("网络不太好，正在努力加载中...");
                    LogUtils.e(logType, "code : " + code);
                    break;
            }
            return super.disposeStatucode(code);
        }
        return false;
    }

    /**
     * Runs on the worker for 4357: stops the SDK and repeats the fetch-and-start path, which ends
     * in realStart at currentTime.
     */
    private void restart() {
        DBYSDK sdk = this.sdk;
        if (sdk!=null){
            int stopResult = sdk.stopDBYPB();
            LogUtils.e(logType, "restart stopResult:"+stopResult);
            startLocalDownLoad();
        }
    }

    @Override
    public void totalTimeCallBack(long time) {
        // The raw total is kept for the progress math; the formatted text goes to the main thread
        // as 290, which also sets totalTimeKnown.
        this.totalTime = time;
        String timeTostring = CommonUtils.long2TimeString(time);
        sendMessage2Main(290, 0, 0, timeTostring);
    }

    @Override
    public void durationCallBack(long time) {
        // Positions are ignored during a drag so they do not pull the thumb back. Example: time
        // 90000 with totalTime 600000 gives progress 90000*500/600000 = 75.
        if (!isSeeking) {
            currentTime = time;
            if (time<0) currentTime = 0;
            if (mAnalysisCollectUtils!=null)
                mAnalysisCollectUtils.setCurrentTime(currentTime);
            int progress = (int) (time * 500 / totalTime);
            String timeTostring = CommonUtils.long2TimeString(currentTime);
            sendMessage2Main(289, progress, 0, timeTostring);
        }
    }

    @Override
    public void playEndCallBack() {
        // isdostop is set so release does not stop the SDK again after play end.
        sendMessage2Main(263, 0, 0, null);
        isdostop = true;
    }

    @Override
    public void startTimestampCallBack(long timestamp) {
        this.realCourseStartTime = timestamp;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging after start, the time text follows the bar: progress 250 with totalTime
        // 600000 shows 150000 formatted, and arg2 1 keeps handleMessage from moving the thumb.
        if (isSeeking&&playstart){
            long dragTime = seekBar.getProgress()*totalTime/500;
            String timeTostring = CommonUtils.long2TimeString(dragTime);
            sendMessage2Main(289,0,1,timeTostring);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The position at drag start is kept for the analytics seek record.
        isSeeking = true;
        mStartSeekTime = seekBar.getProgress()*totalTime/500;
        if (iSeekbarDragCallback!=null)iSeekbarDragCallback.startDrag();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The thumb is shown at 499 at most, while the seek uses the raw progress, so 500 with
        // totalTime 600000 seeks to 600000. isSeeking is cleared first, so durationCallBack
        // updates resume.
        isSeeking = false;
        int pregress = seekBar.getProgress();
        if (pregress==500) pregress--;
        if (playstart){
            mPlaybackPlayerView.setSeekProgress(pregress);
        }
        currentTime = seekBar.getProgress()*totalTime/500;
        seekTo((int) currentTime);
        if (iSeekbarDragCallback!=null)iSeekbarDragCallback.endDrag();
    }

    @Override
    public int initAudioPcm(String rid) {
        // Notifies AvDownAnalysis of the audio stream for rid with audioHandler before the base
        // sets up PCM playback.
        AvDownAnalysis.getInstance().setmediaLoadTimeTemp(true, rid,audioHandler);
        return super.initAudioPcm(rid);
    }

    @Override
    public int pushPcmData(int handle, byte[] buffer, int length) {
        // Each PCM push is reported with the current route prefix and handle before being passed
        // on.
        AvDownAnalysis.getInstance().sendMediaTime(true, pathPreURL,handle);
        return super.pushPcmData(handle, buffer, length);
    }

    @Override
    public int initVideoPlay(String rid) {
        // The worker later looks up the role for rid (4464) and records video load timing only
        // when that role is 1.
        sendAsyThreadMessage(4464, 0, 0, rid);
        return super.initVideoPlay(rid);
    }

    @Override
    public void destroyVideoPlayer(int handle) {
        // Without view binding the handle is matched against the teacher and student maps, giving
        // 1, 2, or 0 when found in neither; with binding the handle itself is used. Only the
        // unbound case tells videoCallback, through 296.
        int defalutrole = 0;
        if (!isUsedVideoViewBind()){
            if (teacherVideoMap.containsValue(handle)){
                defalutrole = 1;
            }else if (studentVideoMap.containsValue(handle)){
                defalutrole = 2;
            }
        }else {
            defalutrole = handle;
        }
        super.destroyVideoPlayer(handle);
        if (!isUsedVideoViewBind())
            sendMessage2Main(296,defalutrole,0,null);
        LogUtils.d(logType, "VideoPlayer destroy defalutrole: " + defalutrole+",handle : "+handle);
    }



    private void seekTo(int time) {
        // Seeks before start are dropped. Otherwise the main thread shows loading (281) and the
        // worker seeks (4352), later reporting 288 or 297.
        if (playstart) {
            sendMessage2Main(281, 0, 0, null);
            sendAsyThreadMessage(4352,time,0,null);
        }
    }

    private void sendMessage2Main(int code, int arg1, int arg2, Object obj) {
        // After release mHandler is null and messages are dropped silently.
        if (mHandler != null) {
            Message message = Message.obtain();
            message.what = code;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            mHandler.sendMessage(message);
        }
    }

    public void setWeaterMarkText(String text, int time) {
        if (mPlaybackPlayerView!=null)
            mPlaybackPlayerView.getDuobeiDrawView().setWatermarkContent(text,time);
    }

    @Override
    protected void initAnalysisCollectUtils() {
        super.initAnalysisCollectUtils();
    }

    @Override
    public void presentationOff() {
        // Posted so the view's no-slides state is set on the main thread.
        sendMessage2Main(310,0,0,null);
    }

    /**
     * 处理异步sdk请求
     *
     */
    public class AsyCalback extends BaseAsyCalback {
        @Override
        public boolean handleMessage(Message msg) {
            // Once sdk is null after release, every queued worker request is dropped and reports
            // false. The field is read once, because release() nulls it on a pool thread while a
            // message may be running here.
            final DBYSDK sdk = PlaybackPlayer.this.sdk;
            if (sdk== null) return false;
            switch (msg.what) {
                case 4352:
                    seekByTime(msg.arg1);
                    break;
                case 4357:
                    restart();
                    break;
                case 4368:
                    sdk.setPlaySpeed(speed);
                    break;
                case 4384:
                    String path = (String) msg.obj;
                    realStart(path);
                    break;
                // obj true comes from stopPlayback: queued events are cleared and the result is
                // reported as 400. obj false comes from play end and reports nothing.
                case 4386:
                    if (sdk!=null){
                        int result = sdk.stopDBYPB();
                        LogUtils.e(logType, "SDK_STOP result:" + result);
                        isdostop = true;
                        if (msg.obj instanceof Boolean){
                            boolean send2UI = (boolean) msg.obj;
                            if (send2UI){
                                clearEventsInQ();
                                sendMessage2Main(400,result,0,null);
                            }
                        }
                    }
                    break;
                case 4096:
                    startLocalDownLoad();
                    break;
                case 4387:
                    if (sdk!=null){
                        int result = sdk.recoveryPBApi();
                        LogUtils.d(logType, "playbackcod recovery : "+result);
                    }
                    break;
                case 4389:
                    if (sdk!=null){
                        int result = sdk.pausePBApi();
                        if (mAnalysisCollectUtils!=null)
                            mAnalysisCollectUtils.pause();
                        LogUtils.d(logType, "playbackcod pause : "+result);
                    }
                    break;

                case 4469:
                    if (sdk!=null){
                        int result = sdk.onlineplaybackpause();
                        LogUtils.d(logType, "playbackcod onlineplaybackpauseResult : "+result);
                    }
                    break;

                case 4480:
                    if (sdk!=null){
                        int result = sdk.onlineplaybackplay();
                        LogUtils.d(logType, "playbackcod onlineplaybackplayResult : "+result);
                    }
                    break;

                case 4464:
                    if (sdk!=null){
                        String rid = (String) msg.obj;
                        int roleType = sdk.getRoleByUid(rid,false);
                        if (roleType == 1){
                            AvDownAnalysis.getInstance().setmediaLoadTimeTemp(false, rid,videoCount);
                        }
                    }
                    break;

                default:
                    break;

            }
            // Each handled request ends with the seek timeout back at DEFAULT_SEEK_TIME, pause and
            // stop included, so a zero set on the calling thread lasts only until the worker runs.
            sdk.setSeekTimeoutCount(DEFAULT_SEEK_TIME);
            return true;
        }
    }

    /**
     * Chat is cleared before seeking. A non-negative SDK result records the seek from
     * mStartSeekTime to time and reports connected (288); a negative one reports connectFail
     * (297). Only a drag updates mStartSeekTime, so a setProgress seek reuses the last drag's
     * start.
     */
    private void seekByTime(int time){
        DBYSDK sdk = this.sdk;
        if (sdk!=null) {
            if (chatModule != null) {
                chatModule.clear();
            }
            int result = sdk.seekTo(time);
            if (result >= 0) {
                if (mAnalysisCollectUtils!=null)
                    mAnalysisCollectUtils.seek(mStartSeekTime,time);
                sendMessage2Main(288,result,0,null);
            } else {
                sendMessage2Main(297,result,0,null);
            }
        }
    }

    private void resetWhenPlayFinish(){
        if (chatModule!=null){

            chatModule.clear();
        }
    }

    /**
     * 获取异步sdk请求回调
     *
     * @return
     */
    @Override
    protected BaseAsyCalback getAsycallback() {
        // Each call builds a new AsyCalback, which handles the 4xxx requests sent through
        // sendAsyThreadMessage.
        return new AsyCalback();
    }

    @Override
    public void seekOverCallback() {
        // Sends 288 so cb.connected runs on the main thread when the SDK finishes a seek.
        sendMessage2Main(288,0,0,null);
    }

    @Override
    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        super.setRoomInfoBean(roomInfoBean);
        // After the base stores the bean, its path is rebuilt from the current route prefix and
        // room id, replacing any path the caller set.
        roomInfoBean.setPath(new StringBuffer().append(pathPreURL).append(roomInfoBean.getRoomId()).append(File.separator).toString());
    }


}
