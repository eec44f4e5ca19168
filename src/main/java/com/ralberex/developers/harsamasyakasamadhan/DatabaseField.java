/*
 * Column indexes into data_table cursor rows, which fillUpList uses to fill each DataPackage.
 */
package com.ralberex.developers.harsamasyakasamadhan;

public class DatabaseField {
	public static final int SR_NO = 0;
	
	public static final int ID = 1;
	
	public static final int HEADING = 2;
	
	public static final int DESCRIPTION = 3;
	
	public static final int IMAGEPATH = 4;
	
}
