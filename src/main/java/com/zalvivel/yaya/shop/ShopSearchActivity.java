/*
 * Runs a shop goods search screen: the user types a keyword, picks a sort tab and ticks second-
 * and third-level categories in a drawer. Every change ends in shopList, which requests page
 * mCurrentPage of 10 items and then either replaces or appends the grid's data. The keyword, page
 * number, sort strings and category id lists are shared mutable state that each handler updates
 * before calling shopList. Search history is shown through popupHandler when the screen opens
 * without arguments or when the input is cleared, and picking an entry runs search. Category data
 * for the drawer is requested once, from initMember.
 */
package com.zalvivel.yaya.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.ListWithSearchForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.HistoryInfoUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.zalvivel.yaya.widget.typeselect.ThirdInfo;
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

/**
 * 搜索
 */

public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.doctor_ll_search)
    LinearLayout doctorLlSearch;
    @BindView(R.id.doctor_search_iv_back)
    ImageView doctorSearchIvBack;
    @BindView(R.id.doctor_et_search_content)
    EditText doctorEtSearchContent;
    @BindView(R.id.doctor_tv_search)
    TextView doctorTvSearch;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.doctor_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_goods_filter_price)
    ImageView ivGoodsFilterPrice;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.goods_screen_rv)
    RecyclerView googsScreenRv;
    @BindView(R.id.tv_goods_filter_all)
    TextView tvGoodsFilterAll;
    @BindView(R.id.tv_goods_filter_sales)
    TextView tvGoodsFilterSales;
    @BindView(R.id.tv_goods_filter_price)
    TextView tvGoodsFilterPrice;

    /**
     * Grid of goods results; its data is replaced when page 1 comes back and appended for later
     * pages.
     */
    private HealthyTreasureAdapter mAdapter;
    /**
     * Drawer adapter holding the category tree; the reset button clears its selection flags.
     */
    private GoodsFirstScreenAdapter goodsFirstScreenAdapter;
    /**
     * Page of the current or next request, starting at 1; load-more increments it before
     * requesting, and a failed request steps it back so the same page is retried next time.
     */
    private int mCurrentPage = 1;
    /**
     * Keyword sent by refresh, load-more, sort and confirm requests; only search() and nothing
     * else changes it, so those requests reuse the last submitted text rather than whatever is
     * currently typed.
     */
    private String mKeyWord = "";
    private String categoryId = "";
    private String categoryTwoId = "";
    private String categoryThreeId = "";
    private String price = "";// 价格  为空则默认排序  ASC 低到高  DESC高到低
    private String sale = "";// 销量  DESC


    /**
     * Selected second-level ids, which can hold repeats: each ticked third-level item adds its
     * parent id, and unticking removes a single occurrence. shopList converts this list into
     * categoryTwoId through CommonUtils.getStringByList before each request.
     */
    private List<String> categoryTwoIdList = new ArrayList<>();
    private List<String> categoryThreeIdList = new ArrayList<>();

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_shop_search);
    }

    @Override
    public void setHandler() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void initMember() {
        // With a "param" map the screen opens pre-filtered: the three category ids come from the
        // map, and the second and third ids also seed the selection lists so shopList keeps them,
        // then results load at once with an empty keyword. Without it, message 0 is posted 100 ms
        // later, so the history list is shown after initMember has returned.
        if (getIntent().hasExtra("param")) {
            Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("param");
            categoryId = map.get("categoryId");
            categoryTwoId = map.get("categoryTwoId");
            categoryTwoIdList.add(categoryTwoId);
            categoryThreeId = map.get("categoryThreeId");
            categoryThreeIdList.add(categoryThreeId);
            shopList(mKeyWord);
        } else {
            popupHandler.sendEmptyMessageDelayed(0, 100);
        }

        doctorEtSearchContent.setHint("店铺名称、编号、商品名称");

        initRecycler();


        // Opens the keyboard on the input and highlights the first sort tab before the drawer
        // categories are requested.
        KeyboardUtils.showSoftInput(doctorEtSearchContent);
        setScreenTextViewColor(0);
        getCategoryList();

    }

    private void initRecycler() {
        // Only pull-to-refresh starts enabled; load-more is off from the outset.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        //recyclerView设置
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 8 dp gap between grid cells, with no padding on the outer edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        itemDecoration.setPaddingEdgeSide(false);

        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new HealthyTreasureAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        //googsScreenRv初始化
        googsScreenRv.setLayoutManager(new LinearLayoutManager(this));
        googsScreenRv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator)googsScreenRv.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsFirstScreenAdapter = new GoodsFirstScreenAdapter(new ArrayList<>());
        googsScreenRv.setAdapter(goodsFirstScreenAdapter);

    }

    private void shopList(String keyword) {
        // Both id strings are rebuilt from the selection lists on every call, overwriting earlier
        // values. The request then carries page mCurrentPage, page size 10, the keyword,
        // categoryId, price and sale.
        categoryTwoId = CommonUtils.getStringByList(categoryTwoIdList);
        categoryThreeId = CommonUtils.getStringByList(categoryThreeIdList);

        RxHttp.getInstance().getSyncServer()
                .shopGoodsList(CommonUtils.getToken(), new ListWithSearchForm(mCurrentPage, 10, keyword, categoryId,  categoryTwoId,  categoryThreeId,  price,  sale))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<GoodsListEntity>(this) {
                    @Override
                    public void onSuccess(GoodsListEntity resultEntity) {
                        // The page number echoed by the server decides the update. With current 1,
                        // for example after a sort change, the grid is replaced; with current 2 or
                        // more the records are appended. Current and pages are also passed to
                        // Utils.cancelLoadMore.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout, resultEntity.getPage().getCurrent(), resultEntity.getPage().getPages());
                        if (1 < resultEntity.getPage().getCurrent()) {
                            mAdapter.addData(resultEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(resultEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Rolls back a load-more increment: if page 3 fails, mCurrentPage goes
                        // back to 2, so the next pull asks for 3 again. Page 1 is never lowered.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {
        doctorSearchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        doctorTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        //搜索框的键盘搜索键点击回调
        doctorEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other IME action returns false
                // and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //判断是否是“SEARCH”键
                    search();
                    return true;
                }
                return false;
            }
        });

        //输入框监听
        doctorEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the input posts message 0 with no delay, which brings back the history
                // list; the handler changes nothing if no history is saved.
                if (StringUtils.isEmpty(charSequence)) {
                    popupHandler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable o) {

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the call; onFailure undoes this if the request
                // fails.
                mCurrentPage++;
                shopList(mKeyWord);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the grid instead of extending
                // it.
                mCurrentPage = 1;
                shopList(mKeyWord);

            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is every page loaded so
                // far.
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                Utils.gotoActivity(ShopSearchActivity.this, ShopGoodsDetailsActivity.class, false, "goodsId", goodsEntity.getId());
            }
        });

        goodsFirstScreenAdapter.setOnTypeClicklistener(new GoodsFirstScreenAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String firstId, String secondId, String thirdId, boolean isSelect) {
                // A tick adds both ids and an untick removes one occurrence of each. For example,
                // ticking two third-level items under second-level S gives [S, S], and unticking
                // one leaves [S], so S stays in the filter. No request is sent here; the confirm
                // button sends it.
                if (isSelect) {
                    categoryTwoIdList.add(secondId);

                    categoryThreeIdList.add(thirdId);

                } else {
                    categoryTwoIdList.remove(secondId);

                    categoryThreeIdList.remove(thirdId);

                }
                goodsFirstScreenAdapter.notifyDataSetChanged();
            }
        });

    }

    private void search() {
        // History is saved with the raw untrimmed text, even when it is empty, while the request
        // uses the trimmed keyword. Results are shown and history hidden even for a blank keyword,
        // but then no request is made and mKeyWord becomes empty for later refreshes.
        HistoryInfoUtils.saveHistoryInfo("shop", "shopSearch", doctorEtSearchContent.getText().toString());
        KeyboardUtils.hideSoftInput(doctorEtSearchContent);
        historyRv.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        mKeyWord = doctorEtSearchContent.getText().toString().trim();
        if (!TextUtils.isEmpty(mKeyWord)) {
            mCurrentPage = 1;
            shopList(mKeyWord);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //空白位置点击隐藏键盘，输入框区域可以点击以及输入
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN; the event is always passed on to super, so taps still
            // reach their targets.
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Return whether the touch lies outside the focused EditText.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch with the focused EditText's window rectangle using strict bounds. For
        // left 100 and width 200, x = 150 is inside, while x = 300 counts as outside and hides the
        // keyboard. A null or non-EditText focus never hides it.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that creates the
     * activity; only what == 0 is acted on. When saved history exists, results are hidden and
     * historyRv is filled. Picking an entry puts it in the input, moves the cursor to the end and
     * runs search().
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    final List<String> info = HistoryInfoUtils.getHistoryInfo("shop", "shopSearch");
                    if (info != null && info.size() > 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        HistoryInfoUtils.setHistoryInfo(ShopSearchActivity.this, historyRv, info, new HistoryInfoUtils.OnSelectListener() {
                            @Override
                            public void select(String content) {
                                doctorEtSearchContent.setText(content);
                                doctorEtSearchContent.setSelection(content.length());
                                search();
                            }
                        });
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.rl_goods_filter_all, R.id.rl_goods_filter_sales, R.id.rl_goods_filter_price, R.id.goods_screen_reset, R.id.goods_screen_confirm})
    public void onViewClicked(View view) {
        // Each sort tab resets to page 1 and reloads at once, and at most one of price and sale is
        // non-empty after any tab.
        switch (view.getId()) {
            case R.id.rl_goods_filter_all:
                //全部
                sale = "";
                price = "";
                mCurrentPage = 1;
                shopList(mKeyWord);
                ivGoodsFilterPrice.setImageResource(R.drawable.sort);
                setScreenTextViewColor(0);
                break;
            case R.id.rl_goods_filter_sales:
                //销量
                sale = "DESC";
                price = "";
                mCurrentPage = 1;
                shopList(mKeyWord);
                ivGoodsFilterPrice.setImageResource(R.drawable.sort);
                setScreenTextViewColor(1);
                break;
            case R.id.rl_goods_filter_price:
                //价格
                if (price.equals("DESC")) {
                    price = "ASC";
                    ivGoodsFilterPrice.setImageResource(R.drawable.sort_bottom);
                } else {
                    price = "DESC";
                    ivGoodsFilterPrice.setImageResource(R.drawable.sort_top);
                }
                sale = "";
                mCurrentPage = 1;
                shopList(mKeyWord);
                setScreenTextViewColor(2);
                break;
            case R.id.goods_screen_reset:
                //重置
                for (FirstInfo firstInfo : goodsFirstScreenAdapter.getData()) {
                    ArrayList<SecondInfo> secondList = firstInfo.getSecondList();
                    if (secondList != null && secondList.size() > 0) {
                        for (SecondInfo secondInfo : secondList) {
                            ArrayList<ThirdInfo> thirdList = secondInfo.getThirdList();
                            if (thirdList != null && thirdList.size() > 0) {
                                for (ThirdInfo thirdInfo : thirdList) {
                                    thirdInfo.setSelect(false);
                                }
                            }
                        }
                    }
                }
                goodsFirstScreenAdapter.notifyDataSetChanged();
                categoryTwoIdList.clear();
                categoryThreeIdList.clear();
                break;
            case R.id.goods_screen_confirm:
                //确定
                mCurrentPage = 1;
                shopList(mKeyWord);
                drawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * 设置商城页面选择条件的选中颜色
     *
     * @param pos 选中项的位置
     */
    private void setScreenTextViewColor(int pos) {
        // Positions 0, 1 and 2 map to the all, sales and price tabs. The chosen tab gets
        // colorPrimary and the others the fixed #4B5764 colour; any other pos leaves all three in
        // that colour.
        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(tvGoodsFilterAll);
        textViewList.add(tvGoodsFilterSales);
        textViewList.add(tvGoodsFilterPrice);

        for (int i = 0; i < textViewList.size(); i++) {
            if (i == pos) {
                textViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                textViewList.get(i).setTextColor(Color.parseColor("#4B5764"));
            }
        }

    }

    /**
     * 获取分类
     */
    private void getCategoryList() {
        // CommonUtils.setCategoryResource turns the response into FirstInfo rows, which replace
        // the drawer's data. On failure the drawer keeps its empty list and only a toast is shown.
        RxHttp.getInstance().getSyncServer().getCategoryList(CommonUtils.getToken(), new GetCategoryForm("0", "1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(this) {
                    @Override
                    public void onSuccess(CategoryListEntity resultEntity) {
                        ArrayList<FirstInfo> firstInfoList = CommonUtils.setCategoryResource(resultEntity);
                        setTypeInfo(firstInfoList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 更新大类信息
     *
     * @param firstInfoList 大类列表
     */
    private void setTypeInfo(ArrayList<FirstInfo> firstInfoList) {
        goodsFirstScreenAdapter.setNewData(firstInfoList);
    }
}
