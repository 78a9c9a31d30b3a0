/*
 * Maps a logistics reply. address is a list of recipients with name, mobile and address, and
 * nwuliu holds the tracking steps that TimeLineAdapter shows in list order. The courier name and
 * tracking number are plain strings, and every field is read-only.
 */
package com.apps.wanlitonghua.bean;

import java.util.List;

/**
 * Reply of my/wuliud: the delivery address, the courier, the tracking number and the tracking steps.
 */
public class LogisticsDetailModel {

    private List<AddressBean> address;
    private String gongsiname;
    private String kuaididanhao;
    private List<NwuliuBean> nwuliu;

    public List<AddressBean> getAddress() {
        return address;
    }

    public String getGongsiname() {
        return gongsiname;
    }

    public String getKuaididanhao() {
        return kuaididanhao;
    }

    public List<NwuliuBean> getNwuliu() {
        return nwuliu;
    }

    public static class AddressBean {
        private String user_name;
        private String mobile;
        private String address;

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    /** One tracking step, newest first. */
    public static class NwuliuBean {
        /**
         * The step's description text, not an Android Context.
         */
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
