/*
 * Lists the signed-in account's patients, ten per page, and acts either as a manager or, when
 * started with a select extra, as a picker that returns one patient. initMember sets up the list
 * and requests page 1, and setListener wires the clicks. A tap opens the patient for viewing or
 * returns it as the result, the edit icon opens it for editing, and a long press offers deletion.
 * Each request goes through RxHttp with the account token, and any RESULT_OK coming back from a
 * child screen reloads from page 1.
 */
package com.zalvivel.yaya.my.patient;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.PageEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.form.GetPatientCountForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;

/**
 * setListener uses mAdapter, which is created in initRecycler, so the base class must call
 * initMember before setListener.
 */
public class MyPatientManagerActivity extends BaseActivity {
    @BindView(R.id.tv_new_patient)
    TextView tvNewPatient;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PatientAdapter mAdapter;
    /**
     * The 1-based page to request next; it is advanced before a load-more and rolled back if that
     * load fails.
     */
    private int mCurrentPage = 1;
    /**
     * Both request codes start AddPatientActivity for a result, but onActivityResult reacts only
     * to the result code and never checks which request it was.
     */
    private final int REQUEST_CODE_UPDATE_ADDRESS = 10007;
    private final int REQUEST_CODE_ADD_ADDRESS = 10008;
    /**
     * Kept in a field so its own item-click listener can dismiss it; each long press builds a new
     * menu and replaces it.
     */
    private PowerMenu powerMenu;

    @Override
    public void setLayout() {
        setTitle("用户信息");
        setContentView(R.layout.activity_my_patient_manager);
    }

    @Override
    public void initMember() {
        // The recycler and adapter must exist before the first request, because the response is
        // written into mAdapter.
        initRecycler();
        getPatientInfo();
    }

    private void initRecycler() {
        // Pull-to-refresh and load-more both start disabled, so the listener set in setListener
        // fires only once something enables them.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableOverScrollDrag(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.windowBackground), ConvertUtils.dp2px(1));
        // No divider is drawn after the last row.
        dividerDecoration.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(dividerDecoration);

        mAdapter = new PatientAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // The same extra is checked again on item click; here it only tells the adapter to hide
        // the edit icon.
        if (getIntent().hasExtra("select")) {
            mAdapter.setSelect(true);
        }
    }

    private void patientDelete(String patientId, int position) {
        // The token and the patient id go to the server; the row is removed locally only after the
        // server reports success.
        RxHttp.getInstance().getSyncServer().deletePatientInfo(CommonUtils.getToken(), patientId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        // position is the index captured at long-press time, not looked up again
                        // when the response arrives.
                        mAdapter.remove(position);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and onFailure decrements it again if
                // the request fails.
                mCurrentPage++;
                getPatientInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                mCurrentPage = 1;
                getPatientInfo();
            }
        });

        tvNewPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new patient is opened in "add" mode; a RESULT_OK on return triggers a reload.
                Utils.gotoActivityForResult(MyPatientManagerActivity.this, AddPatientActivity.class,
                        "add", "add", REQUEST_CODE_ADD_ADDRESS);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                PatientInfoEntity item = (PatientInfoEntity) baseQuickAdapter.getData().get(position);
                showDelDialog(view, item.getId(), position);
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                PatientInfoEntity item = (PatientInfoEntity) baseQuickAdapter.getData().get(position);
                // In picker mode the tapped patient goes back to the caller with RESULT_OK and the
                // screen closes; otherwise the patient opens read-only in "view" mode.
                if (getIntent().hasExtra("select")) {
                    Intent intent = new Intent();
                    intent.putExtra("patient", item);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Utils.gotoActivity(MyPatientManagerActivity.this, AddPatientActivity.class, false, "view", item);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PatientInfoEntity item = (PatientInfoEntity) adapter.getData().get(position);
                // Only the edit icon is registered as a child click in the adapter, so this opens
                // the row's patient in "edit" mode for a result.
                Utils.gotoActivityForResult(MyPatientManagerActivity.this, AddPatientActivity.class,
                        "edit", item, REQUEST_CODE_UPDATE_ADDRESS);
            }
        });
    }

    private void getPatientInfo() {
        // Requests page mCurrentPage with 10 rows for the current account id.
        RxHttp.getInstance().getSyncServer().getMyPatientList(CommonUtils.getToken(), new GetPatientCountForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<PageEntity<PatientInfoEntity>>observableIO2Main(this))
                .subscribe(new ProgressObserver<PageEntity<PatientInfoEntity>>(this) {
                    @Override
                    public void onSuccess(PageEntity<PatientInfoEntity> pageEntity) {
                        // The refresh and load-more indicators are finished on both success and
                        // failure, so neither spinner is left running.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        Utils.cancelLoadMore(smartRefresh, pageEntity.getPage().getCurrent(), pageEntity.getPage().getPages());
                        // The page number returned by the server decides the merge: current 1
                        // replaces the list, and current 2 or more appends the records.
                        if (1 < pageEntity.getPage().getCurrent()) {
                            mAdapter.addData(pageEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(pageEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Rolls back the increment made by onLoadMore, so a failed load of page 3
                        // leaves 2 and the next load asks for 3 again; page 1 is never taken below
                        // 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    private void showDelDialog(View v, String patientId, int position) {
        // A one-item menu whose only entry deletes the row that was long-pressed.
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("删除", false))
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setMenuRadius(10f)
                .setLifecycleOwner(this)
                .setTextColor(getResources().getColor(R.color.color_black_dark_4b5764))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int menuPosition, PowerMenuItem item) {
                        // The menu is dismissed first and then the delete request is sent.
                        powerMenu.dismiss();
                        patientDelete(patientId, position);
                    }
                })
                .build();
        powerMenu.showAsAnchorCenter(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads page 1, which replaces the whole list; other
        // result codes leave the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                mCurrentPage = 1;
                getPatientInfo();
                break;
        }
    }
}
