package com.zenrivik.client.base;

import com.google.common.base.Strings;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.timeline.ShareFeedEvent;
import com.zenrivik.client.net.event.timeline.ShareStatusTagEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.UmSnsPostListener;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base of the screens that show feeds or status tags (main, feed detail, tag detail, user timeline,
 * nearby). It handles the share requests that the feed card menu (ShareFeedEvent) and the tag
 * detail menu (ShareStatusTagEvent) post on the bus, and hands them to the Umeng social service.
 * The targets are the platforms ticked in the share settings ("share_setting", in the order of
 * Constants.shareMediaMap); the service authorizes an unbound one before it posts.
 */
public class BaseShareActivity extends BaseActivity {

	/**
	 * Not private: Dagger's reflective binding sets it.
	 */
	@Inject
	UMSocialService mUMSocialService;

	public void onEvent(ShareFeedEvent event) {
		if (event == null || event.getFeed() == null) {
			return;
		}
		share(buildShareText(event.getFeed()));
	}

	public void onEvent(ShareStatusTagEvent event) {
		if (event == null || event.getStatusTag() == null) {
			return;
		}
		share(buildShareText(event.getStatusTag()));
	}

	/**
	 * "name: content"; a repost without its own text shares the root feed's text.
	 */
	protected String buildShareText(Feed feed) {
		String content = feed.getContent();
		if (Strings.isNullOrEmpty(content) && feed.isRepost() && feed.getRoot() != null) {
			content = feed.getRoot().getContent();
		}
		content = Strings.nullToEmpty(content);
		if (feed.getUser() != null && !Strings.isNullOrEmpty(feed.getUser().getName())) {
			return feed.getUser().getName() + ": " + content;
		}
		return content;
	}

	/**
	 * "#name# description".
	 */
	protected String buildShareText(StatusTag statusTag) {
		StringBuilder text = new StringBuilder();
		if (!Strings.isNullOrEmpty(statusTag.getContent())) {
			text.append('#').append(statusTag.getContent()).append('#');
		}
		if (!Strings.isNullOrEmpty(statusTag.getDesc())) {
			if (text.length() > 0) text.append(' ');
			text.append(statusTag.getDesc());
		}
		return text.toString();
	}

	/**
	 * Platforms ticked in the share settings. A missing or out-of-date settings list counts every
	 * platform as ticked, as ShareSettingsAdapter does.
	 */
	protected List<SHARE_MEDIA> getShareTargets() {
		List<SHARE_MEDIA> medias = new ArrayList<>(Constants.shareMediaMap.values());
		List<Boolean> checked = PrefUtils.getBooleanList("share_setting");
		if (checked == null || checked.size() != medias.size()) {
			checked = null;
		}
		List<SHARE_MEDIA> targets = new ArrayList<>();
		for (int i = 0; i < medias.size(); i++) {
			boolean enabled = checked == null || Boolean.TRUE.equals(checked.get(i));
			if (enabled) {
				targets.add(medias.get(i));
			}
		}
		return targets;
	}

	/**
	 * Hands the text to the Umeng social service for each target; each answer comes back through
	 * UmSnsPostListener. With no platform ticked the user is told that sharing failed.
	 */
	protected void share(String text) {
		List<SHARE_MEDIA> targets = getShareTargets();
		if (Strings.isNullOrEmpty(text) || mUMSocialService == null || targets.isEmpty()) {
			ToastUtils.show(R.string.share_fail);
			return;
		}
		Timber.d("share to " + targets + ": " + text);
		mUMSocialService.setShareContent(text);
		for (SHARE_MEDIA target : targets) {
			mUMSocialService.directShare(this, target, new UmSnsPostListener());
		}
	}
}
