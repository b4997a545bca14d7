/*
 * Shows the doctors matched to one consultation visit and lets the user send that visit to a
 * matched doctor. initMember sets up the list and, when a visit ID was passed in, calls serdoctor,
 * which requests one page of four matches. With no matches, onSuccess hides the list and shows a
 * single default doctor; otherwise it fills the list. mCurrentPage and visitId are shared by the
 * first request, the refresh and load-more callbacks, and sendInquiry. Tapping a row opens that
 * doctor's details; tapping a row's send-inquiry button posts the visit to that doctor and marks
 * the row as sent.
 */
package com.zalvivel.yaya.my;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.doctor.MatchDoctorListAdapter;
import com.zalvivel.yaya.entity.DefaultDoctorEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.entity.PageEntity;
import com.zalvivel.yaya.entity.PageMatchDoctorsEntity;
import com.zalvivel.yaya.entity.form.SendInquiryForm;
import com.zalvivel.yaya.entity.form.SerdoctorListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

//服务匹配--》匹配医生
public class MatchDoctorActivity extends BaseActivity {
    /**
     * Created in initRecycler. setListener and both request callbacks use it, so it must exist
     * before they run.
     */
    private MatchDoctorListAdapter mAdapter;
    /**
     * The 1-based page sent in the next serdoctor request. Load-more increments it before the
     * call, refresh resets it to 1, and a failed request steps it back unless it is already 1.
     */
    private int mCurrentPage = 1;

    /**
     * Container shown instead of the list when the server reports no matches. It is looked up by
     * hand in initMember rather than bound.
     */
    private View mTipsDefaultDoctorLayout;//默认显示

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tips_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.default_doctor_tv_name)
    TextView defaultDoctorTvName;
    @BindView(R.id.default_doctor_tv_job)
    TextView defaultDoctorTvJob;

    /**
     * Taken from the launching intent and left null when the extra is absent. It is reused for
     * every page request and as the inquiry ID in sendInquiry.
     */
    private String visitId;


    @Override
    public void setLayout() {
        setTitle("匹配医生");
        setContentView(R.layout.activity_match_doctor);
    }

    @Override
    public void initMember() {
        mTipsDefaultDoctorLayout = findViewById(R.id.default_doctor_layout);

        // The list is always set up; the first request is sent only when a "visitId" extra exists.
        // initRecycler must run before serdoctor because onSuccess writes into mAdapter.
        initRecycler();
        if (getIntent().hasExtra("visitId")) {
            visitId = getIntent().getStringExtra("visitId");
            serdoctor(visitId);
        }

    }

    private void initRecycler() {
        // Pull-to-refresh, load-more and overscroll are all switched off here, so the listener set
        // in setListener fires only if something later enables them.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableOverScrollDrag(false);

        // The list no longer dispatches nested scroll events to an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(12f), 0);

        // Dividers are drawn between rows only: header, footer and the last item are excluded.
        decoration.setDrawHeaderFooter(false);
        decoration.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(decoration);

        // Starts empty; serdoctor later replaces or appends its data.
        mAdapter = new MatchDoctorListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchDoctorsEntity.MatchDoctorsBean doctorsBean = (MatchDoctorsEntity.MatchDoctorsBean) adapter.getData().get(position);
                if (null == doctorsBean)
                    return;

                // Passes the doctor's id as "doctorId", whereas sendInquiry targets the doctor's
                // account id.
                Utils.gotoActivity(MatchDoctorActivity.this, DoctorDetailsActivity.class, false, "doctorId", doctorsBean.getId());
            }
        });


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFailure steps it back so the same page is asked
                // for again next time.
                mCurrentPage++;
                serdoctor(visitId);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                serdoctor(visitId);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchDoctorsEntity.MatchDoctorsBean doctorsBean = (MatchDoctorsEntity.MatchDoctorsBean) adapter.getItem(position);
                if (null == doctorsBean)
                    return;

                if (view.getId() == R.id.item_doctor_tv_send_inquiry) {
                    // An inquiry is sent only when isSend is null or 0. Once sendInquiry succeeds
                    // it sets 1, so later taps on that row do nothing.
                    if (doctorsBean.getIsSend()== null|| doctorsBean.getIsSend() == 0) {
                        sendInquiry(doctorsBean);
                    }

                }
            }
        });
    }


    /**
     * 服务匹配
     *
     * @param visitId 问诊ID
     */
    private void serdoctor(String visitId) {
        // The page size is fixed at 4. Example: after one load-more, mCurrentPage is 2, so the
        // form asks for page 2 at 4 doctors per page.
        SerdoctorListForm form = new SerdoctorListForm(mCurrentPage, 4, visitId);
        RxHttp.getInstance().getSyncServer().serdoctor(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<PageMatchDoctorsEntity>(this, true) {
                    @Override
                    public void onSuccess(PageMatchDoctorsEntity entity) {
                        // Stops any running refresh or load-more animation on both outcomes,
                        // before the matched/default branch.
                        Utils.finishRefreshAndLoadMore(smartRefresh);

                        //如果有匹配到医生,显示医生列表,如果没有显示默认医生
                        if (entity.getMatchNum() > 0) {
                            smartRefresh.setVisibility(View.VISIBLE);
                            mTipsDefaultDoctorLayout.setVisibility(View.GONE);

                            PageEntity.PageBean<MatchDoctorsEntity.MatchDoctorsBean> matchDoctors = entity.getMatchDoctors();
                            // Hands the server's current page and total pages to
                            // Utils.cancelLoadMore, which adjusts the layout's load-more state
                            // from them.
                            Utils.cancelLoadMore(smartRefresh, matchDoctors.getCurrent(), matchDoctors.getPages());

                            // Uses the server's current page, not mCurrentPage. Page 1 replaces
                            // the list and later pages append: current 1 calls setNewData, and
                            // current 3 adds onto the rows of pages 1–2.
                            if (1 < matchDoctors.getCurrent())
                                mAdapter.addData(matchDoctors.getRecords());
                            else
                                mAdapter.setNewData(matchDoctors.getRecords());
                        } else {
                            smartRefresh.setVisibility(View.GONE);
                            mTipsDefaultDoctorLayout.setVisibility(View.VISIBLE);

                            // Read only when matchNum is 0 or less. Name and tag go through %s, so
                            // a null value shows as the text "null".
                            DefaultDoctorEntity defaultDoctor = entity.getDefaultDoctor();
                            defaultDoctorTvName.setText(String.format("%s", defaultDoctor.getName()));
                            defaultDoctorTvJob.setText(String.format("%s", defaultDoctor.getTag()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Undoes the increment from onLoadMore; the page never drops below 1.
                        if (mCurrentPage > 1)
                            mCurrentPage--;
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 发送问诊
     *
     * @param doctorsBean 医生对象
     */
    private void sendInquiry(MatchDoctorsEntity.MatchDoctorsBean doctorsBean) {
        SendInquiryForm form = new SendInquiryForm();
        // The inquiry goes to the doctor's account id, and the visit ID doubles as the inquiry ID.
        form.setDoctorId(doctorsBean.getAccountId());
        form.setInquiryId(visitId);
        RxHttp.getInstance().getSyncServer().sendInquiry(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // The row is marked sent locally instead of reloading, then the whole list
                        // is redrawn so the row's button shows the new state.
                        doctorsBean.setIsSend(1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
