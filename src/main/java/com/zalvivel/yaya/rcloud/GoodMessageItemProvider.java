/*
 * Shows the custom goods chat message inside the IM kit's conversation list. newView inflates the
 * item layout and keeps its child views in a holder stored as the view's tag. bindView fills the
 * image, title and price and picks a left or right bubble by message direction. A tap opens the
 * goods detail screen with the message's goods id. The context saved by newView is the one
 * bindView uses for image loading, so a view must be created before any bind.
 */
package com.zalvivel.yaya.rcloud;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvivel.common.base.BaseApplication;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.Utils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 商品消息 显示
 */
@ProviderTag(messageContent = GoodMessage.class)
public class GoodMessageItemProvider extends IContainerItemProvider.MessageProvider<GoodMessage> {
    /**
     * Overwritten on every newView call and read by bindView; null until the first view is
     * created.
     */
    private Context context;

    static class ViewHolder {
        RelativeLayout rlLayout;
        ImageView ivPic;
        TextView tvTitle, tvPrice;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rc_goods_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.rlLayout = (RelativeLayout) view.findViewById(R.id.rc_goods_message_rl_layout);
        holder.ivPic = (ImageView) view.findViewById(R.id.rc_goods_message_iv_pic);
        holder.tvTitle = (TextView) view.findViewById(R.id.rc_goods_message_tv_title);
        holder.tvPrice = (TextView) view.findViewById(R.id.rc_goods_message_tv_price);
        // bindView reads the holder back from this tag, so recycled views skip repeating
        // findViewById.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, GoodMessage rcGoodsMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Utils.showImg(context, rcGoodsMessage.getGoodPic(), viewHolder.ivPic);
        viewHolder.tvTitle.setText(rcGoodsMessage.getGoodTitle());
        // Puts the fullwidth yen/yuan sign in front of the price string; for example, a price of
        // "12.5" shows as ￥12.5.
        viewHolder.tvPrice.setText(String.format("\uffe5%s", rcGoodsMessage.getGoodPrice()));
        // Any other direction sets no background, so the view keeps the one it already had.
        switch (uiMessage.getMessageDirection()) {
            case SEND:
                viewHolder.rlLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
                break;
            case RECEIVE:
                viewHolder.rlLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
                break;
        }
    }

    @Override
    public Spannable getContentSummary(GoodMessage rcGoodsMessage) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, GoodMessage rcGoodsMessage, UIMessage uiMessage) {
        // Launched through the application instance rather than through the clicked view's
        // context.
        Utils.gotoActivity(BaseApplication.getInstance(), ShopGoodsDetailsActivity.class, "goodsId", rcGoodsMessage.getGoodId());
    }
}
