/*
 * Search screen for knowledge items: the user enters a keyword, and the results appear in a
 * two-column grid that pages through pull-to-refresh and load-more. While the field is empty, past
 * searches are shown instead. initMember sets up the grid and can load a category-filtered list at
 * once. It then shows the keyboard and posts message 0 to popupHandler, which fills the history
 * list. search, the history entries, the IME search key and the search button all end in
 * getKnowledgeList. That method fetches one page and either replaces or extends the adapter's
 * data. mCurrentPage and mKeyWord are shared by the paging listeners and getKnowledgeList, so
 * refresh and load-more repeat the last search.
 */
package com.zalvivel.yaya.knowledge;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalvivel.yaya.util.HistoryInfoUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceSearchActivity extends BaseActivity {

    @BindView(R.id.knowledge_ll_search)
    LinearLayout knowledgeLlSearch;
    @BindView(R.id.knowledge_search_iv_back)
    ImageView knowledgeSearchIvBack;
    @BindView(R.id.knowledge_et_search_content)
    EditText knowledgeEtSearchContent;
    @BindView(R.id.knowledge_tv_search)
    TextView knowledgeTvSearch;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.knowledge_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private KnowledgeListAdapter mAdapter;
    /**
     * Page most recently requested, starting at 1. Load-more increments it, refresh and search
     * reset it to 1, and a failed load-more rolls it back.
     */
    private int mCurrentPage = 1;
    /**
     * Trimmed keyword of the last search. Refresh and load-more reuse it, so paging keeps the same
     * query even if the field has been edited since.
     */
    private String mKeyWord = "";

    String categoryId = "";
    /**
     * Filled from the intent's "param" map and sent with every request.
     */
    String categoryTwoId = "";

    /**
     * Message 0 reads the history stored under "know"/"knowSearch". If the history has entries, it
     * hides the results area and fills historyRv with them. Picking an entry puts its text in the
     * field, moves the caret to the end and runs search. When the history is empty, the results
     * area is left as it is.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                final List<String> historyInfoList = HistoryInfoUtils.getHistoryInfo("know",
                        "knowSearch");
                if (historyInfoList != null && historyInfoList.size() > 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    HistoryInfoUtils.setHistoryInfo(VoiceSearchActivity.this, historyRv,
                            historyInfoList, new HistoryInfoUtils.OnSelectListener() {
                                @Override
                                public void select(String text) {
                                    knowledgeEtSearchContent.setText(text);
                                    knowledgeEtSearchContent.setSelection(text.length());
                                    search();
                                }
                            });
                }
            }
        }
    };

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_knowledge_search);
    }

    @Override
    public void initMember() {
        initRecycler();
        // With a "param" extra, page 1 loads at once with an empty keyword, filtered by
        // categoryTwoId. Without it, nothing is fetched until the first search. The cast is
        // unchecked, so the extra must hold a Map of String to String.
        if (getIntent().hasExtra("param")) {
            Map<String, String> param = (Map<String, String>) getIntent().getSerializableExtra("param");
            categoryTwoId = param.get("categoryTwoId");
            getKnowledgeList(mCurrentPage, mKeyWord);
        }
        KeyboardUtils.showSoftInput(knowledgeEtSearchContent);
        // History is shown through the handler after a 100 ms delay instead of being built
        // directly here.
        popupHandler.sendEmptyMessageDelayed(0, 100);    //显示搜索历史
    }

    private void initRecycler() {
        // Load-more is switched off from the start.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The grid has two columns with 8 dp spacing between items, converted to pixels for the
        // decoration.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        mRecyclerView.addItemDecoration(spaceDecoration);
        mAdapter = new KnowledgeListAdapter(new ArrayList<KnowledgeEntity>());
        Utils.showNoData(mAdapter, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void getKnowledgeList(final int currentPage, String keyWord) {
        // Asks for 10 items per page. categoryTwoId is "" unless the intent supplied it; the voice
        // tab's type=voice keeps the search to voice items.
        KnowledgeListForm knowledgeListForm = new KnowledgeListForm(currentPage, 10,
                "voice".equals(getIntent().getStringExtra("type")) ? "1" : "", keyWord, "", categoryTwoId);
        // observableIO2Main runs the request off the main thread and delivers onSuccess and
        // onFailure on it, where the views are touched.
        RxHttp.getInstance().getSyncServer().knowledgeList(CommonUtils.getToken(), knowledgeListForm)
                .compose(RxSchedulers.<KnowledgeListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<KnowledgeListEntity>(this) {
                    @Override
                    public void onSuccess(KnowledgeListEntity model) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // The server's current page and total page count are passed on, so
                        // load-more can be handled against the last page.
                        Utils.cancelLoadMore(smartRefreshLayout, model.getPage().getCurrent(), model.getPage().getPages());

                        // The page the server reports decides the merge. Page 1, from a refresh or
                        // a new search, replaces the list. Page 2 or higher is appended, so a
                        // load-more after page 1 asks for page 2 and adds its records below.
                        if (1 < model.getPage().getCurrent()) {
                            mAdapter.addData(model.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(model.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // This undoes the increment from onLoadMore, so the next load-more asks
                        // for the same page again. For example, a request for page 3 fails and
                        // mCurrentPage goes back to 2. A failed page-1 request leaves mCurrentPage
                        // at 1.
                        if (currentPage > 1) {
                            mCurrentPage = currentPage - 1;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        knowledgeSearchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        knowledgeTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        knowledgeEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Any other editor action returns false
                // and is handled normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    search();
                    return true;
                }
                return false;
            }
        });

        knowledgeEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit that leaves the field empty posts message 0 with no delay, which shows
                // the history again. Typing text does not hide the history; only search does.
                if (StringUtils.isEmpty(s)) {
                    popupHandler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure rolls it back if the load
                // fails.
                mCurrentPage++;
                getKnowledgeList(mCurrentPage, mKeyWord);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getKnowledgeList(mCurrentPage, mKeyWord);
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read by position from the adapter's current data, so it follows
                // whatever replace or append happened last.
                KnowledgeEntity knowledgeEntity = (KnowledgeEntity) adapter.getData().get(position);

                if (knowledgeEntity == null) {
                    return;
                }

                // informationType "0" opens the video details screen and "1" opens the voice
                // details screen, each receiving the item id as "knowledgeId". Any other type,
                // including null, does nothing.
                if ("0".equals(knowledgeEntity.getInformationType())) {
                    Utils.gotoActivity(VoiceSearchActivity.this, KnowledgeVideoDetailsActivity.class, false,
                            "knowledgeId", knowledgeEntity.getId());
                } else if ("1".equals(knowledgeEntity.getInformationType())) {
                    Utils.gotoActivity(VoiceSearchActivity.this, KnowledgeVoiceDetailsActivity.class, false,
                            "knowledgeId", knowledgeEntity.getId());
                }
            }
        });
    }

    private void search() {
        // History is saved with the raw, untrimmed text before the blank check, so even a blank
        // query is passed to saveHistoryInfo.
        HistoryInfoUtils.saveHistoryInfo("know", "knowSearch", knowledgeEtSearchContent.getText().toString());
        KeyboardUtils.hideSoftInput(knowledgeEtSearchContent);
        historyRv.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        mKeyWord = knowledgeEtSearchContent.getText().toString().trim();
        // A blank keyword still hides the history and shows the results area, but sends no
        // request. A new search starts again from page 1.
        if (!TextUtils.isEmpty(mKeyWord)) {
            mCurrentPage = 1;
            getKnowledgeList(mCurrentPage, mKeyWord);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the test runs once at the start of each gesture. The
        // event is always passed on to super afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断触控坐标是否在隐藏键盘的范围内
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lands outside its
        // bounds. The comparisons are strict, so a touch exactly on an edge counts as outside. For
        // example, a field at left 40, top 100, 600 wide and 80 high keeps the keyboard for a
        // touch at (50,150) and hides it for a touch at (50,300).
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }

        // When no view has focus, or the focus is not an EditText, the keyboard is left as it is.
        return false;
    }

    @Override
    public void setHandler() {

    }
}
