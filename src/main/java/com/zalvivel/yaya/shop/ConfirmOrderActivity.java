/*
 * Shows an order confirmation for a single product from one shop and loads the user's first
 * address. The product and shop come from a "data" map in the intent or are rebuilt from an
 * existing "order". The buy count in mBuyNum sets the total, computed as count times unit price
 * with BigDecimal and recomputed whenever the amount view changes. Either address panel opens the
 * address manager for a result. Submitting posts a CreateOrderForm and, on success, moves to
 * PayOrderActivity with the created order.
 */
package com.zalvivel.yaya.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Address;
import com.zalvivel.yaya.entity.AddressListEntity;
import com.zalvivel.yaya.entity.GoodsEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderEntity;
import com.zalvivel.yaya.entity.ShopEntity;
import com.zalvivel.yaya.entity.form.CreateOrderForm;
import com.zalvivel.yaya.entity.form.ListByAccIdForm;
import com.zalvivel.yaya.my.MyAddressManagerActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.AmountView;
import com.ruffian.library.widget.RImageView;

import java.math.BigDecimal;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_address_usr_name)
    TextView tvAddressUsrName;
    @BindView(R.id.tv_address_usr_phone)
    TextView tvAddressUsrPhone;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.layout_address_phone_and_default)
    ConstraintLayout layoutAddressPhoneAndDefault;
    @BindView(R.id.tv_address_usr_address)
    TextView tvAddressUsrAddress;
    @BindView(R.id.iv_address_edit)
    ImageView ivAddressEdit;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_goods_image)
    RImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.amount_view_buy_number)
    AmountView amountViewBuyNumber;
    @BindView(R.id.tv_buy_unit)
    TextView tvBuyUnit;
    @BindView(R.id.cl_buy_number)
    ConstraintLayout clBuyNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_btn_submit_order)
    TextView tvBtnSubmitOrder;
    @BindView(R.id.cl_address_new)
    ConstraintLayout clAddressNew;

    /**
     * The buy count as decimal text. It is set from the intent, replaced on each amount change,
     * and if empty it stops createOrder.
     */
    private String mBuyNum = "";

    private GoodsEntity mGoods;
    private ShopEntity mShop;
    /**
     * The address to ship to. Null means none is chosen, and createOrder refuses to continue.
     */
    private Address mAddress;

    @Override
    public void setLayout() {
        setTitle("确认订单");
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initMember() {
        // Starts the asynchronous address request before the intent is read. Its result is
        // delivered on the main thread through observableIO2Main.
        addressList();
        if (getIntent().hasExtra("data")) {
            // Unchecked cast; the map is expected to hold a GoodsEntity under "goods" and a
            // ShopEntity under "shop".
            Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra("data");
            mGoods = (GoodsEntity) data.get("goods");
            mShop = (ShopEntity) data.get("shop");
            mBuyNum = mGoods.getBuyCount();
            // The buy count must be plain integer text such as "3"; Integer.valueOf throws
            // NumberFormatException on anything else, including "2.0".
            amountViewBuyNumber.setAmount(Integer.valueOf(mBuyNum));
            setContentText(mShop, mGoods);
        } else if (getIntent().hasExtra("order")) {
            // Rebuilds a goods and shop object from the order's fields, so setContentText and
            // createOrder work the same way for both intent forms.
            Order order = (Order) getIntent().getSerializableExtra("order");
            mGoods = new GoodsEntity();
            mShop = new ShopEntity();
            mShop.setName(order.getMerchantName());
            mShop.setMerchantCode(order.getMerchantCode());
            mShop.setId(order.getMerchantId());
            mGoods.setId(order.getPorderInfoEntity().getProductId());
            mGoods.setPicture(order.getPorderInfoEntity().getProductPhoto());
            mGoods.setName(order.getPorderInfoEntity().getProductName());
            // The payAmount becomes the goods price, which setContentText and the amount listener
            // then multiply by the quantity.
            mGoods.setPrice(order.getPorderInfoEntity().getPayAmount());
            mGoods.setSpec(order.getPorderInfoEntity().getSpec());
            mBuyNum = order.getPorderInfoEntity().getQuantity();
            amountViewBuyNumber.setAmount(Integer.valueOf(mBuyNum));
            setContentText(mShop, mGoods);
        }
    }


    private void setContentText(ShopEntity shop, GoodsEntity goods) {
        tvShopName.setText(shop.getName());
        // The picture field is a comma-separated list and only the first entry is shown. An empty
        // string still splits to one element, so index 0 exists.
        Utils.showImg(this, goods.getPicture().split(",")[0], ivGoodsImage);
        tvGoodsName.setText(goods.getName());
        tvGoodsPrice.setText(String.format("￥%s", goods.getPrice()));
        // Exact decimal product: mBuyNum "3" and price "12.50" give scales 0+2, so the text is
        // "37.50". Either string must parse as a BigDecimal.
        String price = String.valueOf(new BigDecimal(mBuyNum).multiply(new BigDecimal(goods.getPrice())));
        // Reads the field mGoods rather than the goods parameter; both callers pass the same
        // object.
        tvBuyUnit.setText(mGoods.getSpec());
        tvTotalPrice.setText(String.format("￥%s", price));
        tvGoodsTotalPrice.setText(String.format("￥%s", price));
    }

    private void addressList() {
        ListByAccIdForm form = new ListByAccIdForm(CommonUtils.getUserAccountId(), 1, 1);
        RxHttp.getInstance().getSyncServer()
                .addressList(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AddressListEntity>(this) {
                    @Override
                    public void onSuccess(AddressListEntity entity) {
                        if (!Utils.isListEmpty(entity.getPage().getRecords())) {
                            // Only the first returned record is used as the shipping address.
                            mAddress = entity.getPage().getRecords().get(0);
                            setAddressData();
                        } else {
                            // With no records, the empty-address panel replaces the filled one and
                            // any earlier address is cleared.
                            clAddressNew.setVisibility(View.VISIBLE);
                            clAddress.setVisibility(View.GONE);
                            mAddress = null;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        toast(msg);
                    }
                });
    }

    private void setAddressData() {
        // Lets callers pass through a null address from onActivityResult without touching the
        // views.
        if (mAddress == null) {
            return;
        }
        clAddressNew.setVisibility(View.GONE);
        clAddress.setVisibility(View.VISIBLE);
        tvAddressUsrName.setText(mAddress.getName());
        tvAddressUsrPhone.setText(mAddress.getPhone());
        // The four parts are joined with no separator between them.
        tvAddressUsrAddress.setText(String.format("%s%s%s%s", mAddress.getProvince(), mAddress.getCity(), mAddress.getArea(), mAddress.getAddress()));
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        amountViewBuyNumber.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                mBuyNum = String.valueOf(amount);
                // Same calculation as in setContentText, rerun for each new amount; for example 4
                // × "12.50" gives "50.00".
                String price = String.valueOf(new BigDecimal(mBuyNum).multiply(new BigDecimal(mGoods.getPrice())));
                tvTotalPrice.setText(String.format("￥%s", price));
                tvGoodsTotalPrice.setText(String.format("￥%s", price));
            }
        });
        clAddressNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address panels open the same chooser with the same request code, which
                // onActivityResult matches.
                Utils.gotoActivityForResult(ConfirmOrderActivity.this, MyAddressManagerActivity.class,
                        "select", "select", REQUEST_CODE_SELECT_ADDRESS);
            }
        });
        clAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivityForResult(ConfirmOrderActivity.this, MyAddressManagerActivity.class,
                        "select", "select", REQUEST_CODE_SELECT_ADDRESS);
            }
        });

        tvBtnSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    private void createOrder() {
        // The address is checked first so the user gets a prompt. A missing shop, goods or count
        // returns silently.
        if (mAddress == null) {
            toast("请选择收获地址");
            return;
        }
        if (mShop == null || mGoods == null || TextUtils.isEmpty(mBuyNum)) {
            return;
        }
        CreateOrderForm form = new CreateOrderForm();
        form.setAddressId(mAddress.getId());
        form.setMerchantId(mShop.getId());
        form.setProductId(mGoods.getId());
        form.setQuantity(mBuyNum);
        form.setUserAccount(CommonUtils.getUserAccountId());

        orderCreate(form);
    }

    private void orderCreate(CreateOrderForm form) {
        RxHttp.getInstance().getSyncServer()
                .orderCreate(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderEntity>(this, true) {
                    @Override
                    public void onSuccess(OrderEntity entity) {
                        // On success, opens PayOrderActivity and passes the created order under
                        // the key "order".
                        Utils.gotoActivity(ConfirmOrderActivity.this,
                                PayOrderActivity.class, true, "order", entity.getOrder());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Request code for the address chooser, compared in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_ADDRESS = 10009;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with data takes the chosen address directly. An OK result with null data
        // changes nothing.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mAddress = (Address) data.getSerializableExtra("address");
                setAddressData();
            }
        } else {
            // Any other result, including a cancelled chooser, reloads the address list from the
            // server. This resets mAddress to the first record, or to null if there are none.
            addressList();
        }
    }
}
