/*
 * Hosts two DoctorApplyFragment pages for one shop in a ViewPager and drives a MagicIndicator tab
 * bar from that pager. initMember reads the shop id from the launching intent before it calls
 * initNavigator, so both fragments are created with that id. Tab titles, fragments and pager
 * positions share one index order: position 0 is the doctor-application list and position 1 is the
 * shop-invitation list. Tapping a title moves the pager, and ViewPagerHelper passes pager
 * scrolling back to the indicator, so the two stay in step whichever one the user touches.
 */
package com.zalvivel.yaya.shop;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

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

/**
 * 坐堂医生申请列表页面
 */
public class SittingDoctorApplyActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private List<String> mTitleDataList;
    private MyPagerAdapter pagerAdapter;
    /**
     * Read from the "shopId" intent extra; it stays null if the caller sends none, and it is
     * passed unchanged to both fragments.
     */
    private String shopId; // 门店id

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void setLayout() {
        setTitle("坐堂医生申请列表");
        setContentView(R.layout.activity_sitting_doctor_apply);
    }

    @Override
    public void initMember() {
        shopId = getIntent().getStringExtra("shopId");
        initNavigator();
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    private void initNavigator() {
        // Types 0 and 1 select the two lists; their order here must match the order of the titles
        // added below.
        fragments.add(DoctorApplyFragment.newInstance(0, shopId));
        fragments.add(DoctorApplyFragment.newInstance(1, shopId));

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        //创建数据
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("医生申请");
        mTitleDataList.add("店铺邀请");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the full width instead of sizing each
        // tab to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_gray_light_afb1bd));
                colorTransitionTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // index is the tab position taken from getCount, which reads this same list, so
                // the lookup stays within range.
                colorTransitionTitleView.setText(mTitleDataList.get(index));
                colorTransitionTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener can capture it; tapping the second title
                        // (index 1) selects the invitation page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                // Wrap-content mode makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding the indicator would not follow swipes, and only title taps would
        // move it.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
