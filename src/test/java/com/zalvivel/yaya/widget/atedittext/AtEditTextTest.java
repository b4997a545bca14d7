/*
 * Tests how AtEditText treats a leading @ mention in the text. The cursor is expected to skip out
 * of the mention, and delete removes it as one unit only when the cursor sits right after it.
 * Elsewhere, delete behaves as a plain backspace or does nothing.
 */
package com.zalvivel.yaya.widget.atedittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AtEditTextTest {

    private AtEditText newField(String text) {
        AtEditText field = new AtEditText(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        field.setText(text);
        return field;
    }

    @Test
    public void cursorSkipsTheLeadingMentionAndDeleteRemovesItWhole() {
        AtEditText field = newField("@bob hi");
        field.setSelection(2);
        // In "@bob hi", a cursor set to 2 falls inside "@bob" and is expected to move to 5, past
        // the mention and its trailing space.
        assertEquals(5, field.getSelectionStart());

        AtomicInteger deleted = new AtomicInteger();
        field.setDeleteAtListener(deleted::incrementAndGet);
        // From position 5, one delete removes all of "@bob " and returns true to consume the key,
        // and the delete listener runs once.
        assertTrue(field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("hi", field.getText().toString());
        assertEquals(1, deleted.get());
    }

    @Test
    public void deleteAfterALaterBlankKeepsTheMention() {
        AtEditText field = newField("@bob hi ");
        // With the cursor at the end, after a later blank, delete removes only that trailing
        // space, as an ordinary backspace would.
        field.setSelection(8);
        field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("@bob hi", field.getText().toString());
    }

    @Test
    public void deleteAtTheStartKeepsTheText() {
        AtEditText field = newField("@bob hi");
        field.setSelection(0);
        // Nothing lies before position 0, yet the key is still reported as handled and the text
        // stays unchanged.
        assertTrue(field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("@bob hi", field.getText().toString());
    }
}
