/*
 * Chat screen that reads a title and a target id from the launching URI's query, shows the title
 * or a fixed default, and, when a target id is present, fetches that account from the server. The
 * account's name and photo are then written into the chat library's user-info cache. The fetch
 * runs off the main thread and delivers its result back on it while a progress indicator shows,
 * and a failure is only logged.
 */
package com.zalvivel.yaya.rcloud;

import android.net.Uri;
import android.text.TextUtils;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AccountEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.LogUtils;

import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.conversation);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initMember() {
        // getData() must be non-null or this line throws; an absent query parameter comes back as
        // null, which TextUtils.isEmpty treats the same as an empty string.
        String title = getIntent().getData().getQueryParameter("title");
        String targetId = getIntent().getData().getQueryParameter("targetId");
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("吖吖医生");
        } else {
            mTvTitle.setText(title);
        }

        // With no target id there is no user to look up, so the cache is left as it was.
        if (!TextUtils.isEmpty(targetId)) {
            refreshUserInfoCache(targetId);
        }
    }

    //刷新缓存里的userinfo
    private void refreshUserInfoCache(final String userId) {
        RxHttp.getInstance()
                .getSyncServer().getAccount(CommonUtils.getToken(), userId)
                .compose(RxSchedulers.<AccountEntity>observableIO2Main(ConversationActivity.this))
                .subscribe(new ProgressObserver<AccountEntity>(this) {
                    @Override
                    public void onSuccess(AccountEntity model) {
                        final String name = model.getInfo().getName();
                        final String imgUrl = model.getInfo().getPhoto();
                        //缓存 用户信息
                        RCUtils.refreshUserInfo(new UserInfo(userId, name, Uri.parse(TextUtils.isEmpty(imgUrl) ? "" : imgUrl)));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
    }
}
