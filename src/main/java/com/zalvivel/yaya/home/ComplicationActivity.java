/*
 * Lists the complications of one symptom, passed in as the "param" extra, and lets the user pick
 * one. The pick goes back to the caller under "symptom" with RESULT_OK. On start it asks the
 * server for the list by the symptom's key id and fills the adapter. The search box cannot be
 * edited here: tapping it or the search button opens ComplicationSearchActivity for a result. A
 * pick made on that screen is forwarded straight to this activity's caller, so both screens close
 * together.
 */
package com.zalvivel.yaya.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.zalvivel.yaya.entity.SymptomComplicationListEntity;
import com.zalvivel.yaya.entity.form.ComplicationForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplicationActivity extends BaseActivity {
	@BindView(R.id.complication_iv_back)
	ImageView complicationIvBack;
	@BindView(R.id.complication_et_search_content)
	EditText complicationEtSearchContent;
	@BindView(R.id.complication_tv_search)
	TextView complicationTvSearch;
	@BindView(R.id.complication_tv_symptom)
	TextView complicationTvSymptom;
	@BindView(R.id.complication_rv_symptom)
	RecyclerView complicationRvSymptom;
	private ComplicationAdapter complicationAdapter;
	/**
	 * Request code for the search screen, and the only code onActivityResult acts on. It is never
	 * reassigned.
	 */
	private int RESULT_SEARCH_SYMPTOM = 9900;
	/**
	 * The symptom whose complications are shown. It is read in initMember and used both for the
	 * request and as the search screen's input.
	 */
	private SymptomComplicationEntity.DataBean.RecordsBean keyInfo;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_complication);
		hideTitleBar();
	}

	@Override
	public void initMember() {
		// The caller must supply "param", since the next line and each request dereference it.
		keyInfo = (SymptomComplicationEntity.DataBean.RecordsBean) getIntent().getSerializableExtra("param");
		// Adds the suffix "并发症" after the key name in the title.
		complicationTvSymptom.setText(String.format("%s并发症", keyInfo.getKeyName()));
		// The box is made non-focusable so a tap reaches the click listener instead of opening the
		// keyboard; typing happens on the search screen.
		complicationEtSearchContent.setFocusable(false);
		initRecyclerView();
		// The box is still empty at this point, so the first request sends an empty search string.
		complicationList();
		KeyboardUtils.hideSoftInput(complicationEtSearchContent);
	}

	private void initRecyclerView() {
		complicationRvSymptom.setLayoutManager(new LinearLayoutManager(ComplicationActivity.this));
		complicationAdapter = new ComplicationAdapter(new ArrayList<>());
		complicationRvSymptom.setAdapter(complicationAdapter);
	}

	@Override
	public void setListener() {
		complicationIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		complicationEtSearchContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.gotoActivityForResult(ComplicationActivity.this, ComplicationSearchActivity.class, "param", keyInfo, RESULT_SEARCH_SYMPTOM);
			}
		});
		complicationTvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the tap to the search box's listener, so both controls open the same
				// search screen.
				complicationEtSearchContent.performClick();
			}
		});
		complicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				SymptomComplicationEntity.DataBean.RecordsBean item = (SymptomComplicationEntity.DataBean.RecordsBean) adapter.getItem(position);
				// Child clicks on any other view of the row are ignored.
				if (view.getId() == R.id.item_symptom_tv_confirm) {
					Intent intent = new Intent();
					intent.putExtra("symptom", item);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private void complicationList() {
		ComplicationForm complicationForm = new ComplicationForm();
		complicationForm.setKeyId(keyInfo.getKeyId());
		// Text that is only whitespace counts as empty and is sent as "" rather than as the raw
		// spaces.
		if (!StringUtils.isTrimEmpty(CommonUtils.getTextString(complicationEtSearchContent))) {
			complicationForm.setSearch(CommonUtils.getTextString(complicationEtSearchContent));
		} else {
			complicationForm.setSearch("");
		}
		RxHttp.getInstance().getSyncServer().complicationListByIllness(CommonUtils.getToken(), complicationForm)
				.compose(RxSchedulers.observableIO2Main(this))
				.subscribe(new ProgressObserver<SymptomComplicationListEntity>(ComplicationActivity.this) {
					@Override
					public void onSuccess(SymptomComplicationListEntity complicationListEntity) {
						List<SymptomComplicationEntity.DataBean.RecordsBean> records = complicationListEntity.getData();
						// A null list leaves the current rows as they are, while an empty list
						// clears them.
						if (records == null) {
							return;
						}
						complicationAdapter.setNewData(records);
					}

					@Override
					public void onFailure(Throwable e, String errorMsg) {
						// On failure the message is toasted and the list keeps its previous
						// contents.
						toast(errorMsg);
					}
				});
	}

	@Override
	public void setHandler() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search, or one with no data intent, leaves this screen open.
		if (requestCode == RESULT_SEARCH_SYMPTOM && resultCode == RESULT_OK) {
			if (data != null) {
				SymptomComplicationEntity.DataBean.RecordsBean symptom = (SymptomComplicationEntity.DataBean.RecordsBean) data.getSerializableExtra("symptom");
				// The pick is wrapped again under the same "symptom" key, so the caller gets the
				// same result shape whether the pick was made here or on the search screen.
				Intent intent = new Intent();
				intent.putExtra("symptom", symptom);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
