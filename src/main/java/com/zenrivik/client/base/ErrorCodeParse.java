/*
 * Deprecated converter whose toErrorMessage returns null for any input.
 */
package com.zenrivik.client.base;

import com.zenrivik.client.model.NetError;

@Deprecated
public class ErrorCodeParse {
	@Deprecated	
    public static String toErrorMessage(NetError error) {
        return null;
    }
}
