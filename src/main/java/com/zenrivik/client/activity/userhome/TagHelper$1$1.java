package com.zenrivik.client.activity.userhome;

import android.content.DialogInterface;

import com.zenrivik.client.net.event.user.DelTagEvent;

/**
 * Positive-button handler of the delete dialog. The tag list only changes later, when
 * DelTagDoneEvent arrives.
 */
class TagHelper$1$1 implements DialogInterface.OnClickListener {
  final TagHelper$1 listener;

  TagHelper$1$1(TagHelper$1 listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //提供执行删除操作的地方
    listener.helper.mBus.post(new DelTagEvent(listener.tag.getId(), listener.tag.getContent()));
  }
}
