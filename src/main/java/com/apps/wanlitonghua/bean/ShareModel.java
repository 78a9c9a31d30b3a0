/*
 * The reply of the share request: an int success flag and a SharesBean holding the title, URL and
 * image to share, all read-only.
 */
package com.apps.wanlitonghua.bean;

/**
 * 推荐应用 (share) 的返回
 */
public class ShareModel {

    /**
     * An int, so a reply without this field reads as 0.
     */
    private int success;
    private SharesBean shares;

    public int getSuccess() {
        return success;
    }

    public SharesBean getShares() {
        return shares;
    }

    public static class SharesBean {
        private String title;
        private String url;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }
}
