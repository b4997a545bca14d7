/*
 * Shows the patient's consultation records in a pull-to-refresh list, ten per page. initMember
 * builds the list and fetches page 1, and setListener links refresh and load-more to getVisitList
 * after adjusting mCurrentPage. Each reply either replaces or extends the adapter's data,
 * depending on the page number the server reports. A failed load-more moves the counter back.
 */
package com.zalvivel.yaya.my;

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
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.form.PatientListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * The patient's own consultations, paged; a tap opens its details.
 */
public class MyVisitActivity extends BaseActivity {

    @BindView(R.id.visit_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The page to request next. Refresh resets it to 1, load-more raises it, and a failed load
     * moves it back, so it follows the last page shown.
     */
    private int mCurrentPage = 1;
    private VisitAdapter mAdapter;

    @Override
    public void setLayout() {
        setTitle("我的问诊");
        setContentView(R.layout.activity_my_visit);
    }

    @Override
    public void initMember() {
        // Load-more starts disabled, before any page count is known; each reply later passes its
        // page numbers to Utils.cancelLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        // setListener dereferences mAdapter, so it depends on this method having run first.
        mAdapter = new VisitAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        getVisitList();
    }

    /**
     * Requests page mCurrentPage with ten records per page; both callbacks first call
     * finishRefreshAndLoadMore, whatever the outcome.
     */
    private void getVisitList() {
        RxHttp.getInstance().getSyncServer()
                .getPatientList(CommonUtils.getToken(), new PatientListForm(mCurrentPage, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<PatientListEntity>(this) {
                    @Override
                    public void onSuccess(PatientListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The server's reported page, not mCurrentPage, chooses the mode. Page 1
                        // (first load or refresh) replaces the list, and later pages append: page
                        // 3 adds records 21–30 below the first 20.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Undoes onLoadMore's increment so the next load-more asks for the same
                        // page again; a failed page 3 sets the counter back to 2. Page 1 is not
                        // lowered.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getVisitList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at 1 makes the reply replace the list instead of appending to it.
                mCurrentPage = 1;
                getVisitList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record's numeric id goes to the details screen as a string under the key
                // "message".
                PatientListEntity.PageBean.RecordsBean bean = (PatientListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(MyVisitActivity.this, MyVisitDetailsActivity.class, "message", String.valueOf(bean.getId()));
            }
        });
    }

    @Override
    public void setHandler() {

    }
}
