package com.zalvivel.yaya.my;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.Constants;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.MessageCountEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;

import q.rorbin.badgeview.QBadgeView;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.my_new_message_iv_zan)
    ImageView myNewMessageIvZan;
    @BindView(R.id.my_new_message_iv_comment)
    ImageView myNewMessageIvComment;
    @BindView(R.id.my_new_message_iv_forward)
    ImageView myNewMessageIvForward;
    @BindView(R.id.my_new_message_iv_follow)
    ImageView myNewMessageIvFollow;
    @BindView(R.id.my_new_message_iv_at)
    ImageView myNewMessageIvAt;

    private QBadgeView mZanBadgeView, mCommentBadgeView, mForWardBadgeView, mFollowBadgeView,mFollowBadgeAt;

    @Override
    public void setLayout() {
        setTitle("我的消息");
        setContentView(R.layout.activity_my_new_message);
    }

    @Override
    public void initMember() {
        mZanBadgeView = new QBadgeView(this);
        mCommentBadgeView = new QBadgeView(this);
        mForWardBadgeView = new QBadgeView(this);
        mFollowBadgeView = new QBadgeView(this);
        mFollowBadgeAt = new QBadgeView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getMessageCount();
    }

    private void setUnReadMessage(MessageCountEntity entity) {

        mZanBadgeView.setShowShadow(false)
                .setBadgeTextSize(10.0f, true)
                .setBadgePadding(2.0f, true)
                .bindTarget(myNewMessageIvZan)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10.0f,  12.0f, true)
                .setBadgeNumber(entity.getZanCount());

        mCommentBadgeView.setShowShadow(false)
                .setBadgeTextSize(10.0f, true)
                .setBadgePadding(2.0f, true)
                .bindTarget(myNewMessageIvComment)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10.0f,  12.0f, true)
                .setBadgeNumber(entity.getCommentCount());

        mForWardBadgeView.setShowShadow(false)
                .setBadgeTextSize(10.0f, true)
                .setBadgePadding(2.0f, true)
                .bindTarget(myNewMessageIvForward)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10.0f,  12.0f, true)
                .setBadgeNumber(entity.getForwordCount());

        mFollowBadgeView.setShowShadow(false)
                .setBadgeTextSize(10.0f, true)
                .setBadgePadding(2.0f, true)
                .bindTarget(myNewMessageIvFollow)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10.0f,  12.0f, true)
                .setBadgeNumber(entity.getFollowCount());

        mFollowBadgeAt.setShowShadow(false)
                .setBadgeTextSize(10.0f, true)
                .setBadgePadding(2.0f, true)
                .bindTarget(myNewMessageIvAt)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10.0f,  12.0f, true)
                .setBadgeNumber(entity.getAtCount());
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.my_new_message_cl_zan, R.id.my_new_message_cl_comment, R.id.my_new_message_cl_forward,
            R.id.my_new_message_cl_follow, R.id.my_new_message_cl_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_new_message_cl_zan:
                //点赞消息
                Utils.gotoActivity(this, MyMessageListActivity.class, false, "msgType", Constants.MESSAGE_TYPE_ZAN);
                break;
            case R.id.my_new_message_cl_comment:
                //评论消息
                Utils.gotoActivity(this, MyMessageListActivity.class, false, "msgType", Constants.MESSAGE_TYPE_COMMENT);
                break;
            case R.id.my_new_message_cl_forward:
                //转发消息
                Utils.gotoActivity(this, MyMessageListActivity.class, false, "msgType", Constants.MESSAGE_TYPE_FORWARD);
                break;
            case R.id.my_new_message_cl_follow:
                Utils.gotoActivity(this, MyMessageListActivity.class, false, "msgType", Constants.MESSAGE_TYPE_FOLLOW);
                break;
            case R.id.my_new_message_cl_at:
                //@消息
                Utils.gotoActivity(this, MyMessageListActivity.class, false, "msgType", Constants.MESSAGE_TYPE_AT);
                break;
        }
    }

    public void getMessageCount() {
        RxHttp.getInstance().getSyncServer().getNewMessage(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<MessageCountEntity>(this) {
                    @Override
                    public void onSuccess(MessageCountEntity result) {

                        setUnReadMessage(result);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });

    }
}
