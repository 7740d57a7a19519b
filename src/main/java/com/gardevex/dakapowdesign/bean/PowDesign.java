/*
 * Serializable pair of a drawable resource id and a display name for one main-menu entry;
 * Data.getlist fills one per menu slot.
 */
package com.gardevex.dakapowdesign.bean;

import java.io.Serializable;

public class PowDesign  implements Serializable{
	private Integer tool_logo; //设计图标
	private String tool_name; //设计名称

	public Integer getTool_logo() {
		return tool_logo;
	}

	public void setTool_logo(Integer tool_logo) {
		this.tool_logo = tool_logo;
	}

	public String getTool_name() {
		return tool_name;
	}

	public void setTool_name(String tool_name) {
		this.tool_name = tool_name;
	}
	
	
}
