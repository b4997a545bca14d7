/*
 * Shows one doctor's knowledge items in a pull-to-refresh list that loads 10 records per page.
 * initMember reads the doctorId extra, builds the list and its empty adapter, then starts an
 * automatic refresh. setListener sends refresh and load-more gestures to getKnowledge and opens a
 * video or voice detail screen when an item is tapped. mCurrentPage is the shared state: refresh
 * resets it to 1, load-more increments it, and a failed request rolls it back. setListener uses
 * the adapter created in initRecyclerView, so initMember must run before it.
 */
package com.zalvivel.yaya.doctor;

import android.graphics.Color;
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
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.form.HistoryListForm;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class DoctorKnowledgeListActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * One-based page number sent with every request. It is changed before getKnowledge is called,
     * never inside it except on failure.
     */
    private int mCurrentPage = 1;
    private DoctorDetailsKnowledgeAdapter doctorDetailsKnowledgeAdapter;
    private String mDoctorId;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common_recycler);
        setTitle("知识讲堂");
    }

    @Override
    public void initMember() {
        // getStringExtra returns null when the extra is absent, and that null is passed into every
        // request form unchanged.
        mDoctorId = getIntent().getStringExtra("doctorId");
        initRecyclerView();
    }

    private void initRecyclerView() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置间隔
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f3f3f3")
                , ConvertUtils.dp2px(1), ConvertUtils.dp2px(12), 0);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);

        doctorDetailsKnowledgeAdapter = new DoctorDetailsKnowledgeAdapter(new ArrayList<>());
        recyclerView.setAdapter(doctorDetailsKnowledgeAdapter);

        // The first load goes through onRefresh rather than a direct getKnowledge call, so it
        // always starts from page 1.
        smartRefresh.autoRefresh();
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onFailure undoes this, so a failed
                // load-more does not skip a page.
                mCurrentPage++;
                getKnowledge();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getKnowledge();
            }
        });

        doctorDetailsKnowledgeAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is raw-typed here, so its data element is cast back to
                // KnowledgeEntity.
                KnowledgeEntity entity = (KnowledgeEntity) adapter.getData().get(position);
                // The literal comes first, so a null informationType does not throw and falls
                // through to the voice screen, like any value other than "0".
                if(("0").equals(entity.getInformationType())){
                    Utils.gotoActivity(DoctorKnowledgeListActivity.this, KnowledgeVideoDetailsActivity.class, false,
                            "knowledge", entity);
                }else{
                    Utils.gotoActivity(DoctorKnowledgeListActivity.this, KnowledgeVoiceDetailsActivity.class, false,
                            "knowledge", entity);
                }
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Requests page mCurrentPage with page size 10 for mDoctorId. Both callbacks end the refresh
     * or load-more animation before doing anything else.
     */
    private void getKnowledge() {
        RxHttp.getInstance()
                .getSyncServer()
                .getDoctorKnowledge(CommonUtils.getToken(), new HistoryListForm(mCurrentPage, 10, mDoctorId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(this) {
                    @Override
                    public void onSuccess(KnowledgeListEntity entity) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Passes the server's current page and total page count, so load-more
                        // state follows the response rather than mCurrentPage.
                        Utils.cancelLoadMore(smartRefresh, entity.getPage().getCurrent(), entity.getPage().getPages());
                        // The server's page number decides between appending and replacing. For
                        // example, current 1 replaces the whole list after a refresh, while
                        // current 3 appends the new records below the earlier ones.
                        if (1 < entity.getPage().getCurrent())
                            doctorDetailsKnowledgeAdapter.addData(entity.getPage().getRecords());
                        else
                            doctorDetailsKnowledgeAdapter.setNewData(entity.getPage().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // For example, a load-more from page 2 that fails sets mCurrentPage back
                        // to 2, so the next gesture asks for page 3 again. A failed refresh leaves
                        // the value at 1.
                        if (mCurrentPage > 1) mCurrentPage--;
                        toast(errorMsg);
                    }
                });
    }
}
