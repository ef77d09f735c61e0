/*
 * Robolectric tests of StalkSelectActivity run against the stub server, signed in with the sample
 * token. Each test starts with no server stalks and undoes any paid billing when it ends. Stored
 * stalks are written straight into stalkerDB the way UserAdapter.updateDB writes them, and are
 * read back still hex-encoded. Rows are driven by building a fresh row view and clicking its
 * child, while waitUntil runs the main looper until the asynchronous requests settle.
 */
package com.tormeno;

import static com.tormeno.Screens.gone;
import static com.tormeno.Screens.rows;
import static com.tormeno.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.tormeno.InstavalueComponents.StringUtil;
import com.tormeno.billing.PlayBilling;
import com.tormeno.stubs.InstagramSignIn;
import com.tormeno.stubs.InstagramStubServer;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StalkSelectActivityTest {
	/**
	 * The tests seed and read the list that server.stalks holds under key "1".
	 */
	InstagramStubServer server;
	
	@Before
	public void signIn() throws Exception {
		server = Screens.start(InstagramSignIn.SAMPLE_TOKEN);
		// Clearing here makes every test start with an empty stalks map on the stub server.
		server.stalks.clear();
	}
	
	@After
	public void unpaid() {
		// The paid flag is set through a static call, so it is reset after each test to keep a
		// paid test from making later purchases succeed.
		PlayBilling.setPaid(false);
	}
	
	private static StalkSelectActivity open() throws Exception {
		StalkSelectActivity activity = Robolectric.setupActivity(StalkSelectActivity.class);
		// Waiting for exactly three follows means the paged follows request has finished before
		// any row is tapped.
		assertTrue(waitUntil(() -> activity.followList.size() == 3));
		return activity;
	}
	
	/** Stores a user as stalked, the way UserAdapter.updateDB does. */
	private static void store(String id, String username, String fullName) {
		// Mode 0 is MODE_PRIVATE. The table is created with the same schema as readStalkedUsers,
		// so rows can be stored before the activity first runs.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("stalkerDB", 0, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS FollowerList(profile_picture VARCHAR(200),username VARCHAR(200),full_name VARCHAR(200),id VARCHAR(200),isInCloud INTEGER);");
		// Every value is hex-encoded like the app's own rows, and isInCloud is written as 1.
		db.execSQL("INSERT INTO FollowerList VALUES(?,?,?,?,1)", new Object[] { StringUtil.toHex("http://127.0.0.1/pictures/" + id + ".png"),
				StringUtil.toHex(username), StringUtil.toHex(fullName), StringUtil.toHex(id) });
		db.close();
	}
	
	private static String[] storedRows() {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("stalkerDB", 0, null);
		// Username, full name and id come back hex-encoded, joined by spaces with isInCloud as a
		// number; an id of "2" appears as "32".
		try (Cursor c = db.rawQuery("SELECT username, full_name, id, isInCloud FROM FollowerList", null)) {
			String[] rows = new String[c.getCount()];
			for (int i = 0; c.moveToNext(); i++)
				rows[i] = c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getInt(3);
			return rows;
		} finally {
			db.close();
		}
	}
	
	private static void tap(ListView list, int position, int id) {
		// A new row view is built for the position rather than taking the on-screen child, so no
		// layout pass is needed; clicking its child runs the handler that UserAdapter set on it.
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
	}
	
	@Test
	public void listsFollowsWithTheirLabelsAndTheStoredStalks() throws Exception {
		store("3", "elif", "Elif Şahin");
		StalkSelectActivity activity = open();
		// The stored user shows only as "username (full name)" in the stalked list.
		assertEquals(Arrays.asList("elif (Elif Şahin)"), rows(activity, R.id.stalked_listview));
		// The follows list keeps API order and labels the follow that is already stored "Stalking"
		// and the others "+ Stalk".
		assertEquals(Arrays.asList("mert (Mert Demir) | + Stalk", "elif (Elif Şahin) | Stalking", "can (Can Yılmaz) | + Stalk"),
				rows(activity, R.id.follows_listview));
	}
	
	@Test
	public void unpaidStalkIsRefused() throws Exception {
		StalkSelectActivity activity = open();
		tap((ListView) activity.findViewById(R.id.follows_listview), 0, R.id.user_add_stalk_text);
		assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
		// runPurchase hides the billing progress bar even when the purchase fails.
		assertTrue(gone(activity, R.id.billing_progress_bar));
		assertEquals(0, storedRows().length);
		assertEquals(Collections.emptyList(), rows(activity, R.id.stalked_listview));
	}
	
	@Test
	public void paidStalkIsStoredAndSentToTheServer() throws Exception {
		PlayBilling.setPaid(true);
		StalkSelectActivity activity = open();
		tap((ListView) activity.findViewById(R.id.follows_listview), 0, R.id.user_add_stalk_text);
		// The wait covers the stored row and its trailing isInCloud value of 1, so it ends only
		// after the row's isInCloud reads 1, not merely once the row exists.
		assertTrue(waitUntil(() -> storedRows().length == 1 && storedRows()[0].endsWith(" 1")));
		assertEquals(StringUtil.toHex("mert") + " " + StringUtil.toHex("Mert Demir") + " " + StringUtil.toHex("2") + " 1", storedRows()[0]);
		// The server received the target's id and name hex-encoded, like the stored row.
		JSONObject sent = server.stalks.get("1").getJSONObject(0);
		assertEquals(StringUtil.toHex("2"), sent.getString("target_id"));
		assertEquals(StringUtil.toHex("mert"), sent.getString("target_name"));
		assertEquals("mert (Mert Demir) | Stalking", rows(activity, R.id.follows_listview).get(0));
		assertEquals(Arrays.asList("mert (Mert Demir)"), rows(activity, R.id.stalked_listview));
	}
	
	@Test
	public void confirmedDropDeletesTheStalkOnceTheServerAnswers() throws Exception {
		store("3", "elif", "Elif Şahin");
		// The server is seeded with the same stalk as the stored row, so the drop has an entry to
		// delete on both sides.
		server.stalks.put("1", new JSONArray().put(new JSONObject().put("target_id", StringUtil.toHex("3"))));
		StalkSelectActivity activity = open();
		// The drop image opens a confirmation dialog; only its positive button starts the drop.
		tap((ListView) activity.findViewById(R.id.stalked_listview), 0, R.id.user_drop_stalk_image);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The stored row disappears only after the server request completes, so this waits instead
		// of checking right away.
		assertTrue(waitUntil(() -> storedRows().length == 0));
		assertEquals(0, server.stalks.get("1").length());
		assertEquals(Collections.emptyList(), rows(activity, R.id.stalked_listview));
	}
	
	@Test
	public void dropTakesTheTappedUserAfterAnEarlierDropShiftedTheRows() throws Exception {
		store("3", "elif", "Elif Şahin");
		store("4", "can", "Can Yılmaz");
		store("2", "mert", "Mert Demir");
		// Stored in the order 3, 4, 2, so the stalked rows are 3, 4, 2 and the server holds the
		// same three stalks.
		server.stalks.put("1", new JSONArray().put(new JSONObject().put("target_id", StringUtil.toHex("3")))
				.put(new JSONObject().put("target_id", StringUtil.toHex("4"))).put(new JSONObject().put("target_id", StringUtil.toHex("2"))));
		StalkSelectActivity activity = open();
		ListView stalked = (ListView) activity.findViewById(R.id.stalked_listview);
		// This dialog is opened for row 1, user 4, but it is confirmed only after row 0 is
		// dropped.
		tap(stalked, 1, R.id.user_drop_stalk_image);
		AlertDialog dropCan = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		tap(stalked, 0, R.id.user_drop_stalk_image);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After user 3 is dropped, the rows are 4 and 2, so row 1 now holds user 2.
		assertTrue(waitUntil(() -> stalked.getCount() == 2));
		// The earlier dialog still drops user 4 rather than whatever now sits at its old position,
		// which is why only user 2 remains below.
		dropCan.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(() -> stalked.getCount() == 1));
		assertEquals(Arrays.asList("mert (Mert Demir)"), rows(stalked));
		assertEquals(StringUtil.toHex("mert"), storedRows()[0].split(" ")[0]);
		assertEquals(1, server.stalks.get("1").length());
	}
	
	@Test
	public void dropKeepsTheStalkWhenTheServerFails() throws Exception {
		store("3", "elif", "Elif Şahin");
		// With an unknown token the server rejects requests, so the follows load fails and the
		// drop request that follows fails too.
		InstagramSignIn.signIn(RuntimeEnvironment.getApplication(), "no-such-token");
		StalkSelectActivity activity = Robolectric.setupActivity(StalkSelectActivity.class);
		// This waits for the follows failure toast before tapping, so that request has settled.
		assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null));
		tap((ListView) activity.findViewById(R.id.stalked_listview), 0, R.id.user_drop_stalk_image);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The condition never holds, so this just runs the looper for one second to let the
		// failing drop request finish.
		waitUntil(() -> false, 1000);
		assertEquals(1, storedRows().length);
		assertEquals(Arrays.asList("elif (Elif Şahin)"), rows(activity, R.id.stalked_listview));
	}
	
	@Test
	public void tappingAStalkedUserOpensUserActivity() throws Exception {
		store("3", "elif", "Elif Şahin");
		StalkSelectActivity activity = open();
		ListView stalked = (ListView) activity.findViewById(R.id.stalked_listview);
		// Position 0 is the one stored user; the click handler reads its id from stalkedList.
		stalked.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("id"));
	}
}
