/*
 * Shows one hospital's page. initMember resolves the hospital id from the launching intent, then
 * starts two independent requests: one fills the department list adapter, the other loads the
 * hospital details that fill the header, tags, introduction and follow label. The shared
 * hospitalEntity field starts as the intent's entity, if any, and is replaced by the details
 * response; sharing and following read it and do nothing while it is null. The share and follow
 * buttons send a logged-out user to login first, and department taps open DepartDoctorActivity
 * with the hospital and department ids.
 */
package com.zalvivel.yaya.jiahao;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.DepartmentEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.HospitalDetailEntity;
import com.zalvivel.yaya.entity.HospitalEntity;
import com.zalvivel.yaya.entity.HosptialDeptInfo;
import com.zalvivel.yaya.entity.form.HosAttentionForm;
import com.zalvivel.yaya.entity.form.HosDetailsForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalHomeActivity extends BaseActivity {

    @BindView(R.id.hospital_info_iv_photo)
    ImageView hospitalInfoIvPhoto;
    @BindView(R.id.hospital_info_tv_title)
    TextView hospitalInfoTvTitle;
    @BindView(R.id.hospital_info_tv_address)
    TextView hospitalInfoTvAddress;
    @BindView(R.id.hospital_info_tv_follow)
    TextView hospitalInfoTvFollow;
    @BindView(R.id.hospital_info_rv)
    RecyclerView hospitalInfoRv;
    private HospitalHomeAdapter hospitalHomeAdapter;
    /**
     * Id sent with every request here; taken from the intent's HospitalEntity or its "hospitalId"
     * string extra, and left null when the intent carries neither.
     */
    private String hospitalId;
    @BindView(R.id.hospital_list_tag_flow_layout)
    TagFlowLayout hospitalListTagFlowLayout;
    @BindView(R.id.hospital_home_tv_info)
    TextView hospitalHomeTvInfo;
    @BindView(R.id.hospital_home_rl_info_more)
    RelativeLayout hospitalHomeRlInfoMore;
    @BindView(R.id.hospital_home_tv_info_more)
    TextView hospitalHomeTvInfoMore;
    @BindView(R.id.hospital_home_iv_info_more)
    ImageView hospitalHomeIvInfoMore;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_hospital_home);
        setTitle("医院主页");
        mIbRight.setImageResource(R.drawable.yiyuan_zhuye_fenxiang);
        mIbRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        // Sharing needs a logged-in user; otherwise the login screen opens and nothing is shared.
        mIbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin(HospitalHomeActivity.this)) {

                    Utils.goLogin(HospitalHomeActivity.this);
                    return;
                }
                showShareView();
            }
        });
        // Toggles following only when logged in; attention() itself also waits until
        // hospitalEntity is set.
        hospitalInfoTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLogin(HospitalHomeActivity.this)) {
                    attention();
                } else {
                    Utils.goLogin(HospitalHomeActivity.this);
                }

            }
        });
        // Needs hospitalHomeAdapter to exist already, so initMember, which builds it in
        // initRecyclerView, must run before this method. A null item sends an empty department id
        // and name instead of failing, and the map travels under the "param" extra.
        hospitalHomeAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentEntity departmentEntity = (DepartmentEntity) adapter.getItem(position);
                Map<String, String> hospitalMap = new HashMap<>();
                hospitalMap.put("hospitalId", hospitalId);
                hospitalMap.put("departmentId", departmentEntity == null ? "" : String.valueOf(departmentEntity.getId()));
                hospitalMap.put("departmentName", departmentEntity == null ? "" : String.valueOf(departmentEntity.getName()));
                Utils.gotoActivity(HospitalHomeActivity.this, DepartDoctorActivity.class, "param", hospitalMap);
            }
        });
    }

    @Override
    public void initMember() {
        // Builds the adapter first so the list and the click listener have it before any response
        // arrives.
        initRecyclerView();
        // A passed HospitalEntity wins over a bare id, and it lets sharing and following work
        // before the details request returns.
        if (getIntent().hasExtra("hospitalEntity")) {
            hospitalEntity = (HospitalEntity) getIntent().getSerializableExtra("hospitalEntity");
            hospitalId = String.valueOf(hospitalEntity.getId());
        } else if (getIntent().hasExtra("hospitalId")) {
            hospitalId = getIntent().getStringExtra("hospitalId");
        }
        // The two requests run independently, and either may finish first.
        hospitalDepartmentList(hospitalId);
        getHospitalDetails();
    }

    private void initData(HospitalEntity hospitalEntity) {
        Utils.showImg(HospitalHomeActivity.this, hospitalEntity.getIcon(), hospitalInfoIvPhoto);
        hospitalInfoTvTitle.setText(hospitalEntity.getName());
        hospitalInfoTvAddress.setText(hospitalEntity.getAddress());
        // Type and level become tags only when present, so the flow layout shows zero, one or two
        // tags.
        List<String> tagList = new ArrayList<>();
        if (hospitalEntity.getHosTypeName() != null) {
            tagList.add(hospitalEntity.getHosTypeName());
        }
        if (hospitalEntity.getHosLevelName() != null) {
            tagList.add(hospitalEntity.getHosLevelName());
        }
        initFlowLayout(tagList, hospitalListTagFlowLayout);
        setHospitalIntroduce(hospitalEntity);

    }

    private void setHospitalIntroduce(HospitalEntity hospitalEntity) {
        hospitalHomeTvInfo.setText(hospitalEntity.getDescription());
        // The line count is only known after layout, so the check runs in a posted Runnable; read
        // at once, it would be 0 and the toggle row would always be hidden.
        hospitalHomeTvInfo.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = hospitalHomeTvInfo.getLineCount();
                // Example: a description wrapping to 7 lines is cut to 4 with an ending ellipsis
                // and the more row is shown; at 4 lines or fewer the row is hidden and the text
                // stays whole.
                if (lineCount <= 4) {
                    hospitalHomeRlInfoMore.setVisibility(View.GONE);
                } else {
                    hospitalHomeRlInfoMore.setVisibility(View.VISIBLE);
                    hospitalHomeTvInfo.setMaxLines(4);
                    hospitalHomeTvInfo.setEllipsize(TextUtils.TruncateAt.END);
                    hospitalHomeRlInfoMore.setOnClickListener(new View.OnClickListener() {
                        // Per-listener state where true means collapsed, so the first tap expands;
                        // each call to this method installs a fresh listener that starts
                        // collapsed.
                        Boolean flag = true;

                        @Override
                        public void onClick(View v) {
                            if (flag) {
                                flag = false;
                                // 100 lines is the expanded limit, so longer text would still be
                                // cut there.
                                hospitalHomeTvInfo.setMaxLines(100);
                                hospitalHomeTvInfo.setEllipsize(null);
                                hospitalHomeTvInfoMore.setText("收起");
                                hospitalHomeIvInfoMore.setImageResource(R.drawable.arrow_up);
                            } else {
                                flag = true;
                                hospitalHomeTvInfo.setMaxLines(4);
                                hospitalHomeTvInfo.setEllipsize(TextUtils.TruncateAt.END);
                                hospitalHomeTvInfoMore.setText("全文");
                                hospitalHomeIvInfoMore.setImageResource(R.drawable.arrow_down);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initFlowLayout(List<String> list, final TagFlowLayout tagFlowLayout) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent for its layout params but not attached,
                // since the returned view is added by the flow layout.
                TextView textView = (TextView) LayoutInflater.from(HospitalHomeActivity.this).inflate(R.layout.item_hospital_tag, tagFlowLayout, false);
                textView.setText(String.format("%s", s));
                return textView;
            }
        });
    }

    private void initRecyclerView() {
        hospitalInfoRv.setLayoutManager(new LinearLayoutManager(this));
        hospitalHomeAdapter = new HospitalHomeAdapter(new ArrayList<DepartmentEntity>());
        hospitalInfoRv.setAdapter(hospitalHomeAdapter);
        // Fixed size means content changes don't resize the list, and with nested scrolling off it
        // scrolls along with its enclosing scroll parent instead of on its own.
        hospitalInfoRv.setHasFixedSize(true);
        hospitalInfoRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void setHandler() {
    }

    /**
     * Sends the user's account id along with hospitalId. On success the response's hospital
     * replaces hospitalEntity, isAtten 1 sets the followed label and any other value the follow
     * label, and the header, tags and introduction are redrawn. Failures only show the message as
     * a toast.
     */
    private void getHospitalDetails() {
        HosDetailsForm hosDetailsForm = new HosDetailsForm();
        hosDetailsForm.setId(hospitalId);
        hosDetailsForm.setUserId(CommonUtils.getUserAccountId());
        RxHttp.getInstance().getSyncServer()
                .getHospitalDetails(CommonUtils.getToken(), hosDetailsForm)
                .compose(RxSchedulers.<HospitalDetailEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<HospitalDetailEntity>(this, true) {
                    @Override
                    public void onSuccess(HospitalDetailEntity hospitalDetailEntity) {
                        hospitalEntity = hospitalDetailEntity.getBasHospital();
                        if (hospitalEntity.getIsAtten() == 1) {
                            hospitalInfoTvFollow.setText("已关注");
                        } else {
                            hospitalInfoTvFollow.setText("关注");
                        }
                        initData(hospitalEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        toast(s);
                    }
                });
    }

    /**
     * Fetches the departments of the given hospital and replaces the adapter's whole list with
     * them; errors only toast.
     */
    private void hospitalDepartmentList(String hospitalId) {
        RxHttp.getInstance().getSyncServer()
                .getHospitalDepartment(CommonUtils.getToken(), hospitalId)
                .compose(RxSchedulers.<HosptialDeptInfo>observableIO2Main(this))
                .subscribe(new ProgressObserver<HosptialDeptInfo>(this, true) {
                    @Override
                    public void onSuccess(HosptialDeptInfo hosptialDeptInfo) {

                        List<DepartmentEntity> departmentEntityList = hosptialDeptInfo.getDeptInfo();

                        hospitalHomeAdapter.setNewData(departmentEntityList);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        toast(s);
                    }
                });
    }

    /**
     * Does nothing until a hospital is known; the name serves as both title and text of the share,
     * with the icon as its image.
     */
    private void showShareView() {
        if (hospitalEntity == null) {
            return;
        }
        CommonUtils.showShare(this, hospitalEntity.getName(),
                hospitalEntity.getShareUrl(), hospitalEntity.getName(),
                hospitalEntity.getIcon(), platformActionListener);
    }

    /**
     * Receives the share outcome; error and cancel are reported by toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            platform.getSortId();

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toast("分享失败： " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toast("分享取消");
        }
    };

    /**
     * Hospital currently shown; null until the intent supplies one or the details request
     * succeeds.
     */
    private HospitalEntity hospitalEntity;

    /**
     * Requests the opposite of the current follow state: isAtten 1 sends status 0 to unfollow, and
     * any other value sends status 1. The user's account id is the follower and hospitalId the
     * followed organization.
     */
    private void attention() {
        if (hospitalEntity == null) {
            return;
        }

        int isAtten = hospitalEntity.getIsAtten();
        int status = isAtten == 1 ? 0 : 1;
        HosAttentionForm hosAttentionForm = new HosAttentionForm();
        hosAttentionForm.setStatus(status);
        hosAttentionForm.setAttenId(CommonUtils.getUserAccountId());
        hosAttentionForm.setOrgId(hospitalId);
        RxHttp.getInstance().getSyncServer()
                .hosAttention(CommonUtils.getToken(), hosAttentionForm)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity integerEmptyEntity) {
                        // The local state flips only after the server accepts, using the same
                        // isAtten that chose the request, so the label, toast and flag match the
                        // status that was sent.
                        if (hospitalEntity.getIsAtten() == 1) {
                            toast("已取消");
                            hospitalInfoTvFollow.setText("关注");
                            hospitalEntity.setIsAtten(0);
                        } else {
                            toast("已关注");
                            hospitalInfoTvFollow.setText("已关注");
                            hospitalEntity.setIsAtten(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        toast(s);
                    }
                });
    }
}
