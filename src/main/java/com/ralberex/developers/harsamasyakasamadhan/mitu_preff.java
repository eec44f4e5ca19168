/*
 * Saves and reads two ints, the index of the last notified row and a count, in the app's private
 * SharedPreferences file named after the package. commit writes before returning, and each getter
 * yields 0 when the key was never set.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.content.Context;

public class mitu_preff {
	private static String POSITIONS = "positions";
	public static void setpositions(Context c, int position) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
				.putInt(POSITIONS, position).commit();
	}

	public static int getpositions(Context c) {
		return c.getSharedPreferences(c.getPackageName(),
				Context.MODE_PRIVATE).getInt(POSITIONS, 0);
	}
	
	private static String COUNT = "count";
	public static void setcount(Context c, int count) {
		c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
				.putInt(COUNT, count).commit();
	}

	public static int getcount(Context c) {
		return c.getSharedPreferences(c.getPackageName(),
				Context.MODE_PRIVATE).getInt(COUNT, 0);
	}
	
	
}
