/*
 * Runs the login screen, with two ways in: phone and password posted to "login", or QQ/WeChat
 * authorization through ShareSDK whose result goes through handler to "registerloginQQwx".
 * onCreate first asks "yesorno" whether the QQ and WeChat buttons should be shown. qqlogin and
 * weixinlogin set type before authorizing, and onComplete copies it into the message, so type must
 * be set before the ShareSDK callback fires. On success, both paths finish MainActivity.activity,
 * store uid, token, yijiName and nickname in shared preferences, copy uid, token and nickname into
 * Constant, and open MainActivity.
 */
package com.apps.wanlitonghua.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.apps.wanlitonghua.MainActivity;
import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LoginModel;
import com.apps.wanlitonghua.model.ThirdLoginModel;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener
{
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.fpwd)
    TextView fpwd;
    @BindView(R.id.denglu)
    Button denglu;
    @BindView(R.id.wexinloginBtn)
    LinearLayout wexinloginBtn;
    @BindView(R.id.qqloginBtn)
    LinearLayout qqloginBtn;

    /**
     * One Gson instance parses both the password login reply and the third-party login reply.
     */
    private final Gson gson = new Gson();

    /**
     * Both fields point at this activity once onCreate runs; handler uses mActivity as the owner
     * of the PromptDialog.
     */
    private Activity mActivity;
    private Context mcontext;
    /**
     * A new dialog is created for each third-party login in handler case 1 and dismissed by that
     * request's callbacks.
     */
    private PromptDialog promptDialog;

    /**
     * Holds "qq" or "weixinmob" and is sent to the server as the type parameter.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // registBtn is not declared in this class, so it comes from BaseActivity; clicks on it
        // reach onClick's regist_btn case.
        registBtn.setVisibility(View.VISIBLE);
        registBtn.setOnClickListener(this);
        fpwd.setOnClickListener(this);
        denglu.setOnClickListener(this);
        wexinloginBtn.setOnClickListener(this);
        qqloginBtn.setOnClickListener(this);
        setTitle("登录");
        mActivity=this;
        mcontext=this;


        // The third-party buttons keep their layout visibility until this reply arrives, and keep
        // it for good if the request fails.
        judgethirdLogin();
    }


    /**
     * Posts "yesorno" with no parameters; a flag of "0" hides a button and any other string shows
     * it. weixin_control is read before anything changes, so if it is missing neither button
     * changes; if qq_control is missing, the exception also skips the WeChat update.
     */
    private void judgethirdLogin()
    {
        Async.post("yesorno", null, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {

                String resStr = new String(responseBody);

                try
                {
                    JSONObject resobj=new JSONObject(resStr);
                    String isShowWX = resobj.getString("weixin_control");

                    if (resobj.getString("qq_control").equals("0"))
                    {
                        qqloginBtn.setVisibility(View.GONE);
                    }
                    else
                    {
                        qqloginBtn.setVisibility(View.VISIBLE);
                    }

                    if (isShowWX.equals("0"))
                    {
                        wexinloginBtn.setVisibility(View.GONE);
                    }else
                    {
                        wexinloginBtn.setVisibility(View.VISIBLE);
                    }


                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {

            }
        });
    }


    @Override
    public void onClick(View view)
    {
        // Maps each clicked view id to its action; ids with no case are ignored.
        switch (view.getId())
        {
            case R.id.regist_btn:
                ActivitySkipUtil.skipAnotherActivity(LoginActivity.this, RegistActivity.class, false);
                break;
            case R.id.denglu:
                denglu();
                break;
            case R.id.fpwd:
                ActivitySkipUtil.skipAnotherActivity(LoginActivity.this, ForgetPwdActivity.class, false);
                break;
            case R.id.qqloginBtn:
                qqlogin();
                break;
            case R.id.wexinloginBtn:
                weixinlogin();

                break;
        }


    }

    /**
     * The toast only warns when QQ is not installed, because authorize still runs after it.
     */
    private void qqlogin()
    {
        type = "qq";

        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.SSOSetting(false);
        if (!qq.isClientValid())
        {
            Toast.makeText(LoginActivity.this,"QQ未安装,请先安装QQ",Toast.LENGTH_SHORT).show();
        }
        authorize(qq);
    }

    /**
     * A null platform does nothing. A still-valid earlier authorization is removed first, so
     * showUser asks the user to authorize again, and the outcome comes back to this activity's
     * onComplete, onError or onCancel.
     */
    private void authorize(Platform plat)
    {
        if (plat == null)
        {
            return;
        }

        if (plat.isAuthValid())
        {
            // 已授权
            plat.removeAccount(true);
        }

        plat.SSOSetting(false);  //设置false表示使用SSO授权方式

        plat.showUser(null);


    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
    {

        // The authorized user's data is handed to handler, which was created on the main thread
        // during field initialisation, so the dialog and the request start from that thread.
        PlatformDb platDB = platform.getDb();//获取数平台数据DB

        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        // handler never reads "id"; it reads the other six keys, and "acceessToken" must be
        // spelled the same in both places to be found.
        bundle.putInt("id", 1);
        bundle.putString("name", platDB.getUserName());
        bundle.putString("type", type);
        bundle.putString("unionid", platDB.get("unionid"));
        bundle.putString("acceessToken", platDB.getToken());
        bundle.putString("iconurl", platDB.getUserIcon());
        // The expiry time becomes its decimal string, for example 7200000 becomes "7200000".
        bundle.putString("expiration", String.valueOf(platDB.getExpiresTime()));
        message.setData(bundle);
        message.what = 1;
        handler.sendMessage(message);

    }

    @Override
    public void onCancel(Platform platform, int i)
    {
        // Cancel uses what 3 and error uses what 2; the platform put in obj is not read by
        // handler.
        Message message = Message.obtain();
        message.what = 3;
        message.obj = platform;
        handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable)
    {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = platform;
        handler.sendMessage(message);
    }



    /**
     * what 1 carries a completed authorization to the server, 2 shows the failure toast and 3
     * shows the cancel toast.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    promptDialog = new PromptDialog(mActivity);
                    promptDialog.showLoading("登录中..");
                    RequestParams params = new RequestParams();
                    params.add("name", msg.getData().getString("name"));
                    params.add("type", msg.getData().getString("type"));
                    params.add("unionid", msg.getData().getString("unionid"));
                    params.add("acceessToken", msg.getData().getString("acceessToken"));
                    params.add("iconurl", msg.getData().getString("iconurl"));
                    params.add("expiration", msg.getData().getString("expiration"));
                    // This request uses Async.post2, unlike the other two requests here, which use
                    // Async.post.
                    Async.post2("registerloginQQwx", params, new AsyncHttpResponseHandler()
                    {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                        {
                            // Only status 200 is handled; for any other success code the loading
                            // dialog stays open.
                            if (statusCode == 200)
                            {
                                String resStr = new String(responseBody);
                                L.i("main", new String(responseBody));
                                try {
                                    JSONObject resObj = new JSONObject(resStr);

                                    // The same body is parsed twice: result drives the success
                                    // branch and resObj is only read for "error".
                                    ThirdLoginModel result = gson.fromJson(new String(responseBody), ThirdLoginModel.class);
                                    promptDialog.dismiss();
                                    // A value of 1 from Tools.isIntNull marks success. Anything
                                    // else shows the server's "error" string. A reply that is not
                                    // JSON or lacks the "error" key ends in the JSONException
                                    // catch, which closes the dialog and shows 出错了.
                                    if (1 == Tools.isIntNull(result.getSuccess()))
                                    {
                                        //关闭上个页面
                                        MainActivity.activity.finish();

                                        Toasty.normal(getApplicationContext(), "登录成功").show();

                                        //存储信息
                                        SharedPreferencesUtil.saveData(getApplicationContext(), "uid", result.getInfo().getUser().getId());
                                        // The stored token comes from info.user.utoken, while
                                        // Constant.token below takes the reply's top-level token.
                                        SharedPreferencesUtil.saveData(getApplicationContext(), "token", result.getInfo().getUser().getUtoken());
                                        // get(1) takes the second category; a list with fewer than
                                        // two entries throws IndexOutOfBoundsException, which the
                                        // JSONException catch does not handle.
                                        SharedPreferencesUtil.saveData(getApplicationContext(), "yijiName", result.getInfo().getUser().getCategory().get(1));
                                        SharedPreferencesUtil.saveData(getApplicationContext(), "nickname", result.getInfo().getUser().getNickname());
                                        SharedPreferencesUtil.putBoolean(LoginActivity.this, "is_login", false);
                                        Constant.token = result.getToken();
                                        Constant.uid = result.getInfo().getUser().getId();
                                        Constant.nickname = result.getInfo().getUser().getNickname();
                                        L.i("main", result.getInfo().getUser().getId());
                                        ActivitySkipUtil.skipAnotherActivity(LoginActivity.this, MainActivity.class, true);
                                    } else {
                                        String error = resObj.getString("error");
                                        Toasty.normal(getApplicationContext(), error).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    promptDialog.dismiss();
                                    Toasty.normal(getApplicationContext(), "出错了").show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error)
                        {
                            // A network or HTTP failure closes this request's dialog before the
                            // generic error toast.
                            promptDialog.dismiss();
                            Toasty.normal(getApplicationContext(), "出错了").show();
                        }
                    });

                    break;
                case 2:
                    // 失败
                    Toast.makeText(LoginActivity.this, "授权登陆失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // 取消
                    Toasty.normal(getApplicationContext(), "授权登陆取消").show();
                    break;
                default:
                    break;
            }
        }

    };




    /**
     * Same flow as qqlogin, using the WeChat platform and the type "weixinmob".
     */
    private void weixinlogin()
    {
        type = "weixinmob";

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.SSOSetting(false);
        if (!wechat.isClientValid()){
            Toast.makeText(LoginActivity.this,"微信未安装,请先安装微信",Toast.LENGTH_SHORT).show();

        }

        authorize(wechat);



    }


    private void refresh(RequestParams params)
    {



    }


    /**
     * Empty fields are checked in order, so with both empty only 请输入手机号 is shown; input is not
     * trimmed, so a single space counts as filled.
     */
    private void denglu()
    {

        final String username = mobile.getText().toString();
        String pwd = password.getText().toString();
        if ("".equals(username))
        {
            Toasty.normal(LoginActivity.this, "请输入手机号").show();
        }else if ("".equals(pwd))
        {
            Toasty.normal(LoginActivity.this, "请输入密码").show();
        }else {
            RequestParams params = new RequestParams();
            params.put("mobile", username);
            params.put("password", pwd);
            Async.post("login", params, new AsyncHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                {
                    if (statusCode == 200)
                    {
                        L.i("main", new String(responseBody));
                        LoginModel result = gson.fromJson(new String(responseBody), LoginModel.class);
                        // The same success rule as the third-party path; any other value shows
                        // result.getError().
                        if (1 == Tools.isIntNull(result.getSuccess()))
                        {
                            //关闭上个页面
                            MainActivity.activity.finish();
                            Toasty.normal(getApplicationContext(), "登录成功").show();

                            //存储信息
                            SharedPreferencesUtil.saveData(getApplicationContext(), "uid", result.getInfo().getUser().getId());
                            // Here both the stored token and Constant.token come from info.token.
                            SharedPreferencesUtil.saveData(getApplicationContext(), "token", result.getInfo().getToken());
                            SharedPreferencesUtil.saveData(getApplicationContext(), "yijiName", result.getInfo().getUser().getCategory().get(1));
                            SharedPreferencesUtil.saveData(getApplicationContext(), "nickname", result.getInfo().getUser().getNickname());
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, "is_login", false);


                            Constant.token = result.getInfo().getToken();
                            Constant.uid = result.getInfo().getUser().getId();
                            Constant.nickname = result.getInfo().getUser().getNickname();
                            L.i("main", result.getInfo().getUser().getId());
                            ActivitySkipUtil.skipAnotherActivity(LoginActivity.this, MainActivity.class, true);
                        } else
                        {
                            Toasty.normal(getApplicationContext(), result.getError()).show();

                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error)
                {
                    // No loading dialog is used on this path, so a failure only shows the toast.
                    Toasty.normal(getApplicationContext(), "出错了").show();
                }
            });
        }
    }

}
