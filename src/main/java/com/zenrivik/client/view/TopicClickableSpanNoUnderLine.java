/*
 * Base for clickable spans that draw their text in a fixed opaque blue without underline, leaving
 * onClick to subclasses.
 */
package com.zenrivik.client.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TopicClickableSpanNoUnderLine extends ClickableSpan
{
    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setUnderlineText(false); //设置文字无下划线
        ds.setColor(0xFF0060A4);
    }
}
