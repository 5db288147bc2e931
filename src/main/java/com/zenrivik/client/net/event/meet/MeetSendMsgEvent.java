package com.zenrivik.client.net.event.meet;

import android.net.Uri;

public class MeetSendMsgEvent {

	private String mText;
	private Uri mPicUri;
	private String mUrl;
	
	private boolean mIsPlain;
	private boolean mIsUrlMsg;
	
	public String getText() {
		return mText;
	}

	public Uri getPicUri() {
		return mPicUri;
	}

	public String getUrl() {
		return mUrl;
	}
	
	/**
	 * Url msg use this
	 * 
	 * @param url
	 * @param isUrlMsg
	 */
	public MeetSendMsgEvent(String url, boolean isUrlMsg){
		// Text and picUri stay null, and isPlain() stays false for these events.
		this.mUrl = url;
		this.mIsUrlMsg = isUrlMsg;
	}
	
	/**
	 * Pic msg use this
	 * 
	 * @param text
	 * @param picUri
	 */
	public MeetSendMsgEvent(String text, Uri picUri){
		this.mText = text;
		this.mPicUri = picUri;
		// A null picUri marks a plain text message; the single-argument constructor relies on
		// this.
		this.mIsPlain = this.mPicUri == null;
	}
	
	/**
	 * Text msg use this
	 * 
	 * @param text
	 */
	public MeetSendMsgEvent(String text){
		this(text, null);
	}

	public boolean isPlain() {
		return mIsPlain;
	}

	public boolean isUrlMsg() {
		return mIsUrlMsg;
	}
	
}
