/*
 * Builds the launcher screen from two sources. Stored stalks are read from the local SQLite table
 * FollowerList into stalkedList, and the signed-in user's follows are paged in from the API into
 * followList. Both lists are bound to UserAdapters, and the stalked adapter is also given
 * followList. onCreate must hand the session's token to HttpAsyncInstagram before the first
 * request goes out. A follow row's "+ Stalk" later calls runPurchase, which moves that follow into
 * the stalked list when billing succeeds.
 */
package com.tormeno;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tormeno.InstavalueComponents.HttpAsyncInstagram;
import com.tormeno.InstavalueComponents.InstagramApplication;
import com.tormeno.InstavalueComponents.InstagramFollower;
import com.tormeno.InstavalueComponents.InstagramUser;
import com.tormeno.InstavalueComponents.StringUtil;
import com.tormeno.InstavalueComponents.UserAdapter;
import com.tormeno.billing.PlayBilling;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the stalked users kept in FollowerList (type 0 rows, a tap opens UserActivity)
 * above the signed-in user's follows (type 1 rows, "+ Stalk" buys a stalk).
 */
public class StalkSelectActivity extends Activity {
	
	/**
	 * Filled once from FollowerList in onCreate and extended by runPurchase; the stalked list's
	 * click handler indexes it by row position.
	 */
	ArrayList<InstagramFollower> stalkedList = new ArrayList<InstagramFollower>();
	/**
	 * Grows page by page as getFollows answers arrive, in API order; runPurchase's position
	 * indexes this list, so rows and entries must stay aligned.
	 */
	ArrayList<InstagramFollower> followList = new ArrayList<InstagramFollower>();
	
	/**
	 * Both adapters stay null until onCreate assigns them, and followAdapter is assigned before
	 * getFollows is called, because its callback calls followAdapter.notifyDataSetChanged.
	 */
	UserAdapter stalkedAdapter = null;
	UserAdapter followAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stalk_select);
		
		// The display size in pixels is passed to both adapters as their width and height.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		
		// Runs before the adapter is built, so stalkedList already holds the stored rows when the
		// list view gets its adapter.
		readStalkedUsers();
		stalkedAdapter = new UserAdapter(this, R.layout.user_list_template, stalkedList, followList, 0, size.x, size.y);
		ListView stalkedListView = (ListView) findViewById(R.id.stalked_listview);
		stalkedListView.setAdapter(stalkedAdapter);
		stalkedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(StalkSelectActivity.this, UserActivity.class);
				// The id is passed as a string extra named "id"; the tests check that tapping a
				// user stored as "3" starts UserActivity with "3".
				intent.putExtra("id", stalkedList.get(position).id);
				startActivity(intent);
			}
		});
		
		// Type 1 rows show "+ Stalk" or "Stalking", and the position a row passes to runPurchase
		// is its index in followList.
		followAdapter = new UserAdapter(this, R.layout.user_list_template, followList, 1, size.x, size.y);
		((ListView) findViewById(R.id.follows_listview)).setAdapter(followAdapter);
		
		((InstagramApplication) getApplication()).getInstagram().getSession().getUser();
		// getUser loads the stored token into InstagramUser.accessToken, and this copies it to
		// HttpAsyncInstagram, which adds it to every request; it is null when sign-in stored
		// nothing.
		HttpAsyncInstagram.mAccessToken = InstagramUser.accessToken;
		// Null params asks for the first page; HttpAsyncInstagram.withToken then creates a fresh
		// RequestParams to carry the token.
		getFollows(null);
	}
	
	/**
	 * FollowerList keeps every value hex-encoded, in the column order UserAdapter.updateDB inserts.
	 */
	private void readStalkedUsers() {
		// The database name "stalkerDB" is shared with UserAdapter.updateDB and the tests. CREATE
		// TABLE IF NOT EXISTS makes a first run read an empty table, so the loop adds nothing.
		SQLiteDatabase instaDB = openOrCreateDatabase("stalkerDB", MODE_PRIVATE, null);
		instaDB.execSQL("CREATE TABLE IF NOT EXISTS FollowerList" +
						"(profile_picture VARCHAR(200),username VARCHAR(200),full_name VARCHAR(200),id VARCHAR(200),isInCloud INTEGER);");
		// isInCloud is not read here, so rows show whether or not the server has them yet.
		Cursor c = instaDB.rawQuery("SELECT profile_picture, username, full_name, id FROM FollowerList", null);
		while( c.moveToNext() ) {
			// Every column is decoded with fromHex; a stored id "32", for example, is the one
			// UTF-8 byte 0x32 and decodes to "2".
			stalkedList.add( new InstagramFollower( StringUtil.fromHex(c.getString(0)), StringUtil.fromHex(c.getString(1)),
													StringUtil.fromHex(c.getString(2)), StringUtil.fromHex(c.getString(3))));
		}
		c.close();
		instaDB.close();
	}
	
	private void getFollows(RequestParams params) {
		HttpAsyncInstagram.get("users/self/follows", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Each entry of "data" becomes one follower, appended after those of earlier
					// pages.
					JSONArray data = response.getJSONArray("data");
					for(int i=0;i<data.length();i++) {
						JSONObject follow = data.getJSONObject(i);
						followList.add( new InstagramFollower( follow.getString("profile_picture"), follow.getString("username"),
															   follow.getString("full_name"), follow.getString("id")));
					}
					// Notifying after every page shows rows as each page lands instead of waiting
					// for the last one.
					followAdapter.notifyDataSetChanged();
					
					// The next page is requested only from inside this callback, so pages arrive
					// one after another. A missing "pagination" key throws JSONException, which
					// ends paging after this page's rows were already added.
					JSONObject pagination = response.getJSONObject("pagination");
					if( !pagination.isNull("next_cursor") )
						getFollows(new RequestParams("cursor", pagination.getString("next_cursor")));
				} catch( JSONException e ) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Any failed page shows this toast; follows added from earlier pages stay in the
				// list.
				Toast.makeText(StalkSelectActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Called by a type 1 row's "+ Stalk" once it has shown the progress bar. A paid stalk is
	 * stored and joins the stalked list; otherwise nothing changes.
	 */
	public void runPurchase(String id, int position) {
		((ProgressBar) findViewById(R.id.billing_progress_bar)).setVisibility(View.GONE);
		// purchase answers synchronously; when it returns false, nothing is stored and both lists
		// stay as they were.
		if( PlayBilling.purchase(id) ) {
			// updateDB stores the follow at this position; the tests show the row in FollowerList
			// with hex values and the stalk sent to the server.
			followAdapter.updateDB(position);
			// The same follower object joins the stalked list, and refreshing the follows adapter
			// turns that row's label into "Stalking".
			stalkedAdapter.add(followList.get(position));
			stalkedAdapter.notifyDataSetChanged();
			followAdapter.notifyDataSetChanged();
		} else {
			// The tests check this exact text after an unpaid purchase.
			Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_LONG).show();
		}
	}
}
