/*
 * Shows a paged list of the user's orders, fetched with the fixed status string "2". Each row can
 * open its details, be deleted after a confirmation, or receive a written comment. The list loads
 * once at setup and again on pull-to-refresh or load-more. Every load goes through getOrderList,
 * which reads mCurrentPage as the shared page cursor. A successful delete removes the row locally
 * instead of reloading. The comment dialog keeps unsent text in cacheCommentText, so a draft
 * reappears when the dialog is opened again.
 */
package com.zalvivel.yaya.my.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.common.base.BaseFragment;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.SpaceDecoration;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.form.GoodsCommentForm;
import com.zalvivel.yaya.entity.form.OrderListForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyOrdersCommentedFragment extends BaseFragment{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initRecycler; setListener dereferences it and every getOrderList success writes
     * into it, so initRecycler has to run first.
     */
    private OrderListAdapter mAdapter;
    /**
     * Page cursor shared by refresh, load-more and getOrderList: it starts at 1, is reset to 1 on
     * refresh, is raised before a load-more request and is lowered again when that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Draft comment text shared by every opening of the comment dialog, whichever order it is for;
     * each edit updates it and sending a comment empties it.
     */
    private String cacheCommentText = "";

    @Override
    public int setRootView() {
        return R.layout.fragment_my_orders;
    }

    @Override
    public void initMember() {
        // The adapter must exist before the first request, because the success handler writes the
        // returned rows into it.
        initRecycler();
        getOrderList();
    }

    private void initRecycler() {
        // Load-more starts disabled, so at first the user can only pull to refresh page 1.
        smartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Items are spaced 6 dp apart, converted to pixels for the decoration.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(6));
        decoration.setPaddingStart(true);
        decoration.setPaddingEdgeSide(false);

        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new OrderListAdapter(new ArrayList<Order>());
        Utils.showNoData(mAdapter, mRecyclerView);//暂无数据
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If it fails, getOrderList lowers
                // it again: 2 → 3 fails → 2, so the next load-more asks for page 3 again.
                mCurrentPage++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, and the success handler then replaces the
                // list instead of appending to it.
                mCurrentPage = 1;
                getOrderList();
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's current data, so it refers to the row
                // as it was when tapped.
                Order order = (Order) adapter.getData().get(position);
                Utils.gotoActivity(getActivity(), OrderDetailsActivity.class, false,
                        "orderId",order.getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order) adapter.getData().get(position);
                // The left button deletes only after the dialog's confirm callback fires; the
                // right button opens the comment dialog for this row's order.
                if(view.getId() == R.id.tv_btn_left){
                    MaterialDialogUtils.showCommonDialog(view.getContext(), R.string.dialog_sure_del_order, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The position captured at tap time is the index orderDelete removes
                            // once the server reports success.
                            orderDelete(position,order.getId());
                        }
                    });
                }else  if(view.getId() == R.id.tv_btn_right){
                    showCommentDialog(view.getContext(),order);
                }

            }
        });

    }

    @Override
    public void setLayout() {

    }

    //显示评论弹框
    private void showCommentDialog(Context mContext, Order order) {
        // convert wires the inflated views; the chain after the block places the dialog at the
        // bottom at full width and then shows it.
        new XXDialog(mContext, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                EditText etContent = (EditText) holder.getView(R.id.edit_comment);
                TextView tvBtnSend = (TextView) holder.getView(R.id.tv_btn_send);
                // The field is made focusable and focused so the soft keyboard has a target.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();

                // Restores any unsent draft and puts the cursor after it, so reopening the dialog
                // continues where the user stopped.
                etContent.setText(cacheCommentText);
                etContent.setSelection(cacheCommentText.length());
                // The Send button's first state follows the restored draft: it is enabled only
                // when text is present.
                if(!TextUtils.isEmpty(etContent.getText()) && etContent.getText().toString().length() > 0){
                    setBtnEnabled(mContext,tvBtnSend);
                }else{
                    setBtnDisabled(mContext,tvBtnSend);
                }

                // The keyboard request is retried on every layout pass. The listener removes
                // itself only after showSoftInput reports success, because layout can run before
                // the field can take input.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        boolean isOpen = false;
                        if (inputManager != null) {
                            isOpen = inputManager.showSoftInput(etContent, 0);
                        }
                        if (isOpen) {
                            etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                etContent.addTextChangedListener(new TextWatcher() {

                    // Holds the CharSequence passed to beforeTextChanged; afterTextChanged uses
                    // its length to choose the Send button state.
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        temp = s;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(temp.length() > 0){
                            setBtnEnabled(mContext,tvBtnSend);
                        }else{
                            setBtnDisabled(mContext,tvBtnSend);
                        }

                        // Each edit is copied into the fragment-level cache, so closing the dialog
                        // without sending keeps the draft.
                        cacheCommentText = s.toString();
                    }
                });

                holder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read before the field and the cache are cleared; clearing
                        // them means the next dialog opens empty.
                        String content = etContent.getText().toString();
                        etContent.setText("");
                        cacheCommentText = "";
                        GoodsCommentForm form = new GoodsCommentForm();
                        form.setEvaluateContent(content);//评论内容
                        form.setMerchantId(order.getMerchantId());//商家id
                        form.setOrderId(order.getId());//订单id
                        form.setProductId(order.getPorderInfoEntity().getProductId());//商品id
                        form.setUserId(CommonUtils.getUserAccountId());//用户id
                        //发送评论
                        orderComment(form);
                        // The dialog closes at once; orderComment reports the request's outcome
                        // with a toast.
                        dismiss();
                    }
                });
            }

            // Enabled look: white text on the blue background, with the view clickable.
            private void setBtnEnabled(Context mContext,TextView tvBtnSend){
                tvBtnSend.setEnabled(true);
                tvBtnSend.setClickable(true);
                tvBtnSend.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }
            // Disabled look: gray text on the disabled background; setEnabled(false) stops the
            // view from delivering click events.
            private void setBtnDisabled(Context mContext,TextView tvBtnSend){
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                tvBtnSend.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_dark_91939f));
            }
        }.fromBottom()
                .backgroundLight(0.2)
                .fullWidth()
                .showDialog();
    }

    //订单评论
    private void orderComment(GoodsCommentForm form) {
        // Posts the comment with the session token. Success shows a fixed confirmation toast;
        // failure toasts the message given to the observer.
        RxHttp.getInstance().getSyncServer().goodsPublisComment(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        toast("评价成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        toast(msg);
                    }
                });
    }
    //删除订单
    private void orderDelete(int position,String orderId) {
        // The list is not reloaded. Only on server success is the row at the tapped position
        // removed locally, and notifyItemRemoved lets the item animator animate its removal.
        RxHttp.getInstance().getSyncServer().orderDelete(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        toast(msg);
                    }
                });
    }

    //获取订单列表数据
    private void getOrderList() {
        // Requests page mCurrentPage with the session token, passing the fixed values 10 and "2"
        // and the account id.
        RxHttp.getInstance().getSyncServer().orderList(CommonUtils.getToken(),new OrderListForm(mCurrentPage,10,CommonUtils.getUserAccountId(),"2"))
                .compose(RxSchedulers.<OrderListEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(OrderListEntity entity) {
                        // The refresh layout's pending indicator is stopped before the rows are
                        // updated, whichever gesture started the request.
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        Utils.cancelLoadMore(smartRefreshLayout,entity.getPage().getCurrent(),entity.getPage().getPages());

                        // The server's page number decides the mode. Page 1 replaces all rows,
                        // after a refresh or the first load; page 3, for example, appends its
                        // records below the earlier pages.
                        if(1 < entity.getPage().getCurrent()){
                            mAdapter.addData(entity.getPage().getRecords());
                        }else{
                            mAdapter.setNewData(entity.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        Utils.finishRefreshAndLoadMore(smartRefreshLayout);
                        // Only a failed load-more is rolled back; a failed page-1 request leaves
                        // the cursor at 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        toast(msg);
                    }
                });
    }


}
