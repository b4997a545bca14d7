/*
 * Lets the user pick symptoms by body part and returns one matching result record to the caller.
 * On start it loads body parts from the server into a horizontal list. Tapping a part shows that
 * part's common symptoms as tags. Tapping a tag, or choosing from a result row, toggles that
 * symptom in titleSearchList, which the chip strip at the top displays. Each change resets
 * mCurrentPage to 1 and runs symptomListBySymptom, which redraws the tags and pages possible
 * results from the server using the selected symptom ids. A result is either confirmed directly or
 * refined in ComplicationActivity, and is then handed back through setResult.
 */
package com.zalvivel.yaya.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.zalvivel.yaya.entity.SymptomListEntity;
import com.zalvivel.yaya.entity.form.SymptomListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SymptomSelectActivity extends BaseActivity {

    @BindView(R.id.symptom_search_iv_back)
    ImageView symptomSearchIvBack;
    @BindView(R.id.symptom_search_rv_title)
    RecyclerView symptomSearchRvTitle;
    @BindView(R.id.symptom_tv_search)
    TextView symptomTvSearch;
    @BindView(R.id.symptom_search_parts)
    RecyclerView symptomSearchParts;
    @BindView(R.id.symptom_select_tv_symptom)
    TextView symptomSelectTvSymptom;
    @BindView(R.id.symptom_select_flow_layout_symptom)
    TagFlowLayout symptomSelectFlowLayoutSymptom;
    @BindView(R.id.symptom_select_ll_select_symptom)
    LinearLayout symptomSelectLlSelectSymptom;
    @BindView(R.id.symptom_select_ll_common)
    LinearLayout symptomSelectLlCommon;
    @BindView(R.id.symptom_select_refresh_symptom)
    SmartRefreshLayout symptomSelectRefreshSymptom;
    @BindView(R.id.symptom_select_rv_symptom)
    RecyclerView symptomSelectRvSymptom;
    @BindView(R.id.symptom_select_ll_may)
    LinearLayout symptomSelectLlMay;

    private SymptomPartsAdapter symptomPartsAdapter;
    private SymptomTitleSearchAdapter symptomTitleSearchAdapter;
    private SymptomMayAdapter symptomMayAdapter;

    /**
     * Common-symptom tags of the body part tapped last. symptomListBySymptom rebuilds the tag
     * layout from this list, so the tags stay in sync with the selection. Until a part is tapped,
     * the list is empty.
     */
    List<SymptomListEntity.DataBean.RelatSymptomListBean> relatSymptomList = new ArrayList<>();
    /**
     * Request code for ComplicationActivity. onActivityResult matches replies against this value.
     */
    private int RESULT_SELECT_SYMPTOM = 9000;
    /**
     * Current selection, in the order it was toggled on. Both toggle listeners find entries in it
     * by symptomId, and setTitleSearch pushes it into the chip strip.
     */
    private List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> titleSearchList = new ArrayList<>();
    /**
     * Replaced on each initFlowLayout call. The tag click listener reads the tapped item from this
     * adapter, so a click always resolves against the tags drawn most recently.
     */
    TagAdapter<SymptomListEntity.DataBean.RelatSymptomListBean> mAdapter;
    private List<String> symptomIdList = new ArrayList<>();
    /**
     * One-based page of the results query. The load-more listener increments it, every selection
     * change resets it to 1, and a failed request steps it back.
     */
    private int mCurrentPage = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_symptom_select);
        hideTitleBar();
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void initMember() {
        // Adapters must exist before setListener attaches click listeners to them.
        initRecyclerView();

        symptomList();
    }

    private void initRecyclerView() {
        // The chip strip and the parts list scroll horizontally, while the results list scrolls
        // vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        symptomSearchRvTitle.setLayoutManager(layoutManager);
        symptomTitleSearchAdapter = new SymptomTitleSearchAdapter(new ArrayList<>());
        symptomSearchRvTitle.setAdapter(symptomTitleSearchAdapter);

        LinearLayoutManager partsLayoutManager = new LinearLayoutManager(this);
        partsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        symptomSearchParts.setLayoutManager(partsLayoutManager);
        symptomPartsAdapter = new SymptomPartsAdapter(new ArrayList<>());
        symptomSearchParts.setAdapter(symptomPartsAdapter);

        // Only load-more is used. Paging is driven by mCurrentPage rather than by pull-to-refresh.
        symptomSelectRefreshSymptom.setEnableRefresh(false);//关闭刷新
        symptomSelectRvSymptom.setLayoutManager(new LinearLayoutManager(this));
        symptomMayAdapter = new SymptomMayAdapter(new ArrayList<>());
        symptomSelectRvSymptom.setAdapter(symptomMayAdapter);
    }

    /**
     * Fetches the body parts with their related symptoms. The whole list replaces the parts
     * adapter's data, and no paging is used.
     */
    private void symptomList() {
        RxHttp.getInstance()
                .getSyncServer()
                .symptomList(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<SymptomListEntity>(this) {
                    @Override
                    public void onSuccess(SymptomListEntity symptomListEntity) {
                        List<SymptomListEntity.DataBean> dataBeans = symptomListEntity.getData();
                        symptomPartsAdapter.setNewData(dataBeans);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    //根据已选症状分页获取可能的结果
    private void symptomListBySymptom() {

        // Redraws the tags first so their checked state matches the chips even when the request
        // fails or returns nothing.
        initFlowLayout(relatSymptomList, symptomSelectFlowLayoutSymptom);

        SymptomListForm form = new SymptomListForm();

        // Ids are read from the chip adapter's data, because a chip removed in the strip must drop
        // out of the query.
        List<String> selectSymptomIds = new ArrayList<>();
        for (SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean dataBean : symptomTitleSearchAdapter.getData()) {
            selectSymptomIds.add(dataBean.getSymptomId());
        }
        // With no symptom selected, the results panel is hidden before the request is sent. It
        // becomes visible again only when a response carries records.
        if (selectSymptomIds.size() < 1){
              symptomSelectLlMay.setVisibility(View.GONE);
        }
        form.setSymptomId(selectSymptomIds);
        form.setCurrent(mCurrentPage);
        // Page size 10. For example, if the server reports current 2 of 5 pages, one more
        // load-more is still possible afterward.
        form.setSize(10);
        RxHttp.getInstance()
                .getSyncServer()
                .symptomListBySymptom(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<SymptomComplicationEntity>(this, true) {
                    @Override
                    public void onSuccess(SymptomComplicationEntity entity) {

                        // A response with null records only ends the loading indicator. The panel
                        // and the existing rows are left as they were.
                        if (entity.getData().getRecords() == null) {
                            Utils.finishRefreshAndLoadMore(symptomSelectRefreshSymptom);
                            return;
                        }
                        symptomSelectLlMay.setVisibility(View.VISIBLE);

                        //结束刷新和加载
                        Utils.finishRefreshAndLoadMore(symptomSelectRefreshSymptom);

                        //取消加载
                        Utils.cancelLoadMore(symptomSelectRefreshSymptom, entity.getData().getCurrent(), entity.getData().getPages());

                        // Gives the result adapter the same ids that were sent with this request.
                        symptomMayAdapter.setSymptomIdList(selectSymptomIds);
                        // Pages after the first are appended, and page 1 replaces the list. For
                        // example, current=3 appends 10 rows, while a reset to 1 drops the old
                        // rows.
                        if (1 < entity.getData().getCurrent()) {
                            symptomMayAdapter.addData(entity.getData().getRecords());
                        } else {
                            symptomMayAdapter.setNewData(entity.getData().getRecords());
                        }
                        // The panel is hidden when the adapter holds no rows at all, even though
                        // records was non-null.
                        if (symptomMayAdapter.getData().size() < 1) {
                            symptomSelectLlMay.setVisibility(View.GONE);
                        }
                    }

                    // Query failures end the loading state, step the page back and show a toast,
                    // like the body-part load.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.finishRefreshAndLoadMore(symptomSelectRefreshSymptom);
                        if (mCurrentPage > 1) mCurrentPage--;
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {

        symptomSelectRefreshSymptom.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. The failure handler undoes this
                // increment.
                mCurrentPage++;
                symptomListBySymptom();
            }
        });

        symptomSearchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        symptomTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole selection and re-queries from page 1. With no ids left, the
                // query hides the results panel.
                titleSearchList.clear();
                setTitleSearch();
                mCurrentPage = 1;
                symptomListBySymptom();
            }
        });

        symptomPartsAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The common section is shown before the null check, and it is hidden again only
                // when the part has no symptoms.
                symptomSelectLlCommon.setVisibility(View.VISIBLE);
                SymptomListEntity.DataBean item = (SymptomListEntity.DataBean) adapter.getItem(position);
                if (item == null) return;
                symptomSelectTvSymptom.setText(String.format("%s常见症状", item.getName()));
                // Switching parts hides the results panel. The selection itself is kept.
                symptomSelectLlMay.setVisibility(View.GONE);
                // Stored so that later queries redraw this part's tags. The empty check below
                // stops the method before any tags are built from an empty list.
                relatSymptomList = item.getRelatSymptomList();
                if (Utils.isListEmpty(relatSymptomList)) {
                    toast("该部位暂无常见症状");
                    symptomSelectLlCommon.setVisibility(View.GONE);
                    return;
                }
                initFlowLayout(relatSymptomList, symptomSelectFlowLayoutSymptom);
            }
        });

        symptomSelectFlowLayoutSymptom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SymptomListEntity.DataBean.RelatSymptomListBean relatSymptomListBean = mAdapter.getItem(position);
                // Converts the tag bean into the chip bean type by writing it to JSON with
                // fastjson and parsing that JSON back. Fields carry over only where the two
                // classes share a property name.
                SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean bean
                        = JSONObject.parseObject(JSONObject.toJSONString(relatSymptomListBean)
                        , SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean.class);

                boolean hasSymptom = false;
                SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean select = null;
                // Matches by symptomId rather than by object identity, because the converted bean
                // is a new instance on every tap. If several entries match, the last one found is
                // removed.
                for (SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean listBean : titleSearchList) {
                    if (listBean.getSymptomId().equals(bean.getSymptomId())) {
                        hasSymptom = true;
                        select = listBean;
                    }
                }
                if (hasSymptom) {
                    titleSearchList.remove(select);
                } else {
                    titleSearchList.add(bean);
                }
                setTitleSearch();
                // Every toggle re-queries from page 1. The tags are redrawn inside the query.
                mCurrentPage = 1;
                symptomListBySymptom();
                return false;
            }
        });

        symptomMayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SymptomComplicationEntity.DataBean.RecordsBean recordsBean = (SymptomComplicationEntity.DataBean.RecordsBean) adapter.getItem(position);
                if (recordsBean == null) return;
                switch (view.getId()) {
                    case R.id.item_symptom_tv_confirm:
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("symptom", recordsBean);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        break;
                    case R.id.item_symptom_complication:
                        Utils.gotoActivityForResult(SymptomSelectActivity.this, ComplicationActivity.class, "param", recordsBean, RESULT_SELECT_SYMPTOM);
                        break;
                }
            }
        });

        symptomMayAdapter.setiSymptomMaySelectListener(new SymptomMayAdapter.ISymptomMaySelectListener() {
            @Override
            public void selectSymptom(List<SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean> data) {
                boolean hasSymptom = false;
                // Only the first element of the list passed by the result adapter is toggled. The
                // toggle then follows the same add-or-remove rule as a tag tap.
                SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean bean = data.get(0);
                SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean select = null;
                for (SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean listBean : titleSearchList) {
                    if (listBean.getSymptomId().equals(bean.getSymptomId())) {
                        hasSymptom = true;
                        select = listBean;
                    }
                }
                if (hasSymptom) {
                    titleSearchList.remove(select);
                } else {
                    titleSearchList.add(bean);
                }
                setTitleSearch();
                mCurrentPage = 1;
                symptomListBySymptom();
            }
        });

        symptomTitleSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the chip straight from the adapter without calling setTitleSearch. The
                // query below then reads the adapter's remaining data.
                adapter.remove(position);
                mCurrentPage = 1;
                symptomListBySymptom();
            }
        });
    }

    private void initFlowLayout(List<SymptomListEntity.DataBean.RelatSymptomListBean> datas, TagFlowLayout flowLayout) {
        // Builds a fresh tag adapter over datas. Tags whose symptom id is currently in the chip
        // strip are marked selected.
        List<String> selectSymptomIds = new ArrayList<>();
        for (SymptomComplicationEntity.DataBean.RecordsBean.RelatSymptomListBean dataBean : symptomTitleSearchAdapter.getData()) {
            selectSymptomIds.add(dataBean.getSymptomId());
        }

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Filled inside getView with the positions whose symptom id is selected. It is then handed
        // to setSelectedList so those tags appear checked.
        final Set<Integer> set = new HashSet<>();
        mAdapter = new TagAdapter<SymptomListEntity.DataBean.RelatSymptomListBean>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, SymptomListEntity.DataBean.RelatSymptomListBean relatSymptomListBean) {
                // Inflated with attachToRoot false, because TagFlowLayout adds the returned view
                // itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_symptom_flow_tag,
                        flowLayout, false);
                if (selectSymptomIds.contains(relatSymptomListBean.getSymptomId())) {
                    set.add(position);
                }
                tv.setText(String.format("%s", relatSymptomListBean.getSymptomName()));
                return tv;
            }
        };
        flowLayout.setAdapter(mAdapter);

        mAdapter.setSelectedList(set);
    }

    private void setTitleSearch() {
        symptomTitleSearchAdapter.setNewData(titleSearchList);
        // Scrolls to the last chip so that a newly added selection is visible.
        symptomSearchRvTitle.scrollToPosition(symptomTitleSearchAdapter.getItemCount() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the ComplicationActivity request that carries data is handled.
        // The record arrives under "symptom" and is passed back to this screen's caller under the
        // same key, after which this screen closes.
        if (requestCode == RESULT_SELECT_SYMPTOM && resultCode == RESULT_OK && data != null) {
            SymptomComplicationEntity.DataBean.RecordsBean recordsBean = (SymptomComplicationEntity.DataBean.RecordsBean) data.getSerializableExtra("symptom");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("symptom", recordsBean);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
