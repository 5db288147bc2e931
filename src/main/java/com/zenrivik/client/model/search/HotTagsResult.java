/*
 * A page of hot tags, each a content string with a count. The page is valid when its tag list is
 * present, while each HotTag is valid only when its content is non-empty.
 */
package com.zenrivik.client.model.search;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class HotTagsResult extends AbstractSearchUnit implements ValidInterface {
		@Expose
		private ValidableArrayList<HotTag> tags;
		
		public ValidableArrayList<HotTag> getTags() {
			return tags;
		}

		@Override
		public boolean isValid() {
			return tags != null;
		}

		public static class HotTag implements ValidInterface {
			@Expose
			public int count;
			@Expose
			public String content;
			@Override
			public boolean isValid() {
				// count is not checked, so a tag with count 0 still passes.
				return !TextUtils.isEmpty(content);
			}
		}
}
