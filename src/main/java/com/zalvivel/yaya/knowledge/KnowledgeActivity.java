/*
 * Shows two swipeable pages, a video lecture list and an audio lecture list, under a tab strip,
 * and hides the inherited title bar. initMember builds the two fragments and their pager adapter.
 * It then builds a navigator whose tab titles come from mTitleDataList by index, and binds the
 * indicator to the pager so swipes and tab taps stay in step. The fragment list and the title list
 * are filled in the same order, so tab i opens fragment i. The layout's back button closes the
 * activity.
 */
package com.zalvivel.yaya.knowledge;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

//知识库   Knowledge library
public class KnowledgeActivity extends BaseActivity {
    @BindView(R.id.ib_left_back)
    ImageButton ibLeftBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Page order here is the tab order: index 0 is the video page and index 1 is the audio page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private List<String> mTitleDataList;

    @Override
    public void setLayout() {
        // The layout has its own back button, so the inherited title bar is hidden before the
        // content view is set.
        mVgTitleBar.setVisibility(View.GONE);
        setContentView(R.layout.activity_knowledge);
    }

    @Override
    public void initMember() {
        initNavigator();

    }

    /**
     * Uses viewPager and magicIndicator, so the bound views must already be set when this runs.
     */
    private void initNavigator() {
        VideoKnowledgeFragment video = new VideoKnowledgeFragment();//视频讲堂
        fragments.add(video);
        VoiceKnowledgeFragment voice = new VoiceKnowledgeFragment();//音频讲堂
        fragments.add(voice);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Titles must be added in the same order as the fragments, because getTitleView reads them
        // by pager index; a mismatch labels the wrong page.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("视频讲堂");
        mTitleDataList.add("音频讲堂");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);//均分得
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count sets how many title views are built; with two titles, getTitleView is
                // asked for indices 0 and 1.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_cadcff));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each click handler keeps its own tab position;
                        // tapping tab 1 moves the pager to the audio page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and the title colors follow a swipe.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    @Override
    public void setListener() {
        ibLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setHandler() {

    }
}
