/*
 * Builds the "My" tab of a medical app for the logged-in user: avatar, nickname, follow count,
 * doctor certification, shop status and unread badges, with each tappable row opening its screen.
 * Each time the fragment becomes visible or resumes, needRefreshOnStateChangedApi sends several
 * independent network requests whose callbacks write into the views and into the mDoctor and
 * mShopStatus fields. The click handler later reads those fields, so a tap made before a reply
 * arrives sees null. Unread counts go both to badge views here and to MainActivity. A local
 * broadcast receiver, registered in initMember and unregistered in onDestroy, re-runs single
 * requests when another screen reports a change.
 */
package com.zalvivel.yaya.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AvatarEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.MsgCount;
import com.zalvivel.yaya.entity.ShopStatusEntity;
import com.zalvivel.yaya.entity.UserInfoCount;
import com.zalvivel.yaya.entity.UserInfoEntity;
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.entity.form.AvatarForm;
import com.zalvivel.yaya.knowledge.MyKnowledgeActivity;
import com.zalvivel.yaya.my.doctor.CertificationPromptActivity;
import com.zalvivel.yaya.my.doctor.MyPatientInfoActivity;
import com.zalvivel.yaya.my.doctor.MyVisitingActivity;
import com.zalvivel.yaya.my.doctor.MyVisitingScheduleActivity;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.my.order.MyOrdersActivity;
import com.zalvivel.yaya.my.patient.MyPatientManagerActivity;
import com.zalvivel.yaya.news.AddPictureNewsActivity;
import com.zalvivel.yaya.news.AddVideoNewsActivity;
import com.zalvivel.yaya.news.AddVoiceNewsActivity;
import com.zalvivel.yaya.news.MyArticlesActivity;
import com.zalvivel.yaya.news.PersonalHomepageActivity;
import com.zalvivel.yaya.rcloud.RCUtils;
import com.zalvivel.yaya.shop.ApplyOpenShopActivity;
import com.zalvivel.yaya.shop.ShopHomepageActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import q.rorbin.badgeview.QBadgeView;

public class MyFragment extends BaseFragment {

    /**
     * Badge for the ask-and-answer row, driven only by setUnReadMsg from the locally stored
     * "count" value.
     */
    private QBadgeView mBadgeView;
    /**
     * One badge instance that two methods use: setUnReadMsgCount binds it to the visiting row and
     * setMsgUnRead binds it to the title layout.
     */
    private QBadgeView mMsgBadgeView;
    /**
     * Badge on the doctor's patient-information row, set from the doctor unread count.
     */
    private QBadgeView mDoctorMsgBadgeView;
    /**
     * Badges on the patient and doctor message rows; setMyMessage gives both the same number.
     */
    private QBadgeView myMessageBadgeView;
    private QBadgeView myDoctorMessageBadgeView;

    @BindView(R.id.go_my_homepage)
    ConstraintLayout goMyHomepage;

    @BindView(R.id.my_tv_follows)
    TextView myTvFollows;
    @BindView(R.id.my_tv_cert_label)
    TextView myTvCertLabel;
    @BindView(R.id.my_tv_department)
    TextView myTvDepartment;
    LinearLayout myLlSetNickname;
    @BindView(R.id.layout_patient)
    LinearLayout layoutPatient;
    @BindView(R.id.layout_doctor)
    LinearLayout layoutDoctor;
    @BindView(R.id.title_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.my_ll_my_jiezhen)
    LinearLayout myLlMyJiezhen;
    @BindView(R.id.my_ll_my_jiangtang)
    LinearLayout myLlMyJiangtang;
    @BindView(R.id.my_ll_my_registered)
    LinearLayout myLlMyTreatment;
    /**
     * Despite its name this field holds the ask-and-answer row, which is where mBadgeView is
     * drawn.
     */
    @BindView(R.id.my_ll_ask_and_answer)
    LinearLayout myLlTreatmentTime;
    @BindView(R.id.my_ll_visiting)
    LinearLayout myLlVisting;
    @BindView(R.id.my_ll_patient_information)
    LinearLayout myLlPatientInformation;
    @BindView(R.id.my_iv_avatar)
    CircleImageView myIvAvatar;
    @BindView(R.id.my_tv_nickname)
    TextView myTvNickname;
    @BindView(R.id.my_tv_exit_account)
    TextView myTvExitAccount;
    @BindView(R.id.my_ll_my_orders)
    LinearLayout myLlMyOrders;
    @BindView(R.id.my_ll_my_articles)
    LinearLayout myLlMyArticles;
    @BindView(R.id.my_ll_my_collections)
    LinearLayout myLlMyCollections;
    @BindView(R.id.my_ll_my_footprints)
    LinearLayout myLlMyFootprints;
    @BindView(R.id.my_ll_share)
    LinearLayout myLlShare;
    @BindView(R.id.my_ll_doctor_orders)
    LinearLayout myLlDoctorOrders;
    @BindView(R.id.my_ll_doctor_apply_shop)
    LinearLayout myLlDoctorApplyShop;
    @BindView(R.id.my_ll_my_apply_shop)
    LinearLayout myLlMyApplyShop;
    @BindView(R.id.my_ll_doctor_message)
    LinearLayout myLlDoctorMessage;
    @BindView(R.id.my_ll_my_message)
    LinearLayout myLlMyMessage;


    @BindView(R.id.my_ll_my_jiezhen_time)
    LinearLayout myLlMyJiezhenTime;
    @BindView(R.id.tv_apply_shop)
    TextView tvApplyShop;
    @BindView(R.id.tv_doctor_apply_shop)
    TextView tvDoctorApplyShop;


    @BindView(R.id.toolbar_ib_start)
    ImageButton mIbMessage;


    private UserInfoEntity infoBean;


    public MyFragment() {
    }


    @Override
    public int setRootView() {
        return R.layout.fragment_my;
    }

    @Override
    public void setLayout() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Registers the receiver before anything else so refresh broadcasts can arrive. The badge
     * views are created only here, and the badge setters check them for null, so those setters do
     * nothing if called earlier.
     */
    @Override
    public void initMember() {
        initBroadCast();
        if (Utils.isLogin(getActivity())) {
            myTvExitAccount.setVisibility(View.VISIBLE);
        }
        mBadgeView = new QBadgeView(getActivity());
        mMsgBadgeView = new QBadgeView(getActivity());
        mDoctorMsgBadgeView = new QBadgeView(getActivity());
        myMessageBadgeView = new QBadgeView(getActivity());
        myDoctorMessageBadgeView = new QBadgeView(getActivity());
    }


    /**
     * Last certification reply, or null until getAttestation succeeds; tapping the homepage header
     * passes it on as-is, null included.
     */
    private CertResultEntity mDoctor;

    /**
     * Last shop-status reply; while it is null, taps on either shop row are ignored.
     */
    private ShopStatusEntity mShopStatus;

    /**
     * "1" selects the doctor layout with the certification label and department; any other value
     * selects the patient layout. Callers pass only the literals "1" and "2", so the argument is
     * never null.
     */
    private void displayInfoWithUserType(String userType) {
        //1医生 2 病人
        if (userType.equals("1")) {
            layoutDoctor.setVisibility(View.VISIBLE);
            myTvCertLabel.setVisibility(View.VISIBLE);
            layoutPatient.setVisibility(View.GONE);
            myTvDepartment.setVisibility(View.VISIBLE);

        } else {
            layoutDoctor.setVisibility(View.GONE);
            myTvCertLabel.setVisibility(View.GONE);
            layoutPatient.setVisibility(View.VISIBLE);
            myTvDepartment.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the patient unread count for the current token. setUnReadMsgCount then updates both
     * MainActivity (slot 0) and the visiting-row badge; a failure only shows a toast.
     */
    private void getPatientUnReadMsg() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .patientUnreadcount(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<MsgCount>(getActivity()) {
                    @Override
                    public void onSuccess(MsgCount info) {
                        setUnReadMsgCount(info.getUnreadcount());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Called only from getAttestation after certification is confirmed, so patients never make
     * this request. The result goes to MainActivity slot 1 and the patient-information badge.
     */
    private void getDoctorUnReadMsg() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .doctorUnreadcount(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<MsgCount>(getActivity()) {
                    @Override
                    public void onSuccess(MsgCount info) {
                        setDoctorUnReadMsgCount(info.getUnreadcount());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Returns early when the fragment has no host activity, since the cast and the MainActivity
     * call both need one. The cast assumes the host is MainActivity.
     */
    public void setUnReadMsgCount(int count) {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).setUnReadMsg(count, 0);

        // The MainActivity count is already updated at this point, so only the local badge is
        // skipped when its views are not ready.
        if (mMsgBadgeView == null || myLlTreatmentTime == null)
            return;
        // A positive count is drawn as a plain dot (badge number -1) rather than a figure, so 7
        // and 1 look the same. Zero goes through unchanged, which QBadgeView treats as hiding the
        // badge.
        if (count > 0)
            mMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlVisting)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 20f, true)
                    .setBadgeNumber(-1);
        else {
            mMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlVisting)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 20f, true)
                    .setBadgeNumber(count);

        }
    }

    /**
     * Works the same way as setUnReadMsgCount but for the doctor side: MainActivity slot 1, and a
     * badge offset 20dp sideways and 0dp down on the patient-information row.
     */
    public void setDoctorUnReadMsgCount(int count) {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).setUnReadMsg(count, 1);

        if (mDoctorMsgBadgeView == null || myLlPatientInformation == null)
            return;
        if (count > 0)
            mDoctorMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlPatientInformation)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 0f, true)
                    .setBadgeNumber(-1);
        else {
            mDoctorMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlPatientInformation)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 0f, true)
                    .setBadgeNumber(count);

        }
    }

    /**
     * Reads its count from the "msgCount" preferences via needRefreshOnStateChangedApi, not from
     * the network. A count above zero gives a dot on the ask-and-answer row; zero passes through.
     */
    public void setUnReadMsg(int count) {
        if (mBadgeView == null || myLlVisting == null)
            return;
        if (count > 0)
            mBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlTreatmentTime)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 20f, true)
                    .setBadgeNumber(-1);
        else {
            mBadgeView
                    .setShowShadow(false)
                    .bindTarget(myLlTreatmentTime)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(20f, 20f, true)
                    .setBadgeNumber(count);

        }
    }

    /**
     * Reuses the mMsgBadgeView instance from setUnReadMsgCount, binding it to the title layout
     * with a smaller 6dp offset. A positive count becomes a dot.
     */
    public void setMsgUnRead(int count) {
        if (mMsgBadgeView == null || relativeLayout == null)
            return;
        if (count > 0)
            mMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(relativeLayout)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(6f, 6f, true)
                    .setBadgeNumber(-1);
        else {
            mMsgBadgeView
                    .setShowShadow(false)
                    .bindTarget(relativeLayout)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(6f, 6f, true)
                    .setBadgeNumber(count);

        }
    }

    /**
     * Unlike the other badge setters, this shows the actual number, in 10dp text with 2dp padding.
     * Both message rows get the same count because only one of the doctor and patient layouts is
     * visible at a time. Only the first badge is null-checked, but both are created together in
     * initMember.
     */
    public void setMyMessage(int count) {
        if (myMessageBadgeView == null)
            return;
        myMessageBadgeView
                .setShowShadow(false)
                .setBadgeTextSize(10f, true)
                .setBadgePadding(2f, true)
                .bindTarget(myLlMyMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(25f, 5f, true)
                .setBadgeNumber(count);
        myDoctorMessageBadgeView
                .setShowShadow(false)
                .setBadgeTextSize(10f, true)
                .setBadgePadding(2f, true)
                .bindTarget(myLlDoctorMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(25f, 5f, true)
                .setBadgeNumber(count);

    }


    /**
     * Runs the same refresh as onResume, so the data reloads from this base-class hook too.
     */
    @Override
    protected void onVisibleDo() {
        super.onVisibleDo();
        needRefreshOnStateChangedApi();
    }

    /**
     * The shared RefreshUtil flag is cleared before the login check, so the exit button is shown
     * at most once for each time the flag is raised. The full refresh below runs on every resume
     * regardless.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (RefreshUtil.RU.isLoginMyFragmentRefresh) {
            RefreshUtil.RU.isLoginMyFragmentRefresh = false;
            if (Utils.isLogin(getActivity())) {
                myTvExitAccount.setVisibility(View.VISIBLE);
            }
        }
        needRefreshOnStateChangedApi();
    }

    /**
     * Does nothing when logged out. Otherwise it paints the cached avatar and name at once, then
     * starts four requests whose replies may arrive in any order. Last, it applies the two badge
     * counts stored under the "msgCount" preferences. The doctor unread count is not requested
     * here; getAttestation requests it once certification is confirmed.
     */
    private void needRefreshOnStateChangedApi() {
        if (!Utils.isLogin(getActivity()))
            return;
        updateInfo();
        getUserInfo();
        getAttestation();
        getApplyShopStatus();
        getPatientUnReadMsg();
        setUnReadMsg(SPUtils
                .getInstance("msgCount")
                .getInt("count", 0));

        setMyMessage(SPUtils
                .getInstance("msgCount")
                .getInt("newMsgCount", 0));
    }

    /**
     * Uses only locally cached account values, with no network call, so it can run right after the
     * cache is written.
     */
    private void updateInfo() {
        Utils.showUserHead(getActivity(), myIvAvatar, CommonUtils.getUserPhoto());
        myTvNickname.setText(String.format("%s", CommonUtils.getUserName()));
    }

    /**
     * Fetches an unread count and shows it on the title-bar badge through setMsgUnRead.
     */
    private void getUnReadMsg() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .unReadMsg(CommonUtils.getToken(), "1")
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<MsgCount>(getActivity()) {
                    @Override
                    public void onSuccess(MsgCount info) {
                        setMsgUnRead(info.getUnreadcount());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Asks the server for the current avatar URL and shows it in the header image.
     */
    private void getAvatar() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .getAvatar(CommonUtils.getToken())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<AvatarEntity>(getActivity()) {
                    @Override
                    public void onSuccess(AvatarEntity info) {
                        Utils.showUserHead(getActivity(), myIvAvatar, info.getPhoto());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Shows the number of followed organisations, e.g. a count of 3 gives "关注 3". Re-run by the
     * receiver when a "follow" broadcast arrives.
     */
    private void getUserInfo() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .attenHosCount(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<UserInfoCount>(getActivity()) {
                    @Override
                    public void onSuccess(UserInfoCount info) {
                        myTvFollows.setText(String.format("关注 %s", info.getOrgAttenCount()));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Stores the reply in mDoctor before anything else, so a later homepage tap passes the latest
     * value. Status "2" switches to the doctor layout; any other status, or a null reply or
     * status, leaves the patient layout.
     */
    private void getAttestation() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .attestation(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<CertResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CertResultEntity info) {
                        // status: 2 已通过

                        mDoctor = info;
                        // The doctor branch also starts the doctor unread request, shows the
                        // department as "position | office", and caches photo, name, id and status
                        // under "account". For example, a reply with status "1" skips all of this
                        // and shows the patient layout.
                        if (mDoctor != null && mDoctor.getStatus() != null) {
                            if (mDoctor.getStatus().equals("2")) {
                                getDoctorUnReadMsg();
                                displayInfoWithUserType("1");
                                myTvCertLabel.setText(String.format("%s", "已认证"));
                                myTvCertLabel.setVisibility(View.VISIBLE);
                                // The department text is set only when doctor details exist, but
                                // the department view is made visible either way.
                                if (mDoctor.getDoctor() != null)
                                    myTvDepartment.setText(String.format("%s | %s",
                                            mDoctor.getDoctor().getPositionName(),
                                            mDoctor.getDoctor().getOffName()));
                                myTvDepartment.setVisibility(View.VISIBLE);
                                if (mDoctor.getDoctor() != null) {
                                    if (mDoctor.getDoctor().getPhoto() != null)
                                        SPUtils
                                                .getInstance("account")
                                                .put("photo", mDoctor.getDoctor().getPhoto());
                                    if (mDoctor.getDoctor().getName() != null)
                                        SPUtils
                                                .getInstance("account")
                                                .put("name", mDoctor.getDoctor().getName());
                                    if (mDoctor.getDoctor().getId() != null)
                                        SPUtils
                                                .getInstance("account")
                                                .put("doctorId", mDoctor.getDoctor().getId());
                                    // Status is written only when doctor details are present, and
                                    // non-null photo, name and id overwrite the cached values.
                                    SPUtils
                                            .getInstance("account")
                                            .put("status", mDoctor.getStatus());
                                    // Repaints the header after the cache writes so it shows the
                                    // doctor's stored photo and name.
                                    updateInfo();
                                }
                            } else {
                                displayInfoWithUserType("2");
                            }
                        } else {
                            displayInfoWithUserType("2");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        toast(errorMsg);
                    }
                });
    }

    /**
     * Status "1" renames both shop rows to "我的店铺"; any other status leaves the labels as the
     * layout defines them. The click handler uses the stored reply to choose a destination.
     */
    private void getApplyShopStatus() {
        RxHttp
                .getInstance()
                .getSyncServer()
                .applyStatus(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<ShopStatusEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ShopStatusEntity info) {
                        mShopStatus = info;
                        if (mShopStatus.getStatus().equals("1")) {
                            tvDoctorApplyShop.setText("我的店铺");
                            tvApplyShop.setText("我的店铺");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Every listed view first needs a login: a logged-out tap opens the login screen and returns.
     * Several ids share a destination, such as the doctor and patient variants of the message,
     * patient, feedback and shop rows.
     */
    @OnClick({R.id.my_ll_my_jiezhen_time,
            R.id.go_my_homepage,
            R.id.toolbar_ib_start,
            R.id.my_ll_my_jiezhen,
            R.id.my_ll_my_registered,
            R.id.my_tv_exit_account,
            R.id.my_ll_patient_information,
            R.id.my_iv_avatar,
            R.id.my_ll_ask_and_answer,
            R.id.my_ll_visiting,
            R.id.my_ll_share,
            R.id.my_ll_my_jiangtang,
            R.id.my_ll_my_orders,
            R.id.my_ll_my_collections,
            R.id.my_ll_my_articles,
            R.id.my_ll_my_footprints,
            R.id.my_tv_follows, R.id.my_ll_doctor_feedback,
            R.id.my_ll_doctor_patient, R.id.my_ll_doctor_orders,
            R.id.my_ll_doctor_apply_sitting, R.id.my_ll_doctor_apply_shop, R.id.my_ll_patient_feedback,
           R.id.my_ll_my_patient,
            R.id.my_ll_my_apply_shop, R.id.my_ll_doctor_message,
            R.id.my_ll_my_message})
    public void onViewClicked(View view) {
        if (!Utils.isLogin(getActivity())) {
            Utils.goLogin(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_ib_start:
                showAddNewsDialog();
                break;
            case R.id.my_ll_doctor_message:
            case R.id.my_ll_my_message:
                ActivityUtils.startActivity(MyMessageActivity.class);
                break;
            case R.id.go_my_homepage:
                // mDoctor goes under the key "certification" and is null if getAttestation has not
                // yet succeeded.
                Utils.gotoActivity(getActivity(), MyInfoActivity.class, false, "certification", mDoctor);
                break;
            case R.id.my_ll_my_patient:
            case R.id.my_ll_doctor_patient:
                ActivityUtils.startActivity(MyPatientManagerActivity.class);
                break;
            case R.id.my_ll_my_jiezhen:
                ActivityUtils.startActivity(MyVisitingActivity.class);
                break;
            case R.id.my_ll_my_jiezhen_time:
                ActivityUtils.startActivity(MyVisitingScheduleActivity.class);
                break;
            case R.id.my_ll_my_registered:
                ActivityUtils.startActivity(MyRegisteredListActivity.class);
                break;
            case R.id.my_ll_patient_information:
                ActivityUtils.startActivity(MyPatientInfoActivity.class);
                break;
            case R.id.my_iv_avatar:
                // Builds the entity for the personal homepage from cached account values, not from
                // any server reply.
                UsrAccEntity userEntity = new UsrAccEntity();
                userEntity.setType(CommonUtils.getUserType());
                userEntity.setSPhoto(CommonUtils.getUserPhoto());
                userEntity.setSname(CommonUtils.getUserName());
                userEntity.setId(CommonUtils.getUserAccountId());

                Utils.gotoActivity(getActivity(), PersonalHomepageActivity.class,
                        false, "userEntity", userEntity);
                break;
            case R.id.my_ll_visiting:
                ActivityUtils.startActivity(MyVisitActivity.class);
                break;
            case R.id.my_ll_ask_and_answer:
                // The ask-and-answer row opens the conversation list through RCUtils instead of
                // starting an activity class.
                RCUtils.startConversationList(getActivity());
                break;
            case R.id.my_ll_share:
                ActivityUtils.startActivity(MyShareActivity.class);
                break;
            case R.id.my_ll_my_jiangtang:
                ActivityUtils.startActivity(MyKnowledgeActivity.class);
                break;
            case R.id.my_tv_follows:
                ActivityUtils.startActivity(FollowHospitalActivity.class);
                break;
            case R.id.my_tv_exit_account:
                exitYYAPP();
                break;
            case R.id.my_ll_my_footprints:
                ActivityUtils.startActivity(MyFootprintsActivity.class);
                break;
            case R.id.my_ll_my_collections:
                ActivityUtils.startActivity(MyCollectionsActivity.class);
                break;
            case R.id.my_ll_my_orders:
                ActivityUtils.startActivity(MyOrdersActivity.class);
                break;
            case R.id.my_ll_my_articles:
                ActivityUtils.startActivity(MyArticlesActivity.class);
                break;
            case R.id.my_ll_doctor_feedback:
            case R.id.my_ll_patient_feedback:
                ActivityUtils.startActivity(FeedBackActivity.class);
                break;
            case R.id.my_ll_doctor_orders:
                ActivityUtils.startActivity(MyOrdersActivity.class);
                break;
            case R.id.my_ll_doctor_apply_shop:
            case R.id.my_ll_my_apply_shop:
                // Chooses by shop status: no reply yet does nothing, "-1" opens the application
                // screen, and "1" opens the shop homepage with the reply's data. Any other status,
                // such as "0", opens the certification prompt with the whole status object.
                if (mShopStatus == null) break;
                if (mShopStatus.getStatus().equals("-1"))
                    ActivityUtils.startActivity(ApplyOpenShopActivity.class);
                else {
                    if (mShopStatus.getStatus().equals("1"))
                        Utils.gotoActivity(getActivity(), ShopHomepageActivity.class, false, "shop", mShopStatus.getData());
                    else
                        Utils.gotoActivity(getActivity(), CertificationPromptActivity.class, false, "shop", mShopStatus);
                }

                break;
            case R.id.my_ll_doctor_apply_sitting:
                ActivityUtils.startActivity(ApplySittingActivity.class);
                break;
        }
    }

    /**
     * Shows a full-width bottom dialog with the background dimmed to 0.5. Each option dismisses
     * the dialog before starting its news editor, and cancel only dismisses.
     */
    private void showAddNewsDialog() {
        //弹窗
        new XXDialog(getActivity(), R.layout.dialog_add_news) {
            @Override
            public void convert(DialogViewHolder holder) {
                XXDialog dialog = this;
                holder.setOnClick(R.id.btn_d_cancel, v -> {
                    dialog.dismiss();
                });
                holder.setOnClick(R.id.d_add_picture, v -> {
                    dialog.dismiss();
                    ActivityUtils.startActivity(AddPictureNewsActivity.class);
                });
                holder.setOnClick(R.id.d_add_video, v -> {
                    dialog.dismiss();
                    ActivityUtils.startActivity(AddVideoNewsActivity.class);
                });
                holder.setOnClick(R.id.d_add_voice, v -> {
                    dialog.dismiss();
                    ActivityUtils.startActivity(AddVoiceNewsActivity.class);
                });
            }
        }.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * Clears the local session in order: token, push alias, the whole "account" preference file,
     * the exit button and the avatar. It then sends MainActivity to page 0, zeroes both unread
     * slots (0 patient, 1 doctor) and finally opens login. The MainActivity calls are skipped when
     * the fragment is detached.
     */
    private void exitYYAPP() {
        CommonUtils.clearToken();
        CommonUtils.jPushDeleteAlias(getActivity());
        SPUtils.getInstance("account").clear();
        myTvExitAccount.setVisibility(View.GONE);
        Utils.showUserHead(getActivity(), myIvAvatar, "");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentPage(0);
            ((MainActivity) getActivity()).setUnReadMsg(0, 0);
            ((MainActivity) getActivity()).setUnReadMsg(0, 1);
        }
        Utils.goLogin(getActivity());
    }

    /**
     * Request code 1 carries picked images. Only items with a compressed path are added, so if
     * none has one the map is empty but the upload still runs. Request code 9999 carries a new
     * nickname that is shown directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                Map<String, RequestBody> params = new HashMap<>();
                for (LocalMedia media : selectList) {
                    if (ObjectUtils.isNotEmpty(media) && !TextUtils.isEmpty(media.getCompressPath())) {
                        final File file = new File((media.getCompressPath()));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        // For a file named a.jpg the key is file";filename="a.jpg, so a multipart
                        // header built as name="<key>" reads name="file";filename="a.jpg" and
                        // carries the file name.
                        String key = "file\";filename=\"" + file.getName();
                        params.put(key, requestBody);
                    }
                }

                // Loading stays visible through the whole chain: the upload failure closes it
                // here, and on success uploadAvatar closes it.
                showLoading();
                RxHttp
                        .getInstance()
                        .getSyncServer()
                        .upLoadFile(CommonUtils.getToken(), params)
                        .compose(RxSchedulers.observableIO2Main(getActivity()))
                        .subscribe(new ProgressObserver<FileEntity>(getActivity()) {
                            @Override
                            public void onSuccess(FileEntity info) {
                                LogUtils.e(info.getUrls());
                                if (getActivity() != null)
                                    PictureFileUtils.deleteCacheDirFile(getActivity());
                                // Only the first returned URL becomes the avatar, even when
                                // several images were uploaded. The picture cache is deleted
                                // first, and only while an activity is attached.
                                uploadAvatar(info.getUrls().get(0));
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                finishLoading();
                                toast(errorMsg);
                            }
                        });
            }
        } else if (requestCode == 9999
                && resultCode == Activity.RESULT_OK) {
            String nickname = data.getStringExtra("nickname");
            myTvNickname.setText(nickname);
        }

    }

    /**
     * Second step of the avatar change: registers the uploaded URL as the avatar. On success it
     * caches it as "photo", pushes the current user info through RCUtils and shows the new image;
     * both outcomes close the loading started in onActivityResult.
     */
    private void uploadAvatar(String url) {
        RxHttp
                .getInstance()
                .getSyncServer()
                .setAvatar(CommonUtils.getToken(), new AvatarForm(url))
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<AvatarEntity>(getActivity()) {
                    @Override
                    public void onSuccess(AvatarEntity info) {
                        finishLoading();
                        SPUtils
                                .getInstance("account")
                                .put("photo", url);

                        RCUtils.setCurrentUserInfo();
                        Utils.showUserHead(getActivity(), myIvAvatar, url);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        finishLoading();
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the receiver set up in initMember; this is skipped if the fragment is no longer
     * attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBroadCast();
    }


    /**
     * Handles the shared refresh action by checking extras in a fixed order, so only the first one
     * present acts. An intent carrying both "follow" and "applyShop" refreshes only the follow
     * count.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("follow")) {
                getUserInfo();
            } else if (intent.hasExtra("doctorCert")) {
                getAttestation();
            } else if (intent.hasExtra("applyShop")) {
                getApplyShopStatus();
            }
        }
    }

    /**
     * Created once and reused, so register and unregister always refer to the same instance.
     */
    private MyReceiver myReceiver;

    /**
     * The receiver object is created even when no activity is attached, but it is registered only
     * when one is; unRegisterBroadCast repeats that activity check before unregistering.
     */
    private void initBroadCast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvivel.broadcast.MyReceiverFilter");
        if (getActivity() == null) return;
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, filter);
    }

    private void unRegisterBroadCast() {
        if (myReceiver != null && getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
    }
}
