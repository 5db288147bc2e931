/*
 * Request event holding a code string, returned unchanged by getCode.
 */
package com.zenrivik.client.net.event;

public class CodeUseEvent {

    String mCode;
    public CodeUseEvent(String code){

        this.mCode = code;
    }

    public String getCode(){

        return mCode;
    }

}
