package com.tormeno.InstavalueComponents;

import android.app.Application;

/**
 * Creates the one Instagram instance that every screen reads through getInstagram.
 */
public class InstagramApplication extends Application {
	private Instagram mInstagram;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mInstagram = new Instagram(this);
	}
	
	public Instagram getInstagram() {
		return mInstagram;
	}
}
