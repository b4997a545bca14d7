/*
 * initMember reads the id and loads the details. Cancel and pay both reuse that id, and on success
 * they reload the details so the label and the buttons follow the server's new status. The status
 * code picks both the label from STATUS and which buttons are visible. A successful cancel or
 * payment also raises RefreshUtil.RU.isRefreshAppointmentList so the appointment list can reload.
 * Paying takes two requests in order: the server first returns Alipay parameters, then JPay runs
 * the payment with them.
 */
package com.zalvivel.yaya.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AlipayEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.RegistrationDetailsEntity;
import com.zalvivel.yaya.pay.JPay;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;

/**
 * One registration ("registrationId"): doctor, patient, time, fee and status; it can be cancelled
 * until paid, and an unpaid one (status 2) paid.
 */
public class MyAppointmentDetailsActivity extends BaseActivity {

    @BindView(R.id.appointment_details_tv_doctor)
    TextView appointmentDetailsTvDoctor;
    @BindView(R.id.appointment_details_tv_patient)
    TextView appointmentDetailsTvPatient;
    @BindView(R.id.appointment_details_tv_time)
    TextView appointmentDetailsTvTime;
    @BindView(R.id.appointment_details_tv_fee)
    TextView appointmentDetailsTvFee;
    @BindView(R.id.appointment_details_tv_status)
    TextView appointmentDetailsTvStatus;
    @BindView(R.id.appointment_details_tv_cancel)
    TextView appointmentDetailsTvCancel;
    @BindView(R.id.appointment_details_tv_pay)
    TextView appointmentDetailsTvPay;

    /**
     * Status names by status code: 0 submitted, 1 in progress, 2 unpaid, 3 paid, 5 failed, 6 cancelled.
     */
    private final String[] STATUS = {"已提交", "处理中", "未支付", "已支付", "", "已失败", "已取消"};

    /**
     * Set once in initMember and sent with each of the three requests.
     */
    private String mRegistrationId;

    @Override
    public void setLayout() {
        setTitle("挂号详情");
        setContentView(R.layout.activity_my_appointment_details);
    }

    @Override
    public void initMember() {
        mRegistrationId = getIntent().getStringExtra("registrationId");
        // The details load as soon as the screen is set up.
        getRegisteredDetails();
    }

    @Override
    public void setListener() {
        // These buttons stay clickable only while the last loaded status keeps them visible.
        appointmentDetailsTvCancel.setOnClickListener(v -> cancelTemporary());
        appointmentDetailsTvPay.setOnClickListener(v -> getAliPayParams());
    }

    @Override
    public void setHandler() {

    }

    private void getRegisteredDetails() {
        RxHttp.getInstance().getSyncServer().getRegisteredDetails(CommonUtils.getToken(), mRegistrationId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<RegistrationDetailsEntity>(this) {
                    @Override
                    public void onSuccess(RegistrationDetailsEntity entity) {
                        // The status arrives as a string and becomes an index into STATUS, so "2"
                        // shows 未支付. A non-numeric value throws in parseInt, and a value outside 0
                        // to 6 throws at the array lookup.
                        int status = Integer.parseInt(entity.getStatus());
                        appointmentDetailsTvDoctor.setText(entity.getDoctorName());
                        appointmentDetailsTvPatient.setText(entity.getName());
                        // Same rule as in the list: "0" means 上午, and anything else means 下午.
                        appointmentDetailsTvTime.setText(String.format("%s %s", entity.getVisitTime(), "0".equals(entity.getTimeSlot()) ? "上午" : "下午"));
                        // The fee is shown as sent, with a yuan sign in front and no number
                        // formatting, so "20" becomes ￥20.
                        appointmentDetailsTvFee.setText(String.format("￥%s", entity.getRegistrationFee()));
                        appointmentDetailsTvStatus.setText(STATUS[status]);
                        // Cancel shows for statuses 0, 1 and 2 and pay only for 2. So status 2
                        // shows both buttons, while status 3 (paid) or 6 (cancelled) hides both.
                        appointmentDetailsTvCancel.setVisibility(status <= 2 ? View.VISIBLE : View.GONE);
                        appointmentDetailsTvPay.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success the screen reloads, which applies whatever status the server now reports to the
     * label and the buttons.
     */
    private void cancelTemporary() {
        RxHttp.getInstance().getSyncServer().cancelTemporary(CommonUtils.getToken(), mRegistrationId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        toast("已取消");
                        // The flag is raised whether or not the reload that follows succeeds.
                        RefreshUtil.RU.isRefreshAppointmentList = true;
                        getRegisteredDetails();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Payment runs only after the server returns pay parameters for this registration. If that
     * request fails, JPay is never reached and the server's message is shown.
     */
    private void getAliPayParams() {
        RxHttp.getInstance().getSyncServer().getAliPayParams(CommonUtils.getToken(), mRegistrationId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AlipayEntity>(this) {
                    @Override
                    public void onSuccess(AlipayEntity data) {
                        // MyAppointmentDetailsActivity.this is needed because inside the anonymous
                        // observer, this would be the observer itself.
                        JPay.getIntance(MyAppointmentDetailsActivity.this).toPay(JPay.PayMode.ALIPAY, data.getPayParam(), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                toast("支付成功");
                                RefreshUtil.RU.isRefreshAppointmentList = true;
                                // Only a successful payment flags the list and reloads the
                                // details; an error or a cancel leaves the screen as it was.
                                getRegisteredDetails();
                            }

                            @Override
                            public void onPayError(int error_code, String message) {
                                // The error code and message are not shown; every failure gets the
                                // same toast.
                                toast("支付失败");
                            }

                            @Override
                            public void onPayCancel() {
                                toast("支付未完成");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
