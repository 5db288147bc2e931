/*
 * Result of a chat bar input request. The error constructor leaves the user input null. The string
 * constructor keeps the success flag and sets a null error.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;

public class RequestChatBarInputDoneEvent extends BaseDoneEvent {

    private String mUserInput;

    public RequestChatBarInputDoneEvent(final boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public RequestChatBarInputDoneEvent(final boolean isSuccess, String userInput) {
        super(isSuccess, null);
        this.mUserInput = userInput;
    }

    public String getUserInput() {
        return mUserInput;
    }
}
