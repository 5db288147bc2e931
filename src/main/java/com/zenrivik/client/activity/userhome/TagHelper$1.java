package com.zenrivik.client.activity.userhome;

import android.app.AlertDialog;
import android.view.View;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Tag;

/**
 * Click handler for deletable tags. It asks for confirmation before any delete request is sent.
 */
class TagHelper$1 implements View.OnClickListener {
  final TagHelper helper;
  final Tag tag;

  TagHelper$1(TagHelper helper, Tag tag) {
    this.helper = helper;
    this.tag = tag;
  }

  @Override
  public void onClick(View view) {
    // The message fills deleteMessageFormat with the tag content as its only argument; the No
    // button just closes the dialog.
    new AlertDialog.Builder(this.helper.context).setTitle(R.string.del_tag_dlg_title).setMessage(String.format(this.helper.deleteMessageFormat, new Object[] { this.tag.getContent() })).setPositiveButton(R.string.dlg_btn_yes, new TagHelper$1$1(this)).setNegativeButton(R.string.dlg_btn_no, null).create().show();
  }
}
