/*
 * Shows registration records in six tabs, each backed by a fragment in a ViewPager. initTabLayout
 * builds the fragments in the same order as titles, links the TabLayout to the pager and then
 * labels the tabs by index, so the two lists must keep the same length and order. setListener
 * keeps the selected tab and the selected page in step in both directions.
 */
package com.zalvivel.yaya.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 挂号记录列表界面
 */
public class MyRegisteredListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MyPagerAdapter pagerAdapter;
    private String[] titles = {"已提交", "处理中", "未支付", "已支付", "已取消", "已失败"};

    @Override
    public void setLayout() {
        setTitle("挂号记录");
        setContentView(R.layout.activity_my_registered_list);
    }

    @Override
    public void initMember() {
        initTabLayout();
    }

    private void initTabLayout() {
        // Tab positions and status codes differ: the cancelled tab at index 4 passes 6 and the
        // failed tab at index 5 passes 5, while the unpaid and paid tabs use their own fragment
        // types.
        fragments.add(CommonRegisterFragment.newInstance(0));
        fragments.add(CommonRegisterFragment.newInstance(1));
        fragments.add(new NoPayListFragment());
        fragments.add(new PayListFragment());
        fragments.add(CommonRegisterFragment.newInstance(6));
        fragments.add(CommonRegisterFragment.newInstance(5));
        // Linked before setAdapter, so the tabs are created when the adapter is attached; the loop
        // below then overwrites their text and needs one tab per title.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected only triggers onTabReselected, which
                // does nothing, so the two listeners do not call each other in a loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setHandler() {

    }
}
