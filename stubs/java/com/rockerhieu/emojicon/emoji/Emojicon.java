// Stand-in for com.rockerhieu.emojicon.emoji.Emojicon (Emojicon fork: adds a() = "is a custom (image,
// e.g. YoungEmojicon) emojicon", sent as its own message instead of typed into the text). Keeps 1.3.1's API.
package com.rockerhieu.emojicon.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {

    private static final long serialVersionUID = 1L;

    private int icon;
    private char value;
    private String emoji;
    private boolean custom;

    private Emojicon() {
    }

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromResource(int icon, int value) {
        Emojicon e = new Emojicon();
        e.icon = icon;
        e.value = (char) value;
        return e;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon e = new Emojicon();
        e.emoji = newString(codePoint);
        return e;
    }

    public static Emojicon fromChar(char ch) {
        Emojicon e = new Emojicon();
        e.emoji = Character.toString(ch);
        return e;
    }

    public static Emojicon fromChars(String chars) {
        Emojicon e = new Emojicon();
        e.emoji = chars;
        return e;
    }

    /** Fork: a custom emojicon drawn from icon and identified by the text emoji (not a unicode emoji). */
    public static Emojicon fromCustom(int icon, String emoji) {
        Emojicon e = new Emojicon();
        e.icon = icon;
        e.emoji = emoji;
        e.custom = true;
        return e;
    }

    /** Fork: true for a custom (image) emojicon, false for a unicode one. */
    public boolean a() {
        return custom;
    }

    public char getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && emoji != null && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji == null ? 0 : emoji.hashCode();
    }

    public static final String newString(int codePoint) {
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        }
        return new String(Character.toChars(codePoint));
    }
}
