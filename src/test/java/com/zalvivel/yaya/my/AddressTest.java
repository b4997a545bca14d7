/*
 * Walks one address through the add form's checks in order, then saving, listing, editing, picking
 * in select mode and deleting. Each step is checked against the server's addresses rows through
 * MyTest helpers. The same Address object, taken from the list's edit intent, is used to edit and
 * is then matched against the picked result.
 */
package com.zalvivel.yaya.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Address;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Add an address through its checks, list it, edit it, pick it, delete it. */
public class AddressTest extends MyTest {
    /**
     * The form's save button shares its id with the list's new-address button.
     */
    private static final int SAVE = R.id.tv_new_address;

    @Test
    public void addListPickAndDelete() {
        login(PATIENT);
        MyAddressManagerActivity list = Robolectric.setupActivity(MyAddressManagerActivity.class);
        click(list, R.id.tv_new_address);
        Intent add = next(list);
        assertEquals("add", add.getStringExtra("add"));
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        // Each refusal comes only after the field before it is filled: name, phone, phone format
        // (12345 fails, 13912345678 passes), region, then details.
        refuses(a, SAVE, "请输入收货人");
        set(a, R.id.et_address_usr_name, "李四");
        refuses(a, SAVE, "请输入手机号码");
        set(a, R.id.et_address_usr_phone, "12345");
        refuses(a, SAVE, "请输入正确的手机号码");
        set(a, R.id.et_address_usr_phone, "13912345678");
        refuses(a, SAVE, "请选择所在地区");
        region(a, R.id.et_address_usr_address);
        assertFalse(text(a, R.id.et_address_usr_address).isEmpty());
        refuses(a, SAVE, "请输入详细地址");
        set(a, R.id.et_address_usr_address_details, "中山路2号");
        // The switch is clicked once before saving, and the stored isDefault is then asserted to
        // be "0".
        click(a, R.id.switch_button);
        click(a, R.id.tv_new_address);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject saved = rows("addresses").get(0);
        assertEquals("0", saved.get("isDefault").getAsString());

        // Handing the list an OK result for the add intent makes it show the new row with its
        // default marker.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        View r = row(list, R.id.recycler_view, 0);
        assertTrue(text(r, R.id.tv_address_usr_address).endsWith("中山路2号"));
        assertTrue(shown(r.findViewById(R.id.tv_address_default)));

        r.findViewById(R.id.iv_address_edit).performClick();
        Address address = (Address) next(list).getSerializableExtra("address");
        // The intent has the address and no "add" extra, and the form then shows the title 编辑地址.
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("address", address)).setup().get();
        assertEquals("编辑地址", text(edit, R.id.base_tv_title));
        set(edit, R.id.et_address_usr_name, "王五");
        click(edit, R.id.tv_new_address);
        await(edit::isFinishing);
        assertEquals("王五", saved.get("name").getAsString());
        // The same stored object changes and the count stays 1, so an edit updates the row rather
        // than adding one.
        assertEquals(1, rows("addresses").size());

        // The "select" extra turns a tap on a row into a result that carries the Address.
        MyAddressManagerActivity pick = Robolectric.buildActivity(MyAddressManagerActivity.class,
                new Intent().putExtra("select", "select")).setup().get();
        tap(row(pick, R.id.recycler_view, 0));
        assertEquals(address.getId(), ((Address) shadowOf(pick).getResultIntent().getSerializableExtra("address")).getId());

        // The long-press menu on the first list removes the only row on the server.
        longPressMenu(row(list, R.id.recycler_view, 0));
        expect(() -> rows("addresses").isEmpty());
    }
}
