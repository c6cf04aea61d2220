/*
 * Serializable data holder for one item: an image given by URL or resource id, a description and a
 * sequence string, exposed both as public fields and through getters and setters.
 */
package cn.com.mitebex.jijia.tabme;

import java.io.Serializable;

public class BaseModel implements Serializable {
	/**
	 * Fixed at 1, so edits to the fields do not change the serialization id.
	 */
	private static final long serialVersionUID = 1L;
	public String mImageUrl;
	public String mDes;
	public int mImageId;
	public String sequence;

	public String getmImageUrl() {
		return mImageUrl;
	}

	public void setmImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getmDes() {
		return mDes;
	}

	public void setmDes(String mDes) {
		this.mDes = mDes;
	}

	public int getmImageId() {
		return mImageId;
	}

	public void setmImageId(int mImageId) {
		this.mImageId = mImageId;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
