/*
 * Lists the saved addresses of the account from CommonUtils.getUserAccountId and lets the user
 * add, edit, delete or pick one. Picking works only when the screen is opened with a "select"
 * extra, and returns the address to the caller. addressList fetches page mCurrentPage at 10 per
 * page and replaces the whole list with it. Adding and editing open AddAddressActivity for a
 * result, and a RESULT_OK reply reloads from page 1. A long press opens a one-item delete menu;
 * choosing it calls addressDelete, which also reloads from page 1 on success.
 */
package com.zalvivel.yaya.my;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.decoration.DividerDecoration;
import com.zalvivel.yaya.entity.Address;
import com.zalvivel.yaya.entity.AddressListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.form.ListByAccIdForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;

/**
 * 我的地址管理
 */
public class MyAddressManagerActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_new_address)
    TextView tvNewAddress;

    private AddressAdapter mAdapter;
    /**
     * The page sent by addressList; each reload path resets it to 1 before calling.
     */
    private int mCurrentPage = 1;

    /**
     * Kept in a field so the menu's own click listener can dismiss it; it is replaced on every
     * long press.
     */
    private PowerMenu powerMenu;


    /**
     * Request codes for editing and adding. onActivityResult reloads for any RESULT_OK without
     * checking which code came back.
     */
    private final int REQUEST_CODE_UPDATE_ADDRESS = 10007;
    private final int REQUEST_CODE_ADD_ADDRESS = 10008;

    @Override
    public void setLayout() {
        setTitle("地址管理");
        setContentView(R.layout.activity_my_address_manager);
    }

    @Override
    public void initMember() {
        initRecycler();
        addressList();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //添加分隔线
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(this, R.color.windowBackground), ConvertUtils.dp2px(1.0f));
        divider.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new AddressAdapter(new ArrayList<>());

        Utils.showNoData(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    /**
     * 查询地址列表
     */
    private void addressList() {

        // Asks for 10 addresses per page. The result always replaces the list, so reloading never
        // duplicates rows.
        ListByAccIdForm form = new ListByAccIdForm(CommonUtils.getUserAccountId(), mCurrentPage, 10);
        RxHttp.getInstance().getSyncServer().addressList(CommonUtils.getToken(), form)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<AddressListEntity>(this, true) {
                    @Override
                    public void onSuccess(AddressListEntity entity) {
                        mAdapter.setNewData(entity.getPage().getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * 删除地址
     *
     * @param addressId 地址ID
     */
    private void addressDelete(String addressId) {
        RxHttp.getInstance().getSyncServer().addressDelete(CommonUtils.getToken(), addressId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // Reloads from the first page so the deleted row disappears; on failure
                        // the list is left as it was.
                        mCurrentPage = 1;
                        addressList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setListener() {

        tvNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the extra "add" with value "add". The edit path instead passes the whole
                // Address under "address" with its own request code.
                Utils.gotoActivityForResult(MyAddressManagerActivity.this, AddAddressActivity.class, "add", "add", REQUEST_CODE_ADD_ADDRESS);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final Address address = (Address) adapter.getData().get(position);
                showDelDialog(view, address.getId());
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Address address = (Address) adapter.getData().get(position);

                // Without a "select" extra a tap does nothing. With it, the tapped Address goes
                // back as the "address" result extra and the screen closes.
                if (getIntent().hasExtra("select")) {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view of a row opens the edit screen for that row; the view
                // id is not checked.
                Address address = (Address) adapter.getData().get(position);
                Utils.gotoActivityForResult(MyAddressManagerActivity.this, AddAddressActivity.class, "address", address, REQUEST_CODE_UPDATE_ADDRESS);
            }
        });
    }

    private void showDelDialog(View view, String id) {
        // A fresh menu is built on each long press and anchored to the pressed row. It is tied to
        // this activity's lifecycle and captures the id of the address to delete.
        powerMenu = new PowerMenu.Builder(MyAddressManagerActivity.this)
                .addItem(new PowerMenuItem("删除", false))
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setMenuRadius(10f)
                .setLifecycleOwner(MyAddressManagerActivity.this)
                .setTextColor(getResources().getColor(R.color.color_black_dark_4b5764))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {
                        // The menu has a single item, so any position means delete; the menu is
                        // dismissed before the request starts.
                        powerMenu.dismiss();
                        addressDelete(id);


                    }
                })
                .build();

        powerMenu.showAsAnchorCenter(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the list untouched; an OK from either screen reloads from page
        // 1.
        if (resultCode == RESULT_OK) {
            mCurrentPage = 1;
            addressList();
        }
    }

}
