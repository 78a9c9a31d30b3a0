/*
 * Write-only record of one logged call: type, method name and argument strings, set only through
 * setters.
 */
package com.lanberio.bean;

import java.util.List;

/**
 * 一条调用日志
 */
public class MessageBean {
    private String logType;
    private String methodName;
    private List<String> argv;

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setArgv(List<String> argv) {
        this.argv = argv;
    }
}
