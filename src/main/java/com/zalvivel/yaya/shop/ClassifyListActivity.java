/*
 * Shows a two-pane category picker: a list of top-level categories on one side, and the second-
 * and third-level categories of the selected one on the other. initMember builds both lists and
 * requests the category tree. On success the first category is selected, which fills the right
 * pane. Tapping a top-level row swaps the right pane. Tapping a second- or third-level entry opens
 * ShopSearchActivity with the chosen ids packed in a map under "param". categoryId is the state
 * shared between selectFirstType and that map.
 */
package com.zalvivel.yaya.shop;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyListActivity extends BaseActivity {
    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.classify_rv_first_type)
    RecyclerView classifyRvFirstType;
    @BindView(R.id.classify_rv_second_third_type)
    RecyclerView classifyRvSecondThirdType;
    private ClassifyFirstAdapter classifyFirstAdapter;
    private ClassifySecondAndThirdAdapter classifySecondAndThirdAdapter;

    /**
     * Holds the id of the selected top-level category. selectFirstType writes it, and the second-
     * and third-level click handler reads it.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_classify_list);
        hideTitleBar();
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        // The adapters must exist before the request is sent, because its success callback writes
        // into both of them. setListener also needs them to be non-null.
        initRecyclerView();
        getCategoryList();
    }

    private void initRecyclerView() {
        //一级联动
        classifyRvFirstType.setLayoutManager(new LinearLayoutManager(this));
        classifyFirstAdapter = new ClassifyFirstAdapter(new ArrayList<>());
        classifyRvFirstType.setAdapter(classifyFirstAdapter);
        //第二、三级别联动
        classifyRvSecondThirdType.setLayoutManager(new LinearLayoutManager(this));
        classifyRvSecondThirdType.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) classifyRvSecondThirdType.getItemAnimator()).setSupportsChangeAnimations(false);
        classifySecondAndThirdAdapter = new ClassifySecondAndThirdAdapter(new ArrayList<>());
        classifyRvSecondThirdType.setHasFixedSize(true);
        classifyRvSecondThirdType.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen rows as bound views so they can return without being bound
        // again. Together with fixed size and no nested scrolling, this tunes the right pane for
        // long category lists.
        classifyRvSecondThirdType.setItemViewCacheSize(200);
        classifyRvSecondThirdType.setAdapter(classifySecondAndThirdAdapter);
    }

    @Override
    public void setListener() {
        //一级联动
        classifyFirstAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may return null for a position that is out of range, so such taps are
                // ignored rather than passed to selectFirstType.
                FirstInfo firstInfo = (FirstInfo) adapter.getItem(position);
                if (null == firstInfo) {
                    return;
                }
                selectFirstType(firstInfo);
            }
        });
        //二级及三级
        classifySecondAndThirdAdapter.setOnTypeClicklistener((categoryTwoId, categoryThreeId, isSpecifications) -> {
            Map<String, String> map = new HashMap<>();
            map.put("categoryId", categoryId);
            map.put("categoryTwoId", categoryTwoId);
            map.put("categoryThreeId", categoryThreeId);
            Utils.gotoActivity(this, ShopSearchActivity.class, "param", map);
        });

        searchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search box opens ShopSearchActivity with no category map, unlike the
                // category taps above.
                ActivityUtils.startActivity(ShopSearchActivity.class);
            }
        });

    }

    private void getCategoryList() {
        RxHttp.getInstance()
                .getSyncServer()
                .getCategoryList(CommonUtils.getToken(), new GetCategoryForm("0", "1"))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(this, true) {
                    @Override
                    public void onSuccess(CategoryListEntity entity) {
                        // The response is turned into FirstInfo entries, each with its own
                        // second-level list. That list becomes the left pane's data.
                        ArrayList<FirstInfo> firstList = CommonUtils.setCategoryResource(entity);
                        classifyFirstAdapter.setNewData(firstList);
                        // Auto-selects the first category so the right pane is filled on load. A
                        // null or empty result leaves the left pane empty and the right pane
                        // unchanged.
                        if (firstList != null && !firstList.isEmpty()) {
                            selectFirstType(firstList.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ClassifyListActivity.this.toast(errorMsg);
                    }
                });
    }

    /**
     * 选择一级
     */
    private void selectFirstType(FirstInfo firstInfo) {
        // Every flag is cleared before one is set, so exactly one row is selected afterwards. For
        // example, with [A, B, C] where A is selected, tapping C leaves only C selected, sets
        // categoryId to C's id and shows C's second list.
        List<FirstInfo> data = classifyFirstAdapter.getData();
        for (FirstInfo d : data) {
            d.setSelect(false);
        }
        this.categoryId = firstInfo.getCategoryId();
        firstInfo.setSelect(true);
        ArrayList<SecondInfo> secondList = firstInfo.getSecondList();
        classifySecondAndThirdAdapter.setNewData(secondList);
        // Scrolls back to the top, so the new list is not shown at the old category's scroll
        // position.
        classifyRvSecondThirdType.scrollToPosition(0);
        // A full refresh redraws every row of the left pane, because both the old and the new
        // selected row changed style.
        classifyFirstAdapter.notifyDataSetChanged();
    }
}
