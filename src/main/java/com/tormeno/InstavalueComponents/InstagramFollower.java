package com.tormeno.InstavalueComponents;

import java.util.ArrayList;

/**
 * One Instagram user as the lists show it. Two followers are equal when their ids are, so
 * ArrayList.contains and indexOf find a user by id alone.
 */
public class InstagramFollower {
	public String profile_picture;
	public String username;
	public String fullname;
	public String id;
	
	public InstagramFollower(String profile_picture, String username, String fullname, String id) {
		this.profile_picture = profile_picture;
		this.username = username;
		this.fullname = fullname;
		this.id = id;
	}
	
	public InstagramFollower(String id) {
		this.id = id;
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof InstagramFollower && id.equals(((InstagramFollower) other).id);
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	
	/**
	 * Returns the position of the follower with this id in the list, or -1 when it is not there.
	 */
	public static int indexByID(ArrayList<InstagramFollower> followers, int id) {
		return followers.indexOf(new InstagramFollower(Integer.toString(id)));
	}
}
