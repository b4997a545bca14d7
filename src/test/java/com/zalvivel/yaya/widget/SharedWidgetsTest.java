/*
 * Covers two shared widget helpers: the repeat-click guard OnNoMultiClickListener, and
 * TypeParseHelper, which turns a three-level category JSON into entry lists and lookup maps keyed
 * by joined names for a type picker.
 */
package com.zalvivel.yaya.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiClickListener;
import com.zalvivel.yaya.widget.typeselect.TypeParseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void aRepeatedClickOnAnyGuardedViewIsIgnoredForASecond() throws Exception {
        // lastClickTime is static, so one value is shared by every guarded view; resetting it
        // keeps a click from an earlier test from swallowing the first click here.
        Field last = OnNoMultiClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        int[] clicks = new int[1];
        View a = new View(RuntimeEnvironment.getApplication()), b = new View(RuntimeEnvironment.getApplication());
        for (View v : new View[]{a, b}) {
            v.setOnClickListener(new OnNoMultiClickListener() {
                @Override
                public void onNoMultiClick(View v) {
                    clicks[0]++;
                }
            });
        }
        a.performClick();
        a.performClick();
        // b's first click is dropped too, because a's click set the shared time: the guard works
        // across all views, not per view.
        b.performClick();
        assertEquals(1, clicks[0]);
        // Moving the shared time back 1000 ms has the same effect as a second passing, without
        // sleeping.
        last.setLong(null, last.getLong(null) - 1000);
        b.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void theTypePickerDataIsKeyedByTheJoinedNames() {
        TypeParseHelper h = new TypeParseHelper();
        h.initData(RuntimeEnvironment.getApplication(), "[{\"categoryName\":\"药品\",\"secondList\":["
                + "{\"categoryTwoName\":\"感冒用药\",\"thirdList\":[{\"categoryThreeName\":\"感冒颗粒\"}]},{\"categoryTwoName\":\"空\"}]},"
                + "{\"categoryName\":\"保健品\",\"secondList\":[{\"categoryTwoName\":\"维生素\",\"thirdList\":[{\"categoryThreeName\":\"维生素C\"}]}]}]");
        assertEquals("药品", h.getFirstInfo().getCategoryName());
        // Both are expected to give the first entry at their level in document order.
        assertEquals("感冒颗粒", h.getThirdInfo().getCategoryThreeName());
        // Third-level entries are keyed by the first, second and third names joined with nothing
        // between them.
        assertEquals("维生素C", h.getDisMap().get("保健品维生素维生素C").getCategoryThreeName());
        // 药品 has two second-level entries, one of them 空, which has no thirdList.
        assertEquals(2, h.getPro_CityMap().get("药品").size());
        assertEquals(1, h.getCity_DisMap().get("药品感冒用药").size());
        // A second-level entry without a thirdList gets no key in this map.
        assertFalse(h.getCity_DisMap().containsKey("药品空"));
        // Two matches the two first-level entries, not the three second-level ones.
        assertEquals(2, h.getSecondInfoArrayList().size());
    }
}
