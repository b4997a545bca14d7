/*
 * Text field that treats a leading "@name " prefix, up to the first blank, as one unit: selection
 * changes push the cursor past it, and a delete key press at or inside it removes the whole
 * prefix, or in one case the whole text, then tells the optional listener. Both overrides re-read
 * the current text on each event and share only that listener.
 */
package com.zalvivel.yaya.widget.atedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class AtEditText extends AppCompatEditText {

    /**
     * Optional callback; while null, removals happen without notice.
     */
    private IDeleteAtListener iDeleteAtListener;

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        String content = getText() + "";
        if (content.contains("@") && content.indexOf("@") == 0) {
            if (content.contains(" ")) {
                // keep the cursor from landing inside the leading "@name " part
                String atContent = content.substring(0, content.indexOf(" ") + 1);
                // Position 0 is left alone so the cursor can sit before the "@". For "@bob hi" the
                // prefix is "@bob " (length 5), so a cursor at 2 is moved to 5.
                if (selStart != 0 && atContent.length() > selStart) {
                    setSelection(atContent.length());
                    return;
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            String content = getText() + "";
            if (content.contains("@") && content.indexOf("@") == 0) {
                int selectionStart = getSelectionStart();
                // Nothing lies before the "@" to delete, so the key is consumed with no change.
                if (selectionStart == 0) {
                    return true;
                }
                String beforeCursor = content.substring(0, selectionStart);
                // cursor is past the mention: delete normally, unless the whole text ends with a blank
                if (beforeCursor.contains(" ") && !beforeCursor.endsWith(" ")) {
                    String atContent = content.substring(0, content.indexOf(" "));
                    // atContent stops before the first blank, so it never holds one and only the
                    // endsWith test decides.
                    if (!atContent.contains(" ") && content.endsWith(" ")) {
                        setText("");
                        if (iDeleteAtListener != null) {
                            iDeleteAtListener.deleteAt();
                        }
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                // cursor is right after a later blank, or the text has no blank: delete normally
                if (selectionStart > content.indexOf(" ") + 1) {
                    return super.onKeyDown(keyCode, event);
                }
                // cursor is inside or right after the mention: remove the mention as a whole
                setText(content.substring(content.indexOf(" ") + 1));
                if (iDeleteAtListener != null) {
                    iDeleteAtListener.deleteAt();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    public void setDeleteAtListener(IDeleteAtListener iDeleteAtListener) {
        this.iDeleteAtListener = iDeleteAtListener;
    }

    public interface IDeleteAtListener {
        /**
         * Called after a delete press removes the mention or clears the text.
         */
        void deleteAt();
    }

}
