/*
 * Carries a login check's integer result and its utoken string, with plain accessors that do no
 * checks.
 */
package com.apps.wanlitonghua.model;

public class CheckLogin {

    private int result;
    private String utoken;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
