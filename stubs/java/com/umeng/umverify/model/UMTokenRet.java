/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): an answer {"code", "msg", "token"}.
 */
package com.umeng.umverify.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UMTokenRet {

    String code;
    String msg;
    String token;

    public static UMTokenRet fromJson(String json) {
        JSONObject object = JSON.parseObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.getString("code");
        ret.msg = object.getString("msg");
        ret.token = object.getString("token");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
