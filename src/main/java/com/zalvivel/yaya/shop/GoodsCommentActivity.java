/*
 * Shows the comments for one product in a paged list, with a header line that shows the total
 * number of comments. initMember builds the list first, then reads the "goodsId" extra and
 * requests page 1 only if it is present and non-empty. Each response updates the header count,
 * then replaces the rows for page 1 or appends them for later pages. Refresh resets the page
 * counter and load-more advances it. A failed later page moves the counter back one step so the
 * same page can be requested again.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.GoodsCommentListEntity;
import com.zalvivel.yaya.entity.form.GoodsCommentListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends BaseActivity {


    @BindView(R.id.comment_recycler)
    RecyclerView     mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private GoodsCommentAdapter mAdapter;
    /**
     * mList has no reads or writes in this class.
     */
    private List<String>        mList;
    /**
     * Product id from the intent; it stays null when the extra is absent.
     */
    private String              mGoodsId;
    /**
     * Page number sent with each request. The listeners change it before calling getGoodsComment,
     * and onFailure may move it back.
     */
    private            int mCurrentPage = 1;
    /**
     * Header text view, created in getCommentHeaderView and updated with the total count on every
     * successful response.
     */
    private TextView   mComment;

    @Override
    public void setLayout() {
        setTitle("评价");
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initMember() {
        // The list is built before the early returns, so the empty view and header exist even when
        // no id is given.
        initRecycler();
        if (!getIntent().hasExtra("goodsId")) {
            return;
        }
        Serializable id = getIntent().getSerializableExtra("goodsId");
        // The extra must be a String; any other Serializable type fails this cast.
        mGoodsId = (String) id;
        if (TextUtils.isEmpty(mGoodsId)) {
            return;
        }
        getGoodsComment();
    }

    /**
     * 获取商品评价列表
     */
    private void getGoodsComment() {
        RxHttp.getInstance()
                .getSyncServer()
                .goodsCommentList(CommonUtils.getToken(), new GoodsCommentListForm(mCurrentPage, 10, mGoodsId))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsCommentListEntity>(this) {
                    @Override
                    public void onSuccess(GoodsCommentListEntity goodsCommentListEntity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Passes the server's current page and page count to Utils.cancelLoadMore.
                        Utils.cancelLoadMore(smartRefreshLayout, goodsCommentListEntity.getPage()
                                .getCurrent(), goodsCommentListEntity.getPage()
                                .getPages());
                        mComment.setText(String.format("评价（%s）",String.valueOf(goodsCommentListEntity.getPage()
                                .getTotal())));
                        // Chooses between append and replace using the page number the server
                        // reports, not mCurrentPage. For example, a response for page 2 appends
                        // its records, while page 1 replaces all rows.
                        if (1 < goodsCommentListEntity.getPage()
                                .getCurrent()) {
                            mAdapter.addData(goodsCommentListEntity.getPage()
                                    .getRecords());
                        } else {
                            mAdapter.setNewData(goodsCommentListEntity.getPage()
                                    .getRecords());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Moves the counter back only for pages after the first. For example, if
                        // page 3 fails the counter returns to 2, so the next load-more asks for
                        // page 3 again; a failed page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Load-more starts disabled.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Divider colour #f3f3f3, built from 1dp and 12dp values converted to pixels.
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#f3f3f3"),
                ConvertUtils.dp2px(1),
                ConvertUtils.dp2px(12), 0);
        dividerDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(dividerDecoration);
        mAdapter = new GoodsCommentAdapter(new ArrayList<>());
        // The header is added before the adapter is attached and stays at the top of the list
        // above the comment rows.
        mAdapter.addHeaderView(getCommentHeaderView());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getCommentHeaderView() {
        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params while the adapter adds it to the list.
        View view = mInflater.inflate(R.layout.header_of_comment, mRecyclerView, false);
        mComment = (TextView) view.findViewById(R.id.header_comment_text);
        return view;
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getGoodsComment();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getGoodsComment();
            }
        });
    }

    @Override
    public void setHandler() {

    }

}
