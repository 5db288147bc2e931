/*
 * Result of a registration. The error constructor leaves mToken null. The Token constructor keeps
 * the caller's success flag and sets a null error.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Token;

public class RegisterDoneEvent extends BaseDoneEvent {

    public Token mToken;

    public RegisterDoneEvent(final boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public RegisterDoneEvent(final boolean isSuccess, Token token) {
        super(isSuccess, null);
        this.mToken = token;
    }

    public Token getToken() {
        return mToken;
    }

}
