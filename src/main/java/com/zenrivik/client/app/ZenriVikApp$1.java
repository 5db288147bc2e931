/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.zenrivik.client.app;

class ZenriVikApp$1 {
}
