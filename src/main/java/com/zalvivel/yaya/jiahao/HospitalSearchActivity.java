/*
 * Shows a paged hospital list that the user narrows by name, department, location and drawer
 * filters, and opens a hospital's home screen when a row is tapped. initMember builds the two
 * lists, requests the department list (which builds the department popup), starts location updates
 * and requests the drawer's filter groups. Every filter change stores its value in a field, and
 * each search path resets mCurrentPage and calls hospitalList. That method reads all those fields
 * into one form, then replaces or appends the rows depending on the page the server returns.
 * setListener dereferences mAdapter and hospitalFirstScreenAdapter, so it needs initRecycler to
 * have run first.
 */
package com.zalvivel.yaya.jiahao;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.zalvivel.yaya.entity.HospitalEntity;
import com.zalvivel.yaya.entity.HospitalListEntity;
import com.zalvivel.yaya.entity.HospitalScreenSearch;
import com.zalvivel.yaya.entity.HospitalScrrenData;
import com.zalvivel.yaya.entity.HosptialScreenInfo;
import com.zalvivel.yaya.entity.form.HospitalListForm;
import com.zalvivel.yaya.entity.form.ListForm;
import com.zalvivel.yaya.location.AMapLocationHelper;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below hold the whole search state, so every path to hospitalList (refresh, load-more,
 * keyboard, search button, department pick, filter confirm) sends the same current filters.
 */
public class HospitalSearchActivity extends BaseActivity {

    @BindView(R.id.screen_layout_ll_all)
    LinearLayout screenLayoutLlAll;
    @BindView(R.id.iv_hospital_filter_all)
    ImageView ivHospitalFilterAll;
    @BindView(R.id.tv_hospital_filter_all)
    TextView tvHospitalFilterAll;
    @BindView(R.id.iv_hospital_filter_disease)
    ImageView ivHospitalFilterDisease;
    @BindView(R.id.tv_hospital_filter_disease)
    TextView tvHospitalFilterDisease;
    @BindView(R.id.rl_hospital_filter_department)
    RelativeLayout rlHospitalFilterDepartment;
    @BindView(R.id.iv_hospital_filter_department)
    ImageView ivHospitalFilterDepartment;
    @BindView(R.id.tv_hospital_filter_department)
    TextView tvHospitalFilterDepartment;
    @BindView(R.id.iv_hospital_filter_type)
    ImageView ivHospitalFilterType;
    @BindView(R.id.tv_hospital_filter_type)
    TextView tvHospitalFilterType;
    @BindView(R.id.hospital_recycler)
    RecyclerView hospitalRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.hospital_et_search_content)
    EditText hospitalEtSearchContent;
    @BindView(R.id.hospital_tv_search)
    TextView hospitalTvSearch;
    /**
     * Stays null until the department request succeeds and setDepartment builds it, which is why
     * the department tab checks it before showing.
     */
    PopupWindow departMentPop;
    HospitalAdapter mAdapter;
    @BindView(R.id.hospital_screen_rv)
    RecyclerView hospitalScreenRv;
    /**
     * Page sent with the next request. Load-more adds one and refresh resets it to 1. Keyboard
     * search, the filter bar and the drawer confirm also reset it.
     */
    private int mCurrentPage = 1;
    /**
     * Latitude and longitude as strings from the location callback; both stay null until the first
     * fix, and a request sends coordinates only when both are non-blank.
     */
    private String lat;
    private String lng;
    private AMapLocationHelper locationHelper;
    /**
     * Department id for the request; null and "" both mean no department filter, since
     * hospitalList tests it with isTrimEmpty.
     */
    private String offId;
    /**
     * Ids checked in the drawer's service-type group, joined by CommonUtils.getStringByList into
     * one request field; a blank join leaves the field unset.
     */
    private List<String> serviceTypeList = new ArrayList<>();
    private List<String> hosLevelIdList = new ArrayList<>();
    /**
     * The single selected range id from the drawer, or null or "" for no distance limit; picking
     * another range overwrites it.
     */
    private String distance;
    private List<String> hosTypeIdList = new ArrayList<>();
    /**
     * Drives the filter drawer; its rows are the four groups built in setScreenInfo.
     */
    private HospitalFirstScreenAdapter hospitalFirstScreenAdapter;

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_hospital_search);
    }

    @Override
    public void initMember() {
        initRecycler();
        departmentInfo();
        initLocation();
        setScreenInfo();
    }

    /**
     * 初始化 recycler
     */
    private void initRecycler() {
        smartRefresh.setEnableRefresh(true);
        // Load-more starts off; the paging helpers in the success path decide later whether more
        // pages can be pulled.
        smartRefresh.setEnableLoadMore(false);
        hospitalRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HospitalAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, hospitalRecycler);
        hospitalRecycler.setAdapter(mAdapter);
        // Only starts the refresh state; the page-1 request is sent by the refresh listener
        // registered in setListener.
        smartRefresh.autoRefresh();

        tvHospitalFilterAll.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        hospitalScreenRv.setLayoutManager(new LinearLayoutManager(this));
        hospitalScreenRv.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator)hospitalScreenRv.getItemAnimator()).setSupportsChangeAnimations(false);
        hospitalFirstScreenAdapter = new HospitalFirstScreenAdapter(new ArrayList<>());
        hospitalScreenRv.setAdapter(hospitalFirstScreenAdapter);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationHelper = AMapLocationHelper.getInstance();
        locationHelper.setLocationResultListener(new AMapLocationHelper.LocationResultListener() {
            @Override
            public void result(AMapLocation location) {
                // Coordinates are kept as strings because the request form takes them as text;
                // each new fix overwrites the previous one.
                lat = Utils.double6String(location.getLatitude());
                lng = Utils.double6String(location.getLongitude());
            }
        });
        // Updates keep arriving after this call until onDestroy stops and destroys the helper.
        locationHelper.startLocation(this);
    }

    /**
     * 医院列表
     */
    private void hospitalList() {
        HospitalListForm listForm = new HospitalListForm();
        listForm.setCurrent(mCurrentPage);
        // Fixed page size of 10; mCurrentPage picks which block of 10 is fetched.
        listForm.setSize(10);
        // Trimmed so a query of only spaces counts as empty and sends no name filter.
        String name = hospitalEtSearchContent.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            listForm.setName(name);
        }
        if (!StringUtils.isTrimEmpty(offId)) {
            listForm.setOffId(offId);
        }
        // Coordinates go together: if either is missing, neither is sent, so a partial location
        // never reaches the server.
        if (!StringUtils.isTrimEmpty(lat) && !StringUtils.isTrimEmpty(lng)) {
            listForm.setLat(lat);
            listForm.setLng(lng);
        }
        String serviceTypeStr = CommonUtils.getStringByList(serviceTypeList);
        if (!StringUtils.isTrimEmpty(serviceTypeStr)) {
            listForm.setServiceTypeId(serviceTypeStr);
        }
        String hosLevelStr = CommonUtils.getStringByList(hosLevelIdList);
        if (!StringUtils.isTrimEmpty(hosLevelStr)) {
            listForm.setHosLevelId(hosLevelStr);
        }
        String hosTypeStr = CommonUtils.getStringByList(hosTypeIdList);
        if (!StringUtils.isTrimEmpty(hosTypeStr)) {
            listForm.setHosTypeId(hosTypeStr);
        }
        if (!StringUtils.isTrimEmpty(distance)) {
            listForm.setDistance(distance);
        }
        RxHttp.getInstance().getSyncServer().getHospitalList(CommonUtils.getToken(), listForm)
                .compose(RxSchedulers.<HospitalListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<HospitalListEntity>(this) {
                    @Override
                    public void onSuccess(HospitalListEntity hospitalListEntity) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Uses the server's current page and page count, not mCurrentPage, to
                        // settle whether load-more remains available.
                        Utils.cancelLoadMore(smartRefresh, hospitalListEntity.getPage().getCurrent(), hospitalListEntity.getPage().getPages());
                        // Branches on the page the server returns: page 1 replaces all rows, so a
                        // refresh or a new search drops old results, while page 2 onward appends.
                        // For example, a load-more answered with page 3 of 5 adds its 10 records
                        // below the existing 20.
                        if (1 < hospitalListEntity.getPage().getCurrent()) {
                            mAdapter.addData(hospitalListEntity.getPage().getRecords());
                        } else {
                            mAdapter.setNewData(hospitalListEntity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the list keeps its rows, the refresh or load indicator is
                        // stopped and a failed load-more page is taken back.
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Undoes the increment made by onLoadMore: if loading page 3 fails,
                        // mCurrentPage drops back to 2, so the next load-more asks for page 3
                        // again. A failed page-1 request leaves it at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 设置科室列表
     */
    private void departmentInfo() {
        // Asks for page 1 with a size of 10000 so the whole department list comes back in one
        // request, with no paging in the popup.
        RxHttp.getInstance().getSyncServer().getDepartment(CommonUtils.getToken(), new ListForm(1, 10000))
                .compose(RxSchedulers.<DepartmentListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<DepartmentListEntity>(this) {
                    @Override
                    public void onSuccess(DepartmentListEntity department) {
                        // The popup is rebuilt from these records; until this runs, tapping the
                        // department tab does nothing.
                        setDepartment(department.getPage().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request so hospitalList sends the next page; onFailure
                // reverts it.
                mCurrentPage += 1;
                hospitalList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success path call setNewData, so a pull-to-refresh replaces the
                // list rather than appending.
                mCurrentPage = 1;
                hospitalList();
            }
        });
        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HospitalEntity hospitalEntity = (HospitalEntity) adapter.getItem(position);
                // Passes the tapped row's entity under the key "hospitalEntity"; the click
                // listener type is meant to ignore rapid repeat taps.
                Utils.gotoActivity(HospitalSearchActivity.this, HospitalHomeActivity.class, false, "hospitalEntity", hospitalEntity);
            }
        });

        hospitalEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other editor actions return
                // false so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A text search drops the department filter but keeps the drawer filters and
                    // location.
                    offId = null;
                    mCurrentPage = 1;
                    hospitalList();
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });

        // Selections only edit the filter fields here; no request is sent until the drawer's
        // confirm button.
        hospitalFirstScreenAdapter.setOnTypeClicklistener(new HospitalFirstScreenAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String type, String id, boolean isCheck) {
                if (isCheck) {
                    // The type strings must match exactly the labels set in setScreenInfo; any
                    // other label falls through every case and changes nothing.
                    switch (type) {
                        case "服务类型" :
                            // For list groups, checking adds the id and unchecking removes one
                            // matching entry, so several values per group can be active at once.
                            serviceTypeList.add(id);
                            break;
                        case "医院等级" :
                            hosLevelIdList.add(id);
                            break;
                        case "范围" :
                            // The range group holds one value: checking a second range replaces
                            // distance, and unchecking any range clears it to "".
                            distance = id;
                            break;
                        case "医院类型" :
                            hosTypeIdList.add(id);
                            break;
                    }
                } else {
                    switch (type) {
                        case "服务类型" :
                            serviceTypeList.remove(id);
                            break;
                        case "医院等级" :
                            hosLevelIdList.remove(id);
                            break;
                        case "范围" :
                            distance = "";
                            break;
                        case "医院类型" :
                            hosTypeIdList.remove(id);
                            break;
                    }
                }
                hospitalFirstScreenAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rl_hospital_filter_all, R.id.rl_hospital_filter_department, R.id.rl_hospital_filter_disease, R.id.rl_hospital_filter_type
            , R.id.hospital_screen_reset, R.id.hospital_screen_confirm, R.id.hospital_tv_search, R.id.hospital_search_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hospital_filter_all: // 全部
                // Clearing offId with "" works like null, because hospitalList skips it via
                // isTrimEmpty. The department tab label and icon are then set back to their
                // default state.
                offId = "";
                mCurrentPage = 1;
                hospitalList();
                tvHospitalFilterAll.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvHospitalFilterDepartment.setText("科室");
                tvHospitalFilterDepartment.setTextColor(ContextCompat.getColor(this, R.color.color_black_dark_4b5764));
                ivHospitalFilterDepartment.setImageResource(R.drawable.yiyuan_list_ico);
                break;
            case R.id.rl_hospital_filter_department: // 科室
                // Shown below the department tab; the popup exists only after the department
                // request has succeeded.
                if (departMentPop != null) {
                    departMentPop.showAsDropDown(rlHospitalFilterDepartment);
                }
                break;
            case R.id.rl_hospital_filter_type: // 筛选条件
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.hospital_screen_reset: // 重置 筛选
                // Clears every selection flag in the drawer groups and then empties the filter
                // fields. No request is sent, so the list keeps its filtered rows until confirm is
                // pressed.
                for (HospitalScreenSearch screenSearch : hospitalFirstScreenAdapter.getData()) {
                    List<HospitalScrrenData> scrrenData = screenSearch.getScrrenData();
                    // Skips groups whose data is null or empty, such as a server group that came
                    // back missing.
                    if (scrrenData != null && scrrenData.size() > 0) {
                        for (HospitalScrrenData data : scrrenData) {
                            data.setSelect(false);
                        }
                    }
                }
                hospitalFirstScreenAdapter.notifyDataSetChanged();
                serviceTypeList.clear();
                hosLevelIdList.clear();
                distance = "";
                hosTypeIdList.clear();
                break;
            case R.id.hospital_screen_confirm: // 确认 筛选
                // Applies all the drawer filters at once from page 1, then closes the drawer.
                mCurrentPage = 1;
                hospitalList();
                drawerLayout.closeDrawers();
                break;
            case R.id.hospital_tv_search: // same search as the IME action
                // Same behaviour as the keyboard search action: drops the department filter and
                // reloads page 1 with the current text.
                offId = null;
                mCurrentPage = 1;
                hospitalList();
                break;
            case R.id.hospital_search_iv_back:
                finish();
                break;
        }
    }

    private void setDepartment(List<DepartmentListEntity.PageBean.RecordsBean> list) {
        // Built once per successful department request and held in departMentPop; the PopupWindow
        // is created last, after the click handlers are wired.
        View departMentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_department, null);
        RelativeLayout rlDepartment = departMentView.findViewById(R.id.popup_department_rl);
        RecyclerView recyclerDepartment = departMentView.findViewById(R.id.popup_department_rv);
        recyclerDepartment.setLayoutManager(new LinearLayoutManager(this));
        HospitalDepartmentAdapter departmentAdapter = new HospitalDepartmentAdapter(new ArrayList<>());
        recyclerDepartment.setAdapter(departmentAdapter);
        departmentAdapter.setNewData(list);
        departmentAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentListEntity.PageBean.RecordsBean recordsBean = (DepartmentListEntity.PageBean.RecordsBean) adapter.getItem(position);
                // Guards against a click position that no longer maps to an item.
                if (recordsBean == null) {
                    return;
                }
                // The numeric department id is sent as a string, and the department tab is then
                // highlighted with the department's name.
                offId = String.valueOf(recordsBean.getId());
                mCurrentPage = 1;
                hospitalList();
                // departMentPop is assigned at the end of setDepartment, so it is already set by
                // the time a user can tap an item.
                departMentPop.dismiss();
                tvHospitalFilterAll.setTextColor(ContextCompat.getColor(HospitalSearchActivity.this, R.color.color_black_dark_4b5764));
                tvHospitalFilterDepartment.setTextColor(ContextCompat.getColor(HospitalSearchActivity.this, R.color.colorPrimary));
                ivHospitalFilterDepartment.setImageResource(R.drawable.yiyuan_list_ico_hover);
                tvHospitalFilterDepartment.setText(recordsBean.getName());
            }
        });
        // A tap on the popup's root layout outside the list closes the popup without changing the
        // filter.
        rlDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departMentPop.dismiss();

            }
        });
        // Full width, wrapping its content, and focusable, so together with setOutsideTouchable a
        // touch outside the popup dismisses it.
        departMentPop = new PopupWindow(departMentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        departMentPop.setOutsideTouchable(true);
    }

    /**
     * 筛选数据设置
     */
    private void setScreenInfo() {
        RxHttp.getInstance().getSyncServer().getQueryCondition(CommonUtils.getToken())
                .compose(RxSchedulers.<HosptialScreenInfo>observableIO2Main(this))
                .subscribe(new ProgressObserver<HosptialScreenInfo>(this) {
                    @Override
                    public void onSuccess(HosptialScreenInfo hosptialScreenInfo) {
                        // The server gives three of the four groups; the range group is built
                        // locally by setRangeData.
                        List<HospitalScrrenData> level = hosptialScreenInfo.getBasHospital().getLevel();
                        List<HospitalScrrenData> type = hosptialScreenInfo.getBasHospital().getType();
                        List<HospitalScrrenData> module = hosptialScreenInfo.getBasHospital().getServiceType();
                        HospitalScreenSearch search = new HospitalScreenSearch();
                        // These labels act as keys: onTypeClick switches on the same strings to
                        // decide which filter field to update.
                        search.setType("服务类型");
                        search.setScrrenData(module);
                        HospitalScreenSearch search1 = new HospitalScreenSearch();
                        search1.setType("医院等级");
                        search1.setScrrenData(level);

                        HospitalScreenSearch search2 = new HospitalScreenSearch();
                        search2.setType("范围");
                        search2.setScrrenData(setRangeData());

                        HospitalScreenSearch search3 = new HospitalScreenSearch();
                        search3.setType("医院类型");
                        search3.setScrrenData(type);
                        // The order added here is the order in which the groups appear in the
                        // drawer: service type, level, range, hospital type.
                        List<HospitalScreenSearch> searchList = new ArrayList<>();
                        searchList.add(search);
                        searchList.add(search1);
                        searchList.add(search2);
                        searchList.add(search3);
                        hospitalFirstScreenAdapter.setNewData(searchList);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped, then the helper is released; the null check covers an
        // activity closed before initLocation ran.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.destroyLocation();
        }
    }

    /**
     * 设置默认范围 数值
     */
    private List<HospitalScrrenData> setRangeData() {
        // Labels and ids are parallel arrays matched by index, so both must keep the same length;
        // for example, index 2 pairs "20km内" with id 20.
        String[] ranges = new String[]{"5km内", "10km内", "20km内", "50km内"};
        int[] rangeId = new int[]{5,10, 20, 50};
        List<HospitalScrrenData> rangeList = new ArrayList<>();
        for (int i = 0; i < ranges.length; i++) {
            HospitalScrrenData data = new HospitalScrrenData();
            data.setName(ranges[i]);
            data.setId(rangeId[i]);
            rangeList.add(data);
        }
        return rangeList;
    }
}
