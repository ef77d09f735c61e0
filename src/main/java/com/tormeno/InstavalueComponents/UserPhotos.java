/*
 * Holds one photo's image URL and its link as public fields.
 */
package com.tormeno.InstavalueComponents;

public class UserPhotos {
	public String photoURL;
	public String photoLink;
	
	public UserPhotos(String URL, String link) {
		photoURL = URL;
		photoLink = link;
	}
}
