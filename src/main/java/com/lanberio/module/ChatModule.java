/*
 * Keeps a bounded list of all chat messages plus unbounded lists for roles 1, 4, 3 and 6, all fed
 * by upateAllMsg. Each batch is first routed to the role lists in full. It is then appended to the
 * main list, dropping the oldest entries so the list holds at most chatMsgCountLimit items, the
 * newest ones. Getters return the live lists, and clear empties all five.
 */
package com.lanberio.module;

import com.lanberio.bean.ChatBean;

import java.util.ArrayList;
import java.util.Iterator;

public class ChatModule {
    private ArrayList<ChatBean> allChatMsg;
    private ArrayList<ChatBean> allTeacherChatMsg;
    private ArrayList<ChatBean> allAssistantrChatMsg;//助教
    private ArrayList<ChatBean> allSUPERVISOR_1ChatMsg;//督导
    private ArrayList<ChatBean> allSUPERVISOR_2ChatMsg;
    private static final int DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT=1000;
    private static final int DEFAULT_CHAT_MSG_MIN_REFRESH_TIME=300;

    /**
     * setChatMsgCountLimit caps this at 1000 but sets no lower bound.
     */
    private int chatMsgCountLimit=DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT;
    /**
     * Stays -1 until set, and the setter raises anything under 300 to 300. It is only stored and
     * returned.
     */
    private long chatMsgFreshTime=-1;

    public ChatModule(){
        allChatMsg=new ArrayList<ChatBean>();
        allTeacherChatMsg=new ArrayList<ChatBean>();
        allAssistantrChatMsg = new ArrayList<>();
        allSUPERVISOR_1ChatMsg = new ArrayList<>();
        allSUPERVISOR_2ChatMsg = new ArrayList<>();
    }
    public ArrayList<ChatBean> getAllChatMsg(){return allChatMsg;}

    public long getChatMsgFreshTime() {
        return chatMsgFreshTime;
    }

    public void setChatMsgFreshTime(long chatMsgFreshTime) {
        this.chatMsgFreshTime = chatMsgFreshTime<DEFAULT_CHAT_MSG_MIN_REFRESH_TIME?
                DEFAULT_CHAT_MSG_MIN_REFRESH_TIME:chatMsgFreshTime;
    }

    public ArrayList<ChatBean> getAllTeacherChatMsg(){
        return allTeacherChatMsg;
    }
    public ArrayList<ChatBean> getAllAssistantrChatMsg(){
        return allAssistantrChatMsg;
    }

    public void setChatMsgCountLimit(int chatMsgCountLimit) {
        this.chatMsgCountLimit = chatMsgCountLimit>DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT?
                DEFAULT_CHAT_MSG_MAX_COUNT_LIMIT:chatMsgCountLimit;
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

        // Sizes are read before any change. addedCount is the free room left, negative when a
        // lowered limit sits below the old count.
        int newMsgLength=newChatMsgs.size();
        int oldMsgLength=allChatMsg.size();
        int addedCount=chatMsgCountLimit-allChatMsg.size();
        // Role lists take the whole batch, including messages later trimmed from the main list,
        // and are never trimmed themselves.
        updateTeacherAndAssistantrChatList(newChatMsgs);
        if(newMsgLength+oldMsgLength<=chatMsgCountLimit){
            allChatMsg.addAll(newChatMsgs);
        }else {
            if(addedCount<0){
                addedCount=0;
            } else {
                // Fills the free room with the head of the batch.
                allChatMsg.addAll(newChatMsgs.subList(0, addedCount));
            }
            // Removes what exceeds the limit, also when the limit was lowered below the old count.
            int updatedCount=newMsgLength+oldMsgLength-chatMsgCountLimit;
            if(updatedCount>allChatMsg.size()){
                updatedCount=allChatMsg.size();
            }
            int len=0;
            Iterator<ChatBean> iterator = allChatMsg.iterator();
            while (len<updatedCount&&iterator.hasNext())
            {
                iterator.next();
                iterator.remove();
                len++;
            }
            // offset is the room left after trimming, and the loop takes the last offset new
            // messages, resuming at index addedCount. With limit 5, 3 old and 4 new: 2 are
            // appended, the 2 oldest are removed, then indexes 2 and 3 are added. That leaves the
            // newest old message and all 4 new ones.
            int offset=chatMsgCountLimit-allChatMsg.size();
            for(int i=allChatMsg.size();i<chatMsgCountLimit;i++)
            {
                allChatMsg.add(newChatMsgs.get(newMsgLength-offset));
                offset--;
            }


        }


    }

    /**
     * 更新老师、助教和督导的聊天列表
     * @param updateMsgList
     */
    private void updateTeacherAndAssistantrChatList(ArrayList<ChatBean> updateMsgList){
        // A null entry stops the scan, so messages after it reach no role list, though they still
        // enter the main list.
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

    public ArrayList<ChatBean> getAllSUPERVISOR_1ChatMsg() {
        return allSUPERVISOR_1ChatMsg;
    }

    public ArrayList<ChatBean> getAllSUPERVISOR_2ChatMsg() {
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
