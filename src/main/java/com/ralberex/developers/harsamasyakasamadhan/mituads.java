/*
 * Keeps four int flags in the same package-named private SharedPreferences file that mitu_preff
 * uses, each under its own key. The setters write with commit, which finishes before returning,
 * and the getters fall back to 0.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.content.Context;

public class mituads {

    /**
     * These keys share one file with positions and count from mitu_preff, so a new key must not
     * reuse those names.
     */
    private static String REWARD = "reward";
    public static void setreward(Context c, int reward) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(REWARD, reward).commit();
    }

    /**
     * A stored 0 and a key never written both read as 0, so callers cannot tell them apart.
     */
    public static int getreward(Context c) {
        return c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE).getInt(REWARD, 0);
    }

    private static String REWARDG = "rewardg";
    public static void setrewardg(Context c, int rewardg) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(REWARDG, rewardg).commit();
    }

    public static int getrewardg(Context c) {
        return c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE).getInt(REWARDG, 0);
    }

    private static String MITUSPLASH = "mitusplash";
    public static void setmitusplash(Context c, int mitusplash) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(MITUSPLASH, mitusplash).commit();
    }

    public static int getmitusplash(Context c) {
        return c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE).getInt(MITUSPLASH, 0);
    }

    private static String SPLASH = "splash";
    public static void setsplash(Context c, int splash) {
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(SPLASH, splash).commit();
    }

    public static int getsplash(Context c) {
        return c.getSharedPreferences(c.getPackageName(),
                Context.MODE_PRIVATE).getInt(SPLASH, 0);
    }

}
