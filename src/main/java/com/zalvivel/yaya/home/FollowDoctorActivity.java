/*
 * Lists the doctors the signed-in user follows, ten per page, and lets the user toggle following
 * from each row. initMember builds the list and requests page 1. Refresh and load-more set
 * mCurrentPage and call getAttentions again, and each result replaces or extends
 * FollowDoctorAdapter's rows. Tapping a row's avatar opens that doctor's details. Tapping its
 * follow button calls attention, which flips the row's isFollowed flag once the server accepts and
 * then broadcasts the new state. An unfollowed doctor stays in the list; only the button text
 * changes.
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
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.AttenListEntity;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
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
 * description: 关注医生列表
 */
public class FollowDoctorActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page to request next; 1 replaces the rows, while higher values append to them.
     */
    private int mCurrentPage = 1;           //  默认分页
    private FollowDoctorAdapter followDoctorAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("关注医生");
    }

    @Override
    public void initMember() {
        initRecycler();
        getAttentions();
    }

    private void initRecycler() {
        // Load-more starts off, and Utils.cancelLoadMore receives the page counts of each
        // response.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Draws a 1dp light-grey line between rows, but none after the last row or around header
        // and footer.
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#f3f3f3"),
                ConvertUtils.dp2px(1), 0, 0);
        dividerDecoration.setDrawHeaderFooter(false);
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        followDoctorAdapter = new FollowDoctorAdapter(new ArrayList<>());
        recyclerView.setAdapter(followDoctorAdapter);
        Utils.showNoData(followDoctorAdapter, recyclerView);
    }

    /**
     * 获取关注的医生列表
     */
    private void getAttentions() {

        // This is the same paged request as the user list except for the last form argument, which
        // is "1" here and "0" there.
        RxHttp.getInstance().getSyncServer().attentionListNew(
                CommonUtils.getToken(),
                new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId(), "1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AttenListEntity>(this) {

                    @Override
                    public void onSuccess(AttenListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, result.getPage().getCurrent(), result.getPage().getPages());

                        // The page the server reports decides: 1 replaces every row, while 2 or
                        // more appends.
                        if (1 < result.getPage().getCurrent()) {
                            followDoctorAdapter.addData(result.getPage().getRecords());
                        } else {
                            followDoctorAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Steps back after a failed load-more so the same page is retried: a
                        // failed page 3 leaves mCurrentPage at 2, and page 1 never goes below 1.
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
        followDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionsEntity attentionsEntity = (AttentionsEntity) adapter.getItem(position);
                // A null item is ignored before its fields are read.
                if (attentionsEntity == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.item_follow_doctor_iv_avatar:     //  进入医生详情页面
                        // Without account details there is no id to open, so the avatar tap does
                        // nothing.
                        if (attentionsEntity.getUsAccountEntity() == null) {
                            break;
                        }

                        // The doctor's sid travels under the key "doctorId".
                        Utils.gotoActivity(FollowDoctorActivity.this, DoctorDetailsActivity.class,
                                false, "doctorId", attentionsEntity.getUsAccountEntity().getSid());

                        break;

                    case R.id.item_follow_doctor_tv_follow:     //  关注或者取消关注

                        attention(attentionsEntity, position);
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
                mCurrentPage = 1;
                getAttentions();
            }
        });
    }

    /**
     * 关注或者取消关注医生
     *
     * @param attentionsEntity 关注实体对象
     * @param pos              关注item
     */
    private void attention(AttentionsEntity attentionsEntity, int pos) {

        // The form carries only the followed account's id and the user's id, so one call serves
        // both follow and unfollow. The resulting state is taken from the local flag, which is
        // flipped only after success.
        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(),
                new AttentionForm(attentionsEntity.getAttenId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity result) {
                        FreshEntity freshEntity = new FreshEntity();
                        // The payload is keyed by the followed account's id and holds the state
                        // after the toggle, so a followed doctor yields false and an unfollowed
                        // one yields true.
                        freshEntity.setDataKey(attentionsEntity.getAttenId());
                        if (attentionsEntity.isFollowed()) {
                            attentionsEntity.setFollowed(false);
                            freshEntity.setDataBooleanValue(false);
                        } else {
                            attentionsEntity.setFollowed(true);
                            freshEntity.setDataBooleanValue(true);
                        }
                        // Rebinds only this row so FollowDoctorAdapter shows the new button text.
                        followDoctorAdapter.notifyItemChanged(pos);

                        // "follow" is the extra that FollowActivity's receiver checks before
                        // reloading its feed from page 1.
                        CommonUtils.sendRefreshBroadCast(FollowDoctorActivity.this, "follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // On failure the flag is left as it was, so the row keeps its old state.
                        toast(msg);
                    }
                });
    }
}
