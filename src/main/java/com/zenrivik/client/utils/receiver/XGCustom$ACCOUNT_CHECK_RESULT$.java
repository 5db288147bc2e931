/*
 * Empty class with no fields, methods or behavior.
 */
package com.zenrivik.client.utils.receiver;

public class XGCustom$ACCOUNT_CHECK_RESULT$ {
}
