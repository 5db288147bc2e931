/*
 * Subclasses StatusWithRoot with no members of its own, so its only constructor is the implicit
 * no-argument one.
 */
package com.zenrivik.client.model.timeline.AtMe;

import com.zenrivik.client.model.timeline.FavorMe.StatusWithRoot;

public class AtFeed extends StatusWithRoot {

}
