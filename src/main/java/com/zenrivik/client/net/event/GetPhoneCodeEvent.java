/*
 * Phone code request; type is meant to match REGISTER (0) or FINDPWD (1), but the constructor
 * stores any int without checking.
 */
package com.zenrivik.client.net.event;

public class GetPhoneCodeEvent {

    String mPhone;
    int type;
    public static int REGISTER = 0;
    public static int FINDPWD = 1;

    public GetPhoneCodeEvent(String mPhone,int type){
        this.mPhone = mPhone;
        this.type = type;
    }

    public String getPhone(){
        return mPhone;
    }

    public int getType(){
        return type;
    }

}
