package com.tormeno.InstavalueComponents;

import android.content.Context;

/**
 * The app's entry to Instagram: it holds the signed-in session.
 */
public class Instagram {
	private InstagramSession mSession;
	
	public Instagram(Context context) {
		mSession = new InstagramSession(context);
	}
	
	public InstagramSession getSession() {
		return mSession;
	}
}
