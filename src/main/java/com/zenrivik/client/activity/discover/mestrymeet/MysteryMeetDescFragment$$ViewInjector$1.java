package com.zenrivik.client.activity.discover.mestrymeet;

import android.view.View;

final class MysteryMeetDescFragment$$ViewInjector$1 implements View.OnClickListener {
    final MysteryMeetDescFragment fragment;

    MysteryMeetDescFragment$$ViewInjector$1(MysteryMeetDescFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Routes clicks on the description root to toggleDesc.
     */
    @Override public void onClick(View p0) {
        fragment.toggleDesc();
    }
}
