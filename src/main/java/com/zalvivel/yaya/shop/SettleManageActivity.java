/*
 * Shows a shop's settlement summary and a paged list of its settlement records. The shop id and
 * three totals arrive in a serializable map under the "param" extra and are only displayed. The
 * list is loaded by getSettleList, where mCurrentPage is a shared cursor: refresh resets it to 1,
 * load-more advances it, and a failed later page rolls it back. Each reply replaces the adapter
 * data for page 1 and appends to it for later pages.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.SettleListEntity;
import com.zalvivel.yaya.entity.form.SettleForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class SettleManageActivity extends BaseActivity {

    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_unsettlement)
    TextView tvUnsettlement;
    @BindView(R.id.ll_un_settlement)
    LinearLayout llUnSettlement;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private SettleAdapter mAdapter;

    /**
     * 1-based page index sent in SettleForm; it changes before each request and is stepped back
     * when a later page fails.
     */
    private int mCurrentPage = 1;
    private String shopId;
    private double totalAmount;//; 本月收入
    private double waitSettleAmount;//,待结算金额
    private double finishTettleAmount;//; 已结算

    @Override
    public void setLayout() {
        setTitle("结算管理");
        setContentView(R.layout.activity_settle_manage);
    }

    @Override
    public void initMember() {
        // The map must hold shopId as a String and the three amounts as Double values, because the
        // casts unbox them directly.
        Map param = (Map) getIntent().getSerializableExtra("param");
        shopId = (String) param.get("shopId");
        totalAmount = (double) param.get("totalAmount");
        waitSettleAmount = (double) param.get("waitSettleAmount");
        finishTettleAmount = (double) param.get("finishTettleAmount");
        tvMonthIncome.setText(String.format("本月收入￥%s", totalAmount));
        tvUnsettlement.setText(String.format("￥%s", waitSettleAmount));
        tvSettlement.setText(String.format("￥%s", finishTettleAmount));

        //初始化列表
        initRecycler();
        // A null or empty shopId skips the first request and leaves the list empty.
        if (!TextUtils.isEmpty(shopId)) {
            getSettleList();
        }
    }

    private void initRecycler() {
        // Load more starts disabled, so until a reply passes its page counts to
        // Utils.cancelLoadMore, only pull-to-refresh can trigger a request.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //分割线
        DividerDecoration divider = new DividerDecoration(
                Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), 0);
        divider.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new SettleAdapter(new ArrayList());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before the request, e.g. after page 2 a load-more asks for
                // page 3; onFailure steps it back.
                mCurrentPage++;
                getSettleList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so its reply replaces the list instead of
                // appending.
                mCurrentPage = 1;
                getSettleList();
            }
        });
    }

    @Override
    public void setHandler() {

    }

    private void getSettleList() {
        // Requests 10 records per page for the current page and shop, then delivers the reply on
        // the main thread.
        RxHttp.getInstance()
                .getSyncServer()
                .getSettleInfo(CommonUtils.getToken(), new SettleForm(mCurrentPage, shopId, 10))
                .compose(RxSchedulers.<SettleListEntity>observableIO2Main(SettleManageActivity.this))
                .subscribe(new ProgressObserver<SettleListEntity>(SettleManageActivity.this) {
                    @Override
                    public void onSuccess(SettleListEntity entity) {
                        //刷新完成
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        //没有更多数据了，关闭加载更多
                        Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage().getPages());

                        // The page number in the reply, not mCurrentPage, picks the mode: current
                        // 1 replaces the list, and current 2 or more appends to it.
                        if (1 < entity.getPage().getCurrent()) {
                            mAdapter.addData(entity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        //刷新完成
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Only a failed later page is rolled back, e.g. a failed page 3 returns
                        // the cursor to 2 so the next load-more retries page 3; page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }

                        toast(errorMsg);
                    }
                });
    }
}
