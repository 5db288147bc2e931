/*
 * Gson type token storeSingleFeedToDb uses to serialize local image Uri lists.
 */
package com.zenrivik.client.model.timeline;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StoreSingleFeedToDbLocalImgType extends TypeToken<List<Uri>> {}
