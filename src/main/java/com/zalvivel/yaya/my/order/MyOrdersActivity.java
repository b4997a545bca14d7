/*
 * Hosts three order-list fragments in a ViewPager under a MagicIndicator tab strip. initNavigator
 * fills the fragment list and the title list in the same order, so tab index i shows title i and
 * selects page i. ViewPagerHelper.bind keeps the strip in step with swipes. When the intent has a
 * "payOk" extra, initMember starts on the second page.
 */
package com.zalvivel.yaya.my.order;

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

//我的订单
public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private MyPagerAdapter pagerAdapter;
    /**
     * The fragment order must match the titles added in initNavigator, because both lists are
     * indexed by the same tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> mTitleDataList;//标题


    @Override
    public void setLayout() {
        setTitle("我的订单");
        setContentView(R.layout.activity_my_orders);
    }

    @Override
    public void initMember() {

        initNavigator();

        // Runs after initNavigator has given the pager its adapter. Index 1 selects
        // MyOrdersCompleteFragment, shown under the "已完成" title.
        if (getIntent().hasExtra("payOk"))
            viewPager.setCurrentItem(1);//支付成功后选中第二页
    }


    //设置顶部标题
    private void initNavigator() {
        fragments.add(new MyOrdersWaitPayFragment());
        fragments.add(new MyOrdersCompleteFragment());
        fragments.add(new MyOrdersCommentedFragment());
        // Fragment的滑动切换
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("待付款");
        mTitleDataList.add("已完成");
        mTitleDataList.add("已评价");

        //MagicIndicator核心Indicator 的设置
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's width instead of laying them out
        // in a scrollable row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields 0 tabs, but mTitleDataList is filled just above, so the
                // count here is 3.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            //设置文字和颜色
            @Override
            public IPagerTitleView getTitleView(Context context, int idx) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_gray_light_afb1bd));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                //title
                colorTransitionPagerTitleView.setText(mTitleDataList.get(idx));

                //点击事件
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // idx is used directly as the page index, which holds only while the
                        // fragments and titles share the same order.
                        viewPager.setCurrentItem(idx);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            //选择切换的下标
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                // MODE_WRAP_CONTENT sizes the underline to the title's text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping moves
        // the underline and recolors the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }


}
