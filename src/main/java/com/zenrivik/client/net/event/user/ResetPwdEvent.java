/*
 * Request to reset a password, holding the phone number, the verification code and the new
 * password in public fields.
 */
package com.zenrivik.client.net.event.user;

public class ResetPwdEvent {

	public String	phone;
	public String	verifycode;
	public String	pwd;

	public ResetPwdEvent(String phone, String verifycode, String pwd) {
		super();
		this.phone = phone;
		this.verifycode = verifycode;
		this.pwd = pwd;
	}

}
