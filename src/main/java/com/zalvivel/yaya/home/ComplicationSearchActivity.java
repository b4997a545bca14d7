/*
 * Search screen for the complications of one symptom. It reuses the list screen's layout, with the
 * title hidden and the search box made editable. Nothing is fetched until the keyboard's search
 * action fires; the current text is then sent with the symptom's key id, and the results fill the
 * list. Tapping a row's confirm button returns that record under "symptom" with RESULT_OK, which
 * ComplicationActivity passes on to its own caller. The search button here clears the text and the
 * list instead of searching.
 */
package com.zalvivel.yaya.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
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

public class ComplicationSearchActivity extends BaseActivity {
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
	 * The symptom handed over as "param" by ComplicationActivity. Only its key id is used, once in
	 * each request.
	 */
	private SymptomComplicationEntity.DataBean.RecordsBean keyInfo;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_complication);
		hideTitleBar();
	}

	@Override
	public void initMember() {
		keyInfo = (SymptomComplicationEntity.DataBean.RecordsBean) getIntent().getSerializableExtra("param");
		complicationTvSymptom.setVisibility(View.GONE);
		// Input type and focusability are set here so the shared search box accepts typing on this
		// screen.
		complicationEtSearchContent.setInputType(InputType.TYPE_CLASS_TEXT);
		complicationEtSearchContent.setFocusable(true);
		initRecyclerView();
		// The keyboard opens at once, because typing a query is the only way to load results.
		KeyboardUtils.showSoftInput(complicationEtSearchContent);
	}

	private void initRecyclerView() {
		complicationRvSymptom.setLayoutManager(new LinearLayoutManager(ComplicationSearchActivity.this));
		complicationAdapter = new ComplicationAdapter(new ArrayList<>());
		complicationRvSymptom.setAdapter(complicationAdapter);
		// Called while the list is still empty, before any search has been made.
		Utils.showNoData(complicationAdapter, complicationRvSymptom);
	}

	@Override
	public void setListener() {
		complicationIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		complicationTvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears both the text and the rows without starting a request.
				complicationEtSearchContent.setText("");
				complicationAdapter.setNewData(new ArrayList<>());
			}
		});
		complicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				SymptomComplicationEntity.DataBean.RecordsBean item = (SymptomComplicationEntity.DataBean.RecordsBean) adapter.getItem(position);
				if (view.getId() == R.id.item_symptom_tv_confirm) {
					Intent intent = new Intent();
					intent.putExtra("symptom", item);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		complicationEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action starts a request. Returning false for other actions
				// leaves them to the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					complicationList();
					// Hides the keyboard after the request starts so the results are not covered.
					KeyboardUtils.hideSoftInput(v);
					return true;
				}
				return false;
			}
		});
	}

	private void complicationList() {
		ComplicationForm complicationForm = new ComplicationForm();
		complicationForm.setKeyId(keyInfo.getKeyId());
		// Unlike the list screen, blank text leaves setSearch uncalled, so a blank search sends
		// the key id alone.
		if (!StringUtils.isTrimEmpty(CommonUtils.getTextString(complicationEtSearchContent))) {
			complicationForm.setSearch(CommonUtils.getTextString(complicationEtSearchContent));
		}
		RxHttp.getInstance().getSyncServer().complicationListByIllness(CommonUtils.getToken(), complicationForm)
				.compose(RxSchedulers.observableIO2Main(this))
				.subscribe(new ProgressObserver<SymptomComplicationListEntity>(ComplicationSearchActivity.this) {
					@Override
					public void onSuccess(SymptomComplicationListEntity complicationListEntity) {
						List<SymptomComplicationEntity.DataBean.RecordsBean> records = complicationListEntity.getData();
						// A null list keeps the rows from the previous search on screen.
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
}
