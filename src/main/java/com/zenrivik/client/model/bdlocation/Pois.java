package com.zenrivik.client.model.bdlocation;

/**
 * Reply of the Baidu reverse geocoder (requested with pois=1). No caller reads a field of it.
 */
public class Pois {
}
