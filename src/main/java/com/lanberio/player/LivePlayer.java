/*
 * Runs a student's side of a live classroom session on top of the DBYSDK. Public methods and SDK
 * callbacks post numbered commands with sendAsyThreadMessage, and AsyCalback.handleMessage runs
 * them against the SDK off the caller's thread. SDK events, capture failures and command results
 * come back as numbered messages through sendMessage2Main, and the main handleMessage turns them
 * into calls on the registered callback interfaces. Shared state includes roomInfoBean, sdk, the
 * two publishers, raiseHandBean, canChat and the static RoomPolicyConfig.configMap. The player is
 * built with a LivePlayerView, then room info and a LiveMessageCallback are set, then start() is
 * called on the main thread, and release() tears everything down.
 */
package com.lanberio.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.RaiseHandBean;
import com.lanberio.bean.WebrtcAudioBean;
import com.lanberio.callback.AnswerCallback;
import com.lanberio.callback.ClientCallback;
import com.lanberio.callback.DBLocalVideoCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.ReconnectionCallback;
import com.lanberio.callback.VideoPositionChange;
import com.lanberio.callback.WebrtcMicCallback;
import com.lanberio.common.DBYHelper;
import com.lanberio.live.DBYSDK;
import com.lanberio.media.publisher.AudioPublisher;
import com.lanberio.media.publisher.VideoPublisher;
import com.lanberio.module.QuickClickControl;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.type.ClassRoomEventType;
import com.lanberio.type.QuestionType;
import com.lanberio.type.WebrtcBroadcastEventType;
import com.lanberio.util.BitmapUtils;
import com.lanberio.util.CommonUtils;
import com.lanberio.util.ConnectUtils;
import com.lanberio.util.Constants;
import com.lanberio.util.ImageLoader;
import com.lanberio.util.JsonUtils;
import com.lanberio.util.LogMessageUtil;
import com.lanberio.util.OkhttpUtils;
import com.lanberio.util.PlayerUtils;
import com.lanberio.util.RoomPolicyConfig;
import com.lanberio.util.ThreadPoolManager;
import com.lanberio.util.log.LogUtils;
import com.lanberio.util.thread_check.UIThreadCheck;
import com.lanberio.util.webrtc_audio_json_create.JsonObjectCreate;
import com.lanberio.widget.JYVideoView;
import com.lanberio.widget.LivePlayerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播播放器类
 */
public class LivePlayer extends BasePlayer implements VideoPublisher.FrameCallback,
		AudioPublisher.AudioCallback,ClientCallback {

	//控件需要的回调
	private LiveMessageCallback cb;

	//是否可以聊天
	private boolean canChat = true;

	private AudioPublisher audioPublisher;
	private VideoPublisher videoPublisher;

	private ReconnectionCallback reconnectcb;
	private RaiseHandCallback raiseHandCallback;
	private MicRequestCallback micRequestCallback;
	private AnswerCallback answerCallback;
	private DBLocalVideoCallback dbLocalVideoCallback;

	/**
	 * Replaced by an empty object each time a vote starts (message 35), then passed with every
	 * vote update (message 38) to PlayerUtils.processVoteInfo.
	 */
	private JSONObject voteResult;
	/**
	 * Created lazily by raiseHand; case 136 records the server result in it, capture start changes
	 * its state, and clientDownHand reads both to decide whether a down-hand applies.
	 */
	private RaiseHandBean raiseHandBean;
	/**
	 * Static, so the chat rate limit in sendMessage is shared by every LivePlayer instance in the
	 * process; it is updated only when a message is actually queued.
	 */
	private static long lastChatTime = 0;

	/**
	 * Set by either stopApi overload; release() skips its own background stopDBY when this is
	 * true, so the SDK is not stopped twice.
	 */
	private boolean isdostop;
	/**
	 * Set by status codes 200000, 101 and 102 and cleared by startDBYSuccess; status 100 reports
	 * reconnectedSuccess only while it is true.
	 */
	private boolean isreconnect;

	/**
	 * Stored by requestStudentOpenCamera and later put into the camera-status JSON built for
	 * command 146.
	 */
	private String cameraTeacherId;

	/**
	 * True between startPushLocalVideo and releaseLocalVideo, both of which run on the command
	 * handler.
	 */
	private boolean canOpenCamera = false;

	private WebrtcMicCallback webrtcMicCallback;
	private LivePlayerView mLivePlayerView;
	/**
	 * Last online count forwarded to the UI; onlineUsers posts only when a new value differs from
	 * it, and clear() resets it to 0.
	 */
	private int currentOnlineStudentCount = 0;

	//url方式进入课堂时是否先请求授权信息
	private boolean RequestHttp = true;
	/**
	 * Passed unchanged to every SDK start call and to requestAuthInfo.
	 */
	private int timeout = 5000;

	public VideoPositionChange videoPositionChange;

	public void setWebrtcMicCallback(WebrtcMicCallback webrtcMicCallback) {
		this.webrtcMicCallback = webrtcMicCallback;
	}

	// 设置重连回调
	public void setReconnectionCallback(ReconnectionCallback recb) {
		this.reconnectcb = recb;
	}

	/**
	 * 设置本地视频回调
	 *
	 * @param dbLocalVideoCallback
	 */
	public void setDbLocalVideoCallback(DBLocalVideoCallback dbLocalVideoCallback) {
		this.dbLocalVideoCallback = dbLocalVideoCallback;
	}

	public void setVideoPositionChange(VideoPositionChange videoPositionChange) {
		this.videoPositionChange = videoPositionChange;
	}

	/**
	 * 给播放器设置承载surfaceview或者textview的容器
	 *
	 * @param livePlayerView
	 */
	public void setLivePlayerView(LivePlayerView livePlayerView) {
		// Does the same wiring as the constructor, so it can replace the view given at
		// construction.
		mLivePlayerView = livePlayerView;
		mLivePlayerView.setPlayer(this);
		setPlayerViewListener(mLivePlayerView);
	}

	/**
	 * 获取播放器的承载容器
	 *
	 * @return
	 */
	public LivePlayerView getLivePlayerView() {
		return mLivePlayerView;
	}

	/**
	 * 设置partnerId 和 appKey
	 *
	 * @param partnerId
	 * @param key
	 */
	@Deprecated
	public void setAuth(String partnerId, String key) {
		// Without existing room info this builds a room-id style bean holding only the credentials
		// with role 2; otherwise it updates the two fields in place and keeps the rest.
		if (roomInfoBean == null) {
			roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(null, true, partnerId, key, null, 2, null).generateRoomInfoBean();
		} else {
			roomInfoBean.setPartnerId(partnerId);
			roomInfoBean.setAppkey(key);
		}
		LogUtils.d(logType,"pid : " + partnerId);
	}

	/**
	 * Checks run in a fixed order: a null LiveMessageCallback throws RuntimeException, a call off
	 * the main thread throws a checked Exception, and no network only reports networkNotConnected.
	 * Otherwise loading() is reported and command 128 makes the handler run startdby.
	 */
	public void start() throws Exception {
		if (cb == null) {
			throw new RuntimeException("LiveMessageCallback=null");
		}
		if (!UIThreadCheck.isMainThread()) {
			throw new Exception("call this method on uithread");
		}
		if (!ConnectUtils.CheckNetWork(mContext)) {
			cb.networkNotConnected();
		} else {
			//正在连接中
			cb.loading();
			sendAsyThreadMessage(128, 0, 0, null);
		}
	}

	@Deprecated
	public void setPlayInfo(String inviteUrl, String nickname, boolean isSmallClass) {
		// Replaces roomInfoBean outright, so credentials set earlier through setAuth are not
		// carried into the new bean.
		roomInfoBean = new RoomInfoBean.RoomInfoTypeURL(nickname, isSmallClass, inviteUrl).generateRoomInfoBean();
		LogUtils.d(logType,"url : " + inviteUrl + ",nickname:" + nickname);
	}

	@Deprecated
	public void setPlayInfo(String inviteCode, String nickname, boolean isSmallClass, LiveMessageCallback callback) {
		this.cb = callback;
		roomInfoBean = new RoomInfoBean.RoomInfoTypeInviteCode(nickname, isSmallClass, inviteCode).generateRoomInfoBean();
		setBasecallback(cb);
		LogUtils.d(logType,"code : " + inviteCode + ",nickname:" + nickname);
	}

	@Deprecated
	public void setPlayInfo(String authInfo, String nickname) {
		// The room type comes from the isOne2More field, not from a parameter.
		roomInfoBean = new RoomInfoBean.RoomInfoTypeAuthinfo(nickname, isOne2More, authInfo).generateRoomInfoBean();
	}

	public void setLiveMessageCallback(LiveMessageCallback callback) {
		this.cb = callback;
		setBasecallback(cb);
	}

	public void setRaiseHandCallback(RaiseHandCallback callback) {
		this.raiseHandCallback = callback;
	}

	public void setMicRequestCallback(MicRequestCallback callback) {
		this.micRequestCallback = callback;
	}

	public void setAnswerCallback(AnswerCallback answer) {
		this.answerCallback = answer;
	}

	@Deprecated
	public void setPlayInfo(String userId, String roomId, String WhoIsPlay, int role, boolean isSmallClass, LiveMessageCallback cb) {
		this.cb = cb;
		// Merges into an existing bean like setAuth does, so partner credentials set before this
		// call survive.
		if (roomInfoBean == null) {
			this.roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(WhoIsPlay, isSmallClass, null, null, roomId, role, userId).generateRoomInfoBean();
		} else {
			this.roomInfoBean.setNickname(WhoIsPlay);
			this.roomInfoBean.setRoomType1vN(isSmallClass);
			this.roomInfoBean.setRoomId(roomId);
			this.roomInfoBean.setRoleType(role);
			this.roomInfoBean.setUid(userId);
		}
		setBasecallback(cb);
	}

	@Deprecated
	public void setSurfaceView(SurfaceView teacherView) {

	}

	/**
	 * 设置老师和学生的视频控件
	 *
	 * @param teahcerView
	 */
	@Deprecated
	public void setVideoView(JYVideoView teahcerView, JYVideoView studentVideo) {
		mLivePlayerView.setVideoView(teahcerView, studentVideo);
	}

	/**
	 * 返回直播前预览的宽度，
	 *
	 * @return
	 */
	public int getPreViewWidth() {
		return VideoPublisher.CURRENT_WIDTH;
	}

	/**
	 * 返回直播前预览的高度
	 *
	 * @return
	 */
	public int getPreViewHeight() {
		return VideoPublisher.CURRENT_HEIGHT;
	}

	/**
	 * 发送麦克风请求
	 *
	 * @param isOpen
	 */
	public void sendMicReq(boolean isOpen) {
		// Queued as command 137 with arg1 1 for open and 0 for close.
		sendAsyThreadMessage(137, isOpen ? 1 : 0, 0, null);
	}

	/**
	 * 请求关闭本地音视频，结果通过回调通知给应用层
	 */
	public int closeLocalAudioVideo() {
		//防止快速点击
		if (QuickClickControl.isForbiddenTrigerSDK()) {
			return -1;
		}
		if (isStarStudentVideoPushing() || isStarStudentAudioPushing()) {
			sendAsyThreadMessage(148, 0, 0, null);
		}
		return 0;
	}

	/**
	 * 举手
	 *
	 * @return -1 当前点击比较快，不触发
	 */
	public int raiseHand() {
		// The bean is created before command 136 is queued so the handler has somewhere to record
		// the server's answer.
		if (QuickClickControl.isForbiddenRaiseHandTrigerSDK()) {
			return -1;
		}
		if (raiseHandBean == null) {
			raiseHandBean = new RaiseHandBean();
		}
		sendAsyThreadMessage(136, 0, 0, null);
		return 0;
	}

	public void vote(final int answercode) {
		// Nothing is queued while sdk is null; the answer result comes back through message 70 to
		// answerCallback.
		if(sdk != null){
			sendAsyThreadMessage(132, answercode, 0, null);
		}
	}

	public void exchangeCamera(int cameraId) {
		// Camera switching is ignored in 1vN rooms.
		if (roomInfoBean.isRoomType1vN()) {
			return;
		}
		if (videoPublisher != null) {
			videoPublisher.exchangeCamera(cameraId);
		}
	}

	public void switchToDev(int code) {
		if(sdk != null){
			sdk.switchToDev(code);
		}
	}

	/**
	 * 开启或关闭接收视频
	 *
	 * @param needReceived
	 */
	public int openVideoRec(boolean needReceived) {
		if (QuickClickControl.isForbiddenTrigerSDK()) {
			return -1;
		}
		sendAsyThreadMessage(145, needReceived ? 1 : 0, 0, null);
		return 0;
	}

	@Deprecated
	public void setPushVideoType(boolean isRecord) {

	}

	/**
	 * 非1vN模式下设置是否允许客户端画线
	 *
	 * @param canClientdraw false不能画线，true能画线
	 */
	public void canClientDraw(boolean canClientdraw) {
		if (roomInfoBean.isRoomType1vN()) {
			return;
		}
		if (mLivePlayerView != null) {
			mLivePlayerView.getDuobeiDrawView().canClientDraw(canClientdraw);
		}
	}

	/**
	 * 给水印设置文字内容
	 *
	 * @param text 水印文字
	 * @param time 水印时间参数
	 */
	public void setWeaterMarkText(String text, int time) {
		if (mLivePlayerView != null) {
			mLivePlayerView.getDuobeiDrawView().setWatermarkContent(text, time);
		}
	}

	/**
	 * 设置摄像头状态并发送给老师端
	 *
	 * @param code 300012 对应状态0
	 *             200013 对应状态100
	 *             其他对应状态200
	 */
	public int setUserCameraStatus(int code) {
		if (QuickClickControl.isForbiddenTrigerSDK()) {
			return -1;
		}
		int changeState = 0;
		if (code == 300012) {
			changeState = 0;
		} else if (code == 200013) {
			changeState = 100;
		} else {
			changeState = 200;
		}
		sendAsyThreadMessage(146, changeState, 0, null);
		return 0;
	}

	public void changePreview() {
		if (videoPublisher == null || canOpenCamera) {
			return;
		}
	}

	/**
	 * 对回话对象初始化
	 *
	 * @param cxt context
	 */
	private void init(Context cxt) {
		// Called from the constructor with the application context, so mContext never holds the
		// caller's Activity.
		super.init();
		isLive = true;
		mContext = cxt;
		// The overridden initThreadHandle also starts the 2-second video-stream polling loop.
		initThreadHandle();
	}

	/**
	 * The view is required and wired before init, because init starts the handler thread that may
	 * post to it.
	 */
	public LivePlayer(Context cxt, LivePlayerView livePlayerView) throws Exception {
		super(cxt);
		setLogType("TYPE_LIVE_PLAY : ");//种类:直播模式
		if (livePlayerView == null) {
			throw new RuntimeException("传入的LivePlayerView不能为空");
		}
		mLivePlayerView = livePlayerView;
		mLivePlayerView.setPlayer(this);
		setPlayerViewListener(mLivePlayerView);
		init(cxt.getApplicationContext());
		// OpenGL ES 2.0 support is detected with the original context passed in, not the
		// application context.
		isSupportOpengles20 = CommonUtils.detectOpenGLES20(cxt);//是否支持opengles
	}

	@Override
	protected BaseAsyCalback getAsycallback() {
		return new AsyCalback();
	}

	/**
	 * Runs every numbered command on the handler thread. It returns false for every message,
	 * including early exits.
	 */
	public class AsyCalback extends BaseAsyCalback {
		@Override
		public boolean handleMessage(Message msg) {
			// Every async command is dropped while sdk is null, including stop and capture start
			// and stop. The field is read once, because release() nulls it on a pool thread while a
			// message may be running here.
			final DBYSDK sdk = LivePlayer.this.sdk;
			if (sdk == null) {
				return false;
			}
			switch (msg.what) {
				case 129:
					// Stops the SDK, analytics collection and all pending HTTP requests. Only arg1
					// 0 (stopApi() or stopApi(true)) reports the stop result to the UI as message
					// 50, which becomes statusCode 300011.
					int stopResult = sdk.stopDBY();
					if (mAnalysisCollectUtils != null) {
						mAnalysisCollectUtils.stop();
					}
					OkhttpUtils.getInstance().closeAllRequest();
					//返回主动调用结束sdk。
					if (msg.arg1 == 0) {
						sendMessage2Main(50, stopResult, 0, null);
					}
					LogUtils.e(logType,"stopResult：" + stopResult + ",msg.arg1 is leave:" + (msg.arg1 == 0));
					break;
				case 151:
					// Reposts itself every 2000 after each check, so one initial 151 keeps the
					// stream check running for as long as the handler processes messages.
					checkVideoStream();
					sendAsyThreadMessageDelay(151, 0, 0, null, 2000);
					break;
				case 130:
					// Sent when a client comes online. In non-1vN rooms it requests both camera
					// and mic whenever the role allows sending; in 1vN rooms it requests only the
					// ones whose capture is currently pushing.
					videoFirstFrame.clear();
					if (!roomInfoBean.isRoomType1vN()) {
						if (PlayerUtils.checkSendAV(roomInfoBean.getRoleType())) {
							sdk.sendCamReq(true);
							sdk.sendMicReq(true);
							LogUtils.d(logType,"sendCamReq sendMicReq true");
						}
						return false;
					}
					if (PlayerUtils.checkSendAV(roomInfoBean.getRoleType())) {
						if (isStarStudentVideoPushing()) {
							sdk.sendCamReq(true);
							LogUtils.d(logType,"sendCamReq  true");
						}
						if (isStarStudentAudioPushing()) {
							sdk.sendMicReq(true);
							LogUtils.d(logType,"sendMicReq  true");
						}
					}
					break;
				case 131:
					// The raw text goes to the SDK, and the result plus the same text go to
					// message 71, which echoes the sender's own line into the chat list.
					String sendMessages = (String) msg.obj;
					int sendResult = sdk.sendTextMsg(sendMessages);
					sendMessage2Main(71, sendResult, 0, sendMessages);
					break;
				case 128:
					startdby();
					break;
				case 132:
					// The SDK result goes to message 70: 1 means answerSuccess, anything else
					// answerFial.
					int sendanswerbroadcast = sdk.sendanswerbroadcast(msg.arg1);
					sendMessage2Main(70, sendanswerbroadcast, 0, null);
					break;
				case 133:
					// Commands 133 and 134 pause and resume the SDK, with analytics collection
					// following the same state.
					sdk.pauseApi();
					if (mAnalysisCollectUtils != null) {
						mAnalysisCollectUtils.pause();
					}
					break;
				case 134:
					sdk.recoveryApi();
					if (mAnalysisCollectUtils != null) {
						mAnalysisCollectUtils.resume();
					}
					break;
				case 135:
					sendDrawLine((ArrayList<DrawPointBean>) msg.obj);
					break;

				// 是否接收视频
				case 145:
					boolean receivedVideo = msg.arg1 == 1;
					sdk.sendReceivedVideoReq(receivedVideo);
					break;

				// 麦克风请求
				case 137:
					boolean accpetMic = msg.arg1 == 1;
					sdk.sendMicReq(accpetMic);
					break;

				case 146:
					// arg1 carries the 0, 100 or 200 state worked out in setUserCameraStatus.
					String cameraJson = PlayerUtils.setSendMyCameraJson(cameraTeacherId,msg.arg1);
					sdk.sendMsgByJson(Constants.STUDENT_OPEN_CAMERA, cameraJson);
					break;
				case 147:
					// Queued 15000 after every raise-hand attempt that reached the server, so the
					// hand is lowered automatically.
					sdk.sendMsgByJson(Constants.DOWNHAND, PlayerUtils.getDownHandStr(roomInfoBean.getUid()));
					break;
				case 136:
					// A policy value of "true" for denyRaiseHand or a chat ban reports -1, which
					// becomes banHand. Otherwise the SDK result (1 success, 0 fail) is stored in
					// raiseHandBean with server state -1, and clientDownHand later checks both.
					String denyRaiseHand = RoomPolicyConfig.configMap.get("denyRaiseHand");
					if ((denyRaiseHand != null && denyRaiseHand.equals("true")) || !canChat) {//表示禁止举手
						sendMessage2Main(68, -1, 0, null);
						return false;
					}
					int result = sdk.raiseHand();
					if (raiseHandBean != null) {
						raiseHandBean.raiseHand2ServerResult = result == 1;
						raiseHandBean.raiseHandUid = roomInfoBean.getUid();
						raiseHandBean.raiseHandServer2ClientState = -1;
					}
					sendMessage2Main(68, result, 0, null);
					//延迟发送下手消息
					sendAsyThreadMessageDelay(147, 0, 0, null, 15000);
					break;
				case 148:
					if (sdk != null && !TextUtils.isEmpty(roomInfoBean.getUid())) {
						// Reported as message 149, with 0 when the SDK accepted the close request
						// and 1 when it did not.
						boolean closeResult = sdk.requestCloseLocalAudioVideo(roomInfoBean.getUid());
						sendMessage2Main(149, closeResult ? 0 : 1, 0, null);
						LogUtils.e(logType,"CLOSE_AUDIO_VIDEO result:" + closeResult);
					} else {
						LogUtils.e(logType,"CLOSE_AUDIO_VIDEO:uid null");
					}
					break;
				case 152:
					// arg1 0 comes from receiveMicInvite and 1 from refuseMicInvite. Either way an
					// accept or refuse broadcast carrying the nickname is sent, and only an accept
					// also requests the WebRTC mic permission.
					boolean BeSuccess2Invite = (msg.arg1 == 0);
					LogUtils.e(logType,"STUDENT_ACCEPT:" + BeSuccess2Invite);
					String turnJsonStr = BeSuccess2Invite ? JsonObjectCreate.getStudentAcceptJson(roomInfoBean.getNickname()) :
							JsonObjectCreate.getStudentRefuseJson(roomInfoBean.getNickname());
					sdk.sendBroadcast(turnJsonStr);
					if (BeSuccess2Invite) {
						LogUtils.e(logType,"requestWebrtcAudioMicPermission:true");
						sdk.requestWebrtcAudioMicPermission(roomInfoBean.getUid(),true);
					}
					break;

				case 153:
					// arg1 0 means accept. setMicAuditReqCallback sends 0, while closeLocalAudio
					// and the kick-out path send 1, which means withdraw.
					boolean isAccept = (msg.arg1 == 0);
					LogUtils.e(logType,"MIC_AUDIO_REQUEST:" + isAccept);
					if (sdk != null) {
						sdk.sendMicRequest(isAccept);
					}
					break;

				case 256:
					// Withdraws the WebRTC mic permission; callers queue it just before a 153 with
					// arg1 1.
					LogUtils.e(logType,"MIC_AUDIO_UNREGISTER:false");
					sdk.requestWebrtcAudioMicPermission(roomInfoBean.getUid(),false);
					break;

				case 4097:
					// Capture starts and stops run on the handler thread, in the order the SDK
					// callbacks queued them.
					startPushLocalVideo();
					break;
				case 4098:
					releaseLocalVideo();
					break;
				case 4096:
					startPushLocalAudio();
					break;
				case 4099:
					releaseLocalAudio();
					break;
			}
			return false;
		}
	}

	/**
	 * 打开本地视频采集
	 */
	private void startPushLocalVideo() {
		// Relies on initVideoRecord having created videoPublisher before it queued command 4097.
		canOpenCamera = true;
		videoPublisher.setFrameCallback(this);  //  得到视频数据
		videoPublisher.startPublishVideo();
	}

	/**
	 * 释放本地视频
	 */
	private void releaseLocalVideo() {
		if (videoPublisher != null) {
			canOpenCamera = false;
			videoPublisher.stopPublishVideo();
		}
	}

	/**
	 * 打开本地音频采集
	 */
	private void startPushLocalAudio() {
		// The PCM callback is attached before capture starts so no frame is produced without a
		// receiver.
		if (audioPublisher != null) {
			audioPublisher.setAudioCallback(this); //  得到录制pcm数据
			audioPublisher.startPublishAudio();
		}
	}

	/**
	 * 释放本地音频
	 */
	private void releaseLocalAudio() {
		if (audioPublisher != null) {
			audioPublisher.stopPublishAudio();
		}
	}

	/**
	 * 按照int值来判断
	 */
	@Override
	public void handleMessage(Message msg) {
		// The base class handles the message first; the switch then adds the live-specific
		// translations into callback calls.
		if (msg == null) {
			return;
		}
		super.handleMessage(msg);
		switch (msg.what) {
			case 50:
				if (cb != null) {
					cb.statusCode(300011, "" + msg.arg1);
				}
				break;

			case 65:
				if (cb != null) {
					cb.teacherOnline();
				}
				break;

			case 1:

				// arg1 1 means the teacher came online (300001) and any other value means offline
				// (300002); the teacher name sent as obj is not used here.
				if (cb != null) {
					if (msg.arg1 == 1) {
						cb.statusCode(300001, "老师上线了");
					} else {
						cb.statusCode(300002, "老师下线了");
					}
				}
				break;

			case 2:
				if (cb != null) {
					cb.onlineUserCount(msg.arg1);
				}
				break;

			//消息发送后以消息的形式显示在UI层消息列表中
			case 71:
				// Before decoding, each '%' not followed by two hex digits becomes "%25" and each
				// '+' becomes "%2B", so literal text survives URLDecoder. Example: "50% + 1"
				// becomes "50%25 %2B 1", which decodes back to "50% + 1". Only a send result of 0
				// echoes the line, and chatMsgRefreshCallback takes precedence over cb.
				try {
					int result = msg.arg1;
					String content = (String) msg.obj;
					content = content.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
					content = content.replaceAll("\\+", "%2B");
					String chatInfo = URLDecoder.decode(content, "UTF-8");
					if(chatMsgRefreshCallback != null){//优先使用chatMsgRefreshCallback
						if(result == 0){//
							ArrayList<ChatBean> chatBeens = new ArrayList<ChatBean>();
							ChatBean chatBean = new ChatBean(roomInfoBean.getNickname(), 2, chatInfo, System.currentTimeMillis(), true);
							chatBeens.add(chatBean);
							updateAllChatMsg(chatBeens);// 刷新聊天信息
							notifyChatMsg2UI();
						}
					}
					else if (cb != null) {
						if(result == 0){//发送成功,自己的消息需要手动刷新UI
							cb.handleContent(new ChatBean(roomInfoBean.getNickname(),2, chatInfo, System.currentTimeMillis(),true));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.e(logType," LiveMessage.SENDMESSAGES UnsupportedEncodingException :" + e);
				}

				break;

			case 36:
				if (cb != null) {
					cb.voteEnd();
				}
				break;
			case 37:
				if (cb != null) {
					cb.voteClose();
				}
				break;
			case 35:
				// Starting a vote clears earlier results; the "qt" value is looked up in
				// QuestionType.questionMap, and an unmapped type passes null to voteStart.
				voteResult = new JSONObject();
				JSONObject result = (JSONObject) msg.obj;
				int questionType = result.optInt("qt");
				if (cb != null) {
					cb.voteStart(QuestionType.questionMap.get(questionType));
				}
				break;
			case 38:
				JSONObject vote = (JSONObject) msg.obj;
				// Each update is merged with voteResult by PlayerUtils.processVoteInfo before
				// being reported.
				JSONObject processVoteInfo = PlayerUtils.processVoteInfo(vote, voteResult);
				if (cb != null) {
					//当前投票结果
					cb.voteInfo(processVoteInfo);
				}
				break;
			case 24://全员禁言
				if (cb != null) {
					cb.statusCode(300005, "全员禁言");
				}
				break;
			case 144://禁言
				if (cb != null) {
					cb.statusCode(300006, "你被老师禁言了");
				}
				break;
			case 149:
				if (cb != null) {
					cb.statusCode(300014, "" + msg.arg1);
				}
				break;

			case 20:
				// First-frame tracking is cleared before showing, the same as when hiding in case
				// 22.
				videoFirstFrame.clear();
				if (videoCallback != null) {
					videoCallback.showvideo(msg.arg1);
				}
				break;

			case 40:
				if(dbLocalVideoCallback != null){
					dbLocalVideoCallback.showLocalVideo();
				}
				break;

			case 41:
				// The close and renderer release happen only if local video capture was set up at
				// some point.
				if(videoPublisher != null) {
					if (dbLocalVideoCallback != null) {
						dbLocalVideoCallback.closeLocalVideo();
					}
					if (renderer_local_video != null) {
						renderer_local_video.release();
					}
				}
				break;

			case 22:
				// arg1 is the role resolved by the sender: 1 teacher, 2 student, 0 when the handle
				// matched neither map.
				videoFirstFrame.clear();
				if (videoCallback != null) {
					videoCallback.hidenVideo(msg.arg1);
				}
				break;

			// 发送聊天过于频繁
			case 18:
				if (cb != null) {
					cb.statusCode(300003, "");
				}
				break;

			// 摄像头打开失败
			case 72:
				if (cb != null) {
					cb.statusCode(300009, "摄像头打开失败，请检查是否开启摄像头权限");
				}
				break;
			// 麦克风打开失败
			case 73:
				if (cb != null) {
					cb.statusCode(300010, "麦克风打开失败，请检查是否开启录音权限");
				}
				break;

			case 51:
				if(raiseHandCallback != null){
					raiseHandCallback.requestCamera();
				}
				break;

			// 举手结果
			case 68:
				// 1 gives handSuccess and 0 gives handFail; -1 from the policy or chat-ban check,
				// and any other value, gives banHand.
				int raiseResult = msg.arg1;
				if (raiseHandCallback != null) {
					if (raiseResult == 1) {
						raiseHandCallback.handSuccess();
					} else if (raiseResult == 0) {
						raiseHandCallback.handFail();
					} else {
						raiseHandCallback.banHand();
					}
				}
				break;

			case 69:
				if (raiseHandCallback != null) {
					raiseHandCallback.downHand();
				}
				break;

			// 答题结果
			case 70:
				int answerResult = msg.arg1;
				if (answerCallback != null) {
					if (answerResult == 1) {
						answerCallback.answerSuccess();
					} else {
						answerCallback.answerFial();
					}
				}
				break;

			case 48:
				if(micRequestCallback != null){
					micRequestCallback.startSendMic();
				}
				break;
			case 49:
				if(micRequestCallback != null){
					micRequestCallback.closeMic();
				}
				break;

			case 86:
				if(webrtcMicCallback != null){
					webrtcMicCallback.receiveMicInvite();
				}
				break;

			case 85:
				if(cb != null){
					cb.statusCode(300015, "老师主动下课");
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Messages are dropped when mHandler is null, which is the case after lastRelease.
	 */
	private void sendMessage2Main(int what, int arg1, int arg2, Object object) {
		if (mHandler != null) {
			Message m = Message.obtain();
			m.what = what;
			m.arg1 = arg1;
			m.arg2 = arg2;
			m.obj = object;
			mHandler.sendMessage(m);
		}
	}

	@Override
	public void teacherStatus(boolean isOnline,String name) {
		// The name is attached as obj, but case 1 reads only arg1.
		sendMessage2Main(1, isOnline ? 1 : 0, 0, name);
	}

	@Override
	public void onlineUsers(int onlineNumber) {
		// Counts are forwarded only while denyOnlineNumber is absent or "false", and only when
		// they change. Example: 12, 12, 13 posts 12 and then 13.
		String denyOnlineNumber = RoomPolicyConfig.configMap.get("denyOnlineNumber");
		if((denyOnlineNumber == null || denyOnlineNumber.equals("false"))&&currentOnlineStudentCount != onlineNumber){
			currentOnlineStudentCount = onlineNumber;
			sendMessage2Main(2, onlineNumber,currentOnlineStudentCount, null);
		}
	}

	@Override
	public void initRoomActivityPolicy(HashMap<String, String> map) {
		// announceContent and videoPosition are acted on immediately and not stored. Every other
		// key is written to RoomPolicyConfig.configMap, where sendMessage, raise hand, onlineUsers
		// and setMicAuditReqCallback read it. A non-numeric videoPosition is ignored, and a
		// denyOnlineNumber of "true" also posts message 21.
		if(map != null){
			Set<String> keys = map.keySet();
			for (String key : keys) {
				String content = map.get(key);
				if ("announceContent".equals(key)) {//优先处理
					if(cb != null){
						cb.handleAnnounceMessage(content);
					}

				}else if ("videoPosition".equals(key)) {
					if(videoPositionChange != null) {
						try {
							videoPositionChange.videoPositionChange(Integer.parseInt(content));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				} else {
					RoomPolicyConfig.configMap.put(key, content);
				}
				if ("denyOnlineNumber".equals(key)) {
					if(content.equals("true")){
						sendMessage2Main(21,0,0,null);
					}
				}
			}
		}
	}

	@Override
	public void destroyVideoPlayer(int playerId) {
		// If the handle is in both maps the student role wins. The hide message is skipped when
		// video is shown through bound VideoViews, and the base class cleanup always runs.
		int role = 0;
		if(teacherVideoMap != null && teacherVideoMap.containsValue(playerId)){
			role = 1;
		}
		if(studentVideoMap != null && studentVideoMap.containsValue(playerId)){
			role = 2;
		}

		if(!isUsedVideoViewBind()) {
			sendMessage2Main(22, role, 0, null);
		}
		super.destroyVideoPlayer(playerId);
	}

	@Override
	public void clientCanChat(boolean canChat) {
		// Read by sendMessage and by the raise-hand command; false blocks both.
		this.canChat = canChat;
	}

	@Override
	public void clientBroadcast(HashMap<String, String> broadcast) {

		// The "t" value picks the route: classroom event types post their mapped message code with
		// the parsed "json" (null when it is empty or malformed), and WebRTC audio types go to
		// dealWebRtcAudioRequest.
		if(broadcast != null) {

			String json = broadcast.get("json");
			String broadcastType = broadcast.get("t");
			if (ClassRoomEventType.eventMap != null) {
				if (ClassRoomEventType.eventMap.containsKey(broadcastType)) { // 大类通道
					int what = ClassRoomEventType.eventMap.get(broadcastType);
					JSONObject broadCastJson = null;
					try {
						if (!TextUtils.isEmpty(json)) {
							broadCastJson = new JSONObject(json);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.e(logType,"clientBroadcast : JSONException " + e);
					}
					sendMessage2Main(what, 0, 0, broadCastJson);

				} else if (WebrtcBroadcastEventType.eventMap != null
						&& WebrtcBroadcastEventType.eventMap.containsKey(broadcastType)) {//webrtc音频广播
					dealWebRtcAudioRequest(broadcastType, json, WebrtcBroadcastEventType.eventMap.get(broadcastType));
				}
			}
		}

	}

	/**
	 * Only TEACHER_INVITE and TEACHER_KICK_OUT are acted on; other WebRTC types are ignored.
	 */
	private void dealWebRtcAudioRequest(String broadcastType, String json, int msgWhat) {
		if ("TEACHER_INVITE".equals(broadcastType)) {
			dealWebrtcMicReceivedInvite(broadcastType, json, msgWhat);
		} else if ("TEACHER_KICK_OUT".equals(broadcastType)) {
			dealWebrtcMicKickout(broadcastType, json, msgWhat);
		}
	}

	/**
	 * The invite is forwarded only when its extra.toUid equals this user's uid.
	 */
	private void dealWebrtcMicReceivedInvite(String broadcastType, String json, int msgWhat) {
		WebrtcAudioBean webrtcAudioBean = JsonUtils.GsonToBean(json, WebrtcAudioBean.class);
		LogUtils.e(logType,"dealWebrtcMicReceivedInvite");
		if (webrtcAudioBean != null && webrtcAudioBean.extra != null) {
			String toUid = webrtcAudioBean.extra.toUid;
			if (!TextUtils.isEmpty(toUid) && toUid.equals(roomInfoBean.getUid())) {
				sendMessage2Main(msgWhat, 0, 0, json);
			}
		}
	}

	private void dealWebrtcMicKickout(String broadcastType, String json, int msgWhat) {
		// Only kick-outs addressed to this user are handled. TIME_OUT is only logged, while
		// MIC_INVITE_END and KICK_OUT queue 256 then 153 with arg1 1 to withdraw the mic. The
		// callback receives the reason in every case, including unknown or null reasons.
		WebrtcAudioBean webrtcAudioBean = JsonUtils.GsonToBean(json, WebrtcAudioBean.class);
		String micKickOutReason;
		if (webrtcAudioBean != null && webrtcAudioBean.extra != null) {
			if (isDealKickoutBroadCast(webrtcAudioBean)) {
				micKickOutReason = webrtcAudioBean.extra.kickOutReason;
				if ("TIME_OUT".equals(micKickOutReason)) {
					LogUtils.e(logType,"TEACHER_KICK_OUT");
				} else if ("MIC_INVITE_END".equals(micKickOutReason)) {
					LogUtils.e(logType,"KICKOUT_REASON_MIC_INVITE_END");
					sendAsyThreadMessage(256, 1, 0, null);
					sendAsyThreadMessage(153, 1, 0, null);
				} else if ("KICK_OUT".equals(micKickOutReason)) { // 老师踢人
					LogUtils.e(logType,"KICKOUT_REASON_KICK_OUT");
					sendAsyThreadMessage(256, 1, 0, null);
					sendAsyThreadMessage(153, 1, 0, null);
				}
				// 本地逻辑处理后，然后将踢出原因传出去
				if (webrtcMicCallback != null) {
					webrtcMicCallback.kickOut(micKickOutReason);
				}
			}

		}
	}


	private boolean isDealKickoutBroadCast(WebrtcAudioBean webrtcAudioBean) {
		// Needs a non-null uid in roomInfoBean, since equals is called on it.
		return roomInfoBean.getUid().equals(webrtcAudioBean.extra.toUid);
	}

	public void closeLocalAudio() {
		// Queues the same withdraw pair as the kick-out path: permission removal first, then a mic
		// request with accept false.
		sendAsyThreadMessage(256, 1, 0, null);
		sendAsyThreadMessage(153, 1, 0, null);
	}

	/**
	 * 开启本地视频采集
	 *
	 * @return 用户uid
	 */
	@Override
	public String initVideoRecord() {
		// The publisher is created once and reused across later calls. Server state 2 makes
		// clientDownHand ignore a later down-hand after a successful raise; capture starts on the
		// handler (4097) while the UI is told to show local video (40).
		if (videoPublisher == null) {
			videoPublisher = new VideoPublisher(mContext);
		}
		if(raiseHandBean != null) {
			raiseHandBean.raiseHandServer2ClientState = 2;
		}
		sendAsyThreadMessage(4097, 0, 0, null);
		sendMessage2Main(40, 0, 0, null);
		getLogInfo("normal", "initVideoRecord");
		return roomInfoBean.getUid();
	}

	/**
	 * 关闭本地视频采集
	 */
	@Override
	public void destoryVideoRecord() {
		// Capture stops on the handler (4098) while the UI closes the local view and its renderer
		// (41).
		sendAsyThreadMessage(4098, 0, 0, null);
		sendMessage2Main(41, 0, 0, null);
		getLogInfo("normal", "destoryVideoRecord");
	}

	@Override
	public String initRecordPcm() {
		// Server state 0 makes clientDownHand ignore a later down-hand after a successful raise,
		// as state 2 does for video.
		if (audioPublisher == null) {
			audioPublisher = new AudioPublisher();
		}
		if(raiseHandBean != null) {
			raiseHandBean.raiseHandServer2ClientState = 0;
		}
		sendAsyThreadMessage(4096, 0, 0, null);
		sendMessage2Main(48, 0, 0, null);
		getLogInfo("normal", "initRecordPcm");
		return roomInfoBean.getUid();
	}

	@Override
	public void destroyRecordPcm() {
		sendAsyThreadMessage(4099, 0, 0, null);
		sendMessage2Main(49, 0, 0, null);
		getLogInfo("normal", "destroyRecordPcm");
	}



	@Override
	public void requestStudentOpenCamera(String teacherId) { //老师请求学生开启摄像头
		// The teacher id is kept for the camera-status reply built by command 146.
		cameraTeacherId = teacherId;
		sendMessage2Main(51,0,0,null);
	}

	@Override
	public void clientDownHand(String downhandUid) {// 收到服务器下手
		// Example: after a successful raise the state is -1, so a matching down-hand reaches
		// downHand. Once audio or video capture has set the state to 0 or 2, the down-hand is
		// ignored. Down-hands for other uids are always ignored.
		if (TextUtils.isEmpty(roomInfoBean.getUid())) {
			return;
		}

		if (raiseHandBean != null && raiseHandBean.raiseHand2ServerResult && raiseHandBean.raiseHandServer2ClientState != -1) {
			return;
		}

		if (roomInfoBean.getUid().equals(downhandUid)) {
			sendMessage2Main(69, 0, 0, null);
		}
	}



	/**
	 * 发送聊天信息
	 *
	 * @param msg
	 */
	public int sendMessage(String msg) {
		// Returns 0 when queued and -2 over 256 characters. It returns -1 when the text is empty,
		// blocked or rate limited. sendChatRate is read in seconds, default 1; with "3" and a
		// previous send 2000 earlier, 2000 < 3000 posts message 18 (statusCode 300003). The length
		// check runs after the rate check.
		if (!TextUtils.isEmpty(msg)) {
			String denyChat = RoomPolicyConfig.configMap.get("denyPublicChat");
			if (!TextUtils.isEmpty(denyChat) && "true".equals(denyChat)) {// 全员禁言
				sendMessage2Main(24, 0, 0, null);
			} else if (!canChat) {
				sendMessage2Main(144, 0, 0, null);
			} else {
				long time = System.currentTimeMillis();
				String sendChatRate = RoomPolicyConfig.configMap.get("sendChatRate");
				int sendRate = (sendChatRate == null ? 1 : Integer.parseInt(sendChatRate));
				if (time - lastChatTime < sendRate * 1000) {
					Message message = Message.obtain();
					message.what = 18;
					mHandler.sendMessage(message);
				} else {
					if (msg.length() > 256) {
						return -2;
					} else {
						sendAsyThreadMessage(131, 0, 0, msg);
						lastChatTime = time;
						return 0;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * 停止直播
	 */
	public int stopApi() {
		// arg1 0 makes the handler report the stop result to the UI; isdostop tells release not to
		// stop the SDK again.
		if (QuickClickControl.isForbiddenTrigerSDK()) {
			return -1;
		}
		sendAsyThreadMessage(129, 0, 0, null);
		isdostop = true;
		return 0;
	}

	public int stopApi(boolean isUIRet) {
		if (QuickClickControl.isForbiddenTrigerSDK()) {
			return -1;
		}
		// false sends arg1 1, which stops the SDK without posting message 50.
		sendAsyThreadMessage(129, isUIRet ? 0 : 1, 0, null);
		isdostop = true;
		return 0;
	}

	@Override
	public void release() {
		// Order matters: the base release and lastRelease run first, then the SDK callback is
		// detached. Without a prior stopApi the SDK is stopped on a pool thread and the field is
		// nulled there, which is why AsyCalback copies it once per message.
		super.release();
		lastRelease();
		if (sdk != null) {
			sdk.setCallback(null);
			if (!isdostop) {
				ThreadPoolManager.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						sdk.stopDBY();
						sdk = null;
					}
				});
			}
		}
	}


	/**
	 * 清空视频资源
	 */
	private void lastRelease() {
		// After this, mHandler and cb are null, so later results posted with sendMessage2Main are
		// dropped and no callback fires.
		BitmapUtils.cleanBitmap();
		if (videoPublisher != null) {
			videoPublisher.stopPublishVideo();
		}
		if (audioPublisher != null) {
			audioPublisher.stopPublishAudio();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (cb != null) {
			cb = null;
		}
		if (mLivePlayerView != null) {
			mLivePlayerView.destory();
			mLivePlayerView = null;
		}
		ImageLoader.getinstance().destoryImageLoader();
		Runtime.getRuntime().gc();
	}

	/**
	 * 用于清除sdk里面的历史数据
	 */
	@Override
	public void clear() {
		// Resetting the count makes the next onlineUsers value always reach the UI.
		super.clear();
		currentOnlineStudentCount = 0;
		getLogInfo("normal", "clear");
	}

	/**
	 * 暂停，之后通过recovery()方法恢复
	 */
	@Override
	public void pause() {
		// Pauses the SDK on the handler thread and logs the room and user ids; recovery() undoes
		// it with command 134.
		super.pause();
		sendAsyThreadMessage(133, 0, 0, null);
		getLogInfo("normal", "pause");
		LogMessageUtil.getRoomInfo(roomInfoBean.getRoomId(), roomInfoBean.getUid(), logMessageBeanList);
	}

	@Override
	public void recovery() {
		super.recovery();
		sendAsyThreadMessage(134, 0, 0, null);
		getLogInfo("normal", "recovery");
	}

	/**
	 * 本地视频帧回调，交给sdk处理
	 */
	@Override
	public void onPreviewFrame(byte[] data, int length, int type) {
		// Each camera frame is passed, with the publisher's current static width and height, both
		// to local display conversion and to recording.
		if (sdk != null) {
			sdk.transformLocalVideo(data, length, VideoPublisher.CURRENT_WIDTH, VideoPublisher.CURRENT_HEIGHT, type);
			sdk.recordVideoData(data, length, VideoPublisher.CURRENT_WIDTH, VideoPublisher.CURRENT_HEIGHT, type);
		}
	}

	@Override
	public void cameraOpenFail() {
		sendMessage2Main(72, 0, 0, null);
	}

	/**
	 * 本地pcm音频数据回调，交给sdk处理
	 *
	 */
	@Override
	public void onGetPcmFrame(byte[] data, int length) {
		if (sdk != null) {
			sdk.recordAudioData(data, length);
		}
	}


	/**
	 * 麦克风打开失败
	 *
	 */
	@Override
	public void AudioOPenFail() {
		sendMessage2Main(73, 0, 0, null);

	}


	/**
	 * 发布画线信息
	 *
	 */
	@Override
	public void publicDrawLineMsg(ArrayList<DrawPointBean> pointList) {
		// Drawing is moved to the handler thread as command 135.
		sendAsyThreadMessage(135, 0, 0, pointList);
	}

	/**
	 * 发送画线点，1vN模式下不发送
	 *
	 */
	private void sendDrawLine(ArrayList<DrawPointBean> pointList) {
		// Not sent in 1vN rooms. sdk is copied once because release can null it on another thread,
		// and a null result from PlayerUtils.changeLine is skipped.
		if (roomInfoBean.isRoomType1vN()) {
			return;
		}
		DBYSDK sdk = this.sdk;
		if (sdk != null) {
			float[] drawLine = PlayerUtils.changeLine(pointList);
			if (drawLine != null) {
				sdk.publicDrawLineMsg(drawLine, drawLine.length);
			}
		}
	}

	/**
	 * 设置是否横屏
	 *
	 * @param isLand
	 */
	public void isLand(boolean isLand) {
		if (videoPublisher != null) {
			videoPublisher.isLand(isLand);
		}
	}
	@Override
	public void clientOnline(String uid, String name, int roleType) {
		// The uid, name and role are ignored; any online notice re-sends the camera and mic
		// requests through command 130.
		sendAsyThreadMessage(130, 0, 0, null);
	}

	@Override
	protected void initThreadHandle() {
		super.initThreadHandle();
		startCheckVideoThread();
	}

	private void startCheckVideoThread() {
		sendAsyThreadMessage(151, 0, 0, null);
	}

	public boolean isStarStudentVideoPushing() {
		// False when no video publisher exists yet.
		return videoPublisher != null ? videoPublisher.isPushing() : false;
	}

	private boolean isStarStudentAudioPushing() {
		return audioPublisher != null ? audioPublisher.isPushing() : false;
	}

	private void checkVideoStream() {
		doCheckVideoStream();
	}


	/**
	 * 开始轮询检测
	 */
	private void doCheckVideoStream() {
		// Runs every 2000 from command 151. A handle whose last update is 20000 or more in the
		// past is hidden; e.g. last updated at t, a check at t+20000 hides it.
		if (videoHandleUpdatesMap != null) {
			// 轮询
			Set<Integer> keys = videoHandleUpdatesMap.keySet();
			Iterator<Integer> iterator = keys.iterator();
			int videoHandle;
			long nowTime = System.currentTimeMillis();
			long timerout;
			timerout = 20000;//超过20s未更新视为断流
			// 轮询判断视频流是否更新了
			while (iterator.hasNext()) {
				videoHandle = iterator.next();
				long time = videoHandleUpdatesMap.get(videoHandle);
				if (nowTime - time >= timerout) {
					hideVideoPlayerByhandle(videoHandle);
				}
			}
		}
	}

	/**
	 * 隐藏对应的视频控件
	 *
	 * @param videoPlayerHandle
	 */
	private void hideVideoPlayerByhandle(int videoPlayerHandle) {
		// Re-stamping the handle means a stale stream is hidden at most once per 20000 window
		// instead of on every poll.
		videoHandleUpdatesMap.put(videoPlayerHandle, System.currentTimeMillis());
		// A teacher handle posts 22 with role 1 and a student handle posts role 2. Otherwise, when
		// bound VideoViews are used, the matching GLSurfaceView is hidden directly.
		if (teacherVideoMap.containsValue(videoPlayerHandle)) {
			sendMessage2Main(22, 1, 0, null);
			LogUtils.e(logType,"hideVideoPlayerByhandle teacher:" + videoPlayerHandle);
		} else if (studentVideoMap.containsValue(videoPlayerHandle)) {
			sendMessage2Main(22, 2, 0, null);
			LogUtils.e(logType,"hideVideoPlayerByhandle student:" + videoPlayerHandle);
		} else if (isUsedVideoViewBind()) {//使用VideoView绑定显示时
			GLSurfaceView glSurfaceView = getVideoGLFrameSurfaceByHandle(videoPlayerHandle);
			videoFirstFrame.clear();
			if (glSurfaceView != null) {
				// The visibility change is posted to mHandler so it runs there instead of on the
				// polling thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (glSurfaceView != null) {
							glSurfaceView.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	public void receiveMicInvite() {
		sendAsyThreadMessage(152, 0, 0, null);
	}

	public void refuseMicInvite() {
		sendAsyThreadMessage(152, 1, 0, null);

	}

	/**
	 * Always sets UDP off and the domain and protocol from DBYHelper before entering. The entry
	 * path is chosen by enterRoomWay: 1 invite code, 2 URL, 3 auth info, 4 room id; other values
	 * do nothing. Each path reports its result as message 150, except an invalid URL, which
	 * reports status 300013.
	 */
	private void startdby() {
		if (sdk == null) {
			getLogInfo("normal", "startdby","startdby sdk null ");
		}else {
			sdk.setUsingUdp(false);
			sdk.switchDomain(DBYHelper.getInstance().isUsedDBNetDomain());
			sdk.switchProtocol(DBYHelper.getInstance().isUseHttpsProtocol());
			switch (roomInfoBean.getEnterRoomWay()){
				case 2:
					startByUrl();
					break;
				case 1:
					startByInviteCode();
					break;
				case 3:
					startByAuthinfo();
					break;
				case 4:
					startByRoomid();
					break;
			}
		}
	}

	private void startByInviteCode() {
		String yaoqingCode = roomInfoBean.getInviteCode();
		String nickname = roomInfoBean.getNickname();
		// The SDK result is reported to the main thread as message 150.
		int startDBYCode = sdk.startDBYCode(yaoqingCode, nickname,timeout);
		sdk.setJoinRoomType(roomInfoBean.getInviteCode());
		getLogInfo("normal", "startDBYCode", "yaoqingCode:" + yaoqingCode ,"nickname:" + nickname
                , "timeout:" + timeout + ",result:" + startDBYCode);
		LogUtils.d(logType,"startDBYCode : inviteCode:" + yaoqingCode + ",nickname:" + nickname + ",result:" + startDBYCode);
		sendMessage2Main(150, startDBYCode, 0, null);
	}

	private void startByUrl() {
		// With RequestHttp true the URL is fetched and its body is used as auth info.
		// setJoinRoomType runs right after the request is sent, before any response arrives.
		if(!checkURLLegality(roomInfoBean.getEnterRoomUrl())){
			statusCode(300013);
		}else {
			if (!RequestHttp){
				int startDBYURL = sdk.startDBYURL(roomInfoBean.getEnterRoomUrl(),timeout);
				getLogInfo("normal", "startDBYURL", "lessonUrl:" + roomInfoBean.getEnterRoomUrl(),
						"timeout:" + timeout + ",result:" + startDBYURL);
				LogUtils.d(logType,"startDBYURL : lessonUrl:" + roomInfoBean.getEnterRoomUrl() +
						",timeout:" + timeout + ",result:" + startDBYURL);
				sendMessage2Main(150, startDBYURL, 0, null);
			}else {
				requestAuthInfo(roomInfoBean.getEnterRoomUrl(),timeout);
			}
			sdk.setJoinRoomType(roomInfoBean.getEnterRoomUrl());
		}
	}

	private void startByRoomid() {
		// Partner credentials are given to the SDK before the room-id start call that needs them.
		sdk.initPartnerIdAndAppKey(roomInfoBean.getPartnerId(),roomInfoBean.getAppkey());
		int startDBY = sdk.startDBY(roomInfoBean.getUid(), roomInfoBean.getNickname(), roomInfoBean.getRoomId(),
				roomInfoBean.getRoleType(),timeout);
		getLogInfo("normal", "startDBY", "userId:" + roomInfoBean.getUid() , "nickname:" + roomInfoBean.getNickname() ,
				"roomId:" + roomInfoBean.getRoomId() , "role:" + roomInfoBean.getRoleType(), "timeout:" + timeout + ",result:" + startDBY);
		LogUtils.d(logType,"startDBY : userId:" + roomInfoBean.getUid() + ",nickname:" + roomInfoBean.getNickname() + ",roomId:" + roomInfoBean.getRoomId() + ",result:" + startDBY);
		sendMessage2Main(150, startDBY, 0, null);
	}

	private void startByAuthinfo() {
		int startByAuthinfo = sdk.startDBYByAuthInfo(roomInfoBean.getAuthInfo(),timeout);
		getLogInfo("normal","startByAuthinfo " + "result:" + startByAuthinfo);
		sendMessage2Main(150, startByAuthinfo, 0, null);
		LogUtils.d(logType,"startByAuthinfo : result:" + startByAuthinfo);
	}

	/**
	 * The result reaches the main thread as message 150 in all cases, with -1 when sdk is null,
	 * the body is empty or the request fails.
	 */
	private void requestAuthInfo(final String url, final int timeOut) {
		//请求授权信息，成功后使用授权信息进入课堂
		OkhttpUtils.getInstance().get(url, new OkhttpUtils.ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				int startDBYURL = -1;
				if(sdk != null) {
					if(!TextUtils.isEmpty(response)) {
						startDBYURL = sdk.startDBYByAuthInfo(response, timeOut);
						getLogInfo("normal", "requestAuthInfo startDBYURL", "lessonUrl:" + url,
								"timeout:" + timeOut + ",result:" + startDBYURL);
						LogUtils.d(logType,"requestAuthInfo startDBYURL : lessonUrl:" + url + ",timeout:" + timeOut + ",result:" + startDBYURL);
					}else {
						LogUtils.e(logType,"requestAuthInfo onSuccess result null");
						getLogInfo("normal", "requestAuthInfo", "error: response null " );
					}
				}else {
					LogUtils.e(logType,"skd null");
				}
				sendMessage2Main(150, startDBYURL, 0, null);
			}

			@Override
			public void onFail(Exception e) {
				LogUtils.e(logType,"requestAuthInfo error:" + e.toString());
				getLogInfo("normal", "requestAuthInfo", "error:" + e.toString());
				sendMessage2Main(150, -1, 0, null);
			}
		});
	}


	@Override
	protected boolean disposeStatucode(int statuscode) {
		boolean handled = false;
		if (cb != null) {
			switch (statuscode) {
				case 0: // 进入房间成功
					startDBYSuccess();
					cb.connected();
					LogUtils.d(logType,"enter room success ");
					break;

				case 10001:
					cb.connectFail("课程未开始");
					LogUtils.d(logType,"课程未开始");
					break;

				case 10003:
					cb.connectFail("课程已结束");
					LogUtils.d(logType,"课程已结束");
					break;

				case 200000: // NET_ERROR
					LogUtils.d(logType,"NET_ERROR ");
					isreconnect = true;
					if (reconnectcb != null) {
						reconnectcb.netIsPoor();
					}
					break;

				case 200001:
					LogUtils.d(logType,"NET_OK ");
					if (reconnectcb != null) {
						reconnectcb.netIsFine();
					}
					break;

				case 100: // AUDIO_CONNECT_OK
					LogUtils.d(logType,"AUDIO_CONNECT_OK ");
					if (reconnectcb != null && isreconnect) {
						reconnectcb.reconnectedSuccess();
					}
					break;

				case 102:
					LogUtils.d(logType,"AUDIO_RECONNECT ");
					isreconnect = true;
					if (reconnectcb != null) {
						reconnectcb.reconnecting();
					}
					break;

				case 101: // AUDIO_CONNECT_ERR
					LogUtils.d(logType,"AUDIO_CONNECT_ERRs ");
					isreconnect = true;
					if (reconnectcb != null) {
						reconnectcb.reconnectError();
					}
					break;

				default:
					break;
			}
			handled = super.disposeStatucode(statuscode);
		}
		return handled;
	}

	@Override
	protected void startDBYSuccess() {
		// Clearing isreconnect stops a first 100 after a fresh entry from being reported as a
		// reconnect; analytics start only if sdk is present.
		isreconnect = false;
		if (chatModule != null) {
			chatModule.clear();
		}
		if (sdk != null) {
			initAnalysisCollectUtils();
			if (mAnalysisCollectUtils != null) {
				mAnalysisCollectUtils.start();
			}
		}
	}

	@Override
	public void setMicAuditReqCallback(boolean on,int currentPersons) {
		LogUtils.e(logType,"setMicAuditReqCallback:"+on + ",currentPersons:" + currentPersons);
		// The limit comes from studentOnAirLimit, and a missing or non-numeric value becomes -1.
		// Example: limit "3", on true, currentPersons 2 queues 153 with arg1 0 (accept);
		// currentPersons 3 queues nothing.
		int micCountsLimit = 0;
		if(RoomPolicyConfig.configMap != null){
			try {
				micCountsLimit = Integer.parseInt(RoomPolicyConfig.configMap.get("studentOnAirLimit"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				micCountsLimit = -1;
			}
		}
		if(on && currentPersons < micCountsLimit){
			LogUtils.e(logType,"已经同意举手");
			sendAsyThreadMessage(153,0,1,null);

		}else {
			LogUtils.e(logType,"已经同意举手但超过上麦人数限制，所以不处理");
		}
	}
}
