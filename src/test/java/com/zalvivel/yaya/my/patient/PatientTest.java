package com.zalvivel.yaya.my.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.my.MyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** J11: the patient form's checks in turn, then list, view, edit, pick and delete. */
public class PatientTest extends MyTest {

    private void save(Activity a, String toast) {
        click(a, R.id.update_patient_tv_save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens a one-wheel dialog (its tap is refused within a second of the last) and confirms. */
    private void pick(Activity a, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(a, id);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void theFormRefusesEachGapThenSaves() {
        login("1");
        MyPatientManagerActivity list = Robolectric.setupActivity(MyPatientManagerActivity.class);
        click(list, R.id.tv_new_patient);
        AddPatientActivity a = Robolectric.buildActivity(AddPatientActivity.class, next(list)).setup().get();
        save(a, "请输入真实姓名");
        set(a, R.id.update_patient_et_usr_name, "赵六");
        save(a, "请输入年龄");
        set(a, R.id.update_patient_et_usr_age, "30");
        save(a, "请输入身份证号");
        set(a, R.id.update_patient_et_usr_identity, "110105194912310021");
        save(a, "请输入正确的身份证号");
        set(a, R.id.update_patient_et_usr_identity, "11010519491231002X");
        save(a, "请输入手机号");
        set(a, R.id.update_patient_et_usr_phone, "139");
        save(a, "请输入正确的手机号码");
        set(a, R.id.update_patient_et_usr_phone, "13912345678");
        save(a, "请选择婚否");
        pick(a, R.id.update_patient_tv_select_marital_status);
        assertEquals("未婚", text(a, R.id.update_patient_tv_select_marital_status));
        save(a, "请输入身高");
        set(a, R.id.update_patient_et_body_height, "170");
        save(a, "请输入体重");
        set(a, R.id.update_patient_et_body_weight, "60");
        save(a, "请选择饮食");
        pick(a, R.id.update_patient_tv_select_diet);
        assertEquals("规律", text(a, R.id.update_patient_tv_select_diet));
        save(a, "请选择睡眠");
        pick(a, R.id.update_patient_tv_select_sleep);
        save(a, "请选择所在地区");
        click(a, R.id.update_patient_et_usr_address);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        save(a, "请输入详细地址");
        set(a, R.id.update_patient_et_usr_address_details, "中山路3号");
        a.findViewById(R.id.sex_rb_female).performClick();
        click(a, R.id.update_patient_tv_save);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject p = server.data().list("patients").get(0);
        assertEquals("0", p.get("gender").getAsString());
        assertEquals("1", p.get("isDefault").getAsString());
        assertEquals("1", p.get("diet").getAsString());
    }

    @Test
    public void listViewEditPickAndDelete() {
        login("1");
        server.data().add("patients", Store.obj("accountId", "1", "name", "钱七", "gender", 1, "age", 40, "idCard", "33010619900101123X",
                "phone", "13912345678", "isDefault", 0, "maritalStatus", 1, "stature", "175", "weight", "70", "sleep", 2, "diet", 1,
                "province", "1", "provinceName", "浙江省", "city", "2", "cityName", "杭州市", "preserve", "3", "preserveName", "西湖区", "address", "文三路"));
        MyPatientManagerActivity list = Robolectric.setupActivity(MyPatientManagerActivity.class);
        View r = row(list, R.id.recycler_view, 0);
        assertEquals("钱七", ((TextView) r.findViewById(R.id.tv_patient_usr_name)).getText().toString());
        assertTrue(shown(r.findViewById(R.id.tv_patient_default)));

        tap(r);
        AddPatientActivity view = Robolectric.buildActivity(AddPatientActivity.class, next(list)).setup().get();
        assertEquals("查看用户", text(view, R.id.base_tv_title));
        assertEquals("一般", text(view, R.id.update_patient_tv_select_sleep));
        assertEquals("已设置为默认", text(view, R.id.update_patient_tv_default));
        assertFalse(shown(view.findViewById(R.id.update_patient_tv_save)));

        r.findViewById(R.id.iv_patient_edit).performClick();
        AddPatientActivity edit = Robolectric.buildActivity(AddPatientActivity.class, next(list)).setup().get();
        set(edit, R.id.update_patient_et_usr_name, "钱八");
        click(edit, R.id.update_patient_tv_save);
        await(edit::isFinishing);
        assertEquals(1, server.data().list("patients").size());
        assertEquals("钱八", server.data().list("patients").get(0).get("name").getAsString());

        MyPatientManagerActivity pick = Robolectric.buildActivity(MyPatientManagerActivity.class,
                new Intent().putExtra("select", "select")).setup().get();
        View p = row(pick, R.id.recycler_view, 0);
        assertFalse(shown(p.findViewById(R.id.iv_patient_edit)));
        tap(p);
        assertEquals("钱八", ((PatientInfoEntity) shadowOf(pick).getResultIntent().getSerializableExtra("patient")).getName());

        longPressMenu(r);
        await(() -> server.data().list("patients").isEmpty());
        assertTrue(server.data().list("patients").isEmpty());
    }
}
