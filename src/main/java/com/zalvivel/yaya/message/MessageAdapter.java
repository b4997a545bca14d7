/*
 * Fills each item_rcv_my_message row from a Message: its content, its creation time and an unread
 * dot set by its status.
 */
package com.zalvivel.yaya.message;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Message;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message,BaseViewHolder> {

    public MessageAdapter(@Nullable List<Message> data) {
        super(R.layout.item_rcv_my_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // Status "0" hides the dot and "1" shows it; any other value leaves the dot as the
        // recycled row last had it.
        if ("0".equals(item.getStatus())) {
            helper.setGone(R.id.message_iv_dot, true);
        } else if ("1".equals(item.getStatus())){
            helper.setGone(R.id.message_iv_dot, false);
        }

        helper.setText(R.id.message_tv_content, item.getContent())
                .setText(R.id.message_tv_date, item.getGmtCreate());
    }

}
