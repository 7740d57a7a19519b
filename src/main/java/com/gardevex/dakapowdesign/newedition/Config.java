/*
 * Holds the base address of the calculation service as one shared constant.
 */
package com.gardevex.dakapowdesign.newedition;

/**
 * 路径的设置类
 *
 */
public class Config {
	public static final String HOST="http://www.calc-service.example/";
}
