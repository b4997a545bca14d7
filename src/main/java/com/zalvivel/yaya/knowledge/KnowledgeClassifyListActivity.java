/*
 * Shows a two-pane category picker: the first-level categories in one list, and the selected
 * entry's second and third levels in the other. initMember sets up both lists with empty data and
 * then loads the categories from the server; on success the first entry is selected. Tapping a
 * first-level entry calls selectFirstType, which moves the single selection flag and swaps the
 * second list. Tapping a second-level entry opens VoiceSearchActivity with that entry's
 * categoryTwoId. Tapping the search box also opens VoiceSearchActivity, but with no parameters.
 */
package com.zalvivel.yaya.knowledge;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.shop.ClassifyFirstAdapter;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.zalvivel.yaya.widget.typeselect.FirstInfo;
import com.zalvivel.yaya.widget.typeselect.SecondInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeClassifyListActivity extends BaseActivity {

    @BindView(R.id.classify_rv_first_type)
    RecyclerView classifyRvFirstType;
    @BindView(R.id.classify_rv_second_third_type)
    RecyclerView classifyRvSecondThirdType;
    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Holds the first-level entries; in this class their select flags are changed only by
     * selectFirstType.
     */
    private ClassifyFirstAdapter classifyFirstAdapter;

    /**
     * Shows the SecondInfo list of whichever first-level entry is selected.
     */
    private KnowledgeSecondClassifyAdapter knowledgeSecondClassifyAdapter;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_classify_list);
        hideTitleBar();
    }

    @Override
    public void initMember() {
        etSearchContent.setHint("关键字");
        initRecyclerView();
        getCategoryList();//获取分类列表
    }


    private void initRecyclerView() {
        classifyRvFirstType.setLayoutManager(new LinearLayoutManager(this));
        classifyFirstAdapter = new ClassifyFirstAdapter(new ArrayList<FirstInfo>());
        classifyRvFirstType.setAdapter(classifyFirstAdapter);

        classifyRvSecondThirdType.setLayoutManager(new LinearLayoutManager(this));
        classifyRvSecondThirdType.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) classifyRvSecondThirdType.getItemAnimator()).setSupportsChangeAnimations(false);
        knowledgeSecondClassifyAdapter = new KnowledgeSecondClassifyAdapter(new ArrayList<SecondInfo>());
        classifyRvSecondThirdType.setHasFixedSize(true);
        classifyRvSecondThirdType.setNestedScrollingEnabled(false);
        // Up to 200 off-screen rows are kept bound, so scrolling back over them skips rebinding.
        classifyRvSecondThirdType.setItemViewCacheSize(200);
        classifyRvSecondThirdType.setAdapter(knowledgeSecondClassifyAdapter);
    }


    @Override
    public void setListener() {
        classifyFirstAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                FirstInfo firstInfo = (FirstInfo) adapter.getItem(position);
                // A null item means there is no entry at the clicked position, and the click is
                // ignored.
                if (firstInfo == null) return;
                selectFirstType(firstInfo);//选择第一类别
            }
        });
        knowledgeSecondClassifyAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                SecondInfo secondInfo = (SecondInfo) adapter.getItem(position);
                if (secondInfo == null) return;
                // The category id is sent to the search screen as a one-entry map under the key
                // "param".
                Map<String, String> map = new HashMap<>();
                map.put("categoryTwoId", secondInfo.getCategoryTwoId());
                Utils.gotoActivity(KnowledgeClassifyListActivity.this, VoiceSearchActivity.class, "param", map);//跳转到搜索音频页面
            }
        });

        searchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search button here only closes the screen; a search starts from a tap on the input
        // box.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(VoiceSearchActivity.class);
            }
        });

    }

    private void getCategoryList() {
        GetCategoryForm getCategoryForm = new GetCategoryForm("1", "1");
        RxHttp.getInstance().getSyncServer()
                .getCategoryList(CommonUtils.getToken(), getCategoryForm)
                .compose(RxSchedulers.<CategoryListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<CategoryListEntity>(this, true) {
                    @Override
                    public void onSuccess(CategoryListEntity categoryListEntity) {
                        // The response is turned into first-level entries, each carrying its
                        // SecondInfo list; a null or empty result leaves both lists blank.
                        ArrayList<FirstInfo> data = CommonUtils.setCategoryResource(categoryListEntity);
                        classifyFirstAdapter.setNewData(data);
                        // When there is data, entry 0 is selected so that the second pane is not
                        // empty on first show.
                        if (data != null && !data.isEmpty()) {
                            selectFirstType(data.get(0));//默认选择第一类别
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the error text is shown as a toast, and both lists stay as
                        // they were.
                        toast(errorMsg);
                    }
                });
    }


    /**
     * 选择第一类别
     *
     * @param info
     */
    private void selectFirstType(FirstInfo info) {
        // Every flag is cleared first so that exactly one first-level entry stays selected; for
        // example, tapping entry 2 after entry 0 clears 0 and sets 2.
        for (FirstInfo firstInfo : classifyFirstAdapter.getData()) {
            firstInfo.setSelect(false);
        }
        info.setSelect(true);
        ArrayList<SecondInfo> data = info.getSecondList();
        knowledgeSecondClassifyAdapter.setNewData(data);//显示二,三级菜单
        // Without this, the new list would open at the previous category's scroll offset.
        classifyRvSecondThirdType.scrollToPosition(0);    // 滚动二三级列表至顶部
        // The whole first list is redrawn because two rows change: the old selection and the new
        // one.
        classifyFirstAdapter.notifyDataSetChanged();
    }


    @Override
    public void setHandler() {

    }
}
