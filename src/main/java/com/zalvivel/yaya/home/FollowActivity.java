/*
 * Shows the news feed from accounts the signed-in user follows, ten items per page, in a
 * pull-to-refresh list. initMember registers a local broadcast receiver, builds the list and
 * triggers a refresh. The refresh and load-more callbacks set mCurrentPage and call getNewsList,
 * whose result either replaces or extends the adapter's rows. mCurrentPage is shared by those
 * callbacks, the request observer and the receiver. Two header icons open the followed-user and
 * followed-doctor screens, and a "follow" broadcast from them reloads the feed from page 1 until
 * onDestroy unregisters the receiver.
 */
package com.zalvivel.yaya.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.news.HomeNewsAdapter;
import com.zalvivel.yaya.news.NewsInfoHandle;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FollowActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private HomeNewsAdapter mAdapter;
    private NewsEntity newsEntity;
    private int mPos;
    /**
     * Page to request next; page 1 replaces the rows, while higher pages are appended to them.
     */
    private int mCurrentPage = 1;           //  默认分页
    private boolean isFollowed;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_follow);
        setTitle("关注");
    }

    @Override
    public void initMember() {
        initBroadCast();
        initRecycler();
    }

    private void initRecycler() {
        // Load-more starts off. After each response, the page counts it returns are handed to
        // Utils.cancelLoadMore.
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Gaps of 6dp between rows, with padding at the start but not on the edge sides.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(spaceDecoration);
        mAdapter = new HomeNewsAdapter(new ArrayList<NewsEntity>(), "HOME");
        recyclerView.setAdapter(mAdapter);
        Utils.showNoData(mAdapter, recyclerView);

        // Starts the first load through the refresh callback, so page 1 is fetched by onRefresh
        // rather than a separate call.
        smartRefresh.autoRefresh();
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting; if the request fails, onFailure steps back so the
                // same page is asked for again.
                mCurrentPage += 1;
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the whole list instead of appending to
                // it.
                mCurrentPage = 1;
                getNewsList();
            }
        });

        // Depends on mAdapter, which is only created in initRecycler.
        NewsInfoHandle.setAdapterHandle(this, mAdapter);
    }

    @OnClick({R.id.follow_iv_user, R.id.follow_iv_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_iv_user:
                ActivityUtils.startActivity(FollowUserActivity.class);
                break;

            case R.id.follow_iv_doctor:
                ActivityUtils.startActivity(FollowDoctorActivity.class);
                break;
        }
    }

    /**
     * 获取一共关注的新闻列表
     */
    private void getNewsList() {
        // Sends the token with the page number, a page size of 10 and the user's account id, then
        // delivers the result on the main thread bound to this activity.
        RxHttp.getInstance().getSyncServer(). attentionCms(CommonUtils.getToken(),
                new ListByUsrIdForm(mCurrentPage, 10, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<NewsListEntity>(this) {

                    @Override
                    public void onSuccess(NewsListEntity result) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Passes the page the server returned and its total page count so
                        // load-more can be switched on or off.
                        Utils.cancelLoadMore(smartRefresh, result.getData().getCurrent(), result.getData().getPages());

                        // The server's page number decides, not mCurrentPage: current 1 replaces
                        // every row (a refresh), and current 2 or more appends after the rows
                        // already shown.
                        if (1 < result.getData().getCurrent()) {
                            mAdapter.addData(result.getData().getRecords());
                        } else {
                            mAdapter.setNewData(result.getData().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefresh);
                        // Undoes the increment from onLoadMore: if page 3 fails, mCurrentPage
                        // drops back to 2, so the next load-more asks for page 3 again; a failed
                        // page 1 stays at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage -= 1;
                        }
                        toast(msg);
                    }
                });

    }

    /**
     * Created once in initBroadCast and kept so onDestroy can unregister that same instance.
     */
    private MyReceiver myReceiver;       //  广播接收器

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from calling getNewsList after the activity is
        // gone.
        unRegisterBroadCast();
    }

    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach MyReceiver, which then also requires the "follow"
        // extra.
        intentFilter.addAction("com.zalvivel.broadcast.MyReceiverFilter");
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
    }


    private void unRegisterBroadCast() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
    }


    /**
     * 广播接收器
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with a "follow" extra reload. The follow screens pass "follow" to
            // CommonUtils.sendRefreshBroadCast after a toggle. The reload starts again from page 1.
            if (intent.hasExtra("follow")) {
                mCurrentPage = 1;
                getNewsList();
            }
        }
    }
}
