/*
 * Drives the symptom picker end to end under Robolectric. A body part with no symptoms only shows
 * a toast, choosing a symptom tag narrows the complication list, and the clear button resets it. A
 * complication row opens ComplicationActivity, whose search button opens
 * ComplicationSearchActivity. Each screen's result intent is then fed back by hand into the screen
 * that started it, innermost first, so the chosen record reaches SymptomSelectActivity's own
 * result.
 */
package com.zalvivel.yaya.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Pick a symptom by body part; choose or search a complication. */
public class SymptomSelectActivityTest extends HomeTest {

    /**
     * Reads what the picker hands back: it asserts RESULT_OK, casts the "symptom" extra to the
     * records bean and answers its key name, so a missing extra ends in a NullPointerException.
     */
    private static String picked(ShadowActivity a) {
        assertEquals(Activity.RESULT_OK, a.getResultCode());
        return ((SymptomComplicationEntity.DataBean.RecordsBean) a.getResultIntent().getSerializableExtra("symptom")).getKeyName();
    }

    @Test
    public void picksBySymptomsThenAComplicationFoundBySearch() throws Exception {
        // After this one body part is added, the parts list is expected to hold five rows, and the
        // last of them has no common symptoms.
        server.data().add("bodyParts", Store.obj("name", "足部"));
        SymptomSelectActivity s = Robolectric.setupActivity(SymptomSelectActivity.class);
        View parts = s.findViewById(R.id.symptom_search_parts), may = s.findViewById(R.id.symptom_select_rv_symptom),
                chips = s.findViewById(R.id.symptom_search_rv_title);
        ViewGroup tags = s.findViewById(R.id.symptom_select_flow_layout_symptom);
        await(() -> rows(parts) == 5);
        row(parts, 4).performClick();
        assertEquals("该部位暂无常见症状", ShadowToast.getTextOfLatestToast());
        row(parts, 0).performClick();
        tags.getChildAt(0).performClick();
        // With one tag chosen, the complication list holds two rows and a single chip shows the
        // choice.
        await(() -> rows(may) == 2);
        assertEquals(1, rows(chips));
        // Clearing the chips shows it and queries again with nothing chosen.
        s.findViewById(R.id.symptom_tv_search).performClick();
        assertEquals(0, rows(chips));
        // With nothing chosen the query answers six rows, and choosing the first tag again brings
        // back the two.
        await(() -> rows(may) == 6);
        tags.getChildAt(0).performClick();
        await(() -> rows(may) == 2);

        row(may, 0).findViewById(R.id.item_symptom_complication).performClick();
        Intent toC = shadowOf(s).getNextStartedActivity();
        ComplicationActivity c = Robolectric.buildActivity(ComplicationActivity.class, toC).setup().get();
        View list = c.findViewById(R.id.complication_rv_symptom);
        await(() -> rows(list) == 2);
        // Inside ComplicationActivity each row's complication link is hidden, so a row there
        // offers no further drill-down.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_symptom_complication).getVisibility());
        c.findViewById(R.id.complication_tv_search).performClick();
        Intent toS = shadowOf(c).getNextStartedActivity();
        ComplicationSearchActivity cs = Robolectric.buildActivity(ComplicationSearchActivity.class, toS).setup().get();
        EditText box = cs.findViewById(R.id.complication_et_search_content);
        View found = cs.findViewById(R.id.complication_rv_symptom);
        box.setText("肺");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(found) == 1);
        row(found, 0).findViewById(R.id.item_symptom_tv_confirm).performClick();
        // Results are delivered in reverse order of the starts, because the picker receives
        // whatever result ComplicationActivity holds once it has taken the search screen's answer.
        shadowOf(c).receiveResult(toS, Activity.RESULT_OK, shadowOf(cs).getResultIntent());
        shadowOf(s).receiveResult(toC, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("肺炎", picked(shadowOf(s)));
    }
}
