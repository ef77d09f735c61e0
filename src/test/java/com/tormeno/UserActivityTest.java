/*
 * Robolectric tests of UserActivity run against the stub server's sample users. User 2 has several
 * media and follower pages, user 1 has a single media page, user 5 has no media and an empty full
 * name, and 999 does not exist. Most tests open the screen through setup and wait for
 * Screens.loaded, then read the texts and list rows. The lifecycle tests drive stop and restart
 * through the ActivityController and check the public paging fields the activity exposes.
 */
package com.tormeno;

import static com.tormeno.Screens.gone;
import static com.tormeno.Screens.rows;
import static com.tormeno.Screens.text;
import static com.tormeno.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tormeno.InstavalueComponents.InstagramUser;
import com.tormeno.InstavalueComponents.ListViewMaxHeight;
import com.tormeno.stubs.InstagramSignIn;
import com.tormeno.stubs.InstagramStubServer;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	/**
	 * Kept so a test can change a user's stub JSON through server.find.
	 */
	InstagramStubServer server;
	
	@Before
	public void signIn() throws Exception {
		server = Screens.start(InstagramSignIn.SAMPLE_TOKEN);
	}
	
	/**
	 * Returns the controller before any lifecycle call, so a test can set fields such as worth
	 * first, or step through create, stop and restart itself.
	 */
	private static ActivityController<UserActivity> controller(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("id", id);
		return Robolectric.buildActivity(UserActivity.class, intent);
	}
	
	private static UserActivity open(String id) throws Exception {
		// setup runs create, start and resume; the wait then covers every asynchronous load.
		UserActivity activity = controller(id).setup().get();
		assertTrue(waitUntil(() -> Screens.loaded(activity)));
		return activity;
	}
	
	private static void waitForImage(UserActivity activity, int id) throws Exception {
		// Pictures are downloaded off the UI thread, so the drawable stays null until the decoded
		// bitmap has been set.
		assertTrue(waitUntil(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null));
	}
	
	private static void assertOpens(UserActivity activity, String uri) {
		// getNextStartedActivity removes the intent it returns, so each call checks only the most
		// recent link the activity opened.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// Links are sent as ACTION_VIEW targeted at the Instagram app's package.
		assertEquals("com.instagram.android", intent.getPackage());
	}
	
	@Test
	public void profileHeaderShowsTheUser() throws Exception {
		UserActivity activity = open("2");
		assertEquals("@mert", text(activity, R.id.profile_username));
		assertEquals("Mert Demir", text(activity, R.id.profile_fullname));
		assertEquals("6 posts", text(activity, R.id.profile_total_media));
		assertEquals("3 followers", text(activity, R.id.profile_followed_by));
		assertEquals("3 following", text(activity, R.id.profile_follower));
		assertTrue(gone(activity, R.id.top_profile_progress_bar));
		waitForImage(activity, R.id.user_profile_picture);
	}
	
	@Test
	public void emptyFullNameShiftsTheHeaderAndNoMediaShowsNoNews() throws Exception {
		InstagramUser.profilPicture = null;
		UserActivity activity = controller("5").setup().get();
		// Screens.loaded is not used for user 5; the test waits for the no-news view and the two
		// progress bars instead.
		assertTrue(waitUntil(() -> activity.findViewById(R.id.my_photos_no_news_const).getVisibility() == View.VISIBLE
				&& gone(activity, R.id.top_profile_progress_bar) && gone(activity, R.id.user_follows_progress_bar)));
		// With an empty full name the header texts shift one view up: the post count lands in the
		// full name view and the last view stays empty.
		assertEquals("0 posts", text(activity, R.id.profile_fullname));
		assertEquals("1 followers", text(activity, R.id.profile_total_media));
		assertEquals("1 following", text(activity, R.id.profile_followed_by));
		assertEquals("", text(activity, R.id.profile_follower));
		assertEquals("No likes yet.", text(activity, R.id.most_like_info_const));
		assertEquals("No comments yet.", text(activity, R.id.most_comment_info_const));
		assertEquals(0, ((GridView) activity.findViewById(R.id.my_photos_gridview)).getCount());
		waitForImage(activity, R.id.user_profile_picture);
	}
	
	@Test
	public void totalsAndAveragesCountEveryMediaPage() throws Exception {
		UserActivity activity = open("2");
		assertEquals("17", text(activity, R.id.total_like_number));
		assertEquals("9", text(activity, R.id.total_comment_number));
		// 17 likes over 6 media is 2.833, shown with two decimals as "2.83".
		assertEquals("2.83", text(activity, R.id.average_like_number));
		// 9 comments over 6 media is 1.5, shown without a trailing zero.
		assertEquals("1.5", text(activity, R.id.average_comment_number));
		assertTrue(gone(activity, R.id.total_like_progress_bar));
	}
	
	@Test
	public void mostLikedPictureShowsAndOpensItsLink() throws Exception {
		UserActivity activity = open("2");
		// User 2's media span several pages, and its title reads differently from the single-page
		// title checked for user 1 below.
		assertEquals("En Çok Beğenilen (5 Beğeni)", text(activity, R.id.most_liked_picture_title_const));
		waitForImage(activity, R.id.most_liked_picture);
		activity.findViewById(R.id.most_liked_picture).performClick();
		assertOpens(activity, "https://instagram.com/p/2003/");
	}
	
	@Test
	public void singleMediaPageTakesTheFirstPageResults() throws Exception {
		// User 1's media fit on one page, so the results come from the first page without any
		// paging.
		UserActivity activity = open("1");
		assertEquals("Most liked (2 likes )", text(activity, R.id.most_liked_picture_title_const));
		assertEquals("2", text(activity, R.id.total_like_number));
		assertEquals(1, ((GridView) activity.findViewById(R.id.my_photos_gridview)).getCount());
		// A tie goes to the liker tallied first.
		assertEquals("mert(Mert Demir)(1)", text(activity, R.id.most_like_info_const));
	}
	
	@Test
	public void photoGridShowsEveryMediaAndOpensItsLink() throws Exception {
		UserActivity activity = open("2");
		GridView grid = (GridView) activity.findViewById(R.id.my_photos_gridview);
		// All six of user 2's media are in the grid, across every page.
		assertEquals(6, grid.getCount());
		ImageView cell = (ImageView) grid.getAdapter().getView(5, null, grid);
		assertTrue(waitUntil(() -> cell.getDrawable() != null));
		// Cell 5 is the last media in the grid, and its link is checked below.
		grid.performItemClick(cell, 5, 5);
		assertOpens(activity, "https://instagram.com/p/2001/");
	}
	
	@Test
	public void mostLikerAndCommenterLeaveTheOwnerOut() throws Exception {
		UserActivity activity = open("2");
		// Likes and comments made by the profile's owner are left out, so another user leads with
		// 5 likes and 3 comments.
		assertEquals("elif(Elif Şahin)(5)", text(activity, R.id.most_like_info_const));
		assertEquals("can(Can Yılmaz)(3)", text(activity, R.id.most_comment_info_const));
		waitForImage(activity, R.id.most_like_stalker_profile_picture);
		waitForImage(activity, R.id.most_comment_stalker_profile_picture);
	}
	
	@Test
	public void followerAndFollowingListsCoverEveryPage() throws Exception {
		UserActivity activity = open("2");
		assertEquals("Followers (3)", text(activity, R.id.follower_count_title_const));
		assertEquals("Following (3)", text(activity, R.id.following_count_title_const));
		// Rows follow page order across every page; a user with no full name shows only the
		// username.
		assertEquals(Arrays.asList("ayse (Ayşe Kaya)", "elif (Elif Şahin)", "can (Can Yılmaz)"), rows(activity, R.id.follower_count_listview));
		assertEquals(Arrays.asList("ayse (Ayşe Kaya)", "elif (Elif Şahin)", "zeynep"), rows(activity, R.id.following_count_listview));
		ListView followers = (ListView) activity.findViewById(R.id.follower_count_listview);
		// Tapping follower row 1 opens that user's profile through the "_u/" link form.
		followers.performItemClick(null, 1, 1);
		assertOpens(activity, "http://instagram.com/_u/elif");
	}
	
	@Test
	public void listsShowAtMostMaxCountRows() throws Exception {
		UserActivity activity = open("2");
		ListView followers = (ListView) activity.findViewById(R.id.follower_count_listview);
		int widthSpec = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		followers.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The first measure records the height of all three rows.
		int allRows = followers.getMeasuredHeight();
		// maxCount is static, so this setting applies to every ListViewMaxHeight from here on.
		ListViewMaxHeight.maxCount = 2;
		// forceLayout makes the next measure call reach onMeasure again, which reuses the cached
		// row height because neither the count nor the width spec changed.
		followers.forceLayout();
		followers.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(allRows > 0);
		// With 3 rows and maxCount 2 the height is rowsHeight * 2 / 3; all rows at 300 pixels, for
		// example, give 200.
		assertEquals(allRows * 2 / 3, followers.getMeasuredHeight());
	}
	
	@Test
	public void newFollowersAndFollowingsSinceTheLastVisit() throws Exception {
		UserActivity first = open("2");
		assertEquals(Collections.emptyList(), rows(first, R.id.new_follower_list));
		assertEquals(Collections.emptyList(), rows(first, R.id.new_following_list));
		// The second visit is compared against the snapshot of the first, so the test waits until
		// both snapshot tables hold user 2's three followers and three followings.
		assertTrue(waitUntil(() -> snapshotSize("StalkingFollower") == 3 && snapshotSize("StalkingFollowing") == 3));
		
		JSONArray denizFollows = server.find("users", "6").getJSONArray("follows");
		JSONArray mertFollows = server.find("users", "2").getJSONArray("follows");
		denizFollows.put(2);
		// User 6 now both follows and is followed by user 2 in the stub data, so it should show as
		// new in both lists.
		mertFollows.put(6);
		try {
			UserActivity second = open("2");
			assertEquals(Arrays.asList("deniz (Deniz Arslan)"), rows(second, R.id.new_follower_list));
			assertEquals(Arrays.asList("deniz (Deniz Arslan)"), rows(second, R.id.new_following_list));
		} finally {
			// The added entries are removed in finally so later tests see the stub data unchanged
			// even if an assertion fails.
			denizFollows.remove(denizFollows.length() - 1);
			mertFollows.remove(mertFollows.length() - 1);
		}
	}
	
	private static int snapshotSize(String table) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("stalkerDB", 0, null);
		// Only the snapshot rows for stalker_id "2" are counted.
		try (Cursor c = db.rawQuery("SELECT id FROM " + table + " WHERE stalker_id = ?", new String[] { "2" })) {
			return c.getCount();
		} finally {
			db.close();
		}
	}
	
	@Test
	public void notFollowedBackEitherWay() throws Exception {
		UserActivity activity = open("2");
		// This lists the user that user 2 follows but who does not follow back.
		assertEquals(Arrays.asList("can (Can Yılmaz)"), rows(activity, R.id.user_follows_listview));
		// This lists the user who follows user 2 but whom user 2 does not follow back.
		assertEquals(Arrays.asList("zeynep"), rows(activity, R.id.user_unfollowed_listview));
		assertTrue(gone(activity, R.id.user_unfollowed_progress_bar));
	}
	
	@Test
	public void worthShowsOnceUserAndMediaArrived() throws Exception {
		UserActivity activity = open("2");
		assertEquals("$3.67", text(activity, R.id.worth_text));
		assertTrue(activity.stopAnimationLoop);
		
		// From 1000 up the whole part shows.
		ActivityController<UserActivity> richController = controller("2");
		// worth is set before setup, and the loaded value is added onto it: 12340 + 3.67 =
		// 12343.67, shown as "$12343".
		richController.get().worth = 12340;
		UserActivity rich = richController.setup().get();
		assertTrue(waitUntil(() -> Screens.loaded(rich)));
		assertEquals("$12343", text(rich, R.id.worth_text));
	}
	
	@Test
	public void backClosesAndRefreshRestartsWithTheSameId() throws Exception {
		UserActivity activity = controller("2").setup().get();
		activity.findViewById(R.id.back_button_text).performClick();
		assertTrue(activity.isFinishing());
		
		UserActivity byKey = controller("2").setup().get();
		// Both the key down and the key up are sent, because back handling acts on the full press.
		byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(byKey.isFinishing());
		
		UserActivity refreshed = controller("2").setup().get();
		refreshed.findViewById(R.id.refresh_button_image).performClick();
		// Refresh finishes this screen and starts a new UserActivity with the same id.
		assertTrue(refreshed.isFinishing());
		Intent restart = shadowOf(refreshed).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("2", restart.getStringExtra("id"));
		// The finished screens still load; they settle before the next test starts.
		assertTrue(waitUntil(() -> Screens.loaded(activity) && Screens.loaded(byKey) && Screens.loaded(refreshed)));
	}
	
	@Test
	public void stopParksPagingAndRestartResumesWithoutCountingTwice() throws Exception {
		// The screen is created, started and stopped without resuming, so the first pages arrive
		// while it is stopped.
		ActivityController<UserActivity> controller = controller("2").create().start().stop();
		UserActivity activity = controller.get();
		// Both holders are set once the first pages have parked their next-page links instead of
		// requesting them.
		assertTrue(waitUntil(() -> activity.mediaPaginationHolder != null && activity.followedByPaginationHolder != null));
		// The first media page of user 2 holds two media.
		assertEquals(2, activity.mediaIDHolder.size());
		
		// A second stop and restart while the resumed pages are on their way requests none again.
		controller.restart().stop().restart().resume();
		assertTrue(waitUntil(() -> Screens.loaded(activity)));
		// All six media are counted once; a repeated request would push this above six and the
		// like total above 17.
		assertEquals(6, activity.mediaIDHolder.size());
		assertEquals("17", text(activity, R.id.total_like_number));
		assertEquals("elif(Elif Şahin)(5)", text(activity, R.id.most_like_info_const));
		assertEquals("can(Can Yılmaz)(3)", text(activity, R.id.most_comment_info_const));
		assertEquals(3, rows(activity, R.id.follower_count_listview).size());
	}
	
	@Test
	public void stopDuringTheLikeChainResumesAtTheNextMedia() throws Exception {
		ActivityController<UserActivity> controller = controller("2").setup();
		UserActivity activity = controller.get();
		// Waiting for at least 4 stops the screen in the middle of the per-media like requests.
		assertTrue(waitUntil(() -> activity.eachLikeCount >= 4));
		controller.pause().stop();
		// The request already in flight when the screen stopped still completes, which brings the
		// count to 5 before the restart.
		assertTrue(waitUntil(() -> activity.eachLikeCount == 5));
		controller.restart().resume();
		assertTrue(waitUntil(() -> Screens.loaded(activity)));
		// After the restart the results match an uninterrupted load, so no media was skipped or
		// counted twice.
		assertEquals("elif(Elif Şahin)(5)", text(activity, R.id.most_like_info_const));
		assertEquals("can(Can Yılmaz)(3)", text(activity, R.id.most_comment_info_const));
	}
	
	@Test
	public void unknownUserShowsOneErrorToast() throws Exception {
		controller("999").setup();
		assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null));
		// The condition never holds, so this just runs the looper half a second more, letting any
		// further failures show their toasts.
		waitUntil(() -> false, 500);
		assertEquals("Birşeyler ters gitti !", ShadowToast.getTextOfLatestToast());
		// Several requests fail for an unknown user, yet only one toast is shown.
		assertEquals(1, ShadowToast.shownToastCount());
	}
	
	@Test
	public void passingTheHourlyLimitShowsItsToast() throws Exception {
		// The stub server answers this token with its hourly-limit error, which the activity shows
		// as its own toast.
		InstagramSignIn.signIn(RuntimeEnvironment.getApplication(), "token-can");
		controller("2").setup();
		assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("Saatlik kullanımı doldurdunuz.", ShadowToast.getTextOfLatestToast());
	}
}
