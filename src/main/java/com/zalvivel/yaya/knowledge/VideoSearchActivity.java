/*
 * Lets the user search knowledge items by keyword and shows the results, ten per request, in a
 * two-column grid. A search starts from the search text view or the keyboard's search action.
 * search() stores the trimmed keyword in mKeyWord and asks for page 1, while pull-to-refresh and
 * load-more reuse that stored keyword with page 1 or the next page. getKnowledgeList's callbacks
 * replace or extend the adapter data, or step mCurrentPage back on failure. Tapping a result opens
 * KnowledgeVideoDetailsActivity, and a touch outside the focused text field hides the keyboard.
 */
package com.zalvivel.yaya.knowledge;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class VideoSearchActivity extends BaseActivity {

    private KnowledgeListAdapter mAdapter;
    /**
     * One-based page of the latest request; onLoadMore raises it before asking and onFailure
     * lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the last submitted keyword rather than the live text, so refresh and load-more page
     * through the same search even after the field is edited.
     */
    private String mKeyWord = "";
    private String type;

    @BindView(R.id.knowledge_search_iv_back)
    ImageView knowledgeSearchIvBack;
    @BindView(R.id.knowledge_et_search_content)
    EditText knowledgeEtSearchContent;
    @BindView(R.id.knowledge_tv_search)
    TextView knowledgeTvSearch;
    @BindView(R.id.knowledge_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_knowledge_search);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        type = getIntent().getStringExtra("type");
        initRecycler();
        KeyboardUtils.showSoftInput(knowledgeEtSearchContent);
    }

    private void initRecycler() {
        // Load-more starts off; after each successful response Utils.cancelLoadMore is given the
        // current and total page counts.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        mRecyclerView.addItemDecoration(spaceDecoration);
        mAdapter = new KnowledgeListAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getKnowledgeList(int page, String keyWord) {
        // Asks for the given page with ten items per page and the keyword; the two trailing empty
        // strings sit where VoiceKnowledgeFragment passes its category ids.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(), new KnowledgeListForm(page, 10, "0",
                keyWord, "", ""))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(this) {
                    @Override
                    public void onSuccess(KnowledgeListEntity knowledgeListEntity) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, knowledgeListEntity.getPage().getCurrent(), knowledgeListEntity.getPage().getPages());
                        // The branch follows the page number in the response, not mCurrentPage:
                        // current 1 replaces the list with setNewData, while current 3 appends its
                        // records after those already shown.
                        if (1 < knowledgeListEntity.getPage().getCurrent()) {
                            mAdapter.addData(knowledgeListEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(knowledgeListEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Only load-more raises the page, so stepping back by one lets the next
                        // load-more ask for the same page again; a failed page 3 leaves
                        // mCurrentPage at 2, and the next pull asks for 3. A failure at page 1
                        // leaves it at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        toast(msg);
                    }
                });
    }

    @Override
    public void setListener() {
        knowledgeSearchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        knowledgeTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        knowledgeEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the search action is consumed and returns true; any other editor action
               // returns false and keeps its default handling.
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   search();
                   // The keyboard is hidden only on this path; tapping the search text view leaves
                   // it open.
                   KeyboardUtils.hideSoftInput(v);
                   return true;
               }
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage = mCurrentPage + 1;
                getKnowledgeList(mCurrentPage, mKeyWord);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with mKeyWord, which is the empty string before any
                // search.
                mCurrentPage = 1;
                getKnowledgeList(mCurrentPage, mKeyWord);
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                KnowledgeEntity entity = (KnowledgeEntity) adapter.getData().get(position);
                Utils.gotoActivity(VideoSearchActivity.this, KnowledgeVideoDetailsActivity.class, false, "knowledge", entity);
            }
        });
    }

    private void search() {
        mKeyWord = knowledgeEtSearchContent.getText().toString().trim();
        // Blank or whitespace-only input sends no request and keeps the page number, but mKeyWord
        // has already become the empty string, so a later refresh runs with no keyword.
        if (!TextUtils.isEmpty(mKeyWord)) {
            mCurrentPage = 1;
            getKnowledgeList(mCurrentPage, mKeyWord);
        }
    }

    /**
     * The check runs only on ACTION_DOWN and before dispatch, and the event is always passed on,
     * so the tap still reaches its target whether or not the keyboard is hidden.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击edittext之外的地方隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) { //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0}; //获取输入框当前的location位置
            // The field's window position gives its box: at left 40, top 100, 600 wide and 80
            // tall, a touch at (300, 150) is inside and keeps the keyboard, while (300, 400) is
            // outside and hides it.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            if (event.getX() > left && event.getX() < right //点击的是输入框区域，保留点击EditText的事件
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
