/*
 * Decides whether a user counts as logged in, restoring the user from stored preferences into the
 * shared application holder when a nonzero login mode has been saved.
 */
package com.alvelix.runquick.utils;

import android.content.Context;

import com.alvelix.runquick.app.MyApplication;

public class LoginChecker {

	public static boolean isLoggedIn(
			Context context
			){
		boolean isLoggedIn=true;
		if(MyApplication.dataHolder==null){
			if(PrefsStore.getLoginMode(context)==0){
				isLoggedIn = false;
			}else{
				MyApplication.dataHolder = PrefsStore.getUser(context);
				// getUser never returns null, so this recursive call finds the holder filled and
				// returns true after one level.
				isLoggedIn = isLoggedIn(context);
			}
		}
		return isLoggedIn;
	}
}
