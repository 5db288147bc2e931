/*
 * Request event holding a code string, returned unchanged by getCode.
 */
package com.zenrivik.client.net.event;

public class CodeStatusEvent {

    String mCode;
    public CodeStatusEvent(String code){

        this.mCode = code;
    }

    public String getCode(){

        return mCode;
    }

}
