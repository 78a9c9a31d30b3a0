package com.apps.wanlitonghua.model;

/**
 * Reply of my/lessionstatus: the lesson's text content; "" means the lesson is played back instead.
 */
public class CustomizedTextModel {

    private String content = "";

    public String getContent() {
        return content;
    }
}
