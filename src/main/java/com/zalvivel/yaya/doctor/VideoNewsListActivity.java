/*
 * Shows one doctor's news items of type 1 as a two-column grid, loaded from the server ten at a
 * time. initMember builds the list and, when a non-empty doctorId extra is present, requests the
 * first page. Pull-to-refresh and load-more both end in getMoreList, which reads the shared
 * mCurrentPage at the moment it is called. A successful response either replaces or extends the
 * adapter's data. Tapping a cell opens VideoNewsDetailsActivity with that item's id under
 * "newsId".
 */
package com.zalvivel.yaya.doctor;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.InfoListEntity;
import com.zalvivel.yaya.entity.MoreInfoListEntity;
import com.zalvivel.yaya.entity.form.MoreInfoForm;
import com.zalvivel.yaya.news.VideoNewsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class VideoNewsListActivity extends BaseActivity
{
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.smart_refresh) SmartRefreshLayout smartRefreshLayout;
    private VideoNewsListAdapter mAdapter;
    private String mDoctorId;
    /**
     * This is the page to request next. It starts at 1, refresh resets it to 1, and load-more
     * raises it. onFailure lowers it again when a later page fails.
     */
    private int mCurrentPage=1;

    @Override
    public void  setLayout(){
        setTitle("短视频列表");
        setContentView(R.layout.activity_common_recycler);
    }
    @Override
    public void initMember(){
        // This runs before the first request because the response callback writes into mAdapter,
        // and initRecycler is what creates it.
        initRecycler();
        if(getIntent().hasExtra("doctorId")){
            // The extra is cast to String, so an extra of another Serializable type throws
            // ClassCastException here. Without the extra, mDoctorId stays null. With an empty one,
            // the first request is skipped.
            mDoctorId = (String) getIntent().getSerializableExtra("doctorId");
            if(TextUtils.isEmpty(mDoctorId)) return;
            getMoreList(mDoctorId);
        }
    }
    @Override
    public void setHandler(){}
    private void initRecycler(){
        // Load-more starts switched off. After each successful response, the server's page numbers
        // are handed to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // The 8 dp gap is converted to pixels before it reaches SpaceDecoration.
        SpaceDecoration spaceStaggered = new SpaceDecoration(ConvertUtils.dp2px(8));
        recyclerView.addItemDecoration(spaceStaggered);
        // The adapter starts empty, and the first successful response fills it through setNewData.
        mAdapter = new VideoNewsListAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public void setListener()
    {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so that getMoreList asks for the next
                // page. If that page fails, onFailure lowers it again.
                mCurrentPage++;
                getMoreList(mDoctorId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the whole list instead of
                // appending to it.
                mCurrentPage = 1;
                getMoreList(mDoctorId);
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so this is the entity bound to the
                // tapped cell.
                InfoListEntity entity = (InfoListEntity) adapter.getData().get(position);
                Utils.gotoActivity(VideoNewsListActivity.this, VideoNewsDetailsActivity.class, false,"newsId",entity.getId());
            }
        });

    }
    /**
     * Sends the token and a MoreInfoForm holding doctorId, mCurrentPage, a page size of 10 and
     * type 1. The page number is read here, so callers must set mCurrentPage first.
     */
    private void getMoreList(String doctorId){
        // news type "1": video
        RxHttp.getInstance().getSyncServer().getMoreInfo(CommonUtils.getToken(),
                new MoreInfoForm(doctorId,mCurrentPage,10, Integer.valueOf("1"))
        ).compose(RxSchedulers.<MoreInfoListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<MoreInfoListEntity>(this) {
                    @Override
                    public void onSuccess(MoreInfoListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout,entity.getPage().getCurrent(),entity.getPage().getPages());
                        // The choice uses the page number the server reports, not mCurrentPage.
                        // For example, after a refresh the response says current=1 and its records
                        // replace everything. After one load-more it says current=2, and those
                        // records go after the first ten.
                        if(1<entity.getPage().getCurrent()){
                            mAdapter.addData(entity.getPage().getRecords());
                        }else{
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The indicator is closed on failure as well as on success. mCurrentPage
                        // steps back so the failed page is asked for again.
                        if(mCurrentPage>1) mCurrentPage--;
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }
}
