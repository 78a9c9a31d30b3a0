/*
 * Builds a log record that adds room, user, package, device info and a local timestamp to the
 * buffered messages. On a pool thread it serializes the record to JSON, empties the caller's list
 * and uploads the JSON to the log upload URL.
 */
package com.lanberio.util;

import com.lanberio.bean.LogMessage;
import com.lanberio.bean.MessageBean;
import com.lanberio.common.DBYHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogMessageUtil {
    public static void getRoomInfo(final String roomId, final String uid, final List<MessageBean> melist) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<MessageBean> list = new ArrayList<>();
                //将list的数据备份，防止清空lis是，同时也把meList也清理掉了
                list.addAll(melist);
                LogMessage message = new LogMessage();
                message.setRoomId(roomId);
                message.setUid(uid);
                message.setPackagename(DBYHelper.packagename);
                message.setPhoneInfo(CommonUtils.getDevInfo());
                message.setIp("");
                // A new formatter is made for each run because SimpleDateFormat instances are not
                // thread-safe; the time is device-local with a two-digit year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                String errTime = simpleDateFormat.format(new Date());
                message.setTimestamp(errTime);
                message.setMessage(list);
                String json = JsonUtils.GsonString(message);
                list.clear();
                if(melist !=null) { melist.clear(); }
                try {
                    // Upload errors are only printed; the messages already cleared from the list
                    // are not restored.
                    DBYCrashHandler.uploadFile(Constants.LOG_UPLOAD_URL, "result", json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
