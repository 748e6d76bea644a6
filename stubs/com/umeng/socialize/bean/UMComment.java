package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: one comment on an entity. */
public class UMComment {

	public final String mText;

	public UMComment(String text) {
		mText = text;
	}
}
