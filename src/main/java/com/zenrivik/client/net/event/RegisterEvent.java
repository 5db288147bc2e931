/*
 * Immutable bundle of registration fields, set once in the constructor and read through getters.
 * The constructor stores every value as given, without checks.
 */
package com.zenrivik.client.net.event;

public class RegisterEvent {

    private String mPhone;
    private String mPwd;
    private String mCode;
    private String mInvitationCode;
    private String mName;
    /**
     * Boxed Integer, so it may be null when no school is given, unlike the String fields, which
     * are simply stored as passed.
     */
    private Integer mSchoolId;

    public RegisterEvent(final String phone,final String pwd ,final String code,final String invitationCode,final String name,final Integer schoolId){
        this.mPhone = phone;
        this.mPwd = pwd;
        this.mCode = code;
        this.mInvitationCode = invitationCode;
        this.mName = name;
        this.mSchoolId = schoolId;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getCode() {
        return mCode;
    }

    public String getInvitationCode() {
        return mInvitationCode;
    }

    public String getName() {
        return mName;
    }

    public Integer getSchoolId() {
        return mSchoolId;
    }
}
