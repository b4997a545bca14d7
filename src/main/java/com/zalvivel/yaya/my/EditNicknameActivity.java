/*
 * Lets the user change their nickname. A "nickname" extra, if present, fills the field, and the
 * title-bar right button sends the new value to the server. On success the name is saved under
 * "name" in the "account" preferences, and the current user info is pushed again through
 * RCUtils.setCurrentUserInfo. The nickname is then handed back to the caller with RESULT_OK before
 * the screen closes.
 */
package com.zalvivel.yaya.my;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.form.NicknameForm;
import com.zalvivel.yaya.rcloud.RCUtils;
import com.zalvivel.yaya.util.CommonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 编辑昵称界面
 */
public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.edit_et_nickname)
    EditText editEtNickname;

    @Override
    public void setLayout() {
        setTitle("设置昵称");
        mTvRight.setText("确定");
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_edit_nickname);
    }

    @Override
    public void initMember() {
        if (getIntent().hasExtra("nickname")) {
            String nickname = (String) getIntent().getSerializableExtra("nickname");
            // A missing value, an empty value, or the placeholder text that matches the screen
            // title all leave the field blank, so the placeholder is never sent back as a real
            // name.
            editEtNickname.setText(TextUtils.isEmpty(nickname) || nickname.equals("设置昵称") ? "" : nickname);
        }
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = CommonUtils.getTextString(editEtNickname);
                // An empty input is stopped here with a toast, and no request is made.
                if (TextUtils.isEmpty(nickname)) {
                    toast("请输入昵称");
                    return;
                }
                RxHttp.getInstance().getSyncServer()
                        .setNickname(CommonUtils.getToken(), new NicknameForm(nickname))
                        .compose(RxSchedulers.observableIO2Main(EditNicknameActivity.this))
                        .subscribe(new ProgressObserver<String>(EditNicknameActivity.this) {
                            @Override
                            public void onSuccess(String result) {
                                // The local copy is written before setCurrentUserInfo runs, and
                                // the result is set before finish(). The caller reads the new name
                                // from the "nickname" extra.
                                SPUtils spUtils = SPUtils.getInstance("account");
                                spUtils.put("name", nickname);
                                RCUtils.setCurrentUserInfo();
                                Intent intent = new Intent();
                                intent.putExtra("nickname", nickname);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                // On failure only a toast is shown. The screen stays open and the
                                // typed text is kept for another try.
                                toast(errorMsg);
                            }
                        });
            }
        });
    }
}
