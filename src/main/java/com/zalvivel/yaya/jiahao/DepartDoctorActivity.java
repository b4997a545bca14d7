/*
 * Shows a paged list of doctors for one department, using hospital and department ids passed in as
 * a string map extra, and opens doctor details or a linked video news item on tap. initMember
 * reads the extra, builds the list and requests page 1. setListener wires pull-to-refresh,
 * load-more and item taps. getDoctorList sends each page request and either replaces or appends
 * rows. The field mCurrentPage is shared by these paths: refresh resets it to 1, load-more raises
 * it before the request, and a failed load-more rolls it back. setListener dereferences mAdapter,
 * so it needs initMember to have built the list first.
 */
package com.zalvivel.yaya.jiahao;

import android.content.Intent;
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
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.doctor.DoctorListAdapter;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.entity.form.DepartDoctorListForm;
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
import java.util.Map;

public class DepartDoctorActivity extends BaseActivity {

    @BindView(R.id.depart_doctor_recycler)
    RecyclerView departDoctorRecycler;
    @BindView(R.id.depart_doctor_smart_refresh)
    SmartRefreshLayout departDoctorSmartRefresh;

    private DoctorListAdapter mAdapter;
    /**
     * Number of the last requested page, starting at 1; changed by refresh, load-more and the
     * failure rollback.
     */
    private int mCurrentPage = 1;

    private String hospitalId;
    private String departmentId;
    private String departmentName;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_depart_doctor);
    }

    @Override
    public void initMember() {
        Intent intent = getIntent();
        // Without the "param" extra nothing is set up and no request is sent. The extra is cast
        // unchecked to a string map, and missing keys give null; for example hospitalId is null
        // when the caller only puts departmentId and departmentName.
        if (intent.hasExtra("param")) {
            //读取传入的医院和科室参数
            Map<String, String> map = (Map<String, String>) intent.getSerializableExtra("param");
            hospitalId = map.get("hospitalId");
            departmentId = map.get("departmentId");
            departmentName = map.get("departmentName");
            setTitle(departmentName);
            initRecycler();

            getDoctorList(mCurrentPage);
        }
    }

    private void initRecycler() {
        // Load-more starts disabled; after each successful response Utils.cancelLoadMore is given
        // the returned current page and page count.
        departDoctorSmartRefresh.setEnableLoadMore(false);
        departDoctorRecycler.setLayoutManager(new LinearLayoutManager(this));
        departDoctorRecycler.setItemAnimator(new DefaultItemAnimator());
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        departDoctorRecycler.addItemDecoration(itemDecoration);

        // The adapter starts empty, and Utils.showNoData gets it before it is attached to the
        // list.
        mAdapter = new DoctorListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, departDoctorRecycler);
        departDoctorRecycler.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        departDoctorSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the field already names the page being
                // fetched; onFailure undoes this if the request fails.
                mCurrentPage++;
                getDoctorList(mCurrentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getDoctorList(mCurrentPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast to DoctorEntity records, the type getDoctorList puts into the
                // adapter; the id is passed on as a string extra.
                DoctorEntity.PageBean.RecordsBean recordsBean = (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
                Utils.gotoActivity(DepartDoctorActivity.this, DoctorDetailsActivity.class, false,"doctorId", String.valueOf(recordsBean.getId()));
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DoctorEntity.PageBean.RecordsBean recordsBean = (DoctorEntity.PageBean.RecordsBean) adapter.getData().get(position);
            // A child tap on a row with no linked information entity does nothing.
            if(recordsBean.getCmsInformationEntity() == null){
                return;
            }
            Utils.gotoActivity(DepartDoctorActivity.this, VideoNewsDetailsActivity.class, false, "newsId", recordsBean.getCmsInformationEntity().getId());
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * The parameter shadows the field of the same name: it holds the page this request is for,
     * while DepartDoctorActivity.this.mCurrentPage is the live value, which may change before the
     * response arrives. Page size is fixed at 10.
     */
    private void getDoctorList(int mCurrentPage) {
        RxHttp.getInstance().getSyncServer()
                .getHospitalDoctor(CommonUtils.getToken(), new DepartDoctorListForm(mCurrentPage,10,hospitalId,departmentId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DoctorEntity>(this,true) {
                    @Override
                    public void onSuccess(DoctorEntity doctorEntity) {
                        Utils.finishRefreshAndLoadMore(departDoctorSmartRefresh);
                        Utils.cancelLoadMore(departDoctorSmartRefresh, doctorEntity.getPage().getCurrent(), doctorEntity.getPage().getPages());
                        // The server's current page decides: page 1 replaces all rows (first load
                        // or refresh), and later pages append. For example, a refresh that returns
                        // current 1 calls setNewData, and a load-more that returns current 3 calls
                        // addData.
                        if (1 < doctorEntity.getPage().getCurrent()) {
                            mAdapter.addData(doctorEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(doctorEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(departDoctorSmartRefresh);
                        // Rolls back only a load-more (page above 1), and only if no later refresh
                        // or load-more has moved the field. Example: the field is 2, load-more
                        // sets it to 3, the request fails, and the field is still 3, so it goes
                        // back to 2 and the next load-more asks for page 3 again; if a refresh had
                        // reset it to 1, it stays 1.
                        if (mCurrentPage > 1 && DepartDoctorActivity.this.mCurrentPage == mCurrentPage) {
                            DepartDoctorActivity.this.mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

}
