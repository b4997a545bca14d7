/*
 * Shows a paged, pull-to-refresh list of patient records fetched from the server ten at a time,
 * and opens a detail screen when a row is tapped. initMember registers for EventBus, asks for
 * storage permission, builds the list and loads the first page. The refresh listener, the
 * load-more listener, the "update" event and a flag checked in onResume all set mCurrentPage and
 * then call getPatientInfoList. The page number echoed in each response decides whether its rows
 * are appended or replace the list. The EventBus registration made in initMember is undone in
 * onDestroy.
 */
package com.zalvivel.yaya.my.doctor;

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
import com.zalvivel.yaya.helper.DialogHelper;
import com.zalvivel.yaya.jpush.MessageEvent;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientInfoActivity extends BaseActivity {

    /**
     * Assigned by PatientInfoActivity_ViewBinding from the view with this id, and set back to null
     * by its unbind.
     */
    @BindView(R.id.patient_info_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private PatientInfoAdapter mAdapter;
    /**
     * One-based page number for the next request: onLoadMore increments it before calling, every
     * refresh path resets it to 1, and onFailure undoes an increment when it is above 1.
     */
    private int mCurrentPage = 1;
    private List<String> mList;

    @Override
    public void setLayout() {
        setTitle("患者");
        setContentView(R.layout.activity_patient_info);
    }

    @Override
    public void initMember() {
        // Paired with the unregister in onDestroy so this activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);
        getStoragePermission();
        // initRecycler must run before getPatientInfoList, because the response callback writes
        // into mAdapter.
        initRecycler();
        getPatientInfoList();
    }

    private void getStoragePermission() {
        // Checks only the single write permission, but when it is missing the whole storage group
        // is requested.
        if (!PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionUtils.permission("android.permission-group.STORAGE")
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            // The dialog receives shouldRequest so that it can either continue or
                            // cancel the pending request.
                            DialogHelper.showRationaleDialog(shouldRequest);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            // Only permanently denied permissions lead to the settings dialog; an
                            // ordinary denial is dropped, and the request runs again the next time
                            // initMember runs.
                            if (!permissionsDeniedForever.isEmpty()) {
                                DialogHelper.showOpenAppSettingDialog();
                            }
                        }
                    })
                    .request();
        }
    }

    /**
     * Reloads from page 1 for any MessageEvent whose message equals "update" and ignores all
     * others; getMessage() must not return null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListEventBus(MessageEvent event) {
        if (event.getMessage().equals("update")) {
            LogUtils.e("It's updated !!!");
            mCurrentPage = 1;
            getPatientInfoList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared flag is cleared before loading, so each time it is set the list reloads once,
        // on the next resume.
        if (RefreshUtil.RU.isRefreshPatientInfoFragment) {
            RefreshUtil.RU.isRefreshPatientInfoFragment = false;
            mCurrentPage = 1;
            getPatientInfoList();
        }
    }

    /**
     * Requests page mCurrentPage with a page size of 10, using the stored token. Both outcomes
     * stop the refresh and load-more indicators.
     */
    private void getPatientInfoList() {
        RxHttp.getInstance().getSyncServer()
                .getPatientList(CommonUtils.getToken(), new PatientListForm(mCurrentPage, 10))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<PatientListEntity>(this) {
                    @Override
                    public void onSuccess(PatientListEntity response) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the server's current page number and total page count, for
                        // example 3 of 3 on the last page.
                        Utils.cancelLoadMore(smartRefreshLayout, response.getPage().getCurrent(), response.getPage().getPages());

                        // Uses the page number returned by the server, not mCurrentPage. A
                        // response for page 1, from a refresh or the first load, replaces every
                        // row. A response for page 2 or later is appended.
                        if (1 < response.getPage().getCurrent()) {
                            mAdapter.addData(response.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(response.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        // The indicators stop here too and the adapter data is left unchanged.
                        // A failed later page is requested again on the next load-more.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(msg);
                    }
                });
    }


    private void initRecycler() {
        // Load-more starts switched off here.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // An 8 dp gap converted to pixels for the screen density. Padding at the start and on the
        // edge side is turned off below.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(spaceDecoration);

        // Starts with an empty list. Page-1 responses swap in their rows through setNewData. The
        // no-data view is set up before the adapter is attached.
        mAdapter = new PatientInfoAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, onFailure decrements it so
                // the same page is asked for again.
                mCurrentPage++;
                getPatientInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getPatientInfoList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter only ever holds RecordsBean items.
                PatientListEntity.PageBean.RecordsBean recordsBean =
                        (PatientListEntity.PageBean.RecordsBean) adapter.getData().get(position);
                // The tapped record is handed to the detail screen under the key "visit".
                Utils.gotoActivity(PatientInfoActivity.this, PatientInfoDetailsActivity.class, false,
                        "visit", recordsBean);
                // Sets isDel to "1" on the tapped record in memory and rebinds every visible row.
                // Nothing is fetched from the server here.
                recordsBean.setIsDel("1");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initMember, so no further "update" events reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
