package com.apps.wanlitonghua.bean;

/**
 * Plain holder for four String fields, success, ifsj, sjtext and durl, each with a getter and
 * setter and no checks; success is a String here, while NewIndex keeps it as an int.
 */
public class UpdModel {
    private String success;
    private String ifsj;
    private String sjtext;
    private String durl;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIfsj() {
        return ifsj;
    }

    public void setIfsj(String ifsj) {
        this.ifsj = ifsj;
    }

    public String getSjtext() {
        return sjtext;
    }

    public void setSjtext(String sjtext) {
        this.sjtext = sjtext;
    }

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }
}
