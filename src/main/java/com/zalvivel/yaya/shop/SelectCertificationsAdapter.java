/*
 * Shows Certifications in two layouts chosen by item type: type 0 uses the upload layout, and type
 * 1 uses the certification layout, which loads the image from getImgUrl. Each row registers its
 * delete view for the adapter's child-click callback.
 */
package com.zalvivel.yaya.shop;

import android.widget.ImageView;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCertificationsAdapter extends BaseMultiItemQuickAdapter<Certifications, BaseViewHolder> {

    public SelectCertificationsAdapter(List<Certifications> data) {
        super(data);
        addItemType(0, R.layout.item_rcv_upload_certifications);
        addItemType(1, R.layout.item_rcv_certifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, Certifications item) {
        if (item.getItemType() == 1) {
            Utils.showImg(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_shop_show_certification));
        }
        helper.addOnClickListener(R.id.iv_delete_certification);

    }
}
