package com.zenrivik.client.activity.discover.young;

import com.zenrivik.client.model.search.SuggestedStatusTags;

import rx.functions.Action1;

/**
 * Handler for the latest-tags request. It casts each emitted item to SuggestedStatusTags and hands
 * it to handleTagsResult.
 */
final /* synthetic */ class YoungMainPageFragment$$Lambda$2 implements Action1 {
  private final YoungMainPageFragment arg$1;

  private YoungMainPageFragment$$Lambda$2(YoungMainPageFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static Action1 create(YoungMainPageFragment arg$1) {
    return new YoungMainPageFragment$$Lambda$2(arg$1);
  }
  private static Action1 wrap(YoungMainPageFragment arg$1) {
    return new YoungMainPageFragment$$Lambda$2(arg$1);
  }

  @Override
  public void call(Object p1) {
    YoungMainPageFragment.access$2500(arg$1, (SuggestedStatusTags) p1);
  }
}
