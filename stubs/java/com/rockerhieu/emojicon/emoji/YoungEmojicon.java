// Stand-in for com.rockerhieu.emojicon.emoji.YoungEmojicon (Emojicon fork class absent from 1.3.1): the
// app's custom ("young") emojicons, each Emojicon.fromCustom(drawable, key). The fork's drawables and keys
// are not in the served AAR nor in this repo, so the set is empty until they are supplied.
package com.rockerhieu.emojicon.emoji;

public final class YoungEmojicon {

    private YoungEmojicon() {
    }

    /** All custom emojicons (fork name of DATA). */
    public static final Emojicon[] a = new Emojicon[0];
}
