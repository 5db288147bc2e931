/*
 * One friendship entry linking an id and user_id to a nested User and a creation date. equals and
 * hashCode look only at the nested user's uid, so two entries with different ids but the same uid
 * count as equal and collapse into one in hash-based collections.
 */
package com.zenrivik.client.model.friendship;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;

import java.util.Date;

public class Friend implements ValidInterface {
	@Expose
	private Date created_at;
	@Expose
	private long id;
	@Expose
	private long user_id;
	@Expose
	User user;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public Date getCreated_at() {
		return created_at;
	}
	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	@Override
	public boolean isValid() {
		// The three scalar checks come first, so an id or user_id of 0 returns false before
		// user.isValid() runs.
		return id > 0 && user_id > 0
				&& created_at != null && user.isValid();
	}
	
	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		// Hash uses the uid alone so it agrees with equals; a null uid gives 31 * 1 + 0 = 31.
		result = prime * result + ((user.getUid() == null) ? 0 : user.getUid().hashCode());
		return result;
	}
    
	
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An argument with a null user is never equal, even to another Friend whose user is also
        // null.
        if (o == null || !(o instanceof Friend) || ((Friend)o).getUser() == null) {
            return false;
        }

        // Rejects subclasses that passed instanceof, so equality holds only between exact Friend
        // instances.
        if (getClass() != o.getClass()) {
            return false;
        }

        Friend that = (Friend) o;

        // When this side has no uid, equality holds only if the other side has none either.
        if (user != null && user.getUid() != null) {
            if (!user.getUid().equals(that.user.getUid())) {
                return false;
            }
        } else if (that.user != null && that.user.getUid() != null) {
            return false;
        }

        return true;
    }

}
