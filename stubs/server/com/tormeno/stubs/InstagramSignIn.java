package com.tormeno.stubs;

import android.content.Context;

import com.tormeno.InstavalueComponents.InstagramSession;

/**
 * Stand-in for Instagram's sign-in, which is not rebuilt here: it stores an access token of the
 * stub server's data where the session reads it, as sign-in would.
 */
public class InstagramSignIn {
	/** The sample user's token in stubs/server/data.json. */
	public static final String SAMPLE_TOKEN = "token-ayse";
	
	public static void signIn(Context context, String accessToken) {
		context.getSharedPreferences(InstagramSession.SHARED, Context.MODE_PRIVATE).edit()
				.putString(InstagramSession.API_ACCESS_TOKEN, accessToken).commit();
	}
}
