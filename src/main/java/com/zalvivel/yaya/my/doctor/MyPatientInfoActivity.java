/*
 * Shows a paged, pull-to-refresh list of patients, ten per page, loaded from the server with the
 * stored token. initMember builds the list and loads page one. Refresh resets the page to 1 and
 * load-more increments it, and both then call getPatientInfoList, which replaces the list for page
 * one and appends for later pages. mCurrentPage is the paging state shared by these steps, and it
 * is rolled back when a later page fails. setListener uses mAdapter, so initMember must have run
 * before it.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.form.PatientListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyPatientInfoActivity extends BaseActivity {

	@BindView(R.id.my_patient_info_recycler)
	RecyclerView mRecyclerView;
	@BindView(R.id.smart_refresh)
	SmartRefreshLayout smartRefreshLayout;
	private List<String> mList;
	/**
	 * Pages are counted from 1, and page 1 is the one that replaces the list contents.
	 */
	private int mCurrentPage = 1;
	private PatientInfoAdapter mAdapter;

	@Override
	public void setLayout() {
		setTitle("患者信息");
		setContentView(R.layout.activity_my_patient_info);
		mTvRight.setText("已解答");
		mTvRight.setVisibility(View.VISIBLE);
	}

	@Override
	public void initMember() {
		initRecycler();
		getPatientInfoList();
	}

	private void getPatientInfoList() {
		// Remembers which page this request asked for, so the failure handler can tell whether
		// another request has since moved mCurrentPage.
		final int requestedPage = mCurrentPage;
		RxHttp.getInstance().getSyncServer()
				.getDoctorIndexPatientList(CommonUtils.getToken(), new PatientListForm(mCurrentPage, 10))
				.compose(RxSchedulers.observableIO2Main(this))
				.subscribe(new ProgressObserver<PatientListEntity>(this) {
					@Override
					public void onSuccess(PatientListEntity entity) {
						Utils.finishRefreshAndLoadMore(smartRefreshLayout);
						Utils.cancelLoadMore(smartRefreshLayout, entity.getPage().getCurrent(), entity.getPage()
								.getPages());
						// The choice uses the page number the server reports, not mCurrentPage.
						// For example, current 1 replaces the rows, and current 2 appends them
						// after page one.
						if (1 < entity.getPage().getCurrent()) {
							mAdapter.addData(entity.getPage().getRecords());
						} else {
							mAdapter.setNewData(entity.getPage().getRecords());
						}
					}

					@Override
					public void onFailure(Throwable e, String errorMsg) {
						//刷新失败
						if (requestedPage > 1 && mCurrentPage == requestedPage) {
							// Example: load-more raised the page to 3 and that request failed, so
							// the counter goes back to 2 and the next load-more asks for 3 again.
							// Failures on page 1 leave the counter alone, and so do failures after
							// a refresh has already reset it.
							mCurrentPage = requestedPage - 1;
						}
						Utils.finishRefreshAndLoadMore(smartRefreshLayout);
						toast(errorMsg);
					}
				});
	}

	private void initRecycler() {
		smartRefreshLayout.setEnableLoadMore(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
		decoration.setPaddingStart(false);
		decoration.setPaddingEdgeSide(false);
		mRecyclerView.addItemDecoration(decoration);
		// The adapter starts empty, and the no-data view is attached before any response arrives.
		mAdapter = new PatientInfoAdapter(new ArrayList<>());
		Utils.showNoData(mAdapter, mRecyclerView);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		// The right title-bar button, labelled in setLayout, opens the answered-patients screen.
		mTvRight.setOnClickListener(v -> ActivityUtils.startActivity(MyPatientInfoSolvedActivity.class));
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				mCurrentPage++;
				getPatientInfoList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mCurrentPage = 1;
				getPatientInfoList();
			}
		});
		// The listener suppresses repeated taps, so a quick double tap opens the detail screen
		// once.
		mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
			@Override
			public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
				//患者咨询详情
				PatientListEntity.PageBean.RecordsBean bean = ((PatientListEntity.PageBean.RecordsBean) adapter
						.getData()
						.get(position));
				// Passes the tapped record to the detail screen under the key "visit" and keeps
				// this screen open.
				Utils.gotoActivity(MyPatientInfoActivity.this, PatientInfoDetailsActivity.class, false, "visit", bean);
			}

		});
	}

	@Override
	public void setHandler() {

	}
}
