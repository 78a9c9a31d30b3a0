/*
 * Holds a success code and a data bean of eight string values, each with its own getter and setter
 * and no derived values.
 */
package com.apps.wanlitonghua.model;

public class ShouYiModel {

    private int success;
    /**
     * Null until setData runs; getData hands back that same bean.
     */
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The four yongjin values are separate text fields and none is computed from the others
         * here, so code that needs a total must parse and add them itself.
         */
        private String zyongjin;
        private String dyongjin;
        private String yyongjin;
        private String kyongjin;
        private String shareaccountset;
        private String Amoney;
        /**
         * The field name starts with a capital A; its accessors are getAmoney and setAmoney, and
         * the setter's parameter shadows the field, which is why it writes this.Amoney.
         */
        private String rewardMoney;
        /**
         * money and rewardMoney are text as well; parse them before comparing, since string order
         * differs from numeric order, for example "10" sorts before "9".
         */
        private String money;

        public String getZyongjin() {
            return zyongjin;
        }

        public void setZyongjin(String zyongjin) {
            this.zyongjin = zyongjin;
        }

        public String getDyongjin() {
            return dyongjin;
        }

        public void setDyongjin(String dyongjin) {
            this.dyongjin = dyongjin;
        }

        public String getYyongjin() {
            return yyongjin;
        }

        public void setYyongjin(String yyongjin) {
            this.yyongjin = yyongjin;
        }

        public String getKyongjin() {
            return kyongjin;
        }

        public void setKyongjin(String kyongjin) {
            this.kyongjin = kyongjin;
        }

        public String getShareaccountset() {
            return shareaccountset;
        }

        public void setShareaccountset(String shareaccountset) {
            this.shareaccountset = shareaccountset;
        }

        public String getAmoney() {
            return Amoney;
        }

        public void setAmoney(String Amoney) {
            this.Amoney = Amoney;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
