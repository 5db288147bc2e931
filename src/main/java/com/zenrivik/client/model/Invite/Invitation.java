/*
 * Holds one invitation record read from JSON, with its code, the invited user's name, uid and
 * school, a numeric status and two follow flags. isValid requires a positive user_id plus a
 * non-empty code and invited user name. isUsed and isAviable compare the boxed status against the
 * STATUS_ constants.
 */
package com.zenrivik.client.model.Invite;

import android.text.TextUtils;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.user.School;

public class Invitation implements ValidInterface {
	@Expose
	private Integer id;
	@Expose
	private Long user_id;
	@Expose
	private String invited_user_name;
	@Expose
	private String code;
	@Expose
	private Integer status;
	@Expose
	private String created_at;
	@Expose
	private School school;
	@Expose
	private long invited_user_uid;
	@Expose
	private int invited_user_school_id;
	@Expose
	private boolean following;
	@Expose
	private boolean follow_me;
	
	
	
	
	
	public boolean isFollowing() {
		return following;
	}

	public long getInvited_user_uid() {
		return invited_user_uid;
	}

	public School getSchool() {
		return school;
	}

	public int getInvited_user_school_id() {
		return invited_user_school_id;
	}

	/**
	 * Status codes compared by isUsed and isAviable. Status 2 (STATUS_EXPIRED) or any value
	 * outside 0..2 makes both methods return false.
	 */
	public static final int STATUS_AVIALBE = 0;
	public static final int STATUS_USED = 1;
	public static final int STATUS_EXPIRED = 2;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getUser_id() {
		return user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public String getInvited_user_name() {
		return invited_user_name;
	}

	public void setInvited_user_name(String invited_user_name) {
		this.invited_user_name = invited_user_name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	@Override
	public boolean isValid() {
		// user_id is a boxed Long, so the null test must run before the comparison or unboxing
		// would throw; TextUtils.isEmpty treats both null and "" as empty.
		return user_id != null && user_id > 0
				&& !TextUtils.isEmpty(code)
				&& !TextUtils.isEmpty(invited_user_name);
	}
	
	public boolean isUsed() {
		// A missing status counts as used, so null gives isUsed true while isAviable gives false,
		// and an invitation with no status can never appear available.
		return status == null || status.intValue() == STATUS_USED;
	}
	
	public boolean isAviable() {
		return status != null && status.intValue() == STATUS_AVIALBE;
	}
	

	@Override
	public String toString() {
		// Only the name, code and status are printed; ids, school and follow flags are left out.
		return MoreObjects.toStringHelper(this).add("invited_user_name", invited_user_name)
				.add("code", code).add("status", status).toString();
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}
	
	
	
}
