/*
 * Hosts two tabs, the sitting application list and the store invitation list, in a ViewPager with
 * a MagicIndicator title strip above it. It also puts a history action in the title bar that opens
 * ApplyHistoryActivity. initMember reads the "shopId" extra and then builds the pages and titles.
 * The fragment list and mTitleDataList are filled in the same order, so index i of one names page
 * i of the other.
 */
package com.zalvivel.yaya.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyPagerAdapter;
import com.blankj.utilcode.util.ActivityUtils;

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

/**
 * 申请坐堂
 */

public class ApplySittingActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels, index-aligned with fragments; the navigator adapter reads both its count and its
     * title texts from here.
     */
    private List<String> mTitleDataList;
    private String shopId;
    private MyPagerAdapter pagerAdapter;
    /**
     * Pages in tab order: the apply list first, then the store invitations.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void setLayout() {

        setTitle("申请坐堂列表");
        setContentView(R.layout.activity_sitting_doctor_apply);
        // mTvRight comes from BaseActivity; it is made visible here and given its click action in
        // setListener.
        mTvRight.setText("申请历史");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initMember() {

        shopId = getIntent().getStringExtra("shopId");
        initNavigator();
    }

    private void initNavigator() {

        fragments.add(new ApplySittingFragment());
        fragments.add(new StoreInvitationFragment());

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("申请坐堂");
        mTitleDataList.add("店铺邀请");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the full width instead of laying them
        // out as a scrolling strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // The null guard lets the navigator report zero tabs if it asks before the list is
                // built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_gray_light_afb1bd));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                titleView.setText(mTitleDataList.get(index));
                // Tapping a title moves the pager to that page; each title view captures its own
                // final index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection and underline in step with pager swipes; without
        // it the strip would not follow the pages as the user swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void setListener() {

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the history screen with no extras, since it loads the user's data by
                // itself.
                ActivityUtils.startActivity(ApplyHistoryActivity.class);
            }
        });
    }

    @Override
    public void setHandler() {

    }

}
