package com.zalvivel.yaya;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.entity.MsgContentEntity;
import com.zalvivel.yaya.entity.MsgCount;
import com.zalvivel.yaya.helper.BottomNavigationViewHelper;
import com.zalvivel.yaya.jiahao.HospitalSearchActivity;
import com.zalvivel.yaya.my.MyFragment;
import com.zalvivel.yaya.news.HomeNewsFragment;
import com.zalvivel.yaya.shop.HealthyTreasureFragment;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The launcher: the home, mall and "mine" tabs over a bottom navigation bar. The "mine" tab carries
 * the unread count: the patient's unread replies plus the doctor's unhandled inquiries.
 */
public class MainActivity extends BaseActivity implements HomeNewsFragment.FragmentListener {

    private BottomNavigationView mBottomNavigation;
    private final Fragment[] mFragments = {new HomeNewsFragment(), new HealthyTreasureFragment(), new MyFragment()};
    private int mCurrentPage = -1;
    private final int[] mUnReadMsg = new int[2];
    private Badge mBadge;

    @Override
    public void setLayout() {
        hideTitleBar();
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initMember() {
        mBottomNavigation = findViewById(R.id.main_bottom_navigation);
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigation);
        mBadge = new QBadgeView(this)
                .bindTarget(((ViewGroup) mBottomNavigation.getChildAt(0)).getChildAt(2))
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        setCurrentPage(0);
        getMessageCount();
        getAlertMsg();
    }

    @Override
    public void setListener() {
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            setCurrentPage(item.getOrder());
            return true;
        });
    }

    @Override
    public void setHandler() {

    }

    public void setCurrentPage(int page) {
        mBottomNavigation.getMenu().getItem(page).setChecked(true);
        if (page == mCurrentPage) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == page) {
                if (!mFragments[i].isAdded()) {
                    transaction.add(R.id.main_fl_container, mFragments[i]);
                }
                transaction.show(mFragments[i]);
            } else if (mFragments[i].isAdded()) {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrentPage = page;
    }

    /**
     * @param which 0 the patient's unread replies, 1 the doctor's unhandled inquiries
     */
    public void setUnReadMsg(int count, int which) {
        mUnReadMsg[which] = count;
        mBadge.setBadgeNumber(mUnReadMsg[0] + mUnReadMsg[1]);
    }

    /**
     * Asks the server for the unread counts of the logged-in user's side.
     */
    public void getMessageCount() {
        if (!Utils.isLogin(this)) {
            return;
        }
        final int which = "1".equals(CommonUtils.getUserType()) ? 1 : 0;
        (which == 1
                ? RxHttp.getInstance().getSyncServer().doctorUnreadcount(CommonUtils.getToken())
                : RxHttp.getInstance().getSyncServer().patientUnreadcount(CommonUtils.getToken()))
                .compose(RxSchedulers.<MsgCount>observableIO2Main(this))
                .subscribe(new ProgressObserver<MsgCount>(this) {
                    @Override
                    public void onSuccess(MsgCount info) {
                        setUnReadMsg(info.getUnreadcount(), which);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * A patient's pending alert (a doctor's reply to a consultation) pops up over the home screen.
     */
    private void getAlertMsg() {
        if (!Utils.isLogin(this) || "1".equals(CommonUtils.getUserType())) {
            return;
        }
        RxHttp.getInstance()
                .getSyncServer()
                .patientAlertMsg(CommonUtils.getToken())
                .compose(RxSchedulers.<MsgContentEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<MsgContentEntity>(this) {
                    @Override
                    public void onSuccess(MsgContentEntity entity) {
                        if (entity != null && entity.getData() != null) {
                            Intent intent = new Intent(MainActivity.this, HomeAlertDialogActivity.class);
                            intent.putExtra("data", entity.getData());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * The home tab's registration icon: booking starts from the hospital search.
     */
    @Override
    public void toDoctorPage() {
        ActivityUtils.startActivity(HospitalSearchActivity.class);
    }
}
