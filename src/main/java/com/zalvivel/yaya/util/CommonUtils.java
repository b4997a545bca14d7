/*
 * Static helpers shared by the app's screens, never instantiated. Login and account values are
 * read from two preference files, so callers see whatever was last written there. Refresh events
 * travel as local broadcasts whose action is chosen from the key. The category response is turned
 * into a three-level tree for the type selector. The remaining helpers convert values (Base64,
 * URLs, gender codes), open the share sheet and image browser, request permissions, and hold one
 * post being edited in a static field.
 */
package com.zalvivel.yaya.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.zalvivel.common.base.BaseApplication;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.helper.DialogHelper;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import okio.BufferedSource;
import okio.Okio;

public class CommonUtils {

    /** The action of the refresh broadcasts; the order lists listen on ORDER_ACTION instead. */
    public static final String ACTION = "com.zalvivel.broadcast.MyReceiverFilter";
    /**
     * sendRefreshBroadCast sends keys ending in "Order" on this action, so the order lists and the
     * other receivers never get each other's events.
     */
    public static final String ORDER_ACTION = "com.zalvivel.broadcast.MyOrderReceiverFilter";

    /**
     * Static, so it lives as long as the process; it stays set until saveEditData replaces it or
     * clearEditData drops it.
     */
    private static NewsEntity sEditData;

    // The login: the token in the "token" preferences, the account in "account" (LoginActivity
    // writes them, logout clears them).

    public static String getToken() {
        // Returns "" when no token is stored, and Utils.isLogin treats that as logged out.
        return SPUtils.getInstance("token").getString("token", "");
    }

    public static void clearToken() {
        // Empties only the "token" file; the "account" file is not touched here.
        SPUtils.getInstance("token").clear();
    }

    public static String getUserAccountId() {
        return SPUtils.getInstance("account").getString("id");
    }

    /** "1" a doctor, "2" a patient. */
    public static String getUserType() {
        return SPUtils.getInstance("account").getString("type");
    }

    public static String getUserName() {
        return SPUtils.getInstance("account").getString("name");
    }

    public static String getUserPhoto() {
        return SPUtils.getInstance("account").getString("photo");
    }

    public static String getUserPhone() {
        return SPUtils.getInstance("account").getString("phone");
    }

    public static String getDoctorId() {
        return SPUtils.getInstance("account").getString("doctorId");
    }

    public static String getTextString(TextView textView) {
        // Trims both ends, so "  ab " gives "ab".
        return textView.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView textView) {
        // A field holding only spaces counts as empty because the text is trimmed first.
        return TextUtils.isEmpty(getTextString(textView));
    }

    /** Sends entity under key to the local receivers; keys of orders ("delOrder" …) go to the order lists. */
    public static void sendRefreshBroadCast(Context context, String key, FreshEntity entity) {
        // For example, key "delOrder" goes out on ORDER_ACTION, while a key such as "delNews" goes
        // out on ACTION.
        Intent intent = new Intent(key.endsWith("Order") ? ORDER_ACTION : ACTION);
        // The entity is stored under the key itself, so a receiver has to read it back with that
        // same key.
        intent.putExtra(key, entity);
        // Local broadcasts stay inside this app's process and are not delivered to other apps.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void showShare(Context context, String title, String url, String text, String imageUrl,
                                 PlatformActionListener listener) {
        // The same sheet without the in-app forward entry.
        showShare(context, title, url, text, imageUrl, listener, null);
    }

    /**
     * The share sheet (the SDK stand-in shows the platforms by title; text, url and picture are
     * what the real sheet would send); localClick, when given, adds the in-app forward entry.
     */
    public static void showShare(Context context, String title, String url, String text, String imageUrl,
                                 PlatformActionListener listener, View.OnClickListener localClick) {
        OnekeyShare share = new OnekeyShare();
        share.setTitle(title);
        share.setCallback(listener);
        if (localClick != null) {
            share.setCustomerLogo("站内转发", localClick);
        }
        share.show(context);
    }

    /** The alias of this device's pushes is the account id. */
    public static void jPushSetAlias(Context context) {
        // The 1 is the request sequence that JPush reports back with the outcome of this call; the
        // alias is read from the account preferences at call time.
        JPushInterface.setAlias(context, 1, getUserAccountId());
    }

    public static void jPushDeleteAlias(Context context) {
        // Uses the same sequence 1 as jPushSetAlias.
        JPushInterface.deleteAlias(context, 1);
    }

    /** Builds the three-level category tree: each level under the parent whose id it carries. */
    public static ArrayList<FirstInfo> setCategoryResource(CategoryListEntity categoryListEntity) {
        // Each node is copied into the selector's type by a fastjson round trip: the bean is
        // written to JSON and parsed as FirstInfo, SecondInfo or ThirdInfo, so only fields with
        // matching names carry over.
        ArrayList<FirstInfo> firstInfos = new ArrayList<>();
        CategoryListEntity.DataBean data = categoryListEntity.getData();
        if (data == null) {
            // A response without data gives an empty tree, not null.
            return firstInfos;
        }
        // Order follows the response lists: first-level items come in the order given, and under
        // each parent its children keep the order in which they appear.
        for (CategoryListEntity.DataBean.CategoryEntityBean first : data.getCategoryEntity()) {
            FirstInfo firstInfo = JSONObject.parseObject(JSONObject.toJSONString(first), FirstInfo.class);
            ArrayList<SecondInfo> secondInfos = new ArrayList<>();
            for (CategoryListEntity.DataBean.CategoryTwoEntityBean second : data.getCategoryTwoEntity()) {
                // Example: a first with categoryId "5" collects each second whose categoryId is
                // "5"; a second whose id matches no first ends up in no branch.
                if (first.getCategoryId().equals(second.getCategoryId())) {
                    SecondInfo secondInfo = JSONObject.parseObject(JSONObject.toJSONString(second), SecondInfo.class);
                    ArrayList<ThirdInfo> thirdInfos = new ArrayList<>();
                    for (CategoryListEntity.DataBean.CategoryThreeEntityBean third : data.getCategoryThreeEntity()) {
                        // Thirds are matched to their second by categoryTwoId in the same way;
                        // each match is parsed anew, so no two branches share a node object.
                        if (second.getCategoryTwoId().equals(third.getCategoryTwoId())) {
                            thirdInfos.add(JSONObject.parseObject(JSONObject.toJSONString(third), ThirdInfo.class));
                        }
                    }
                    // A node with no children still gets an empty list rather than null.
                    secondInfo.setThirdList(thirdInfos);
                    secondInfos.add(secondInfo);
                }
            }
            firstInfo.setSecondList(secondInfos);
            firstInfos.add(firstInfo);
        }
        return firstInfos;
    }

    /** The ids joined with ",". */
    public static String getStringByList(List<String> list) {
        // Both null and an empty list give ""; ["3","7"] gives "3,7".
        return list == null ? "" : TextUtils.join(",", list);
    }

    /** "1" 男, "0" 女, "2" 保密. */
    public static String getGender(String gender) {
        if ("1".equals(gender)) {
            return "男";
        } else if ("0".equals(gender)) {
            return "女";
        } else if ("2".equals(gender)) {
            return "保密";
        }
        // null or any other code, such as "3", gives the empty string.
        return "";
    }

    public static String fileToBase64(File file) {
        // Reads the whole file into memory; try-with-resources closes the source on both the
        // success and the failure path.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            // NO_WRAP keeps the output on one line, with no line break every 76 characters.
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure returns "", the same result as an empty file.
            return "";
        }
    }

    /** Writes the decoded bytes to a new file in the cache folder. */
    public static File base64ToFile(String base64) {
        try {
            // createTempFile adds a unique part to the name, so calls never overwrite each other's
            // files; the file stays in the cache folder after return.
            File file = File.createTempFile("voice", ".wav", BaseApplication.getInstance().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // Base64.DEFAULT accepts input with or without line breaks; text that is not
                // Base64 makes decode throw IllegalArgumentException, which passes straight out of
                // this method.
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            return file;
        } catch (IOException e) {
            // An IO failure becomes an unchecked exception, so this method never returns null.
            throw new IllegalStateException(e);
        }
    }

    /** Escapes the characters a URL may not carry (e.g. Chinese file names), keeping its structure. */
    public static String encodeUrl(String url) {
        // Every listed character stays as it is; '%' is among them, so an already escaped %20 is
        // not escaped again. Spaces and non-ASCII letters become %XX bytes of their UTF-8 form.
        return Uri.encode(url, ":/?&=#%@+,;~!$'()*[]");
    }

    public static void showPicDialog(Context context, List<String> images, int position) {
        // The list is copied because the browser takes an ArrayList; no view is passed for it to
        // open from.
        showImagesBrowser(context, position, new ArrayList<>(images), null);
    }

    public static void showImagesBrowser(Context context, int position, ArrayList<String> urls, View view) {
        // Glide loads each picture into the browser's image view, and position picks the picture
        // shown first.
        MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageEngine((ctx, url, imageView, progressView) -> Glide.with(ctx).load(url).into(imageView))
                .setImageList(urls)
                .show(view);
    }

    /** Scrolls a horizontal list so that the tapped item is wholly in view. */
    public static void setFixHideForRecyclerView(RecyclerView recyclerView, View view) {
        // Example: an item whose left edge is -30 scrolls the list by -30, and an item whose right
        // edge is 420 in a list 400 wide scrolls it by 20. An item already wholly visible causes
        // no scroll.
        if (view.getLeft() < 0) {
            recyclerView.smoothScrollBy(view.getLeft(), 0);
        } else if (view.getRight() > recyclerView.getWidth()) {
            recyclerView.smoothScrollBy(view.getRight() - recyclerView.getWidth(), 0);
        }
    }

    public static void requestPermissions(String... permissions) {
        // The rationale dialog appears when the system reports that an explanation is due before
        // asking again.
        PermissionUtils.permission(permissions)
                .rationale(DialogHelper::showRationaleDialog)
                .callback(new PermissionUtils.FullCallback() {
                    // Nothing runs on grant.
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial opens the settings dialog, since the system will
                        // no longer show the request; a plain denial is left as is.
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog();
                        }
                    }
                })
                .request();
    }

    /** The post being edited, kept in memory between the list and the edit screens. */
    public static NewsEntity getEditData() {
        // Null when nothing was saved, or after clearEditData.
        return sEditData;
    }

    public static void saveEditData(NewsEntity newsEntity) {
        // Keeps the reference, not a copy, so changes made to the object on one screen are seen on
        // the other.
        sEditData = newsEntity;
    }

    public static void clearEditData() {
        sEditData = null;
    }
}
