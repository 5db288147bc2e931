/*
 * Wraps one page of invitations with a total count and before, current and next values from a JSON
 * response. It counts as valid whenever the invitations list is present, even when it is empty.
 */
package com.zenrivik.client.model.Invite;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.ArrayList;

public class InvitationList implements ValidInterface {
	@Expose
	ArrayList<Invitation> invitations;
	@Expose
	int total_number; //条目总数
	@Expose
	int before;
	@Expose
	int current;
	@Expose
	int next;
	
	@Override
	public boolean isValid() {
		return invitations != null;
	}

	
	
	public int getTotal_number() {
		return total_number;
	}

	public int getBefore() {
		return before;
	}

	public int getCurrent() {
		return current;
	}

	public int getNext() {
		return next;
	}

	public ArrayList<Invitation> getInvitations() {
		return invitations;
	}
	
	
}
