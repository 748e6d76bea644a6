package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK: the likes and comments kept for one descriptor, in memory
 * for the life of the process.
 */
public class SocializeEntity {

	private int likeCount = 0;
	private LIKESTATUS likeStatus = LIKESTATUS.UNLIKE;
	public final List<UMComment> comments = new ArrayList<UMComment>();

	public int getLikeCount() {
		return likeCount;
	}

	public LIKESTATUS getLikeStatus() {
		return likeStatus;
	}

	/** Sets the status; the count moves by one only when the status changes. */
	public void setLikeStatus(LIKESTATUS status) {
		if (status != likeStatus) {
			likeCount += status == LIKESTATUS.LIKE ? 1 : -1;
		}
		likeStatus = status;
	}
}
