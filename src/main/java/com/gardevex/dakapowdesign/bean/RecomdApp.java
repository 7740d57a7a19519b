/*
 * Plain data holder for a recommended app: its id, name, icon URL and download URL, with getters
 * and setters. Parcelable lets it travel inside a Bundle. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, the int first and then the three strings.
 */
package com.gardevex.dakapowdesign.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐应用：id、名称、图标地址和下载地址。Parcelable，以便放进Bundle传给界面。
 */
public class RecomdApp implements Parcelable {
	private int id; //应用id
	private String name; //应用名称
	private String imgUrl; //图标地址
	private String downUrl; //下载地址

	public RecomdApp() {
	}

	private RecomdApp(Parcel in) {
		id = in.readInt();
		name = in.readString();
		imgUrl = in.readString();
		downUrl = in.readString();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(imgUrl);
		dest.writeString(downUrl);
	}

	/**
	 * Android looks up CREATOR by name when unparcelling, so it must stay public static final;
	 * newArray supplies typed arrays of this class.
	 */
	public static final Parcelable.Creator<RecomdApp> CREATOR = new Parcelable.Creator<RecomdApp>() {
		public RecomdApp createFromParcel(Parcel in) {
			return new RecomdApp(in);
		}

		public RecomdApp[] newArray(int size) {
			return new RecomdApp[size];
		}
	};
}
