/*
 * Lists all departments in a four-column grid and opens DepartDoctorActivity for the department
 * tapped. initMember builds the grid and at once starts the single request for the list;
 * setListener then relies on the adapter it created. A tap passes the department's id and name in
 * a string map under "param", the key DepartDoctorActivity reads.
 */
package com.zalvivel.yaya.jiahao;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.zalvivel.yaya.entity.form.ListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DepartmentActivity extends BaseActivity {

    @BindView(R.id.department_rv)
    RecyclerView departmentRv;
    private DepartmentAdapter mAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_department);
        setTitle("找科室");
    }

    @Override
    public void initMember() {
        initRecycler();
    }

    private void initRecycler() {
        // Four cells per row, with 0.5 dp spacing and edge padding turned off.
        departmentRv.setLayoutManager(new GridLayoutManager(this, 4));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(0.5f));
        spaceDecoration.setPaddingEdgeSide(false);
        departmentRv.addItemDecoration(spaceDecoration);

        mAdapter = new DepartmentAdapter(new ArrayList<>());
        Utils.showNoData(mAdapter, departmentRv);
        departmentRv.setAdapter(mAdapter);
        // Requested as soon as the adapter is attached, so the no-data view set just before is
        // what shows until the response comes back.
        departmentInfo();
    }

    @Override
    public void setListener() {

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentListEntity.PageBean.RecordsBean item = (DepartmentListEntity.PageBean.RecordsBean) adapter.getItem(position);
                // Skips the tap when the adapter returns no item for this position.
                if (item == null) {
                    return;
                }
                Map<String,String> map = new HashMap<>();
                // Only the department id and name are put, with no hospitalId key, so the next
                // screen reads null for it. String.valueOf turns a null name into the text "null"
                // rather than a null entry.
                map.put("departmentId",String.valueOf(item.getId()));
                map.put("departmentName",String.valueOf(item.getName()));
                Utils.gotoActivity(DepartmentActivity.this, DepartDoctorActivity.class, "param", map);
            }
        });
    }

    @Override
    public void setHandler() {

    }

    /**
     * Asks for page 1 with size 10000 in one request instead of paging, then replaces the grid
     * with the records returned. On failure the grid keeps its current rows and a toast shows the
     * error message.
     */
    private void departmentInfo() {
        RxHttp.getInstance().getSyncServer()
                .getDepartment(CommonUtils.getToken(), new ListForm(1, 10000))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<DepartmentListEntity>(this) {
                    @Override
                    public void onSuccess(DepartmentListEntity departmentListEntity) {
                        mAdapter.setNewData(departmentListEntity.getPage().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
