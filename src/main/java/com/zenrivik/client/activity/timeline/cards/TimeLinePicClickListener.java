/*
 * Opens the image slider at the picture that was tapped. The tapped view's id picks an index from
 * 0 to 8, and the whole URL list is packed into a JSON array string. The slider receives that
 * string, the index and true.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;

import com.zenrivik.client.activity.imageslider.ImageSliderActivity;
import com.zenrivik.client.app.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class TimeLinePicClickListener implements View.OnClickListener {

	Context context;
	ArrayList<String> imageUrls = null;

	public TimeLinePicClickListener(Context context, ArrayList<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onClick(View v) {

		// Each of the nine image ids maps to its position minus one; any other view id falls back
		// to index 0.
		int cur = 0;

		switch (v.getId()) {

		case R.id.iv_timeline_feed_image_1:
			cur = 0;
			break;
		case R.id.iv_timeline_feed_image_2:
			cur = 1;
			break;
		case R.id.iv_timeline_feed_image_3:
			cur = 2;
			break;
		case R.id.iv_timeline_feed_image_4:
			cur = 3;
			break;
		case R.id.iv_timeline_feed_image_5:
			cur = 4;
			break;
		case R.id.iv_timeline_feed_image_6:
			cur = 5;
			break;
		case R.id.iv_timeline_feed_image_7:
			cur = 6;
			break;
		case R.id.iv_timeline_feed_image_8:
			cur = 7;
			break;
		case R.id.iv_timeline_feed_image_9:
			cur = 8;
			break;
		default:
			cur = 0;
		}

		// The slider opens only if the index lies inside the list, so a null or empty list does
		// nothing. For example, tapping image_3 with two URLs gives index 2, which is not below 2,
		// so nothing opens.
		if (imageUrls != null && imageUrls.size() > 0) {
			if (cur < imageUrls.size()) {
				JSONArray array = new JSONArray();
				for (String imgurl : imageUrls) {
					array.put(imgurl);
				}
				context.startActivity(ImageSliderActivity.newIntent(context, array
						.toString(), cur, true));
			}
		}
	}
}
