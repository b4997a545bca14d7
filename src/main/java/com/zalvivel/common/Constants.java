/*
 * Shared string codes for screen origin, media type, registration, visit, order, comment and
 * deletion states, plus integer message-type codes and storage paths. Several groups reuse the
 * same small values such as "0" and "1", so a code only has meaning when compared against
 * constants of its own group.
 */
package com.zalvivel.common;

import android.os.Environment;

import java.io.File;

public interface Constants {

    public static final String FROM_HOME = "HOME";

    public static final String FROM_EDIT = "EDIT";

    public static final String FROM_PERSON = "PERSON";

    public static final String FROM_ARTICLES = "ARTICLES";

    public static final String KNOWLEDGE_VIDEO = "0";
    public static final String KNOWLEDGE_VOICE = "1";


    public static final String REGISTRATION_STATUS_SUBMIT = "0";
    public static final String REGISTRATION_STATUS_HANDLE = "1";
    public static final String REGISTRATION_STATUS_NO_PAY = "2";
    public static final String REGISTRATION_STATUS_PAYMENT = "3";
    public static final String REGISTRATION_STATUS_RECEIVE = "4";
    public static final String REGISTRATION_STATUS_FAILED = "5";
    public static final String REGISTRATION_STATUS_CANCEL = "6";

    public static final String VISIT_STATUS_WAIT = "1";
    public static final String VISIT_STATUS_CHECKED = "2";
    public static final String VISIT_STATUS_REPLIED = "3";

    public static final String NEWS_TYPE_OF_PIC = "0";
    public static final String NEWS_TYPE_OF_VIDEO = "1";
    public static final String NEWS_TYPE_OF_VOICE = "2";

    public static final String COMMENT_TYPE_COMMENT = "0";
    public static final String COMMENT_TYPE_REPLY = "1";

    public static final String ORDER_STATUS_NO_PAY = "0";
    public static final String ORDER_STATUS_COMPLETE = "1";
    public static final String ORDER_STATUS_COMMENT = "2";

    public static final String PACKET_NAME = "com.example.app";

    /**
     * Evaluated once, when the interface is first initialized, from the external storage root and
     * the package name; the compress and upload paths below are built on it, so changing it moves
     * both.
     */
    public static final String SD_CARD_FOLDER_PATH = Environment.getExternalStorageDirectory()
            + File.separator + PACKET_NAME;

    /**
     *video compress path
     */
    public static final String VIDEO_COMPRESS_FILE = SD_CARD_FOLDER_PATH + "/compress";


    /**
     *upload path
     */
    public static final String UPLOAD_PATH = SD_CARD_FOLDER_PATH + "/upload";

    /**
     * picture cache folder
     */
    public static final String IMAGE_CACHE_FOLDER = "/img_cache";

    /**
     * Unlike the compress and upload paths, this folder and the cache, video and book folders are
     * bare segments that start with a slash and are meant to be appended to a base directory.
     */
    public static final String IMAGE_RES_FOLDER = "/img_res";

    /**
     * video folder
     */
    public static final String VIDEO_RES_DOWNLOAD = "/video";

    /**
     * instructions folder
     */
    public static final String INSTRUCTIONS_DOWNLOAD = "/book";

    /**
     * delete collect
     */
    public static final String DEL_TYPE_COLLECT = "0";

    /**
     * delete footprint
     */
    public static final String DEL_TYPE_FOOTPRINT = "1";

    /**
     * 点赞
     */
    public static final int MESSAGE_TYPE_ZAN = 1;

    /**
     * 评论
     */
    public static final int MESSAGE_TYPE_COMMENT = 2;

    /**
     * 转发
     */
    public static final int MESSAGE_TYPE_FORWARD = 3;

    /**
     * 跟随
     */
    public static final int MESSAGE_TYPE_FOLLOW = 4;

    /**
     * @某人
     */
    public static final int MESSAGE_TYPE_AT = 5;

}
