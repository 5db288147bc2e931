package com.zenrivik.client.activity.userhome;

import android.view.View;

/**
 * Forwards a photo tap with its path. It reads photoClickListener at click time, not at bind time.
 */
class UserHomePhotosAdapter$1 implements View.OnClickListener {
  final UserHomePhotosAdapter adapter;
  final String photoPath;

  UserHomePhotosAdapter$1(UserHomePhotosAdapter adapter, String photoPath) {
    this.adapter = adapter;
    this.photoPath = photoPath;
  }

  @Override
  public void onClick(View view) {
    adapter.photoClickListener.onPhotoClick(photoPath);
  }
}
