/*
 * Gson type token loadFromDb uses to parse following comments into Feed lists.
 */
package com.zenrivik.client.model.timeline;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoadFromDbCommentsType extends TypeToken<List<Feed>> {
}
