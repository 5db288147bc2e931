/*
 * Contract for tag objects: supply display text and react to a click on a given view.
 */
package com.zenrivik.client.model.tag;

import android.content.Context;
import android.view.View;

public interface TagInterface {
	public String getContent();
	
	public void onClick(Context context, View view);

}
