/*
 * Reads a MatchDoctorsEntity from the "matchInfo" extra, puts its match count into the
 * home_tips_match format string, and on a tap of the match text opens MatchDoctorActivity with the
 * entity's visit id. The entity is kept in a field because the click listener reads it after
 * initMember has run.
 */
package com.zalvivel.yaya.home;

import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.my.MatchDoctorActivity;
import com.zalvivel.yaya.util.Utils;

/**
 * Shows how many doctors a submitted consultation matched and leads on to them.
 */
public class TipsActivity extends BaseActivity {

    @BindView(R.id.tips_text)
    TextView tipsText;
    @BindView(R.id.tips_tv_match)
    TextView tipsTvMatch;

    private MatchDoctorsEntity matchInfo;

    @Override
    public void setLayout() {
        setTitle("提示");
        setContentView(R.layout.activity_home_tips);
    }

    @Override
    public void initMember() {
        // The caller must supply a MatchDoctorsEntity under "matchInfo"; the next line reads it
        // straight away.
        matchInfo = (MatchDoctorsEntity) getIntent().getSerializableExtra("matchInfo");
        tipsText.setText(String.format(getString(R.string.home_tips_match), matchInfo.getMatchNum()));
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void setListener() {
        tipsTvMatch.setOnClickListener(v -> Utils.gotoActivity(this, MatchDoctorActivity.class, true,
                "visitId", matchInfo.getVisitId()));
    }

}
