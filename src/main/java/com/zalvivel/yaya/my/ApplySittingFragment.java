/*
 * Lists the shops the doctor can apply to sit at, lets the user tick several, and sends one
 * application for all ticked stores. Ticks flow from ApplySittingAdapter into storeIdList through
 * the checkbox callback. The apply button checks that list, and applySit posts it. On success
 * applySit clears the list and reloads the rows with getApplySitting. Tapping a row opens that
 * shop's goods page instead.
 */
package com.zalvivel.yaya.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ApplySittingStoreEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.form.ApplySittingForm;
import com.zalvivel.yaya.entity.form.InvitationForm;
import com.zalvivel.yaya.shop.ShopGoodsHomepageActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请坐堂
 */

public class ApplySittingFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Made visible once a load returns rows; nothing in this class hides it again.
     */
    @BindView(R.id.apply_sitting_tv_apply)
    TextView applySittingTvApply;

    private ApplySittingAdapter applySittingAdapter;
    /**
     * Page counter: load-more adds one and refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Store ids of the ticked rows as strings, in tick order; applySit hands this same list to the
     * request form.
     */
    private List<String> storeIdList = new ArrayList<>();

    /**
     * The layout comes from setRootView, so this hook has nothing to do.
     */
    @Override
    public void setLayout() {

    }

    @Override
    public int setRootView() {

        return R.layout.fragment_apply_sitting;
    }

    @Override
    public void initMember() {

        initRecyclerView();
        getApplySitting();
    }

    private void initRecyclerView() {

        // Both gestures are disabled, so the list is loaded from initMember and again after each
        // successful application.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        applySittingAdapter = new ApplySittingAdapter(new ArrayList<>());
        applySittingAdapter.setType(ApplySittingAdapter.TYPE_APPLY);
        Utils.showNoData(applySittingAdapter, recyclerView);
        recyclerView.setAdapter(applySittingAdapter);
    }

    @Override
    public void setListener() {

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                mCurrentPage += 1;
                getApplySitting();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                mCurrentPage = 1;
                getApplySitting();
            }
        });

        applySittingAdapter.setiCheckBoxCheckedListener(new ApplySittingAdapter.ICheckBoxCheckedListener() {
            @Override
            public void onCheck(boolean isCheck, ApplySittingStoreEntity.DataBean item) {

                // Ids go through String.valueOf so that remove finds the equal string added
                // earlier. remove drops one matching entry; for example, ticking and then
                // unticking store 12 leaves the list empty.
                if (isCheck) {
                    storeIdList.add(String.valueOf(item.getStoreId()));
                } else {
                    storeIdList.remove(String.valueOf(item.getStoreId()));
                }
            }
        });

        applySittingTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing ticked the user gets a prompt and no request is sent.
                if (storeIdList.size() < 1) {
                    toast("请选择申请坐堂的店铺");
                    return;
                }
                applySit();
            }
        });

        applySittingAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Same navigation as the history screen: a ShopEntity holding only the store id is
                // passed under "shop".
                ApplySittingStoreEntity.DataBean bean = applySittingAdapter.getItem(position);
                if (bean == null) {
                    return;
                }

                ShopEntity shopEntity = new ShopEntity();
                shopEntity.setId(String.valueOf(bean.getStoreId()));
                Utils.gotoActivity(getActivity(), ShopGoodsHomepageActivity.class, false, "shop", shopEntity);
            }
        });
    }

    @Override
    public void setHandler() {

    }

    private void getApplySitting() {

        // Requests the apply list with "0"; each result replaces the adapter data as a whole.
        RxHttp.getInstance().getSyncServer()
                .applySittingList(CommonUtils.getToken(), new ApplySittingForm(CommonUtils.getUserAccountId(), "0"))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<ApplySittingStoreEntity>(getActivity(), true) {
                    @Override
                    public void onSuccess(ApplySittingStoreEntity entity) {

                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        List<ApplySittingStoreEntity.DataBean> list = entity.getData();
                        // A null or empty list skips this, so the apply button appears only when
                        // there is something to tick.
                        if (list != null && list.size() > 0) {
                            applySittingTvApply.setVisibility(View.VISIBLE);
                        }
                        applySittingAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        toast(errorMsg);
                    }
                });

    }

    private void applySit() {

        // Builds the request from type 0, a one-element doctor list with the current doctor's id,
        // and the ticked store ids. For example, ticking stores 3 and 7 sends storeId ["3","7"]
        // with a single doctorId.
        InvitationForm invitationForm = new InvitationForm();
        invitationForm.setType(0);
        List<String> doctorIdList = new ArrayList<>();
        doctorIdList.add(CommonUtils.getDoctorId());
        invitationForm.setDoctorId(doctorIdList);
        invitationForm.setStoreId(storeIdList);
        RxHttp.getInstance().getSyncServer()
                .invitationDoctor(CommonUtils.getToken(), invitationForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {

                        // The selection is cleared before the reload so the stores just sent are
                        // not resent; on failure it is kept, so the user can retry.
                        storeIdList.clear();
                        getApplySitting();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        toast(errorMsg);
                    }
                });

    }
}
