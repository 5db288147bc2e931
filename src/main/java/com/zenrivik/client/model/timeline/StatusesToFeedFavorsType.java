/*
 * Gson type token statusesToFeed uses to parse following favors into Favor lists.
 */
package com.zenrivik.client.model.timeline;

import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.model.status.Favor;

import java.util.List;

class StatusesToFeedFavorsType extends TypeToken<List<Favor>> {
}
