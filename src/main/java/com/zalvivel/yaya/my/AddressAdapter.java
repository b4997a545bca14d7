/*
 * Fills each item_rcv_address row from an Address: the name, the phone and one line joining
 * province, city, area and street address with no separator. It also toggles the default label and
 * lets the edit icon report clicks.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Address;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address,BaseViewHolder> {

    public AddressAdapter(@Nullable List<Address> data) {
        super(R.layout.item_rcv_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.tv_address_usr_name, item.getName())
                .setText(R.id.tv_address_usr_phone, item.getPhone())
                .setText(R.id.tv_address_usr_address, String.format("%s%s%s%s", item.getProvince(), item.getCity(), item.getArea(), item.getAddress()));

        // The label tv_address_default is hidden when isDefault is "0" and shown for any other
        // value.
        if (item.getIsDefault().equals("0")) {
            helper.setGone(R.id.tv_address_default, true);
        } else {
            helper.setGone(R.id.tv_address_default, false);
        }

        // Sends taps on the edit icon to the adapter's child click listener together with the
        // row's position.
        helper.addOnClickListener(R.id.iv_address_edit);

    }
}
