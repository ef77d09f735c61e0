package com.tormeno.InstavalueComponents;

/**
 * The user the screens work on. The fields are static: UserActivity sets id to the user it
 * shows, and the session sets accessToken from what sign-in stored.
 */
public class InstagramUser {
	public static String id;
	public static String accessToken;
	public static String fullName;
	public static String username;
	public static String profilPicture;
}
