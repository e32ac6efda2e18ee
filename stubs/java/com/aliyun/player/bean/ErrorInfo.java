/*
 * Stand-in for the video player SDK's error report (see IPlayer).
 */
package com.aliyun.player.bean;

public class ErrorInfo {

    final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
