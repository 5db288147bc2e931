package com.zenrivik.client.net.event;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.PhoneCode;

/**
 * Result of a phone code request, built in one of three ways: with an error, with a PhoneCode, or
 * with a BooleanResult. Both payload constructors mark the event successful with a null error.
 */
public class GetPhoneCodeDoneEvent extends BaseDoneEvent {

    PhoneCode mPhoneCode;
    private BooleanResult mBooleanResult;
    public GetPhoneCodeDoneEvent(boolean isSuccess,NetError netError){
        super(isSuccess,netError);
    }

    public GetPhoneCodeDoneEvent(PhoneCode phoneCode){
        super(true,null);
        this.mPhoneCode = phoneCode;
    }

    public PhoneCode getPhoneCode(){
        return mPhoneCode;
    }

    /**
     * Sets only mBooleanResult, so getPhoneCode returns null for an event built this way; the
     * PhoneCode constructor likewise leaves mBooleanResult null.
     */
    public GetPhoneCodeDoneEvent(BooleanResult booleanResult) {
        super(true, null);
        this.mBooleanResult = booleanResult;
    }

    public BooleanResult getBooleanResult() {
        return mBooleanResult;
    }

}
