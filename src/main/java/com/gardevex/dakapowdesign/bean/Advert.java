/*
 * Holds one advertisement as two strings, the image address and the link address, each read and
 * written through a plain getter and setter.
 */
package com.gardevex.dakapowdesign.bean;

public class Advert {

	private String advert_imgurl;			//广告图片地址
	private String advert_url;				//广告url地址
	
	public String getAdvert_imgurl() {
		return advert_imgurl;
	}
	public void setAdvert_imgurl(String advert_imgurl) {
		this.advert_imgurl = advert_imgurl;
	}
	public String getAdvert_url() {
		return advert_url;
	}
	public void setAdvert_url(String advert_url) {
		this.advert_url = advert_url;
	}
}
