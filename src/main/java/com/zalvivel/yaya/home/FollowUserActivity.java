/*
 * Lists the users the signed-in user follows, ten per page, with a follow toggle on each row.
 * initMember builds the list and requests page 1. Pulling to refresh resets mCurrentPage to 1 and
 * load-more advances it, and each getAttentions result replaces or extends FollowUserAdapter's
 * data. A row's avatar opens that user's homepage, passing the account entity. Its follow button
 * calls attention, which flips the local isFollowed flag once the server accepts the toggle and
 * broadcasts the new state to FollowActivity. Unfollowed users stay listed.
 */
package com.zalvivel.yaya.home;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.AttenListEntity;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.news.PersonalHomepageActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * description: 关注用户列表
 */
public class FollowUserActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Starts at 1; a response for page 1 replaces the rows and later pages append.
     */
    private int mCurrentPage = 1;           //  默认分页

    private FollowUserAdapter followUserAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("关注用户");
    }

    @Override
    public void initMember() {
        initRecycler();
        getAttentions();
    }

    private void initRecycler() {
        // Load-more is off until Utils.cancelLoadMore sees the page counts of a response.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Draws a thin light-grey divider between rows, skipping the last row, the header and the
        // footer.
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#f3f3f3"),
                ConvertUtils.dp2px(1), 0, 0);
        dividerDecoration.setDrawHeaderFooter(false);
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        followUserAdapter = new FollowUserAdapter(new ArrayList<>());
        recyclerView.setAdapter(followUserAdapter);
        Utils.showNoData(followUserAdapter, recyclerView);
    }

    /**
     * 获取用户关注列表
     */
    private void getAttentions() {

        // The token, page, page size of 10 and account id match the doctor list; only the last
        // argument differs, "0" here instead of "1".
        RxHttp.getInstance().getSyncServer().attentionListNew(
                CommonUtils.getToken(),
                new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId(), "0"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AttenListEntity>(this) {

                    @Override
                    public void onSuccess(AttenListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, result.getPage().getCurrent(), result.getPage().getPages());

                        // The page number in the response decides: page 1 replaces the list, and
                        // page 2 or later is appended.
                        if (1 < result.getPage().getCurrent()) {
                            followUserAdapter.addData(result.getPage().getRecords());
                        } else {
                            followUserAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Rolls back the load-more increment so the failed page is retried:
                        // failing on page 2 returns mCurrentPage to 1, and a failed page 1 stays
                        // at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }
                        toast(msg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        followUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionsEntity attentionsEntity = (AttentionsEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_follow_user_iv_avatar:       //  进入用户的个人主页
                        // Hands over the whole account entity under "userEntity" rather than an
                        // id.
                        Utils.gotoActivity(FollowUserActivity.this, PersonalHomepageActivity.class,
                                false, "userEntity", attentionsEntity.getUsAccountEntity());
                        break;

                    case R.id.item_follow_user_tv_follow:       //  关注或者取消关注
                        // The toggle needs the entity's attenId, so it is only sent for a non-null
                        // item.
                        if (attentionsEntity != null) {
                            attention(attentionsEntity, position);
                        }
                        break;
                }
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage += 1;
                getAttentions();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list instead of extending it.
                mCurrentPage = 1;
                getAttentions();
            }
        });
    }

    /**
     * 关注或者取消关注用户
     *
     * @param attentionsEntity 关注实体对象
     * @param pos              关注item
     */
    private void attention(AttentionsEntity attentionsEntity, int pos) {

        // The same endpoint serves follow and unfollow, since the form holds just the two account
        // ids. The local flag is flipped only after the call succeeds, so the row never shows a
        // state the server refused.
        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(),
                new AttentionForm(attentionsEntity.getAttenId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity result) {
                        FreshEntity freshEntity = new FreshEntity();
                        // The payload's key is the followed account's id and its value is the
                        // state after the toggle: following becomes false, and not following
                        // becomes true.
                        freshEntity.setDataKey(attentionsEntity.getAttenId());
                        if (attentionsEntity.isFollowed()) {
                            attentionsEntity.setFollowed(false);
                            freshEntity.setDataBooleanValue(false);
                        } else {
                            attentionsEntity.setFollowed(true);
                            freshEntity.setDataBooleanValue(true);
                        }
                        // Only this position is rebound, picking up the new isFollowed value.
                        followUserAdapter.notifyItemChanged(pos);

                        // Sends the "follow" extra, so FollowActivity's receiver reloads its feed
                        // from page 1.
                        CommonUtils.sendRefreshBroadCast(FollowUserActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // Nothing is flipped on failure, so the row still matches the server.
                        toast(msg);
                    }
                });
    }
}
