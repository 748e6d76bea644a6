package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: whether this user likes an entity. */
public enum LIKESTATUS {
	LIKE, UNLIKE
}
