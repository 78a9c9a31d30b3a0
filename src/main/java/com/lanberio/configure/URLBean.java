/*
 * Wraps one server base URL as an entry in a GlobalConfigure line list.
 */
package com.lanberio.configure;

/**
 * 一条服务器线路
 */
public class URLBean {
    public String url;

    public URLBean(String url) {
        this.url = url;
    }
}
