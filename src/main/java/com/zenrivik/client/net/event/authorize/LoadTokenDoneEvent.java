/*
 * Reports the result of loading a token as an Account, which is either passed in directly or built
 * from a Token.
 */
package com.zenrivik.client.net.event.authorize;

import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class LoadTokenDoneEvent extends BaseDoneEvent {

	public Account mAccount;

	public LoadTokenDoneEvent(boolean success, NetError error) {
		super(success,error);
	}

	public LoadTokenDoneEvent(boolean success, Account account) {
		super(success,null);
		this.mAccount = account;
	}

	/**
	 * Fills only the token fields: access, refresh, expiry, absolute expiry and type. The
	 * remaining arguments are null, a zero Long and Account.UNKONWN. A null token throws
	 * NullPointerException here.
	 */
	public LoadTokenDoneEvent(boolean success, Token token) {
		super(success,null);
		// 用新获取的 token 构建账户
		this.mAccount = new Account(null, null, null,
				Long.valueOf(0), token.accessToken, token.refreshToken, 
				Long.valueOf(token.expiresTime), Long.valueOf(token.getAbsoluteExpireTime()), token.tokenType, null, Account.UNKONWN);
	}
}
