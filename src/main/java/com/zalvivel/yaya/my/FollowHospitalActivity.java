/*
 * Lists the hospitals the current user follows, ten per page, with pull-to-refresh and paged
 * loading. The first load comes from autoRefresh firing the refresh listener. Each response
 * replaces the list or is appended to it, depending on the page number the server reports. Tapping
 * a row opens that hospital's home screen. Tapping its follow button flips the follow state on the
 * server, then flips it on the local item and redraws the list. The page counter is shared by
 * refresh, load-more and the failure rollback.
 */
package com.zalvivel.yaya.my;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.HospitalEntity;
import com.zalvivel.yaya.entity.HospitalListEntity;
import com.zalvivel.yaya.entity.form.AttenHospitalForm;
import com.zalvivel.yaya.entity.form.HosAttentionForm;
import com.zalvivel.yaya.jiahao.HospitalHomeActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FollowHospitalActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Page number sent to the server, starting at 1. Refresh sets it back to 1, load-more raises
     * it, and a failed later page lowers it again.
     */
    private int mCurrentPage = 1;
    private FollowHospitalAdapter followHospitalAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("关注医院");
    }

    @Override
    public void initMember() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        smartRefresh.setEnableRefresh(true);
        // Load-more starts disabled. Each response later passes its current and total page counts
        // to Utils.cancelLoadMore.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), 0);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);
        followHospitalAdapter = new FollowHospitalAdapter(new ArrayList<HospitalEntity>());
        recyclerView.setAdapter(followHospitalAdapter);
        // No direct fetch is made here. The first page arrives only when autoRefresh reaches the
        // onRefresh listener registered in setListener.
        smartRefresh.autoRefresh();
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mCurrentPage += 1;
                attenHospitalList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                attenHospitalList();
            }
        });
        // Child clicks come only from the follow button, which the adapter registers in convert.
        followHospitalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HospitalEntity recordsBean = (HospitalEntity) adapter.getItem(position);

                // If getItem finds no item at the position, it returns null, and the tap is
                // ignored.
                if (recordsBean == null) {
                    return;
                }

                attention(recordsBean);
            }
        });
        followHospitalAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HospitalEntity recordsBean = (HospitalEntity) adapter.getItem(position);

                if (recordsBean == null) {
                    return;
                }
                // The numeric id is passed as a string under the extra key "hospitalId".
                Utils.gotoActivity(FollowHospitalActivity.this, HospitalHomeActivity.class, false, "hospitalId", String.valueOf(recordsBean.getId()));
            }
        });
    }

    /**
     * Requests one page of 10 followed hospitals for the current account, running on IO with
     * results delivered on the main thread.
     */
    private void attenHospitalList() {
        RxHttp.getInstance().getSyncServer()
                .attenHospitalList(CommonUtils.getToken(), new AttenHospitalForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<HospitalListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<HospitalListEntity>(this, true) {
                    @Override
                    public void onSuccess(HospitalListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, result.getPage().getCurrent(), result.getPage().getPages());
                        // The server's current page decides the branch. For example, page 1
                        // replaces the list, so a refresh drops old rows, and page 2 or later
                        // appends.
                        if (1 < result.getPage().getCurrent()) {
                            followHospitalAdapter.addData(result.getPage().getRecords());
                        } else {
                            followHospitalAdapter.setNewData(result.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Example: a failed page 2 sets the counter back to 1, so the next
                        // load-more requests page 2 again. Page 1 is never lowered.
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Any isAtten value other than 1 counts as not followed and sends status 1. A value of 1 sends
     * status 0. The form also carries the account id and the hospital id as a string.
     */
    private void attention(HospitalEntity recordsBean) {
        int status;
        if (recordsBean.getIsAtten() == 1) {
            status = 0;
        } else {
            status = 1;
        }
        HosAttentionForm form = new HosAttentionForm();
        form.setStatus(status);
        form.setAttenId(CommonUtils.getUserAccountId());
        form.setOrgId(String.valueOf(recordsBean.getId()));
        RxHttp.getInstance().getSyncServer()
                .hosAttention(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {

                    @Override
                    public void onSuccess(EmptyEntity result) {
                        // The local flag is flipped only after the server accepts the change, so a
                        // failed call leaves the label as it was. The row stays in the list even
                        // after an unfollow, until the next refresh.
                        if (recordsBean.getIsAtten() == 1) {
                            recordsBean.setIsAtten(0);
                        } else {
                            recordsBean.setIsAtten(1);
                        }
                        followHospitalAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
