/*
 * Shared user-facing text: dialog titles and the messages for connection failures, bad server
 * responses, waiting, and inactive users.
 */
package com.ralberex.developers.harsamasyakasamadhan;

public interface Constants {
	
	
	String MSG_TITLE_ERROR = "Error";
	String MSG_TITLE_SUCCESS = "Success";
	String MSG_TITLE_INFO = "Info";
	String MSG_TITLE_WARNING = "Warning";

	
	String MSG_CONNECTION_ERROR = "Unable to access server. Please try again later";
	String MSG_BAD_RESPONSE = "Bad response form server. Please try again.";
	
	String MSG_WAIT = "Please wait...";
	String MSG_USER_NOT_ACTIVE = "User Not Active. Contact to Admin";

}
