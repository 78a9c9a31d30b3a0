package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of course/share/record: one page of the user's share records.
 */
public class FenXiangJl {

    private int success;
    private List<SharerecordsBean> sharerecords;

    public int getSuccess() {
        return success;
    }

    public List<SharerecordsBean> getSharerecords() {
        return sharerecords;
    }

    /**
     * One shared course or book: click counts the visits of its link, yongjined the commission it
     * has earned, qrcode is the image url of the link's QR code.
     */
    public static class SharerecordsBean {

        private String id;
        private String title;
        private String qrcode;
        private String click;
        private String yongjined;
        private String createdTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getClick() {
            return click;
        }

        public String getYongjined() {
            return yongjined;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
