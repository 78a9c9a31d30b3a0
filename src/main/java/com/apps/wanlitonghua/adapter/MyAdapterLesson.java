/*
 * Lists lesson entries stored as maps in a RecyclerView and opens the matching player screen when
 * a row is tapped. setData supplies both the rows and the Context used to start activities, and
 * getItemCount reports 0 until it is called. A tap on a row whose "type" is "normal" first posts
 * to "my/lessionstatus" through openByLessonStatus. There, an empty content string opens
 * DefPlaybackActivity, and any other content opens CustomizedTextActivity. Other types go straight
 * to CustomizedLiveActivity when "lessontype" is "live", and to CusomizedPlayBackActivity
 * otherwise.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.CusomizedPlayBackActivity;
import com.apps.wanlitonghua.activity.CustomizedLiveActivity;
import com.apps.wanlitonghua.activity.CustomizedTextActivity;
import com.apps.wanlitonghua.activity.DefPlaybackActivity;
import com.apps.wanlitonghua.model.CustomizedTextModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Map;

public class MyAdapterLesson extends RecyclerView.Adapter {
    /**
     * Each map is read by the keys "title", "times", "type", "lessontype", "roomId" and "id", and
     * each value is passed through Tools.isNull before use.
     */
    protected List<Map<String, Object>> mData;
    private Context context;
    /**
     * This only swaps the references and does not notify the RecyclerView, so the caller has to
     * trigger a refresh afterwards.
     */
    public void setData(List<Map<String, Object>> data,Context context){
        mData = data;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the item root's XML layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item,null));
    }

    private Gson gson = new Gson();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyAdapterLesson.ViewHolder viewHolder = (MyAdapterLesson.ViewHolder)holder;
        viewHolder.shixueTitle.setText(Tools.isNull(mData.get(position).get("title")));
        viewHolder.shixueTime.setText(Tools.isNull(mData.get(position).get("times")));
        viewHolder.diai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "normal" lessons first ask the server for their status through openByLessonStatus(). Every
                // other type goes straight to a live or playback screen.
                if ("normal".equals(Tools.isNull(mData.get(position).get("type")))){
                    openByLessonStatus(mData.get(position));
                }else {
                    Intent intent;
                    // Any "lessontype" other than "live", including a missing one, opens the
                    // playback screen.
                    if("live".equals(Tools.isNull(mData.get(position).get("lessontype")))){
                        intent = new Intent(context,CustomizedLiveActivity.class);
                    }else {
                        intent = new Intent(context,CusomizedPlayBackActivity.class);
                    }
                    //APP ID
                    intent.putExtra("appKey","YOUR_APP_KEY");
                    //用户昵称
                    intent.putExtra("nickname",Tools.isNull(Constant.nickname).equals("")?"未知用户":Constant.nickname);
                    //渠道 id
                    intent.putExtra("partner","YOUR_PARTNER_ID");
                    //房间 id
                    intent.putExtra("roomId",Tools.isNull(mData.get(position).get("roomId")));
                    //用户 id
                    intent.putExtra("uid",Constant.uid);
                    // NEW_TASK is required to start an activity from a non-Activity context such
                    // as the application context. EXCLUDE_FROM_RECENTS keeps the player out of the
                    // recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView stays empty until setData is
        // called.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView shixueTitle;
        public TextView shixueTime;
        RelativeLayout diai;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and then reused on every bind.
            diai = itemView.findViewById(R.id.diai);
            shixueTitle = itemView.findViewById(R.id.shixue_title);
            shixueTime = itemView.findViewById(R.id.shixue_time);
        }
    }
    /**
     * Asks the server about this lesson's status, sending its "id" as lid together with the stored
     * user id and token, then starts a screen based on the reply.
     */
    private void openByLessonStatus(final Map<String,Object> lesson) {
        RequestParams params = new RequestParams();
        params.put("lid", Tools.isNull(lesson.get("id")));
        params.put("userId",Constant.uid);
        params.put("token",Constant.token);
        Async.post("my/lessionstatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (statusCode == 200) {

                    // The body is decoded with the platform default charset before Gson maps it to
                    // CustomizedTextModel.
                    CustomizedTextModel result = gson.fromJson(new String(responseBody), CustomizedTextModel.class);
                    // An empty content string means the lesson plays as a recording; any other
                    // content is shown as text instead.
                    if(result.getContent().equals("")){


                        Intent intent = new Intent(context,DefPlaybackActivity.class);
                        //APP ID
                        intent.putExtra("appKey","YOUR_APP_KEY");
                        //用户昵称
                        intent.putExtra("nickname", Constant.nickname);
                        //渠道 id
                        intent.putExtra("partner","YOUR_PARTNER_ID");
                        //房间 id
                        intent.putExtra("roomId", Tools.isNull(lesson.get("roomId")));
                        //用户 id
                        intent.putExtra("uid",Constant.uid);
                        //自定义标题
                        intent.putExtra("title",Tools.isNull(lesson.get("title")));
                        // The same NEW_TASK and EXCLUDE_FROM_RECENTS flags as the live and
                        // playback path apply here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context,CustomizedTextActivity.class);
                        intent.putExtra("content",result.getContent());
                        intent.putExtra("title",Tools.isNull(lesson.get("title")));
                        // Only NEW_TASK is added here, so unlike the player screens the text
                        // screen can appear in recents.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any network or HTTP failure shows the same generic "出错了" toast.
                Toasty.normal(context, "出错了").show();
            }
        });
    }
}
