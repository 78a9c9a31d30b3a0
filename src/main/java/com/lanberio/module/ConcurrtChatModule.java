/*
 * Keeps the same bounded all-messages store and per-role routing as ChatModule, but in
 * LinkedBlockingQueue instances, so trimming polls the head instead of removing through an
 * iterator. upateAllMsg routes each batch by role and appends it through addAllMsg. It then trims
 * the main queue to the newest chatMsgCountLimit messages. Getters hand out the live queues, and
 * clear empties all five.
 */
package com.lanberio.module;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ConcurrtChatModule {
    /**
     * Created with no capacity, which leaves it at Integer.MAX_VALUE, so the size bound exists
     * only through upateAllMsg.
     */
    private LinkedBlockingQueue<ChatBean> allChatMsg;
    private LinkedBlockingQueue<ChatBean> allTeacherChatMsg;
    private LinkedBlockingQueue<ChatBean> allAssistantrChatMsg;//助教
    private LinkedBlockingQueue<ChatBean> allSUPERVISOR_1ChatMsg;//督导
    private LinkedBlockingQueue<ChatBean> allSUPERVISOR_2ChatMsg;
    private static final int DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT=1000;
    private static final int DEFAULT_CHAT_MSG_MIN_REFRESH_TIME=300;

    /**
     * The setter caps this at 1000 with no lower bound.
     */
    private int chatMsgCountLimit=DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT;
    /**
     * Stays -1 until set, and values under 300 become 300. It is only stored and returned.
     */
    private long chatMsgFreshTime=-1;

    public ConcurrtChatModule(){
        allChatMsg=new LinkedBlockingQueue<>();
        allTeacherChatMsg=new LinkedBlockingQueue<>();
        allAssistantrChatMsg = new LinkedBlockingQueue<>();
        allSUPERVISOR_1ChatMsg = new LinkedBlockingQueue<>();
        allSUPERVISOR_2ChatMsg = new LinkedBlockingQueue<>();
    }
    public LinkedBlockingQueue<ChatBean> getAllChatMsg(){return allChatMsg;}

    public long getChatMsgFreshTime() {
        return chatMsgFreshTime;
    }

    public void setChatMsgFreshTime(long chatMsgFreshTime) {
        this.chatMsgFreshTime = chatMsgFreshTime<DEFAULT_CHAT_MSG_MIN_REFRESH_TIME?
                DEFAULT_CHAT_MSG_MIN_REFRESH_TIME:chatMsgFreshTime;
    }

    public LinkedBlockingQueue<ChatBean> getAllTeacherChatMsg(){
        return allTeacherChatMsg;
    }
    public LinkedBlockingQueue<ChatBean> getAllAssistantrChatMsg(){
        return allAssistantrChatMsg;
    }

    public void setChatMsgCountLimit(int chatMsgCountLimit) {
        this.chatMsgCountLimit = chatMsgCountLimit>DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT?
                DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT:chatMsgCountLimit;
    }

    /**
     * Both append paths of upateAllMsg go through here.
     */
    private void addAllMsg(List<ChatBean> newChatMsgs){
        allChatMsg.addAll(newChatMsgs);
    }

    /**
     *  更新所有的消息列表
     *  新消息数目+老消息数目>聊天信息显示的个数
     *      1.分解出去[开头,icMsgCountLimit-allChatMsg.size)="新消息头部icMsgCountLimit-allChatMsg.size"个会被添加
     *      2.剩余"新消息数目-(icMsgCountLimit-allChatMsg.size)"*.remove()
     *      3.分解出"老消息数目-chatMsgCountLimit"头部部分.remove().此时如果刚刚好添加消息头部部分,暴力删除
     *      4.添加新消息
     *  新消息数目+老消息数目<=聊天信息显示的个数 直接添加
     * @param newChatMsgs
     */
    public void upateAllMsg(ArrayList<ChatBean> newChatMsgs){
        int newMsgLength=newChatMsgs.size();
        int oldMsgLength=allChatMsg.size();
        // addedCount is the free room before the batch, negative when a lowered limit is below the
        // current size.
        int addedCount=chatMsgCountLimit-allChatMsg.size();
        // The whole batch is routed by role before any trimming, and the role queues are never
        // trimmed.
        updateTeacherAndAssistantrChatList(newChatMsgs);
        if(newMsgLength+oldMsgLength<=chatMsgCountLimit){
            addAllMsg(newChatMsgs);
        }else {
            if(addedCount<0){
                addedCount=0;
            } else {
                // Adds the oldest part of the batch into the free room; limit 5 with 3 queued and
                // 4 new adds 2 here.
                addAllMsg(newChatMsgs.subList(0, addedCount));
            }
            // Removes what exceeds the limit, also when the limit was lowered below the old count.
            int updatedCount=newMsgLength+oldMsgLength-chatMsgCountLimit;
            if(updatedCount>allChatMsg.size()){
                updatedCount=allChatMsg.size();
            }
            // poll takes from the head, the oldest entry, and the count was capped at the queue
            // size so each poll finds one. In the example above, 4 + 3 - 5 = 2 are removed,
            // leaving 3.
            for(int i=0;i<updatedCount;i++)
            {
                allChatMsg.poll();
            }
            // offset counts the free slots and indexes newChatMsgs from its end.
            int offset=chatMsgCountLimit-allChatMsg.size();
            // Any exception from get or add is only printed, and the queue keeps what was added
            // before it. In the example offset is 2, so indexes 2 and 3 are added. The queue ends
            // with 5 entries, the last 4 being the whole batch.
            try {
                for(int i=allChatMsg.size();i<chatMsgCountLimit;i++)
                {
                    allChatMsg.add(newChatMsgs.get(newMsgLength-offset));
                    offset--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新老师、助教和督导的聊天列表
     * @param updateMsgList
     */
    private void updateTeacherAndAssistantrChatList(ArrayList<ChatBean> updateMsgList){
        // Iteration stops at the first null, so later messages skip the role queues while still
        // entering the main queue.
        for(ChatBean bean:updateMsgList)
        {
            if(bean==null){
                break;
            }
            if(bean.getRole()== 1) //老师
            {
                allTeacherChatMsg.add(bean);
            }else if(bean.getRole()==4){
                allAssistantrChatMsg.add(bean);
            }else if(bean.getRole()==3){
                allSUPERVISOR_1ChatMsg.add(bean);
            }else if(bean.getRole()==6){
                allSUPERVISOR_2ChatMsg.add(bean);
            }
        }
    }

    public LinkedBlockingQueue<ChatBean> getAllSUPERVISOR_1ChatMsg() {
        return allSUPERVISOR_1ChatMsg;
    }

    public LinkedBlockingQueue<ChatBean> getAllSUPERVISOR_2ChatMsg() {
        return allSUPERVISOR_2ChatMsg;
    }

    public void clear(){
        allChatMsg.clear();
        allTeacherChatMsg.clear();
        allAssistantrChatMsg.clear();
        allSUPERVISOR_1ChatMsg.clear();
        allSUPERVISOR_2ChatMsg.clear();
    }
}
