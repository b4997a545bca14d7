package com.zalvivel.yaya.rcloud;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.entity.RongCloudToken;
import com.zalvivel.yaya.util.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The chat: the logged-in user's info, cached user info, and the conversation list, reached after
 * connecting with the server's chat token.
 */
public class RCUtils {
    /** Gives the chat the logged-in user's id, name and photo from the account preferences. */
    public static void setCurrentUserInfo() {
        String photo = CommonUtils.getUserPhoto();
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(CommonUtils.getUserAccountId(), CommonUtils.getUserName(),
                Uri.parse(TextUtils.isEmpty(photo) ? "" : photo)));
    }

    public static void refreshUserInfo(UserInfo userInfo) {
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Connects first when not connected: the token comes from the server; a failure is toasted. */
    public static void startConversationList(final Activity activity) {
        if (RongIM.getInstance().isConnected()) {
            RongIM.getInstance().startConversationList(activity);
            return;
        }
        RxHttp.getInstance().getSyncServer().getToken(CommonUtils.getToken())
                .compose(RxSchedulers.<RongCloudToken>observableIO2Main(activity))
                .subscribe(new ProgressObserver<RongCloudToken>(activity) {
                    @Override
                    public void onSuccess(RongCloudToken entity) {
                        RongIM.connect(entity.getToken(), new RongIM.ConnectCallback() {
                            @Override
                            public void onSuccess() {
                                setCurrentUserInfo();
                                RongIM.getInstance().startConversationList(activity);
                            }

                            @Override
                            public void onError(String message) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
