package com.zenrivik.client.activity.discover.mestrymeet;

class MysteryMeetDescFragment$1 implements Runnable {
  final MysteryMeetDescFragment fragment;

  MysteryMeetDescFragment$1(MysteryMeetDescFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Reports error code 0 to the fragment's current MeetListener.
   */
  @Override public void run() {
    if (fragment.listener != null) {
      fragment.listener.onMeetError(0);
    }
  }
}
