/*
 * Shows an order confirmation screen for one item passed in the launching Intent's extras, lets
 * the user pick a delivery address, a coupon and a payment method, then creates the order on the
 * server and hands it to Alipay or WeChat Pay. onCreate binds the views, reads the extras, and
 * fills the screen from them and from an address saved in SharedPreferences. It then posts
 * course/buy for coupon data and my/address for a fallback address. The fields addressId,
 * youhuiquanid and payType are shared state: click handlers and onActivityResult set them, and
 * zhifu() sends them to order/create. Alipay runs on a worker thread and reports back through
 * mHandler on the main thread.
 */
package com.apps.wanlitonghua.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.WechatInfo;
import com.apps.wanlitonghua.model.AlipayModel;
import com.apps.wanlitonghua.model.PreOrderModel;
import com.apps.wanlitonghua.model.Uaddress;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.Map;

/**
 * Each tap target except the two payment rows goes through onClick; the payment rows get their own
 * listeners in initVIew.
 */
public class OrderAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.order_shouhuoren)
    TextView orderShouhuoren;
    @BindView(R.id.order_dizhi)
    TextView orderDizhi;
    @BindView(R.id.order_address_container)
    RelativeLayout orderAddressContainer;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.order_desc)
    TextView orderDesc;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.order_mid_container)
    RelativeLayout orderMidContainer;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.youhuiquan)
    TextView youhuiquan;

    @BindView(R.id.alipay)
    RelativeLayout alipay;
    @BindView(R.id.wechat)
    RelativeLayout wechat;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.zhifu)
    Button zhifu;
    @BindView(R.id.selyouhuiquan)
    RelativeLayout selyouhuiquan;
    @BindView(R.id.genghuan)
    RelativeLayout genghuan;
    @BindView(R.id.add_mobile)
    TextView addMobile;
    @BindView(R.id.shouhuodizhi)
    TextView shouhuodizhi;
    @BindView(R.id.genggai)
    TextView genggai;
    @BindView(R.id.order_t)
    TextView orderT;
    @BindView(R.id.zfb_img)
    ImageView zgb;
    @BindView(R.id.wx_img)
    ImageView wx;

    /**
     * Set in onCreate to the most recently created instance, giving static access to it.
     */
    public static OrderAddActivity activity = null;
    private String title;
    private String price;
    private String icon;
    private String desc;
    private String id;
    private String type;
    /**
     * Empty until an address is known. zhifu() refuses to create an order while it is null or
     * empty, and loadAddresses only fills it while it is still empty.
     */
    private String addressId = "";
    /**
     * Starts as an empty model so onClick can read it before course/buy answers; it is replaced by
     * the parsed response when one arrives.
     */
    private PreOrderModel jsonBean = new PreOrderModel();
    /**
     * Coupon id returned by MyCouponActivity; it stays null, and is passed to params.put as null,
     * until a coupon is chosen.
     */
    private String youhuiquanid;
    private Gson gson = new Gson();
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Either "alipay" (the default) or "wxpay", set by the payment rows; it is sent as payment and
     * also decides which SDK handles the order/create response.
     */
    private String payType = "alipay";
    private String endShopTime;
    private boolean isSub = false;

    /**
     * Order matters here. Views must be bound before use, and the extras must be read before
     * initVIew shows them. initVIew must load the saved addressId before loadData starts
     * loadAddresses, whose callback only fills an address when none is saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add);
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The loader is initialised here, before initVIew calls displayImage, which needs a
        // configured ImageLoader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // Without extras, id, price and the other item fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            icon = bundle.getString("icon");
            title = bundle.getString("title");
            price = bundle.getString("price");
            type = bundle.getString("type");
            desc = bundle.getString("desc");
            endShopTime = bundle.getString("endShopTime");

        }
        activity = this;

        setTitle("订单确认");
        orderAddressContainer.setOnClickListener(this);
        selyouhuiquan.setOnClickListener(this);
        genghuan.setOnClickListener(this);
        zhifu.setOnClickListener(this);
        initVIew();


        loadData(id);
    }

    /**
     * Posts course/buy with the item id and type; when the success flag is 1, the parsed
     * PreOrderModel is kept in jsonBean and its coupon text is shown. loadAddresses starts at once
     * without waiting for this reply, so the two requests may finish in either order.
     */
    private void loadData(String id) {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);

        params.add("id", id);
        params.add("targetType", type);

        Async.post("course/buy", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    jsonBean = gson.fromJson(new String(responseBody), PreOrderModel.class);
                    if (1 == Tools.isIntNull(jsonBean.getSuccess())) {
                        youhuiquan.setText(jsonBean.getCoupons().getText());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });

        loadAddresses();
    }


    /**
     * Fills the item details from the extras and the address from the SharedPreferences keys
     * written by onActivityResult, and wires the two payment rows, which swap the select icons and
     * set payType.
     */
    private void initVIew() {
        totalPrice.setText("¥" + price);
        orderTitle.setText(title);
        orderPrice.setText("¥" + price);
        orderMoney.setText("实付：" + price + "元");
        imageLoader.displayImage(icon, orderImg, options);
        orderDesc.setText(desc);
        orderT.setText(endShopTime);

        String address_name = Tools.isNull(SharedPreferencesUtil.getData(getApplicationContext(), "address_name", ""));
        String address_mobile = Tools.isNull(SharedPreferencesUtil.getData(getApplicationContext(), "address_mobile", ""));
        String address_address = Tools.isNull(SharedPreferencesUtil.getData(getApplicationContext(), "address_address", ""));
        // A saved address_id makes loadAddresses leave the server's address unused.
        addressId = Tools.isNull(SharedPreferencesUtil.getData(getApplicationContext(), "address_id", ""));

        orderShouhuoren.setText("收件人：" + address_name);
        orderDizhi.setText("收货地址：" + address_address);
        addMobile.setText(address_mobile);
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                zgb.setImageResource(R.drawable.vr_select);
                wx.setImageResource(R.drawable.vr_unselect);
                payType = "alipay";
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zgb.setImageResource(R.drawable.vr_unselect);
                wx.setImageResource(R.drawable.vr_select);
                payType = "wxpay";
            }
        });

    }


    /**
     * The address container and the genghuan row both open UserAddressListActivity with request
     * code 0. The coupon row opens MyCouponActivity with code 2 only when the loaded coupon list
     * is non-empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_address_container:
                Intent mIntent = new Intent();
                mIntent.setClass(this, UserAddressListActivity.class);
                startActivityForResult(mIntent, 0);
                break;
            case R.id.selyouhuiquan:
                if (jsonBean.getCoupons().getCouponslist() != null && jsonBean.getCoupons().getCouponslist().size() > 0) {
                    //优惠券
                    Intent mIntent1 = new Intent();
                    // state "order" is passed so MyCouponActivity knows it was opened from an
                    // order.
                    mIntent1.putExtra("state", "order");
                    mIntent1.setClass(this, MyCouponActivity.class);
                    startActivityForResult(mIntent1, 2);
                }
                break;
            case R.id.genghuan:
                Intent mIntent2 = new Intent();
                mIntent2.setClass(this, UserAddressListActivity.class);
                startActivityForResult(mIntent2, 0);
                break;

            case R.id.zhifu:
                zhifu();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on requestCode alone and acts whenever data is returned. Code 0 shows the chosen
     * address and saves it under the keys initVIew reads, so the next order screen starts with it;
     * code 2 applies a coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String name = data.getStringExtra("name");
            String mobile = data.getStringExtra("mobile");
            String address = data.getStringExtra("address");
            String value;
            switch (requestCode) {
                case 0:
                    addressId = data.getStringExtra("addressId");
                    orderShouhuoren.setText(name);
                    orderDizhi.setText(address);
                    addMobile.setText(mobile);
                    SharedPreferencesUtil.saveData(getApplicationContext(), "address_name", name);
                    SharedPreferencesUtil.saveData(getApplicationContext(), "address_mobile", mobile);
                    SharedPreferencesUtil.saveData(getApplicationContext(), "address_address", address);
                    SharedPreferencesUtil.saveData(getApplicationContext(), "address_id", addressId);
                    isSub = true;
                    break;
                case 2:
                    value = data.getStringExtra("value");
                    youhuiquanid = data.getStringExtra("couponId");
                    // The coupon value is subtracted from the original price, not from an earlier
                    // discounted total, so choosing a second coupon replaces the first. For
                    // example, price "100" and value "20" give 80.0, shown as ¥80.0 and 实付：80.0元.
                    double total = Tools.round(Tools.isDoubleNull(price) - Tools.isDoubleNull(value), 2);
                    totalPrice.setText("¥" + total);
                    orderMoney.setText("实付：" + total + "元");
                    youhuiquan.setText(value);
                    break;
            }
        }
    }

    /**
     * Posts my/address and logs the raw reply before parsing it.
     */
    private void loadAddresses() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);

        Async.post("my/address", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    L.i("main", new String(responseBody));
                    Uaddress result = gson.fromJson(new String(responseBody), Uaddress.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        // Only the first address in the returned list is used, and only while no
                        // address is saved or chosen. The addressId taken from it becomes the
                        // one zhifu() sends.
                        if (result.getAddress() != null && result.getAddress().size() > 0 && "".equals(Tools.isNull(addressId))) {

                            L.i("main", "获取收货地址");
                            orderShouhuoren.setText("收件人：" + result.getAddress().get(0).getUser_name());
                            orderDizhi.setText("收货地址：" + result.getAddress().get(0).getAddress());
                            addMobile.setText(result.getAddress().get(0).getMobile());
                            addressId = result.getAddress().get(0).getAddress_id();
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
     * Sends nothing without a non-empty addressId and only shows a toast. With success flag 1, the
     * reply carries either an Alipay order string or WeChat prepay data, and the branch is picked
     * by payType as read when the reply arrives.
     */
    private void zhifu() {

        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("targetId", id);
        if (addressId != null && !addressId.equals("")) {
            params.put("addressid", addressId);
            params.put("targetType", type);
            params.put("payment", payType);
            params.put("couponId", youhuiquanid);
            L.i("main", "targetId::" + id + "::addressid::::" + addressId + "：：：" + type);
            L.i("main", "payment::" + payType + ":couponsid::::" + youhuiquanid);

            Async.post("order/create", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        AlipayModel result = gson.fromJson(new String(responseBody), AlipayModel.class);
                        if (1 == Tools.isIntNull(result.getSuccess())) {

                            if (payType.equals("alipay")) {
                                doAlipay(result.getStr());
                            } else {
                                // The WeChat branch copies the server's signed prepay fields into
                                // a PayReq and sends it to the WeChat app; packageValue is a fixed
                                // value rather than one from the server.
                                IWXAPI api = WXAPIFactory.createWXAPI(OrderAddActivity.this, null);

                                WechatInfo info = result.getData();
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq req = new PayReq();

                                req.appId = info.getAppid();
                                req.partnerId = info.getPartnerid();
                                req.prepayId = info.getPrepayid();
                                req.nonceStr = info.getNoncestr();
                                // PayReq.timeStamp is a String, so the numeric timestamp is
                                // converted.
                                req.timeStamp = String.valueOf(info.getTimestamp());
                                req.packageValue = "Sign=WXPay";
                                req.sign = info.getSign();
                                api.sendReq(req);
                            }
                        } else {
                            // An empty or missing error text falls back to a prompt about
                            // completing the delivery address.
                            String msg = Tools.isNull(result.getError());
                            if ("".equals(msg)) {
                                Toasty.normal(getApplicationContext(), "请填写地址，并确认快递信息完整 一旦发货不支持快递信息修改").show();
                            } else {
                                Toasty.normal(getApplicationContext(), msg).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toasty.normal(getApplicationContext(), "出错了").show();
                }
            });
        } else {
            ToastUtils.showShortToast(this, "请填写或选择地址");
        }
    }

    /**
     * Message code under which doAlipay posts Alipay results to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread, where the Toasts and the navigation can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the screen moves to MyOrderActivity through ActivitySkipUtil.
                        ActivitySkipUtil.skipAnotherActivity(OrderAddActivity.this, MyOrderActivity.class, true);
                    } else {
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result Map
     * to mHandler instead of touching views itself.
     */
    private void doAlipay(String pay_param) {
        final String orderInfo = pay_param;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderAddActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
