/*
 * Binds each message row: the date text, the sender's name in the primary color followed by a
 * space and the content in gray, and an unread dot.
 */
package com.zalvivel.yaya.my;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.CmsMessageEntity;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMessageListAdapter extends BaseQuickAdapter<CmsMessageEntity, BaseViewHolder> {
    public MyMessageListAdapter() {
        super(R.layout.item_rcv_my_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsMessageEntity item) {
        helper.setText(R.id.message_tv_date, item.getShowTime());
        String content = item.getContent();
        // 用户名用主题色，消息内容用灰色
        helper.setText(R.id.message_tv_content, new SpanUtils()
                .append(item.getUserName())
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .append(" ")
                .append(content)
                .setForegroundColor(Color.parseColor("#4F5A67"))
                .create());

        // 消息状态 0：未读 1：已读
        if(item.getStatus().intValue() == 0) {
            // setGone with true shows the dot, so only status 0 (unread) shows it; the activity's
            // setStatus(1) plus notifyDataSetChanged hides it.
            helper.setGone(R.id.message_iv_dot, true);
        } else {
            helper.setGone(R.id.message_iv_dot, false);
        }
    }
}
