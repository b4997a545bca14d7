/*
 * Shows the outcome of either a doctor certification or a shop-opening application, depending on
 * which extra, "cert" or "shop", the intent carries; "cert" is checked first. A failed result
 * shows the error title, a reason taken from the passed object and a button, while a pending
 * result shows only a waiting message. The button sends the user to the matching edit screen along
 * with the data the screen was opened with.
 */
package com.zalvivel.yaya.my.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.ShopStatusEntity;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.shop.ApplyOpenShopActivity;
import com.zalvivel.yaya.util.Utils;

public class CertificationPromptActivity extends BaseActivity {

    private CertResultEntity cert;
    private ShopStatusEntity mShopStatus;

    @BindView(R.id.certification_image)
    ImageView certificationImage;
    @BindView(R.id.certification_error)
    TextView certificationError;
    @BindView(R.id.certification_error_reason)
    TextView certificationErrorReason;
    @BindView(R.id.button)
    Button submit;

    @Override
    public void setLayout() {
        setTitle("提示");
        setContentView(R.layout.activity_certification_prompt);
    }

    @Override
    public void initMember() {
        // Each status check compares strings, so statuses other than the ones handled leave the
        // layout as it is inflated.
        if(getIntent().hasExtra("cert")){
            cert = (CertResultEntity) getIntent().getSerializableExtra("cert");
            if (cert.getStatus().equals("3")) {//3:失败
                certificationError.setVisibility(View.VISIBLE);
                // The button is made visible only in the failure branches, so it can be tapped
                // only after a failed result.
                submit.setVisibility(View.VISIBLE);
                submit.setText("前往修改认证资料");
                certificationError.setText("认证失败！");
                certificationImage.setImageResource(R.drawable.shibai);
                certificationErrorReason.setText(cert.getMessage());
            } else if (cert.getStatus().equals("1")) {//1:待审核
                certificationImage.setImageResource(R.drawable.selection);
                certificationErrorReason.setText("你的认证材料已提交，请耐心等待");
            }
        }else if(getIntent().hasExtra("shop")){
            mShopStatus = (ShopStatusEntity) getIntent().getSerializableExtra("shop");
            if(mShopStatus.getStatus().equals("0")){// 审核中
                certificationImage.setImageResource(R.drawable.selection);
                certificationErrorReason.setText("你的开店申请资料已提交，请您耐心等待");
            }else if(mShopStatus.getStatus().equals("2")){ // 失败
                certificationError.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                submit.setText("前往修改开店申请资料");
                certificationError.setText("开店失败!");
                certificationImage.setImageResource(R.drawable.shibai);
                // The failure reason for a shop comes from the remark on the nested data, while
                // the certificate's reason is its own message.
                certificationErrorReason.setText(mShopStatus.getData().getRemark());
            }
        }
    }

    @Override
    public void setListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the extras in the same order as initMember, so the target screen always
                // matches the result being shown: a certificate leads to MyInfoEditActivity with
                // its doctor, and a shop leads to ApplyOpenShopActivity with the whole status
                // object.
                if(getIntent().hasExtra("cert")){
                    Utils.gotoActivity(CertificationPromptActivity.this, MyInfoEditActivity.class, false, "doctor", cert.getDoctor());
                }else if(getIntent().hasExtra("shop")){
                    Utils.gotoActivity(CertificationPromptActivity.this, ApplyOpenShopActivity.class, false, "shop", mShopStatus);
                }
            }
        });
    }

    @Override
    public void setHandler() {

    }
}
