/*
 * Runs the patient record flow in one long test. The add form is saved after each field is filled,
 * and every refusal checks the next message, so the assertion order follows the form's own check
 * order. The saved record is then changed directly in the store and the record is opened from the
 * list screen. It is viewed read-only, edited, chosen in select mode, and finally deleted from the
 * long-press menu. refuses, set, region, shown, tap, expect and longPressMenu come from MyTest.
 */
package com.zalvivel.yaya.my.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.my.MyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;


/** The patient form's checks in turn (an ID failing the check), then list, view, edit, pick, delete. */
public class PatientTest extends MyTest {
    /**
     * The save button, used on both the add form and the edit form.
     */
    private static final int SAVE = R.id.update_patient_tv_save;

    /** Opens a one-wheel dialog (its tap is refused within a second of the last) and confirms. */
    private void pick(Activity a, int id) {
        // Moving the clock on two seconds gets past the one-second repeat-tap guard. The helper
        // waits for the wheel dialog to show, and confirming without scrolling keeps the wheel's
        // initial entry.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(a, id);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void formChecksThenListViewEditPickDelete() {
        login(PATIENT);
        MyPatientManagerActivity list = Robolectric.setupActivity(MyPatientManagerActivity.class);
        click(list, R.id.tv_new_patient);
        Intent add = next(list);
        AddPatientActivity a = Robolectric.buildActivity(AddPatientActivity.class, add).setup().get();
        refuses(a, SAVE, "请输入真实姓名");
        set(a, R.id.update_patient_et_usr_name, "赵六");
        refuses(a, SAVE, "请输入年龄");
        set(a, R.id.update_patient_et_usr_age, "30");
        refuses(a, SAVE, "请输入身份证号");
        set(a, R.id.update_patient_et_usr_identity, "110105194912310021");
        refuses(a, SAVE, "请输入正确的身份证号");
        set(a, R.id.update_patient_et_usr_identity, "11010519491231002X");
        refuses(a, SAVE, "请输入手机号");
        set(a, R.id.update_patient_et_usr_phone, "139");
        refuses(a, SAVE, "请输入正确的手机号码");
        set(a, R.id.update_patient_et_usr_phone, "13912345678");
        refuses(a, SAVE, "请选择婚否");
        // The initial wheel entry gives "未婚", so the first confirmation fills the marital status.
        pick(a, R.id.update_patient_tv_select_marital_status);
        assertEquals("未婚", text(a, R.id.update_patient_tv_select_marital_status));
        refuses(a, SAVE, "请输入身高");
        set(a, R.id.update_patient_et_body_height, "170");
        refuses(a, SAVE, "请输入体重");
        set(a, R.id.update_patient_et_body_weight, "60");
        refuses(a, SAVE, "请选择饮食");
        pick(a, R.id.update_patient_tv_select_diet);
        assertEquals("规律", text(a, R.id.update_patient_tv_select_diet));
        refuses(a, SAVE, "请选择睡眠");
        pick(a, R.id.update_patient_tv_select_sleep);
        refuses(a, SAVE, "请选择所在地区");
        region(a, R.id.update_patient_et_usr_address);
        refuses(a, SAVE, "请输入详细地址");
        set(a, R.id.update_patient_et_usr_address_details, "中山路3号");
        // Female is chosen just before saving; it is stored as gender "0".
        a.findViewById(R.id.sex_rb_female).performClick();
        click(a, R.id.update_patient_tv_save);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The one saved record is read back from the store. Diet "1" is what the initial wheel
        // entry "规律" saves as.
        JsonObject p = rows("patients").get(0);
        assertEquals("0", p.get("gender").getAsString());
        assertEquals("1", p.get("diet").getAsString());
        p.addProperty("sleep", "2"); // 一般, not the dictionary's first entry

        // Returning OK to the list reloads it. The new row shows the name and no default tag.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        View r = row(list, R.id.recycler_view, 0);
        assertEquals("赵六", text(r, R.id.tv_patient_usr_name));
        assertFalse(shown(r.findViewById(R.id.tv_patient_default)));
        // Tapping the row opens the form read-only: the title reads "查看用户" and the save button is
        // hidden.
        tap(r);
        AddPatientActivity view = Robolectric.buildActivity(AddPatientActivity.class, next(list)).setup().get();
        assertEquals("查看用户", text(view, R.id.base_tv_title));
        assertEquals("未设置为默认", text(view, R.id.update_patient_tv_default));
        assertFalse(shown(view.findViewById(R.id.update_patient_tv_save)));

        r.findViewById(R.id.iv_patient_edit).performClick();
        AddPatientActivity edit = Robolectric.buildActivity(AddPatientActivity.class, next(list)).setup().get();
        set(edit, R.id.update_patient_et_usr_name, "钱八");
        // Toggling the switch changes the default flag. After saving, isDefault reads "0", and the
        // select-mode row shows the default tag.
        click(edit, R.id.update_patient_switch_button);
        // The clock moves on again for the repeat-tap guard. The dialog is cancelled, so the sleep
        // value "2" set in the store survives the save.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(edit, R.id.update_patient_tv_select_sleep); // opened, then cancelled: the sleep stays
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        click(edit, R.id.update_patient_tv_save);
        // Still exactly one record after the save means the edit updated it in place.
        expect(() -> "钱八".equals(p.get("name").getAsString()));
        assertEquals("2", p.get("sleep").getAsString());
        assertEquals("0", p.get("isDefault").getAsString());
        assertEquals(1, rows("patients").size());

        // The "select" extra opens the list in select mode: the edit icon is hidden, and a tap
        // returns the patient as a serializable "patient" result.
        MyPatientManagerActivity pick = Robolectric.buildActivity(MyPatientManagerActivity.class,
                new Intent().putExtra("select", "select")).setup().get();
        View s = row(pick, R.id.recycler_view, 0);
        assertTrue(shown(s.findViewById(R.id.tv_patient_default)));
        assertFalse(shown(s.findViewById(R.id.iv_patient_edit)));
        tap(s);
        assertEquals("钱八", ((PatientInfoEntity) shadowOf(pick).getResultIntent().getSerializableExtra("patient")).getName());

        // The long-press menu on the normal list's row removes the record from the store.
        longPressMenu(r);
        expect(() -> rows("patients").isEmpty());
    }
}
