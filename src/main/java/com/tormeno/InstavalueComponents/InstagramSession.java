package com.tormeno.InstavalueComponents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session: sign-in stores the access token in these preferences, and getUser
 * hands it to InstagramUser.
 */
public class InstagramSession {
	public static final String SHARED = "Instagram_Preferences";
	public static final String API_ACCESS_TOKEN = "access_token";
	
	private SharedPreferences sharedPref;
	
	public InstagramSession(Context context) {
		sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
	}
	
	public InstagramUser getUser() {
		InstagramUser.accessToken = sharedPref.getString(API_ACCESS_TOKEN, null);
		return new InstagramUser();
	}
}
