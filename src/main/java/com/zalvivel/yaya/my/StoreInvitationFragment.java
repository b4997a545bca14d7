/*
 * Lists the store invitation entries for the current account and lets the user act on each row
 * from its action view. initMember builds the adapter and fetches the list once; setListener then
 * wires the row clicks, so it relies on the adapter initMember created. A row with status 0 is
 * accepted through sittingDoctorHandle and is updated in place, while a row with status 2 is
 * unbound through sittingDoctorUnbundling after a confirm dialog, and then the whole list is
 * fetched again. The adapter is the only state the network callbacks and the click handler share.
 */
package com.zalvivel.yaya.my;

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
import com.zalvivel.yaya.entity.ApplySittingStoreEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.ApplySittingForm;
import com.zalvivel.yaya.entity.form.SittingDoctorHandlerForm;
import com.zalvivel.yaya.entity.form.SittingDoctorUnbundingForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreInvitationFragment extends BaseFragment {


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Starts at 1; load-more raises it by one and refresh sets it back to 1.
     */
    private int mCurrentPage = 1; // 第一页
    private ApplySittingAdapter applySittingAdapter;


    @Override
    public void initMember() {
        initRecyclerView();
        getApplySitting();
    }

    private void initRecyclerView() {
        // Both pull gestures are switched off, so the refresh and load-more callbacks set in
        // setListener don't fire from user pulls.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        applySittingAdapter = new ApplySittingAdapter(new ArrayList<>());
        // Puts the shared row adapter in its invitation mode, so the rows are drawn and clicked as
        // invitations.
        applySittingAdapter.setType(ApplySittingAdapter.TYPE_INVITATION);
        Utils.showNoData(applySittingAdapter, recyclerView);
        recyclerView.setAdapter(applySittingAdapter);
    }

    @Override
    public void setLayout() {

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getApplySitting();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getApplySitting();
            }
        });
        applySittingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter can return null for a position outside its data, so such a click is
                // dropped.
                ApplySittingStoreEntity.DataBean data = (ApplySittingStoreEntity.DataBean) adapter.getItem(position);
                if(data == null) return;
                switch (view.getId()){
                    case R.id.apply_sitting_shop_tv_apply: // 应邀 or 解绑
                        // Only statuses 0 and 2 have an action; a tap on a row with any other
                        // status does nothing.
                        switch (data.getStatus()){
                            case 0: // 应邀
                                // Sends flag "0" with the doctor id and the row's store id; the
                                // row object goes along so its status can be changed once the call
                                // succeeds.
                                handler(Integer.valueOf(CommonUtils.getDoctorId()), data.getStoreId(), "0", data);
                                break;
                            case 2: // 解绑
                                // Unbinding needs a confirm dialog; the request is sent only from
                                // the dialog's button callback.
                                MaterialDialogUtils.showCommonDialog(getActivity(), R.string.dialog_sure_un_bunding_doctor, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // 解绑
                                        unbunding(Integer.valueOf(CommonUtils.getDoctorId()), data.getStoreId());
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
    }


    /**
     * Fetches the list for the current account and token. Its result replaces the adapter's whole
     * data, so every call shows a fresh list rather than adding a page.
     */
    private void getApplySitting(){
        RxHttp.getInstance().getSyncServer()
                .applySittingList(CommonUtils.getToken(), new ApplySittingForm(CommonUtils.getUserAccountId(), "1"))
                .compose(RxSchedulers.<ApplySittingStoreEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<ApplySittingStoreEntity>(getActivity(), true) {
                    @Override
                    public void onSuccess(ApplySittingStoreEntity entity) {
                        // Runs on both success and failure, so the refresh layout is finished even
                        // when the request fails.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        List<ApplySittingStoreEntity.DataBean> data = entity.getData();
                        // Replaces the adapter's list wholesale; whatever rows were shown before
                        // are dropped.
                        applySittingAdapter.setNewData(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends the accept request for one row and, on success, updates that same row object rather
     * than reloading.
     */
    private void handler(Integer doctorId, Integer storeId, String flag, ApplySittingStoreEntity.DataBean data){
        RxHttp.getInstance().getSyncServer()
                .sittingDoctorHandle(CommonUtils.getToken(), new SittingDoctorHandlerForm(doctorId, storeId, flag))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Sets the row to status 1 locally. Status 1 is not 0 or 2, so another tap
                        // on the action view does nothing.
                        data.setStatus(1);
                        applySittingAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends the unbind request for the current doctor and the given store.
     */
    private void unbunding(Integer doctorId, Integer storeId){
        RxHttp.getInstance().getSyncServer()
                .sittingDoctorUnbundling(CommonUtils.getToken(), new SittingDoctorUnbundingForm(doctorId, storeId))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Unbinding changes the list on the server, so the whole list is fetched
                        // again instead of editing one row.
                        getApplySitting();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public int setRootView() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public void setHandler() {

    }
}
