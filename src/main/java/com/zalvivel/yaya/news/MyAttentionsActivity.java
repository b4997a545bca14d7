/*
 * Lists the accounts the current user follows and lets the user open a profile or toggle following
 * from each row. initMember sets up the list and adapter, then requests page mCurrentPage of the
 * attention list at 10 records per page, and the response replaces or extends the adapter's data.
 * setListener reads mAdapter, so initRecycler must have run before it. A child click stores the
 * row's position and item in mCurrentPos and mCurrentItem; attention's success callback later
 * reads them to flip that item's followed flag, redraw the row and broadcast the new state.
 */
package com.zalvivel.yaya.news;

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
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MyAttentionsActivity extends BaseActivity {


    /**
     * Page sent with the list request; 1 is the first page, which onSuccess treats as a replace
     * rather than an append.
     */
    private int mCurrentPage = 1;
    /**
     * Position and item of the last clicked row, kept in fields because attention's callback runs
     * after the click handler has returned.
     */
    private int mCurrentPos;
    private AttentionsEntity mCurrentItem;
    private MyAttentionsAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;


    @Override
    public void setLayout() {
        setTitle("我的关注");
        setContentView(R.layout.activity_my_attentions);
    }

    @Override
    public void initMember() {
        initRecycler();
        getAttentions();
    }

    private void initRecycler() {
        // Both gestures are off, so the list holds whatever getAttentions loads when the screen
        // starts.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), 0, 0);
        divider.setDrawHeaderFooter(false);
        divider.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(divider);
        // Starts empty; the first response fills it through setNewData.
        mAdapter = new MyAttentionsAdapter(new ArrayList<AttentionsEntity>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getAttentions() {
        // Sends the token with a form holding page mCurrentPage, page size 10 and the current
        // account id.
        RxHttp.getInstance()
                .getSyncServer()
                .attentionList(CommonUtils.getToken(),new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<AttenListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<AttenListEntity>(this) {
                    @Override
                    public void onSuccess(AttenListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Indicators are finished first; then the response's current and total
                        // page counts go to Utils.cancelLoadMore.
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // Current page 1 replaces the rows with setNewData; page 2 or later
                        // appends them with addData.
                        if (entity.getPage().getCurrent() > 1) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The indicators are finished on failure as well as on success, then the
                        // server's message is toasted.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPos = position;
                // The clicked item is cast back to AttentionsEntity, the adapter's element type.
                mCurrentItem = (AttentionsEntity) adapter.getItem(position);
                switch (view.getId()) {
                    // Opens PersonalHomepageActivity with the row's account entity under the key
                    // userEntity.
                    case R.id.iv_attentions_avatar:
                        /**
                         * 跳转个人主页
                         */
                        Utils.gotoActivity(MyAttentionsActivity.this, PersonalHomepageActivity.class, false, "userEntity", mCurrentItem.getUsAccountEntity());
                        break;
                    case R.id.tv_btn_follow:
                        /**
                         * 关注/取消关注
                         */
                        if(mCurrentItem!=null) {
                            attention(mCurrentItem.getAttenId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void attention(String id) {

        // One request serves both follow and unfollow; the local flag is flipped only after the
        // server reports success.
        RxHttp.getInstance()
                .getSyncServer()
                .attention(CommonUtils.getToken(),new AttentionForm(id, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(MyAttentionsActivity.this))
                .subscribe(new ProgressObserver<EmptyEntity>(MyAttentionsActivity.this) {

                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The broadcast payload carries the attention id as its key and the new
                        // followed value.
                        FreshEntity freshEntity = new FreshEntity();
                        freshEntity.setDataKey(id);
                        // Inverts the flag: followed true becomes false and false becomes true,
                        // and the same new value goes into freshEntity.
                        if (mCurrentItem.isFollowed()) {
                            mCurrentItem.setFollowed(false);
                            freshEntity.setDataBooleanValue(false);
                        } else {
                            mCurrentItem.setFollowed(true);
                            freshEntity.setDataBooleanValue(true);
                        }
                        // Only this row is rebound; the adapter picks its button label from
                        // isFollowed.
                        mAdapter.notifyItemChanged(mCurrentPos);
                        //发送关注、取消关注广播更新相关页面的视图
                        CommonUtils.sendRefreshBroadCast(MyAttentionsActivity.this,"follow", freshEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the followed flag and the row stay as they were.
                        toast(errorMsg);
                    }
                });

    }

    @Override
    public void setHandler() {

    }



}
