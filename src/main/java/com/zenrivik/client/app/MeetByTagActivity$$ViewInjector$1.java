package com.zenrivik.client.app;

import android.view.View;

/**
 * Click listener for the search row; forwards every click to onTagRequired.
 */
final class MeetByTagActivity$$ViewInjector$1 implements View.OnClickListener {
    final MeetByTagActivity target;

    MeetByTagActivity$$ViewInjector$1(MeetByTagActivity meetByTagActivity) {
        this.target = meetByTagActivity;
    }

    @Override
    public void onClick(View view) {
        this.target.onTagRequired();
    }
}
