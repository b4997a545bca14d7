/*
 * Shows a paged list of followed accounts fetched from the server and, when a row is tapped, hands
 * that entry back to the host activity as a result. The int argument "param", kept in status,
 * picks one of two adapters and is also sent to the server, so it must be read before initRecycler
 * builds the adapter. setListener uses the adapter created in initRecycler, so it would throw if
 * called before initMember. mCurrentPage tracks the requested page: refresh resets it to 1,
 * load-more increments it, and a failed request rolls it back. Each response either replaces the
 * list (first page) or appends to it.
 */
package com.zalvivel.yaya.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.AttenListEntity;
import com.zalvivel.yaya.entity.AttentionsEntity;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FollowUserFragment extends BaseFragment {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FollowUserAdapter followUserAdapter;
    private FollowDoctorAdapter followDoctorAdapter;

    /**
     * Page number sent with each request; it starts at 1, and getAttentions fixes the page size at
     * 10.
     */
    private int mCurrentPage = 1;
    /**
     * 0 selects FollowUserAdapter and any other value selects FollowDoctorAdapter; the same value
     * is sent as a string in the request form.
     */
    private int status;

    @Override
    public int setRootView() {
        return R.layout.activity_common_recycler;
    }

    @Override
    public void initMember() {

        // Without arguments status stays 0, so the user adapter is used.
        if (getArguments() != null) {
            status = getArguments().getInt("param");
        }
        initRecycler();
        getAttentions();
    }

    /**
     * Stores param under "param", the key initMember reads back into status.
     */
    public static FollowUserFragment newInstance(int param) {
        Bundle args = new Bundle();
        args.putInt("param", param);

        FollowUserFragment fragment = new FollowUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLayout() {


    }

    @Override
    public void setListener() {

        // Load-more advances the page before fetching, while refresh resets it to 1 so the
        // response replaces the list rather than appending to it.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mCurrentPage++;
                getAttentions();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getAttentions();
            }
        });

        // Only the adapter built for this status exists and the other field is null, so this
        // branch must match the one in initRecycler.
        if (status == 0) {
            followUserAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
                @Override
                public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped entity goes into the result Intent under "user" as a
                    // Serializable, then the activity finishes with RESULT_OK, so a caller that
                    // started it for a result receives the selection.
                    AttentionsEntity entity = (AttentionsEntity) adapter.getItem(position);
                    // Returns early if no item is at that position or the fragment is no longer
                    // attached to an activity.
                    if (entity == null || getActivity() == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", entity);
                    intent.putExtras(bundle);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        } else {
            // Same result handling as the user branch, applied to the other adapter.
            followDoctorAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
                @Override
                public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AttentionsEntity entity = (AttentionsEntity) adapter.getItem(position);
                    if (entity == null || getActivity() == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", entity);
                    intent.putExtras(bundle);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();

                }
            });
        }

    }

    @Override
    public void setHandler() {

    }

    private void initRecycler() {
        // Both pull-to-refresh and load-more start disabled here.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Draws a 1dp light-grey divider between rows, but not around the header and footer or
        // after the last item.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f3f3f3"), ConvertUtils.dp2px(1), 0, 0);
        decoration.setDrawHeaderFooter(false);
        decoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(decoration);
        if (status == 0) {
            followUserAdapter = new FollowUserAdapter(new ArrayList<>());
            recyclerView.setAdapter(followUserAdapter);
        } else {
            followDoctorAdapter = new FollowDoctorAdapter(new ArrayList<>());
            recyclerView.setAdapter(followDoctorAdapter);
        }

    }


    /**
     * 关注列表
     */
    private void getAttentions() {
        // Requests page mCurrentPage with 10 records for the logged-in account, passing status as
        // a string (status 1 becomes "1"); observableIO2Main delivers the result on the main
        // thread.
        RxHttp.getInstance().getSyncServer().attentionListNew(CommonUtils.getToken(),
                new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId(), String.valueOf(status)))
                .compose(RxSchedulers.<AttenListEntity>observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<AttenListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(AttenListEntity res) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // cancelLoadMore receives both the current page and the total page count
                        // from the response.
                        Utils.cancelLoadMore(smartRefresh, res.getPage().getCurrent(), res.getPage().getPages());

                        // The decision uses the server's current page, not mCurrentPage: page 1
                        // replaces the list through setNewData, while page 3, for example, appends
                        // its records after those already loaded.
                        if (1 < res.getPage().getCurrent()) {
                            if (status == 0) {
                                followUserAdapter.addData(res.getPage().getRecords());
                            } else {
                                followDoctorAdapter.addData(res.getPage().getRecords());
                            }
                        } else {
                            if (status == 0) {
                                followUserAdapter.setNewData(res.getPage().getRecords());
                            } else {
                                followDoctorAdapter.setNewData(res.getPage().getRecords());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Undoes the increment made in onLoadMore so the next load-more retries
                        // the same page; the value never drops below 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }
}
