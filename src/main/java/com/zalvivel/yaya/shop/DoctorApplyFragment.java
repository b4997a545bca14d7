/*
 * Shows the doctors linked to one shop in a refreshable list and lets the user approve or unbind
 * each one. newInstance stores the list type and shop id in the arguments. initMember reads them,
 * builds the adapter, then triggers a refresh, which calls getDoctorList and replaces the whole
 * list. Tapping a row opens that doctor's details. Tapping the status button either approves the
 * doctor and updates that row in place, or confirms and then unbinds the doctor and reloads the
 * list.
 */
package com.zalvivel.yaya.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.SittingDoctorListEntity;
import com.zalvivel.yaya.entity.form.SittingDoctorHandlerForm;
import com.zalvivel.yaya.entity.form.SittingDoctorUnbundingForm;
import com.zalvivel.yaya.entity.form.SittingListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorApplyFragment extends BaseFragment {

    private static final String TYPE = "type";
    private static final String SHOP_ID = "shopId";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * List type, forwarded both to the adapter (which decides whether the button shows) and to the
     * list request. It stays 0 when no arguments were supplied.
     */
    private int type;
    /**
     * The shop id, kept as text. handler and unbunding parse it with Integer.parseInt, so it must
     * hold a decimal integer; a null or non-numeric value throws NumberFormatException there.
     */
    private String shopId;
    /**
     * Page counter changed by the refresh listeners; refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    private DoctorApplyAdapter mAdapter;

    /**
     * Factory that passes values through the arguments Bundle, so they are read again in
     * initMember rather than held in constructor fields.
     */
    public static DoctorApplyFragment newInstance(int type, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(SHOP_ID, shopId);
        DoctorApplyFragment applyFragment = new DoctorApplyFragment();
        applyFragment.setArguments(bundle);
        return applyFragment;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public void initMember() {
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
            shopId = getArguments().getString(SHOP_ID);
        }
        // The adapter and its type must be ready before autoRefresh starts the first request,
        // whose result calls setNewData on the adapter.
        initRecyclerView();
        smartRefresh.autoRefresh();

    }

    private void initRecyclerView() {
        // Load-more is turned off, so in practice only pull-to-refresh and autoRefresh call
        // getDoctorList.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new DoctorApplyAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, recyclerView);
        // setType comes before setAdapter, so the first bind already uses the fragment's list
        // type.
        mAdapter.setType(type);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setLayout() {

    }

    @Override
    public void setListener() {
        // Both callbacks end up in getDoctorList. onRefresh resets the counter to 1; onLoadMore
        // increments it.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getDoctorList(mCurrentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getDoctorList(mCurrentPage);
            }
        });
        // OnNoMultiItemClickListener is used so rapid repeated taps on a row do not open the
        // details screen several times. The id is passed as a string extra named "doctorId".
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                SittingDoctorListEntity.DataBean dataBean = ((SittingDoctorListEntity.DataBean) adapter.getItem(position));
                if (dataBean == null) {
                    return;
                }
                Utils.gotoActivity(getActivity(), DoctorDetailsActivity.class, false, "doctorId", String.valueOf(dataBean.getId()));
            }
        });

        // Only the status button is registered as a child view, and only statuses 0 and 2 trigger
        // a request. Status 1 and other values do nothing on tap.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SittingDoctorListEntity.DataBean doctor
                        = (SittingDoctorListEntity.DataBean) adapter.getItem((position));
                if (doctor == null) {
                    return;
                }
                if (view.getId() == R.id.item_doctor_tv_send_inquiry) {
                    // getIsBinding is unboxed to int here, so this path expects a non-null status.
                    int status = doctor.getIsBinding();

                    switch (status) {
                        case 0:
                            // Sends the approval with the status string "0". On success the row
                            // becomes status 1 locally, without a reload.
                            handler(doctor.getId(), "0", doctor); //同意申请
                            break;
                        case 2:
                            // Unbinding happens only after the user confirms in the shared dialog;
                            // dismissing it sends nothing.
                            MaterialDialogUtils.showCommonDialog(getActivity(), R.string.dialog_sure_un_bunding_doctor, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    unbunding(doctor.getId()); //解绑
                                }
                            });
                            break;

                    }

                }
            }
        });
    }

    /**
     * 获取医生列表
     */
    private void getDoctorList(int page) {
        // The request is built only from the type and the shop id. The token comes from
        // CommonUtils, and the response is observed on the main thread.
        RxHttp.getInstance().getSyncServer().sittingList(CommonUtils.getToken(), new SittingListForm(String.valueOf(type), shopId))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<SittingDoctorListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(SittingDoctorListEntity doctorListEntity) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        List<SittingDoctorListEntity.DataBean> list = doctorListEntity.getData();
                        // ArrayList.remove(null) removes only the first null, so the loop repeats
                        // until none are left. For example, [a, null, b, null] becomes [a, b].
                        // This keeps null rows out of convert.
                        while (list.contains(null)) {
                            list.remove(null);
                        }
                        // Replaces all rows with the filtered server list; nothing is appended.
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 同意申请
     */
    private void handler(Integer doctorId, String status, SittingDoctorListEntity.DataBean dataBean) {
        RxHttp.getInstance().getSyncServer().sittingDoctorHandle(CommonUtils.getToken(), new SittingDoctorHandlerForm(doctorId, Integer.parseInt(shopId), status))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Updates the same object held by the adapter, then redraws. The button
                        // switches to "签约中" without another request.
                        dataBean.setIsBinding(1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 解绑医生
     */
    private void unbunding(Integer doctorId) {
        RxHttp.getInstance().getSyncServer().sittingDoctorUnbundling(CommonUtils.getToken(), new SittingDoctorUnbundingForm(doctorId, Integer.parseInt(shopId)))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // Reloads the list after unbinding so the unbound doctor's row reflects
                        // the server state.
                        getDoctorList(mCurrentPage);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
