/*
 * Wraps a push extras Bundle for parse, which reads the JPush content type, title, message id,
 * message text and extra, parsing the extra JSON into a map with fastjson.
 */
package com.zalvivel.yaya.jpush;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class PushParser {
    private Bundle bundle;

    public PushParser(Bundle extras) {
        this.bundle = extras;
    }

    private static final String TYPE_PERSON = "1";
    private static final String TYPE_SHOP = "2";
    private static final String TYPE_SYS = "3";
    private static final String TYPE_EXPLORE = "4";


    public void parse(IParsePush iParsePush) {
        String contentType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");
        String messageInfo = bundle.getString("cn.jpush.android.MESSAGE");
        String extraInfo = bundle.getString("cn.jpush.android.EXTRA");

        Map<String, Object> extraMap = JSONObject.parseObject(extraInfo, Map.class);
    }

    /**
     * Callback with one method per push kind (system, personal, shop and explore), each receiving
     * a PushEntityVO, plus a no-argument doNothing.
     */
    public interface IParsePush {
        void doSysPush(PushEntityVO vo);

        void doPersonPush(PushEntityVO vo);

        void doShopPush(PushEntityVO vo);

        void doExplorePush(PushEntityVO vo);

        void doNothing();
    }
}
