/*
 * Builds a two-tab picker: the two FollowUserFragment pages, created with arguments 0 and 1, are
 * put in a ViewPager. The tab layout then mirrors the pager, so swiping and tapping a tab stay in
 * step.
 */
package com.zalvivel.yaya.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 选择@的关注用户或医生: its FollowUserFragment tabs set RESULT_OK with {user=AttentionsEntity} and finish.
 */
public class FollowUserActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_follow_user_pick);
        setTitle("选择提醒的人");
    }

    @Override
    public void initMember() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowUserFragment.newInstance(0));
        fragments.add(FollowUserFragment.newInstance(1));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter; both indexes exist because exactly two fragments were added.
        tabLayout.getTabAt(0).setText("用户");
        tabLayout.getTabAt(1).setText("医生");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setHandler() {

    }
}
