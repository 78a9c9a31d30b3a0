/*
 * Holds a success code and one share detail bean whose fields are all strings, each with one
 * getter and one setter and no other logic.
 */
package com.apps.wanlitonghua.model;

public class SharejlModel {

    /**
     * Reads 0 when never set, so a 0 cannot be told apart from an absent value.
     */
    private int success;
    /**
     * Null until setSharedetail runs; callers reading its fields must check for null first.
     */
    private SharedetailBean sharedetail;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public SharedetailBean getSharedetail() {
        return sharedetail;
    }

    public void setSharedetail(SharedetailBean sharedetail) {
        this.sharedetail = sharedetail;
    }

    /**
     * Static nested class, so it can be created without a SharejlModel instance, unlike the inner
     * beans in CateNewLessonResult.
     */
    public static class SharedetailBean {

        private String id;
        /**
         * mytitle and title are two separate fields; setting one leaves the other unchanged.
         */
        private String mytitle;
        private String label;
        private String title;
        private String largePicture;
        /**
         * price, fandian, yongjin, click and yongjined are held as text; any arithmetic or
         * comparison on them needs parsing first and must handle null or non-numeric text.
         */
        private String price;
        private String fandian;
        private String yongjin;
        private String click;
        private String mall;
        private String yongjined;
        /**
         * url and qrcode are plain strings; nothing here checks their form before they are stored.
         */
        private String url;
        private String desc;
        private String qrcode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMytitle() {
            return mytitle;
        }

        public void setMytitle(String mytitle) {
            this.mytitle = mytitle;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLargePicture() {
            return largePicture;
        }

        public void setLargePicture(String largePicture) {
            this.largePicture = largePicture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFandian() {
            return fandian;
        }

        public void setFandian(String fandian) {
            this.fandian = fandian;
        }

        public String getYongjin() {
            return yongjin;
        }

        public void setYongjin(String yongjin) {
            this.yongjin = yongjin;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getMall() {
            return mall;
        }

        public void setMall(String mall) {
            this.mall = mall;
        }

        public String getYongjined() {
            return yongjined;
        }

        public void setYongjined(String yongjined) {
            this.yongjined = yongjined;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getQrcode() {
            return qrcode;
        }

        /**
         * Like every setter here, this stores the value exactly as given, null included, with no
         * trimming or check.
         */
        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
