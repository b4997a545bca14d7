// Stand-in for utilcode's SpanUtils: appends texts, each styled by the setters that follow it.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private final List<Object> mSpans = new ArrayList<>();
    private TextView mTextView;
    private CharSequence mText;

    public static SpanUtils with(TextView textView) {
        SpanUtils span = new SpanUtils();
        span.mTextView = textView;
        return span;
    }

    public SpanUtils append(CharSequence text) {
        apply();
        mText = text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBold() {
        mSpans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mSpans.add(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        if (mTextView != null) mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mSpans.add(clickSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        if (mTextView != null) mTextView.setText(mBuilder);
        return mBuilder;
    }

    private void apply() {
        if (mText == null) return;
        int start = mBuilder.length();
        mBuilder.append(mText);
        for (Object span : mSpans) {
            mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mSpans.clear();
        mText = null;
    }
}
