package com.zenrivik.client.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span without underline, remembering the text it was made for (e.g. the "@uid(name)"
 * markup of a mention).
 */
public abstract class ClickableSpanNoUnderLine extends ClickableSpan {

    private final String text;

    public ClickableSpanNoUnderLine(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(0xFF0060A4);
    }
}
