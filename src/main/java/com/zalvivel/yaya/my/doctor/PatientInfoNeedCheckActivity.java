/*
 * Shows a list of examinations loaded from the server, lets the user check or uncheck each one,
 * keeps a running total of the checked prices in the bottom bar, and returns the checked items to
 * the caller. initMember builds the empty recycler, starts the request, and then reads the
 * examinations chosen earlier from the "datas" extra. When the response arrives, onSuccess
 * pre-checks the matching items and adds their prices. After that, item taps keep totalPrice and
 * each item's checked flag in step, and the confirm button sends back every item whose flag is
 * set.
 */
package com.zalvivel.yaya.my.doctor;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.my.doctor.entity.ExaminationEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * des: 患者信息页 需做检查
 */
public class PatientInfoNeedCheckActivity extends BaseActivity {
    @BindView(R.id.need_check_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.check_price)
    TextView checkPrice;
    @BindView(R.id.check_ok)
    TextView checkOk;
    @BindView(R.id.check_bottom)
    RelativeLayout checkBottom;
    private NeedToCheckAdapter mAdapter;
    /**
     * Examinations from the latest successful request, null until then; it is both the adapter's
     * data and the source of the confirmed result.
     */
    private List<ExaminationEntity.ListBean> mListBeans;
    /**
     * Examinations chosen earlier, passed in through the "datas" extra; they are used only to
     * pre-check matching items when the list arrives.
     */
    private List<ExaminationEntity.ListBean> mExasList = new ArrayList<>();
    /**
     * Sum of the prices of the checked items, kept as a BigDecimal so repeated additions and
     * subtractions of prices stay exact.
     */
    private BigDecimal totalPrice = new BigDecimal("0.00");

    @Override
    public void setLayout() {
        setTitle("需做检查");
        setContentView(R.layout.activity_need_check);

    }

    @Override
    public void initMember() {
        initRecycler();
        getExaminations();
        // This runs after getExaminations has started, but onSuccess reads mExasList, so the
        // assignment must be in place before the response is handled.
        if (getIntent().hasExtra("datas")) {
            mExasList = (List<ExaminationEntity.ListBean>) getIntent().getSerializableExtra("datas");
        }
    }

    private void initRecycler() {
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(1f));
        decoration.setPaddingStart(false);
        decoration.setPaddingEdgeSide(false);
        mRecyclerView.addItemDecoration(decoration);
        // Starts with an empty list so that Utils.showNoData has an adapter to attach its no-data
        // view to before any data arrives.
        mAdapter = new NeedToCheckAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void getExaminations() {
        RxHttp.getInstance().getSyncServer().getExaminations(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<ExaminationEntity>(this) {
                    @Override
                    public void onSuccess(ExaminationEntity data) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        mListBeans = data.getList();
                        if (Utils.isListEmpty(mListBeans)) {
                            smartRefreshLayout.setEnableRefresh(true);
                        } else {
                            // Marks each server item whose id matches a preselected one and adds
                            // its price. For example, preselected ids 3 and 7 priced 50.00 and
                            // 20.00 give a total of 70.00. A preselected id missing from the
                            // server list is skipped.
                            if (!Utils.isListEmpty(mExasList)) {
                                for (int i = 0; i < mExasList.size(); i++) {
                                    for (int j = 0; j < mListBeans.size(); j++) {
                                        if (mExasList.get(i).getId() == mListBeans.get(j).getId()) {
                                            mListBeans.get(j).setChecked(true);
                                            totalPrice = totalPrice.add(mListBeans.get(j).getPrice());
                                        }
                                    }
                                }
                            }
                        }
                        mAdapter.setNewData(mListBeans);
                        checkPrice.setText(String.format("共计%s元", Utils.keep2DecimalDigits(totalPrice)));
                        // Pull-to-refresh stays enabled only while the list is empty, which lets
                        // the user retry; once items are shown, refreshing is turned off.
                        smartRefreshLayout.setEnableRefresh(Utils.isListEmpty(mListBeans));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Ends the refresh state on failure as well, so a pull-to-refresh started
                        // by the user does not stay in its refreshing state.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips the item's checked flag and moves its price into or out of the
                // total. With a total of 50.00, tapping an unchecked 30.00 item gives 80.00, and
                // tapping it again returns 50.00.
                ExaminationEntity.ListBean entity = (ExaminationEntity.ListBean) adapter.getData().get(position);
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    totalPrice = totalPrice.subtract(entity.getPrice());
                } else {
                    entity.setChecked(true);
                    totalPrice = totalPrice.add(entity.getPrice());

                }
                checkPrice.setText(String.format("共计%s元", Utils.keep2DecimalDigits(totalPrice)));
                // Redraws the rows so the checked state on screen matches the flag that was just
                // changed.
                adapter.notifyDataSetChanged();
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getExaminations();
            }
        });
        checkOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded list, the button does nothing and the screen stays open.
                if (Utils.isListEmpty(mListBeans)) {
                    return;
                }
                // Collects the checked items in list order and returns them under the
                // "checkedList" extra as a Serializable, with RESULT_OK.
                List<ExaminationEntity.ListBean> data = new ArrayList<>();
                for (int i = 0; i < mListBeans.size(); i++) {
                    if (mListBeans.get(i).isChecked()) {
                        data.add(mListBeans.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("checkedList", (Serializable) data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setHandler() {

    }


}
