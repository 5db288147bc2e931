/*
 * Request to change the password, holding the old and new values in public fields.
 */
package com.zenrivik.client.net.event.user;

public class UpdatePwdEvent {

	public String	oldPwd;
	public String	newPwd;

	public UpdatePwdEvent(String oldPwd, String newPwd) {
		super();
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

}
