/*
 * Gson target for a review list response; reviewlist stays null when the JSON has no such key, and
 * UnApproveCountCallback checks for that.
 */
package com.teldatro.instmobile.module.bizmanage.model;

import java.io.Serializable;
import java.util.List;

public class ReviewListModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<ReviewItem> reviewlist;
	
	public List<ReviewItem> getReviewlist() {
		return reviewlist;
	}

	public void setReviewlist(List<ReviewItem> reviewlist) {
		this.reviewlist = reviewlist;
	}
}
