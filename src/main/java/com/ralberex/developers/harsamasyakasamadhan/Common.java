/*
 * Holds stateless static helpers for activities: choosing and creating a cache directory, writing
 * a bitmap into it as a PNG file, checking mobile or Wi-Fi connectivity, and showing an OK dialog.
 * saveImage gets its directory from getBaseURL, so both make the same choice between external and
 * internal cache.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

public class Common {
	/**
	 * Uses the external cache directory when external storage is mounted and the internal cache
	 * directory otherwise. It creates the directory if it is missing and returns its absolute
	 * path.
	 */
	public static String getBaseURL(Context ctx) {
		String strReturn = "";
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File file = new File(ctx.getExternalCacheDir(), "");
			strReturn = file.getPath();
			Logger.errorLog("context.getExternalCacheDirs() : " + strReturn);
		} else {
			strReturn = ctx.getCacheDir().getAbsolutePath();
			Logger.errorLog("context.getCacheDir()" + ctx.getCacheDir());
		}
		// Round-tripping through File with a trailing "/" yields a normalized absolute path, which
		// has no trailing separator.
		File file = new File(strReturn + "/");
		if (!file.exists())
			file.mkdirs();
		strReturn = file.getAbsolutePath();

		return strReturn;
	}

	/**
	 * Writes bitmap as a PNG at the base directory path with strPath concatenated directly onto
	 * it. Returns that File, or null when any step throws.
	 */
	public static File saveImage(String strPath, Bitmap bitmap,
								 Context context) {
		File strReturn = null;
		try {

			File storageDir = new File(Common.getBaseURL(context));

			if (!storageDir.exists())
				storageDir.mkdirs();
			Logger.errorLog("In save img", storageDir.getAbsolutePath()
					+ strPath);

			strReturn = new File(storageDir.getAbsolutePath() + strPath);
			strReturn.createNewFile();
			FileOutputStream out = new FileOutputStream(
					storageDir.getAbsolutePath() + strPath);
			// PNG is lossless, so Android ignores the quality value 90 here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null, even if createNewFile already made an empty file.
			strReturn = null;
		}

		return strReturn;

	}

	/**
	 * Only mobile and Wi-Fi are checked; any other transport, or one the device lacks, counts as
	 * unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isNetAvailable = false;
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// && binds tighter than ||, so each side checks its own network for null and CONNECTED
		// before the results are combined.
		if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED
				|| wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
			isNetAvailable = true;
		}

		return isNetAvailable;
	}
	/**
	 * Builds a dialog with one OK button; when needToClose is true, pressing it finishes act. A
	 * null title or message is simply left unset.
	 */
	public static void showAlertDialog(Activity act, String title,
			String message, final boolean needToClose, boolean isCancelable) {
		AlertDialog alert = new AlertDialog.Builder(act)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (needToClose) {
							act.finish();
						}
					}
				}).create();
		if (title != null) {
			alert.setTitle(title);
		}
		if (message != null) {
			alert.setMessage(message);
		}
		alert.show();
		// Cancelability is applied after show(), to the dialog already on screen.
		alert.setCancelable(isCancelable);
	}
}
