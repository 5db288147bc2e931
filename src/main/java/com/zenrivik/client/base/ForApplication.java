/*
 * Runtime-retained javax.inject qualifier; bindings marked with it stay apart from unmarked ones
 * of the same type.
 */
package com.zenrivik.client.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
