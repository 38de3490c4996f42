/*
 * Static mutable fields for screen height, screen width and an app tag; the ints start at 0 and
 * the tag at null until assigned.
 */
package com.kc.openset.net;

public class Constants 
{
	public static int screenHeight;
	public static int screenWidth;
	public static String appTag;
}
