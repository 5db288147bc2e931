package com.zenrivik.client.utils;

import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Character helpers: Chinese detection, pinyin initials, emoji detection and fitting text to a
 * TextView.
 */
public class CharUtils {

    private CharUtils() {
    }

    /**
     * CJK unified ideographs (basic block and extension A).
     */
    public static boolean isChineseChar(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5') || (c >= '\u3400' && c <= '\u4db5');
    }

    public static boolean containsChinese(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            if (isChineseChar(s.charAt(i))) return true;
        }
        return false;
    }

    /**
     * Upper-case initial of the first character: its pinyin initial for a Chinese character, the
     * letter itself for a Latin letter, '#' for anything else or an empty string.
     * "张三" gives 'Z', "ann" gives 'A', "3d" gives '#'.
     */
    public static char getPinyinInitial(String s) {
        if (s == null || s.length() == 0) return '#';
        char c = s.charAt(0);
        if (isChineseChar(c)) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                return Character.toUpperCase(pinyins[0].charAt(0));
            }
            return '#';
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        return '#';
    }

    /**
     * Emoji: any supplementary-plane character (surrogate pair), the dingbat and miscellaneous
     * symbol blocks, and the variation selector U+FE0F.
     */
    public static boolean containsEmoji(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= '\u2600' && c <= '\u27bf')
                    || (c >= '\u2b00' && c <= '\u2bff')
                    || c == '\ufe0f' || c == '\u20e3') {
                return true;
            }
        }
        return false;
    }

    /**
     * Emoji, or control characters other than line breaks and tabs.
     */
    public static boolean containsIllegalChar(String s) {
        if (s == null) return false;
        if (containsEmoji(s)) return true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') return true;
        }
        return false;
    }

    /**
     * The longest prefix of text that fits in the TextView's width on its maximum number of lines
     * (one if unlimited). Text that fits, or a view not yet laid out, is returned unchanged.
     */
    public static String trimToWidth(TextView textView, String text) {
        if (text == null || textView == null) return text;
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) return text;
        int lines = textView.getMaxLines();
        if (lines <= 0 || lines == Integer.MAX_VALUE) lines = 1;
        float available = (float) width * lines;
        TextPaint paint = textView.getPaint();
        if (paint.measureText(text) <= available) return text;
        int end = paint.breakText(text, true, available, null);
        return text.substring(0, Math.max(0, end));
    }

    /**
     * The part of text the TextView shows with its current layout: up to the end of its last
     * visible line, minus any ellipsized characters. Without a layout the whole text is returned.
     */
    public static String getDisplayedText(TextView textView, String text) {
        if (text == null || textView == null) return text;
        Layout layout = textView.getLayout();
        if (layout == null || layout.getLineCount() == 0) return text;
        int last = layout.getLineCount() - 1;
        int end = layout.getLineEnd(last) - layout.getEllipsisCount(last);
        end = Math.max(0, Math.min(end, text.length()));
        return text.substring(0, end);
    }
}
