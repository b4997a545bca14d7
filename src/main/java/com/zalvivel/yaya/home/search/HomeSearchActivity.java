/*
 * Hosts the home search screen: a search box, a stored-history list and six result tabs, each
 * backed by a fragment in a ViewPager. A search can start from the keyboard's search action, from
 * picking a history entry or from changing page. Each way hides the keyboard and the history,
 * shows the pager and calls the fetch method of the fragment at the current position; that
 * fragment reads the query back from homeEtSearchContent. popupHandler shows saved history in
 * place of the pager shortly after start-up and whenever the box is emptied. The fragments list
 * and the titles array share indexes, so their orders must stay aligned.
 */
package com.zalvivel.yaya.home.search;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.util.HistoryInfoUtils;
import com.zalvivel.yaya.widget.MyPagerAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.home_ll_search)
    LinearLayout homeLlSearch;
    @BindView(R.id.home_search_iv_back)
    ImageView homeSearchIvBack;
    @BindView(R.id.home_et_search_content)
    EditText homeEtSearchContent;
    @BindView(R.id.home_tv_search)
    TextView homeTvSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index i of this list is both page i of the pager and tab i. The listeners look fragments up
     * by that position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Labels are applied to tabs by index in initMember: six entries for the six fragments added
     * there, in the same order.
     */
    private String titles[] = {"综合", "吖吖知识", "商城", "医生", "知识讲堂", "资讯"};
    private MyPagerAdapter pagerAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_home_search);
        hideTitleBar();
    }

    @Override
    public void initMember() {
        KeyboardUtils.showSoftInput(homeEtSearchContent);
        fragments.add(new ComprehensiveFragment());
        fragments.add(new YayaZhishiFragment());
        fragments.add(new ShopFragment());
        fragments.add(new DoctorFragment());
        fragments.add(new KnowledgeFragment());
        fragments.add(new NewsFragment());

        // The tab layout creates its tabs when the pager's adapter is set on the next lines. That
        // is why the title loop must come after setAdapter: getTabAt returns null for a tab that
        // does not exist.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // If titles ever held more entries than there are fragments, getTabAt would return null
        // and setText would throw.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }

        // popupHandler handles message 0 after 100 ms and shows the stored history in place of the
        // pager when there is any.
        popupHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void setListener() {
        homeSearchIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Like the back icon, this only closes the screen. Searches start from the keyboard
        // action, a history pick or a page change.
        homeTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager, and the resulting onPageSelected runs the search, so
                // taps and swipes both fetch.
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
                // Keeps the tab row in step with swipes, then fetches for the newly shown fragment
                // using the current text.
                tabLayout.getTabAt(position).select();
                Fragment fragment = fragments.get(position);
                search(fragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves its default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whatever is in the box is saved to history before searching, including an
                    // empty string.
                    HistoryInfoUtils.saveHistoryInfo("home", "homeSearch", homeEtSearchContent.getText().toString());
                    int selectedTabPosition = tabLayout.getSelectedTabPosition();
                    Fragment fragment = fragments.get(selectedTabPosition);
                    search(fragment);
                    return true;
                }
                return false;
            }
        });
        homeEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box posts message 0 at once, so stored history reappears and the
                // pager is hidden.
                if (StringUtils.isEmpty(s)) {
                    popupHandler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Swaps the history list for the results pager, then calls the fetch method that matches the
     * fragment's runtime type.
     */
    private void search(Fragment fragment) {
        viewPager.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(homeEtSearchContent);
        historyRv.setVisibility(View.GONE);
        if (fragment instanceof ComprehensiveFragment) {
            ((ComprehensiveFragment) fragment).getZonghe();
        }
        if (fragment instanceof YayaZhishiFragment) {
            ((YayaZhishiFragment) fragment).getYayaZhishi();
        }
        if (fragment instanceof ShopFragment) {
            ((ShopFragment) fragment).getGoodsList();
        }
        if (fragment instanceof DoctorFragment) {
            ((DoctorFragment) fragment).getDoctorList();
        }
        if (fragment instanceof KnowledgeFragment) {
            ((KnowledgeFragment) fragment).getKnowledgeList();
        }
        if (fragment instanceof NewsFragment) {
            ((NewsFragment) fragment).getNewsList();
        }
    }

    @Override
    public void setHandler() {

    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper and may
     * touch views. Message 0 is the only one it handles.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                List<String> historyList = HistoryInfoUtils.getHistoryInfo("home", "homeSearch");
                // With null or empty history, nothing changes and the pager stays as it was.
                if (historyList != null && historyList.size() > 0) {
                    viewPager.setVisibility(View.GONE);
                    HistoryInfoUtils.setHistoryInfo(HomeSearchActivity.this, historyRv, historyList, new HistoryInfoUtils.OnSelectListener() {
                        @Override
                        public void select(String value) {
                            // Filling the box triggers the text watcher, which reposts message 0
                            // only when value is empty. The cursor then moves to the end, the
                            // entry is saved again and the current tab is searched.
                            homeEtSearchContent.setText(value);
                            homeEtSearchContent.setSelection(value.length());
                            HistoryInfoUtils.saveHistoryInfo("home", "homeSearch", homeEtSearchContent.getText().toString());

                            int selectedTabPosition = tabLayout.getSelectedTabPosition();
                            Fragment fragment = fragments.get(selectedTabPosition);
                            search(fragment);
                        }
                    });
                }
            }
        }
    };
}
