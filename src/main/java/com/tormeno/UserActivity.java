/*
 * Shows statistics for the Instagram account whose id comes in the intent extra "id": profile
 * counts, like and comment totals and averages, a derived worth, the top liker and commenter,
 * follower and following lists, who is new since the stored visit, and one-sided follows. onCreate
 * sizes the layout, ensures two SQLite tables exist, loads the stored lists and fires four
 * requests through InstagramListener. Paged handlers, and the per-media like and comment chains,
 * request their next step from each success, parking a cursor or index in fields while stopped for
 * onRestart to resume. When both follow chains end, the one-way lists are built and an AsyncTask
 * rewrites the stored rows.
 */
package com.tormeno;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.InstavalueComponents.HttpAsyncInstagram;
import com.tormeno.InstavalueComponents.Instagram;
import com.tormeno.InstavalueComponents.InstagramApplication;
import com.tormeno.InstavalueComponents.InstagramFollower;
import com.tormeno.InstavalueComponents.InstagramUser;
import com.tormeno.InstavalueComponents.ListViewMaxHeight;
import com.tormeno.InstavalueComponents.PhotoAdapter;
import com.tormeno.InstavalueComponents.UserAdapter;
import com.tormeno.InstavalueComponents.UserPhotos;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity extends Activity {
	
	/**
	 * createTable and retrievePreviousFollowsIfCan each reassign this field to a newly opened
	 * handle and close it before returning. doBackButton closes whichever handle it last held.
	 * updateDB runs on a worker thread and opens its own local handle instead of using this one.
	 */
	SQLiteDatabase instaDB = null;
	
	InstagramUser user;
	Instagram instagram;
	/**
	 * The one listener instance every request goes through. Success handlers call back into it for
	 * the next page or the next media, so each chain keeps running on this same object.
	 */
	InstagramListener instagramListener = new InstagramListener();
	
	// For Adapters
	UserAdapter followerCountAdapter = null;
	/**
	 * followerCountAdapter and the next three stay null until their list is complete. The follow
	 * handlers test them for null, so each of those list views gets its adapter and click handler
	 * once. userFollowsAdapter, userUnfollowedAdapter and photoAdapter are assigned without a
	 * check where they are built.
	 */
	UserAdapter followingCountAdapter = null;
	UserAdapter newFollowingCountAdapter = null;
	UserAdapter newFollowerCountAdapter = null;
	UserAdapter userFollowsAdapter = null;
	UserAdapter userUnfollowedAdapter = null;
	PhotoAdapter photoAdapter = null;
	
	/**
	 * Ids of every fetched media in page order; it only grows. Its size is the divisor for the
	 * like and comment averages and for the progress percentage. The like and comment chains walk
	 * it by index, so it must be complete before they start, which is why they start only on the
	 * last media page.
	 */
	ArrayList<String> mediaIDHolder = new ArrayList<String>();
	/**
	 * Parallel to likesFollowerHolder: entry i counts the visited media liked by the user at
	 * likesFollowerHolder index i. commentsIDCounter pairs with commentsFollowerHolder the same
	 * way, with one count per comment. Each pair grows together, one add on each list, so an index
	 * found in the holder also finds that user's count.
	 */
	ArrayList<Integer> likesIDCounter = new ArrayList<Integer>();
	ArrayList<Integer> commentsIDCounter = new ArrayList<Integer>();
	ArrayList<InstagramFollower> likesFollowerHolder = new ArrayList<InstagramFollower>();
	ArrayList<InstagramFollower> commentsFollowerHolder = new ArrayList<InstagramFollower>();

	/**
	 * Accounts that follow the viewed user, filled from the followed-by endpoint; iFollowList
	 * holds the accounts it follows, from the follows endpoint.
	 */
	ArrayList<InstagramFollower> followerList = new ArrayList<InstagramFollower>();
	ArrayList<InstagramFollower> iFollowList = new ArrayList<InstagramFollower>();
	/**
	 * Filled from the database before any request is sent. When a follow chain ends, each is
	 * replaced by the result of getNewFollowers. From then on it holds only the accounts that were
	 * not stored before, which is what the new-follower and new-following lists show.
	 */
	ArrayList<InstagramFollower> previousFollowerList = new ArrayList<InstagramFollower>();
	ArrayList<InstagramFollower> previousFollowingList = new ArrayList<InstagramFollower>();
	
	/**
	 * Built from isFollowListenersDone once both follow lists are complete: followers whose id is
	 * not in iFollowList, and followed accounts whose id is not in followerList.
	 */
	ArrayList<InstagramFollower> followersShouldFollow = new ArrayList<InstagramFollower>();
	ArrayList<InstagramFollower> followersShouldNotFollow = new ArrayList<InstagramFollower>();
	
	/**
	 * Low-resolution image url and link of each media, appended in the same order as
	 * mediaIDHolder; the photo grid indexes it by click position.
	 */
	ArrayList<UserPhotos> userPhotos = new ArrayList<UserPhotos>();
	
	// For User Global Information
	float worth = 0;
	/**
	 * Index into mediaIDHolder of the media whose likes are being fetched; eachCommentCount does
	 * the same for comments. A success counts that media and then either advances the index or, at
	 * the last index, ends the chain, so the two chains progress independently.
	 */
	int eachLikeCount = 0;
	int eachCommentCount = 0;
	/**
	 * Highest like count of any single media seen across all pages. It starts at -1 so that a
	 * media with zero likes still beats it. It stays -1 only when no media was fetched, which the
	 * final page checks before showing the most-liked picture.
	 */
	int findBiggestLike = -1;
	/**
	 * Running sums over every media of every page, used for the totals, the averages and the
	 * worth.
	 */
	int userCommentCount = 0;
	int userLikeCount = 0;
	/**
	 * Media count from the user endpoint, used only by the worth; it stays 0 until getUser parses
	 * it.
	 */
	int userMediaCount;
	/**
	 * The "follows" and "followed_by" counts from the user endpoint, read by updateWorth.
	 */
	int followingCount = 0;
	int followedByCount = 0;
	/**
	 * Counts updateWorth calls. The worth needs both the user counts and the media sums, which
	 * come from separate requests in either order. getUser's success handler calls updateWorth
	 * once in its finally block and the last media page calls it once, so the value is computed on
	 * the second call and the counter returns to 0.
	 */
	int isUpdateWorth = 0;
	
	// For update of information on user activity page
	int percentageLike = 0;
	/**
	 * Last progress value shown for the comment chain, as percentageLike is for the like chain. It
	 * only rises, because a new value is set only when the real progress exceeds the one shown.
	 */
	int percentageComment = 0;
	
	// The error toast is shown only once
	boolean isErrorShown = false;
	
	// For pausing the animation and the requests while the activity is stopped
	boolean stopAnimationLoop = false;
	/**
	 * Read by every paged and per-media success handler: while true they store their next cursor
	 * or set a parked flag instead of sending the next request.
	 */
	boolean isOnStopTriggered = false;
	/**
	 * Set by onStop only when the coin animation was still looping. onRestart then restarts only a
	 * loop that onStop interrupted, and leaves alone a loop that ended because the worth is shown.
	 */
	boolean reminderForAnimationLoop = false;
	// Set when a like or comment success arrives while stopped, so onRestart resumes that chain
	boolean isLikeChainParked = false;
	boolean isCommentChainParked = false;
	
	// For Database
	boolean isFollowingListenerDone = false;
	/**
	 * Each is set by the final page of its follow chain, and isFollowListenersDone clears both
	 * when it runs.
	 */
	boolean isFollowedByListenerDone = false;
	
	// For pagination stored in case of onStop
	String mediaPaginationHolder = null;
	String followedByPaginationHolder = null;
	String followingPaginationHolder = null;
	
	// For the most liked picture stored in background
	String mostLikedURL = null;
	/**
	 * Image url and link of the most-liked media. Only a page that raised findBiggestLike
	 * overwrites them, so they belong to the media holding the current maximum.
	 */
	String mostLikedLink = null;
	
	/**
	 * Static, true by default and written nowhere in this class. It picks between two hard-coded
	 * languages for the most-liked title on later media pages and for the comment chain's failure
	 * text.
	 */
	public static boolean isUserInTurkey = true;
	
	// For adjusting user Screen
	int displayWidth;
	/**
	 * Screen size in pixels, stored by adjustTheScreenWithTheSize before any request and passed to
	 * every adapter built later.
	 */
	int displayHeight;
	
	static int tabIdx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView comes first because every later step, including the sizing, looks views
		// up by id in this layout.
		setContentView(R.layout.activity_user);
		
		// A static field, so the value applies to the ListViewMaxHeight class across the process,
		// not only to this screen.
		ListViewMaxHeight.maxCount = 5;
		
		adjustTheScreenWithTheSize();
		// Must run before loadStalkerInformation, whose first step selects from both tables.
		// CREATE TABLE IF NOT EXISTS leaves the existing tables and rows alone on later launches.
		createTable();
		
		// The application object must be an InstagramApplication for this cast to hold.
		instagram = ((InstagramApplication) getApplication()).getInstagram();
		user = instagram.getSession().getUser();
		
		Bundle extras = getIntent().getExtras();
		// Every request path and every stored row is keyed by this static, so it is set before
		// loadStalkerInformation sends anything. getExtras returns null when the intent carries no
		// extras, so the launching code must always supply the string extra "id".
		InstagramUser.id = extras.getString("id");
		
		// Touch handling and buttons are set up before the requests go out, because the success
		// handlers write straight into these views.
		setScrollListeners();
		setTopButtonListeners();
		loadStalkerInformation();
	}
	
	/**
	 * Leaves the request chains running but raises isOnStopTriggered. Each handler that returns
	 * while stopped then parks its next step instead of continuing.
	 */
	protected void onStop() {
		super.onStop();
		
		isOnStopTriggered = true;
		// Only a loop that is still running is stopped and remembered. If updateWorth already
		// ended it, reminderForAnimationLoop stays false and onRestart will not restart it.
		if( stopAnimationLoop == false ) {
			reminderForAnimationLoop = true;
			stopAnimationLoop = true;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Cleared before resuming, so the handlers of the requests sent below go on to their next
		// step rather than parking again.
		isOnStopTriggered = false;
		if( reminderForAnimationLoop ) {
			reminderForAnimationLoop = false;
			stopAnimationLoop = false;
			animationLoop();
		}
		
		// Each holder is non-null only while its chain is parked by onStop. It is cleared once its
		// page is requested again, so a later restart does not request that page a second time.
		if( mediaPaginationHolder != null ) {
			RequestParams params = new RequestParams("max_id",mediaPaginationHolder);
			mediaPaginationHolder = null;
			try {
				instagramListener.getMedia(params);
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}
		if( followedByPaginationHolder != null ) {
			
			RequestParams params = new RequestParams("cursor",followedByPaginationHolder);
			followedByPaginationHolder = null;
			try {
				instagramListener.getFollowedBy(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if( followingPaginationHolder != null ) {
			RequestParams params = new RequestParams("cursor",followingPaginationHolder);
			followingPaginationHolder = null;
			try {
				instagramListener.getFollowing(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A parked chain's counter already points at the next media id that was not fetched. The
		// chain parks only after a success has advanced it. So resuming from that index counts no
		// media twice, and a chain that has not started, is still waiting for a response or has
		// finished is left alone.
		if( isLikeChainParked ) {
			isLikeChainParked = false;
			try {
				instagramListener.getEachLike(mediaIDHolder.get(eachLikeCount));
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		if( isCommentChainParked ) {
			isCommentChainParked = false;
			try {
				instagramListener.getEachComment(mediaIDHolder.get(eachCommentCount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		doBackButton();
	}
	
	public void doBackButton() {
		// Closes whichever handle the field holds last before the activity ends. Both the back key
		// and the on-screen back text go through here.
		instaDB.close();
		finish();
	}
	
	public void setTopButtonListeners() {
		TextView backButton = (TextView) findViewById(R.id.back_button_text);
		backButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBackButton();
			}
		});
		ImageView refreshButton = (ImageView) findViewById(R.id.refresh_button_image);
		refreshButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts with the same intent, so the new instance reads the same "id" extra and
				// runs every request again from empty lists and zero counts.
				finish();
				startActivity(getIntent());
			}
		});
	}
	
	private void updateWorth() {
		isUpdateWorth++;
		
		// The first call only records that one of the two sources has reported. The second, from
		// whichever request finishes later, runs after both have filled their inputs.
		if( isUpdateWorth == 2 ) {
			isUpdateWorth = 0;
			TextView valueConst = (TextView) findViewById(R.id.worth_text);
			// The worth is added onto the old value, not replaced, so a further pair of calls
			// would add on top. Example: followedByCount 1000, followingCount 200, userMediaCount
			// 50, userCommentCount 100, userLikeCount 2000 gives 150 - 2 + (5 + 20 + 100), about
			// 273.
			worth += (followedByCount*0.15f) - (followingCount*0.01f) + 
					 ((userMediaCount*0.1f) + (userCommentCount*0.2f) + (userLikeCount*0.05f));
			try {
				// The text is cut by magnitude. From 10 to under 100 it keeps 4 chars (27.35 shows
				// "27.3"). From 100 to under 1000 it keeps 5 chars ("273.0"). From 1000 up it
				// shows the whole part, which drops the fraction (12345.6 shows "12345"). Anything
				// below 10, negatives included, keeps 4 chars ("5.125" shows "5.12").
				if( !(worth/10 < 1) && worth/10 < 10 ) {
					valueConst.setText("$" + String.valueOf(worth).substring(0,4));
				} else if( !(worth/100 < 1) && worth/100 < 10 ) {
					valueConst.setText("$" + String.valueOf(worth).substring(0,5));
				} else if( !(worth/1000 < 1) ) {
					valueConst.setText("$" + String.valueOf((int) worth));
				} else {
					valueConst.setText("$" + String.valueOf(worth).substring(0,4));
				}
			} catch( Exception e ) {
				valueConst.setText("$" + String.valueOf(worth));
			}
			// Ends the coin fade once the worth is on screen: onAnimationEnd sees the flag and
			// starts no further cycle.
			stopAnimationLoop = true;
		}
	}
	
	/**
	 * Builds one fade-in, fade-out cycle on the coin container and calls itself again from
	 * onAnimationEnd until stopAnimationLoop is set, which updateWorth and onStop do. onRestart
	 * calls it again to resume a loop that onStop interrupted.
	 */
	private void animationLoop() {
		RelativeLayout animationLayout = (RelativeLayout) findViewById(R.id.coin_worth_container);
		
		int fadeInDuration = 500;
	    int fadeOutDuration = 500;

	    Animation fadeIn = new AlphaAnimation(0, 1);
	    fadeIn.setInterpolator(new DecelerateInterpolator());
	    fadeIn.setDuration(fadeInDuration);

	    Animation fadeOut = new AlphaAnimation(1, 0);
	    fadeOut.setInterpolator(new AccelerateInterpolator());
	    // The offset equals the fade-in duration, so the fade-out starts as the fade-in ends and
	    // one cycle lasts 1000 ms.
	    fadeOut.setStartOffset(fadeInDuration);
	    fadeOut.setDuration(fadeOutDuration);

	    // false keeps each child's own interpolator, decelerating on the way in and accelerating
	    // on the way out, instead of one shared interpolator.
	    AnimationSet animation = new AnimationSet(false);
	    animation.addAnimation(fadeIn);
	    animation.addAnimation(fadeOut);
	    animation.setRepeatCount(1);
	    animationLayout.setAnimation(animation);
	    animation.setAnimationListener( new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Each cycle builds a new AnimationSet rather than repeating this one, so the stop
				// flag is checked between cycles.
				if( stopAnimationLoop == false )
					animationLoop();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});
	}
	
	// Runs once both follow lists are loaded
	private void isFollowListenersDone() {
		// Each follow chain sets its flag on its final page, in either order, so whichever
		// finishes second runs the body. Both flags are cleared first, so a later call with only
		// one flag set does nothing.
		if( isFollowedByListenerDone && isFollowingListenerDone ) {
			isFollowingListenerDone = false;
			isFollowedByListenerDone = false;
			// These comparisons need both complete lists, which is why they wait here instead of
			// running in either follow handler.
			createNewShouldFollowedLayout();
			createNewShouldNotFollowedLayout();
			closeFollowProgressBars();
			// The stored rows are replaced only after the new-follower diffs were taken against
			// them at startup, so the next visit compares against this visit's lists.
			new UpdateDatabase().execute();
		}
	}
	
	/**
	 * Loads the stored lists first, then starts the coin animation and sends the user, media,
	 * followed-by and follows requests at once. Their handlers run independently and meet again
	 * only in updateWorth and isFollowListenersDone.
	 */
	private void loadStalkerInformation() {
		
		// Must read the stored rows before any follow chain can finish, because the final follow
		// pages replace these lists with the diff against them.
		retrievePreviousFollowsIfCan();
		
		animationLoop();
		try {
			
			// All four requests use this static token, so it is set before the first one. An
			// exception from any call skips the calls after it in this block.
			HttpAsyncInstagram.mAccessToken = InstagramUser.accessToken;
			instagramListener.getUser();
			instagramListener.getMedia();
			instagramListener.getFollowedBy();
			instagramListener.getFollowing();
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	
	private void setScrollListeners() {
		// requestDisallowInterceptTouchEvent is passed on up through every ancestor ViewGroup.
		// Calling it on the list's parent therefore reaches the outer ScrollView and keeps it from
		// taking over the gesture while a finger is on this list.
		ListView followerCountListView = (ListView) findViewById(R.id.follower_count_listview);
		followerCountListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            // Returning false leaves the event unconsumed, so the list still scrolls itself
	            // and reports item clicks.
	            return false;
	        }
		});
		
		ListView followingCountListView = (ListView) findViewById(R.id.following_count_listview);
		followingCountListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});
		
		ListView newFollowerCountListView = (ListView) findViewById(R.id.new_follower_list);
		newFollowerCountListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});
		
		ListView newFollowingCountListView = (ListView) findViewById(R.id.new_following_list);
		newFollowingCountListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});
		
		ListView userFollowsListView = (ListView) findViewById(R.id.user_follows_listview);
		userFollowsListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});
		
		ListView userUnfollowListView = (ListView) findViewById(R.id.user_unfollowed_listview);
		userUnfollowListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});

		GridView myPhotosView = (GridView) findViewById(R.id.my_photos_gridview);
		myPhotosView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Disallow the touch request for parent scroll on touch of child view
            	v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
		});
		
		ScrollView parentScroll = (ScrollView) findViewById(R.id.scroll_container);
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
            	// Returning false leaves the outer ScrollView's own touch handling unchanged.
            	return false;
	        }
		});
	}

	/** Async tasks **/
	
	public class UpdateDatabase extends AsyncTask<Object,Void,Void> {

		/**
		 * Runs updateDB on an AsyncTask worker thread, keeping the deletes and inserts off the UI
		 * thread; it takes no parameters and publishes nothing.
		 */
		@Override
		protected Void doInBackground(Object... params) {
			updateDB();
			return null;
		}
	}
	
	/**
	 * Downloads one image and sets it on an ImageView. execute must be given the url string first
	 * and the ImageView second, because doInBackground casts them in that order.
	 */
	public class GetPicture extends AsyncTask<Object,Void,Void> {
		Bitmap bmp;
		ImageView imageView;
		@Override
		protected Void doInBackground(Object... params) {
			try {
				// Any failure, including a null url, lands in the empty catch below and leaves bmp
				// null.
				InputStream in = new URL((String)params[0]).openStream();
				Bitmap bmp = BitmapFactory.decodeStream(in);
				// imageView is assigned only after the decode, so it stays null too when opening
				// the stream fails. onPostExecute reads it only when bmp is set.
				imageView = (ImageView) params[1];
				in.close();
				this.bmp = bmp;
			} catch( Exception e ) {
			}
			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {        
			// Runs on the UI thread after doInBackground. A null bmp leaves the view's current
			// image as it is.
			if( bmp != null ) {
				imageView.setImageBitmap(bmp);
			}
        }
	}
	
	/** Async tasks **/
	
	/** For Database **/
    
    private ArrayList<InstagramFollower> getNewFollowers(ArrayList<InstagramFollower> newList, ArrayList<InstagramFollower> oldList) {
    	// Returns, in newList order, the entries of newList that oldList does not contain, as
    	// decided by InstagramFollower's equals. Example: stored [a, b] and fetched [a, b, c] give
    	// [c]. Stored accounts that are no longer present are not reported.
    	ArrayList<InstagramFollower> retVal = new ArrayList<InstagramFollower>();
    	// With nothing stored, as on the first visit of an account, the result is empty rather
    	// than the whole list, so a first run shows no new followers.
    	if( oldList.size() != 0 ) {
	    	for(int i=0;i<newList.size();i++) {
	    		if( !oldList.contains(newList.get(i)) ) {
	    			retVal.add(newList.get(i));
	    		}
	    	}
    	}
    	return retVal;
    }
    
    /**
     * Each row ties one account to the viewed user through stalker_id, so several viewed users
     * share the same two tables. The handle is closed at once, and later steps reopen the file.
     */
    private void createTable() {
    	// MODE_PRIVATE keeps the database file readable only by this app.
    	instaDB = openOrCreateDatabase("stalkerDB", MODE_PRIVATE, null);
    	instaDB.execSQL("CREATE TABLE IF NOT EXISTS StalkingFollower" +
    					"(stalker_id VARCHAR(200),profile_picture VARCHAR(200),username VARCHAR(200),full_name VARCHAR(200),id VARCHAR(200));");
    	instaDB.execSQL("CREATE TABLE IF NOT EXISTS StalkingFollowing" +
    					"(stalker_id VARCHAR(200),profile_picture VARCHAR(200),username VARCHAR(200),full_name VARCHAR(200),id VARCHAR(200));");
    	instaDB.close();
    }
    
    private void retrievePreviousFollowsIfCan() {
    	String[] tempString;
    	instaDB = openOrCreateDatabase("stalkerDB", MODE_PRIVATE, null);
    	Cursor c = null;
		c = instaDB.rawQuery("SELECT profile_picture, username, full_name, id " +
		    				 "FROM StalkingFollower WHERE stalker_id = ?", new String[] { String.valueOf(InstagramUser.id) });
		// One buffer is reused for every row of both queries. Each row overwrites all four slots,
		// since the SELECT names four columns in the order the InstagramFollower constructor takes
		// them.
		tempString = new String[4];
		// An empty result skips the loop and leaves the list empty, which getNewFollowers treats
		// as nothing stored.
		if( c.getCount() != 0 ) {
	    	c.moveToFirst();
			// moveToFirst and then one moveToNext per row walks exactly getCount rows.
			for(int eachRow=0; eachRow < c.getCount(); eachRow++) {
		        for (int eachColumn=0; eachColumn < c.getColumnCount(); eachColumn++)
		        {
		            tempString[eachColumn] = c.getString(eachColumn);
		        }
		        previousFollowerList.add( new InstagramFollower( tempString[0], tempString[1], tempString[2], tempString[3]));
		        c.moveToNext();
	    	}
		}
		c.close();
		c = instaDB.rawQuery("SELECT profile_picture, username, full_name, id " +
				 			 "FROM StalkingFollowing WHERE stalker_id = ?", new String[] { String.valueOf(InstagramUser.id) });
		if( c.getCount() != 0 ) {
	    	c.moveToFirst();
			for(int eachRow=0; eachRow < c.getCount(); eachRow++) {
		        for (int eachColumn=0; eachColumn < c.getColumnCount(); eachColumn++)
		        {
		            tempString[eachColumn] = c.getString(eachColumn);
		        }
		        previousFollowingList.add( new InstagramFollower( tempString[0], tempString[1], tempString[2], tempString[3]));
		        c.moveToNext();
	    	}
		}
		c.close();
		instaDB.close();
    }
    
    /**
     * Replaces the stored rows for the viewed user with the current lists: delete by stalker_id,
     * then one insert per account, followers first and then follows. Every value goes in as a
     * bound argument.
     */
    private void updateDB() {
    	
    	// With no followers fetched, nothing is written to either table, so the rows stored
    	// earlier stay for the next visit.
    	if( followerList.size() != 0 ) {
    		String query;
    		
	    	// Its own handle: doBackButton closes the field's handle while this runs in the background.
	    	SQLiteDatabase instaDB = openOrCreateDatabase("stalkerDB", MODE_PRIVATE, null);
	    	// Deleting by stalker_id first drops accounts that are gone and keeps the rows of
	    	// other viewed users.
	    	instaDB.execSQL("DELETE FROM StalkingFollower WHERE stalker_id = ?", new Object[] { InstagramUser.id });
	    	for(int i=0;i<followerList.size();i++) {
	    		query = "INSERT INTO StalkingFollower VALUES(?,?,?,?,?);";
	    		instaDB.execSQL(query, new Object[] { InstagramUser.id, followerList.get(i).profile_picture,
	    				 followerList.get(i).username, followerList.get(i).fullname, followerList.get(i).id });
	    	}
	    	instaDB.execSQL("DELETE FROM StalkingFollowing WHERE stalker_id = ?", new Object[] { InstagramUser.id });
	    	for(int i=0;i<iFollowList.size();i++) {
	    		query = "INSERT INTO StalkingFollowing VALUES(?,?,?,?,?);";
	    		instaDB.execSQL(query, new Object[] { InstagramUser.id, iFollowList.get(i).profile_picture,
	    				 iFollowList.get(i).username, iFollowList.get(i).fullname, iFollowList.get(i).id });
	    	}
	    	instaDB.close();
    	}
    }
	
	/** For Database **/
	
	/** For User Screen **/
	
	private String[] returnMostLikeInformation() {
		// Returns {index, count} as strings for the largest counter. Ties go to the first user in
		// list order, because indexOf finds the first match. Example: counters [3, 7, 7, 2] give
		// {"1", "7"}. An empty list gives {"-1", "-1"}, which the caller avoids by checking
		// isEmpty first.
		int intHolder = -1;
		int maxLikeCount;
		String[] indexAndCount = new String[2];
		
		for(int i=0;i<likesIDCounter.size();i++) {
			if( likesIDCounter.get(i) > intHolder) intHolder = likesIDCounter.get(i);
		}
		maxLikeCount = intHolder;
		// indexOf boxes intHolder and compares by value, so it finds the slot holding the maximum.
		indexAndCount[0] = Integer.toString(likesIDCounter.indexOf(intHolder)); // Index
		indexAndCount[1] = Integer.toString(maxLikeCount); // Count
		
		return indexAndCount;
	}
	
	/**
	 * Same as returnMostLikeInformation, over commentsIDCounter.
	 */
	private String[] returnMostCommentInformation() {
		int intHolder = -1;
		int maxCommentCount;
		String[] indexAndCount = new String[2];
		
		for(int i=0;i<commentsIDCounter.size();i++) {
			if( commentsIDCounter.get(i) > intHolder) intHolder = commentsIDCounter.get(i);
		}
		maxCommentCount = intHolder;
		indexAndCount[0] = Integer.toString(commentsIDCounter.indexOf(intHolder)); // Index
		indexAndCount[1] = Integer.toString(maxCommentCount); // Count
		
		return indexAndCount;
	}
	
	/**
	 * Hides the six spinners of the media-based sections. It is called on the last media page and
	 * when a media page fails to parse, so a broken page does not leave them spinning.
	 */
	private void closeMediaProgressBars() {
		ProgressBar oneProgressBarToRuleThemAll;
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.total_like_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.average_like_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.total_comment_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.average_comment_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.my_photos_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.most_liked_picture_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the spinners of the two one-way lists once isFollowListenersDone has filled them.
	 */
	private void closeFollowProgressBars() {
		ProgressBar oneProgressBarToRuleThemAll;
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.user_follows_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
		oneProgressBarToRuleThemAll = (ProgressBar) findViewById(R.id.user_unfollowed_progress_bar);
		oneProgressBarToRuleThemAll.setVisibility(View.GONE);
	}
	
	/**
	 * Fills followersShouldFollow with followers whose id matches no entry of iFollowList,
	 * comparing id strings. Example: followers with ids 1, 2, 3 and follows with id 2 give 1 and
	 * 3. With no followers the list view gets no adapter and the list stays empty.
	 */
	private void createNewShouldFollowedLayout() {
		
		if( followerList.size() != 0 ) {
			// followersShouldFollow is passed in before the loop below fills it, and the click
			// handler indexes that same field by position.
			userFollowsAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
										   followersShouldFollow, 2, displayWidth, displayHeight);
			ListView temp2 = (ListView) findViewById(R.id.user_follows_listview);
	        temp2.setAdapter(userFollowsAdapter);
	        temp2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The profile URI is first offered only to the package set on the intent. If
					// no activity there handles it, ActivityNotFoundException falls back to a
					// plain web profile URL with no package restriction. The other list click
					// handlers follow the same pattern.
					Uri uri = Uri.parse("http://instagram.com/_u/" + followersShouldFollow.get(position).username);
					Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
					likeIng.setPackage("com.instagram.android");

					try {
					    startActivity(likeIng);
					} catch (ActivityNotFoundException e) {
					    startActivity(new Intent(Intent.ACTION_VIEW, 
					      Uri.parse("http://instagram.com/" + followersShouldFollow.get(position).username + "/")));
					}
				}
			});
	        // A nested scan, so the cost grows with followers times follows; break stops at the
	        // first id match.
	        for(int i=0;i<followerList.size();i++) {
	        	boolean followedByNotFound = true;
	        	for(int j=0;j<iFollowList.size();j++) {
	        		if( followerList.get(i).id.equals(iFollowList.get(j).id) ) {
	        			followedByNotFound = false;
	        			break;
	        		}
	        	}
	        	if( followedByNotFound ) followersShouldFollow.add(followerList.get(i));
	        }
		}
	}

	/**
	 * Fills followersShouldNotFollow with followed accounts whose id matches no follower, the
	 * mirror of createNewShouldFollowedLayout. Example: follows with ids 2 and 4 and followers
	 * with ids 1 and 2 give 4.
	 */
	private void createNewShouldNotFollowedLayout() {
		
		if( iFollowList.size() != 0 ) {
			// runOnUiThread runs the block at once when called on the UI thread and otherwise
			// posts it, so the adapter may be attached before or after the loop below fills the
			// list.
			UserActivity.this.runOnUiThread( new Runnable() {
				@Override
				public void run() {
					userUnfollowedAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
													   followersShouldNotFollow, 2, displayWidth, displayHeight);
					ListView temp2 = (ListView) findViewById(R.id.user_unfollowed_listview);
					temp2.setAdapter(userUnfollowedAdapter);
					temp2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Uri uri = Uri.parse("http://instagram.com/_u/" + followersShouldNotFollow.get(position).username);
							Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
							likeIng.setPackage("com.instagram.android");

							try {
							    startActivity(likeIng);
							} catch (ActivityNotFoundException e) {
							    startActivity(new Intent(Intent.ACTION_VIEW, 
							      Uri.parse("http://instagram.com/" + followersShouldNotFollow.get(position).username + "/")));
							}
						}
					});
				}});
			// The same nested id scan, but with the outer loop over follows.
			for(int i=0;i<iFollowList.size();i++) {
				boolean followedByNotFound = true;
				for(int j=0;j<followerList.size();j++) {
					if( iFollowList.get(i).id.equals(followerList.get(j).id) ) {
						followedByNotFound = false;
						break;
					}
				}
				if( followedByNotFound ) followersShouldNotFollow.add(iFollowList.get(i));
			}
		}
	}
	
	/**
	 * Reads the default display size in pixels, keeps it for the adapters and resizes every
	 * container from it. It runs in onCreate before any request, so adapters built later see these
	 * values.
	 */
	private void adjustTheScreenWithTheSize() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int totalWidth = size.x;
        this.displayWidth = totalWidth;
        int totalHeigth = size.y;
        this.displayHeight = totalHeigth;
         
        callAllAdjustMethods(totalHeigth, totalWidth);
	}

	/**
	 * Each adjust method takes height first and width second and sets sizes as integer percentages
	 * of the screen; callTextViews then sets three section titles from resources.
	 */
	private void callAllAdjustMethods(int height, int width) {
		adjustTopProfileContainer(height,width);
		
		/** Common LIkes & Comment Layout**/
		adjustTotalLikedContainer(height,width);
		adjustAverageLikedContainer(height,width);
		adjustTotalCommentContainer(height,width);
		adjustAverageCommentContainer(height,width);
		/** Common LIkes & Comment Layout**/
		
		adjustMostLikedStalkerContainer(height,width);
		adjustMostCommentsStalkerContainer(height,width);
		adjustFollowerCountContainer(height,width);
		adjustFollowingCountContainer(height,width);
		adjustNewFollowerCountContainer(height,width);
		adjustNewFollowingCountContainer(height,width);
		adjustUserFollowsContainer(height,width);
		adjustUserUnfollowedContainer(height,width);
		adjustMyPhotosContainer(height,width);
		adjustMostLikedContainer(height,width);
		callTextViews();
	}
	
	private void callTextViews() {
		TextView userFollowsTitle = (TextView) findViewById(R.id.user_follows_title_const);
		userFollowsTitle.setText(getResources().getString(R.string.user_follows));
		
		TextView userUnfollowedTitle = (TextView) findViewById(R.id.user_unfollowed_title_const);
		userUnfollowedTitle.setText(getResources().getString(R.string.user_unfollow));
		
		TextView myPhotosTitle = (TextView) findViewById(R.id.my_photos_title_const);
		myPhotosTitle.setText(getResources().getString(R.string.user_photos));
	}

	/**
	 * Sizes the profile card at 24% of the screen height and 96% of its width, with a 2% margin on
	 * each side. Example for 1080 by 1920: height 460, width 1036, margin 21. Multiplying before
	 * dividing leaves the integer truncation to the last step.
	 */
	private void adjustTopProfileContainer( int height, int width ) {
		
		RelativeLayout oneLayoutToRuleThemAll;
		
		// Top profile container
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.top_profile_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (height * 24) / 100;
		oneParamsToRuleThemAll.width = (width * 96) / 100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width * 2 / 100);
		oneParamsToRuleThemAll.setMargins(marginSize,marginSize,marginSize,marginSize);
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// PicturePart
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.profile_picture_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		// The picture part is 40% of the card's width, 414 for a 1036 card, with a doubled right
		// margin separating it from the text.
		oneParamsToRuleThemAll.width = (originalWidth*40)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,marginSize,marginSize*2,marginSize);
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// InformationPart
		LinearLayout oneLinearLayoutToRuleThemAll = (LinearLayout) findViewById(R.id.information_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLinearLayoutToRuleThemAll.getLayoutParams();
		// The information part takes 40% of the screen width rather than of the card, 432 for a
		// 1080 screen.
		oneParamsToRuleThemAll.width = (width*40)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,marginSize,marginSize,marginSize);
		oneLinearLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Sizes the total-likes box at 10% of height and 48% of width with only left and bottom
	 * margins, and gives its title and number rows half the height each. Example: height 1920
	 * gives 192, so 96 each; an odd height such as 191 gives 95 and 95, losing a pixel.
	 */
	private void adjustTotalLikedContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_like_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = ( height*10 )/100;
		oneParamsToRuleThemAll.width = ( width*48 )/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,0,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// The half 1st is the title
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_like_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_like_number_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Same sizes as the total-likes box, but with a right margin as well as the left one.
	 */
	private void adjustAverageLikedContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_like_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = ( height*10 )/100;
		oneParamsToRuleThemAll.width = ( width*48 )/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// The half 1st is the title
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_like_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_like_number_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Same sizing and margins as adjustTotalLikedContainer, for the total-comments box.
	 */
	private void adjustTotalCommentContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_comment_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = ( height*10 )/100;
		oneParamsToRuleThemAll.width = ( width*48 )/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,0,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// The half 1st is the title
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_comment_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.total_comment_number_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Same sizing and margins as adjustAverageLikedContainer, for the average-comments box.
	 */
	private void adjustAverageCommentContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_comment_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (height * 10)/100;
		oneParamsToRuleThemAll.width = (width*48 )/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width * 2)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// The half 1st is the title
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_comment_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.average_comment_number_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/2;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Sizes the top-liker card at 15% of height and 96% of width. A title row of two thirds of
	 * that height is split four fifths and one fifth between a text part and a picture part, and
	 * an info row takes the remaining third.
	 */
	private void adjustMostLikedStalkerContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_liked_stalker_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (height * 15 )/100;
		oneParamsToRuleThemAll.width = (width * 96 )/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width * 2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,0,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_like_stalker_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		// Dividing before multiplying truncates first: a 288 height gives 96 then 192, and a 290
		// height also gives 192 and 96, so the rows can total less than the card.
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_like_stalker_title_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		// With a 1036 card width the text part gets 828 and the picture part below gets 207.
		oneParamsToRuleThemAll.width = (originalWidth/5)*4;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_like_stalker_profile_picture_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		oneParamsToRuleThemAll.width = originalWidth/5;
		// Fixed 5-pixel margins, not scaled with the screen.
		oneParamsToRuleThemAll.setMargins(0,5,5,0);
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 1/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_like_stalker_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/3;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Same layout as adjustMostLikedStalkerContainer, for the top-commenter card.
	 */
	private void adjustMostCommentsStalkerContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		// This container 
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_comments_stalker_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = ( height * 15 )/100;
		oneParamsToRuleThemAll.width = ( width * 96)/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width * 2)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,0,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_comments_stalker_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_comments_stalker_title_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		oneParamsToRuleThemAll.width = (originalWidth/5)*4;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 2/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_comments_stalker_title_profile_picture_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/3)*2;
		oneParamsToRuleThemAll.width = originalWidth/5;
		oneParamsToRuleThemAll.setMargins(0,5,5,0);
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// This container 1/3 part of original
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_comments_stalker_const_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/3;
		oneParamsToRuleThemAll.width = originalWidth;
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Sets only the width and margins of the follower list card; its height is left to the layout,
	 * and 40% of the screen height is used only to size the title row.
	 */
	private void adjustFollowerCountContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.follower_count_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = ( width*96 )/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		int originalHeight = ( height*40 )/100;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.follower_count_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		// The title row is one sixth of that 40%: a 1920 height gives 768, then 128.
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}

	/**
	 * Same as adjustFollowerCountContainer, for the following list card.
	 */
	private void adjustFollowingCountContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.following_count_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = ( width * 96)/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width * 2)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		int originalHeight = ( height * 40)/100;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.following_count_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Same sizing again, for the new-followers card.
	 */
	private void adjustNewFollowerCountContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.new_follower_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = (width * 96)/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = width * 2 / 100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		int originalHeight = ( height * 40 )/100;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.new_follower_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Same sizing again, for the new-following card.
	 */
	private void adjustNewFollowingCountContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.new_following_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = ( width*96 )/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		int originalHeight = ( height*40 )/100;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.new_following_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Same sizing as the follower list card, and it also makes the section title visible and hides
	 * the update container.
	 */
	private void adjustUserFollowsContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.user_follows_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = (width*96)/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		TextView titleConst = (TextView) findViewById(R.id.user_follows_title_const);
		titleConst.setVisibility( View.VISIBLE );
		((LinearLayout) findViewById(R.id.user_follows_update_container)).setVisibility( View.GONE );
		
		int originalHeight = ( height*40 )/100;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.user_follows_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Same as adjustUserFollowsContainer for the other one-sided list, plus a large text
	 * appearance on its title.
	 */
	private void adjustUserUnfollowedContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.user_unfollowed_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.width = (width*96)/100;
		
		int marginSize = ( width*2 )/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		TextView titleConst = (TextView) findViewById(R.id.user_unfollowed_title_const);
		titleConst.setVisibility( View.VISIBLE );
		((LinearLayout) findViewById(R.id.user_unfollowed_update_container)).setVisibility(View.GONE);
		int originalHeight = (height*40)/100;
		
		int originalWidth = oneParamsToRuleThemAll.width;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.user_unfollowed_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/6;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		((TextView)findViewById(R.id.user_unfollowed_title_const)).setTextAppearance(this, android.R.style.TextAppearance_Large);
		
	}
	
	/**
	 * The card gets 12% of the height, while its title row is one twelfth of 60%, which is 5% of
	 * the height: 96 for 1920.
	 */
	private void adjustMyPhotosContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.my_photos_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (height*12)/100;
		oneParamsToRuleThemAll.width = (width*96)/100;
		
		int originalHeight = (height*60)/100;
		int originalWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width*2)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.my_photos_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/12;
		oneParamsToRuleThemAll.width = originalWidth;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
	}
	
	/**
	 * Sizes the most-liked picture card at 65% of height, split one tenth for the title and nine
	 * tenths for the image. Example: 1920 gives 1248, so 124 and 1116.
	 */
	private void adjustMostLikedContainer( int height, int width ) {
		RelativeLayout oneLayoutToRuleThemAll;
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_liked_picture_container);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll;
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (height*65)/100;
		oneParamsToRuleThemAll.width = (width*96)/100;
		
		int originalHeight = oneParamsToRuleThemAll.height;
		int pictureWidth = oneParamsToRuleThemAll.width;
		
		int marginSize = (width*2)/100;
		oneParamsToRuleThemAll.setMargins(marginSize,0,marginSize,marginSize);
		
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_liked_picture_title_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = originalHeight/10;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) findViewById(R.id.most_liked_picture_image_container);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = (originalHeight/10)*9;
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		ImageView mostLikedPic = (ImageView) findViewById(R.id.most_liked_picture);
		oneParamsToRuleThemAll = (android.widget.RelativeLayout.LayoutParams) mostLikedPic.getLayoutParams();
		oneParamsToRuleThemAll.setMargins(marginSize,marginSize,marginSize,marginSize);
	}
	
	/** For User Screen **/
	
	/** Instagram Methods for listeners **/
	class InstagramListener {
		/**
		 * Groups the requests. Each fetch method sends one request through the static
		 * HttpAsyncInstagram.get with a path built from InstagramUser.id, and its handler writes
		 * into the activity's fields and views. The overloads taking RequestParams carry the
		 * paging value for the next page and otherwise mirror the first-page methods, so a change
		 * to one handler usually needs the same change in its twin.
		 */
		public void stop() {
			HttpAsyncInstagram.stop();
		}
		
		/**
		 * Fetches the viewed account's profile, fills the top card and the list titles with its
		 * counts, loads its picture and gives updateWorth one of its two inputs.
		 */
		public void getUser() throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id , null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response)
				{
					try {
						// "follows" goes into followingCount and "followed_by" into
						// followedByCount, which updateWorth weighs. A missing
						// data object throws into the catch below.
						JSONObject userCounts = response.optJSONObject("data").optJSONObject("counts");
						// justForCheckIsNullOrNot is read before the counts are stored, so a
						// response without full_name leaves followingCount and followedByCount
						// unset and jumps to the catch.
						String justForCheckIsNullOrNot = response.getJSONObject("data").getString("full_name");
						
						followingCount = userCounts.getInt("follows");
						followedByCount = userCounts.getInt("followed_by");
						
						// With no full name there is no name line, so every text moves up one
						// view: the media count goes into the fullname view, followers into
						// total_media, and following into followed_by, while profile_follower is
						// blanked.
						if( justForCheckIsNullOrNot.equals("") ){
							// The username line is not written on this path; only the picture url
							// is kept.
							InstagramUser.fullName = "";
							InstagramUser.profilPicture = response.getJSONObject("data").getString("profile_picture");
							
							TextView profileShareCountText = (TextView) findViewById(R.id.profile_fullname);
							String forViews = (userCounts.getInt("media") + " " + getResources().getString(R.string.user_container_media));
							profileShareCountText.setText( forViews );
							userMediaCount = userCounts.getInt("media");
							TextView profileFollowingText = (TextView) findViewById(R.id.profile_total_media);
							forViews = (userCounts.getInt("followed_by") + " " + getResources().getString(R.string.user_container_follower));
							profileFollowingText.setText( forViews );
							TextView profileFollowerText = (TextView) findViewById(R.id.profile_followed_by);
							forViews = (userCounts.getInt("follows") + " " + getResources().getString(R.string.user_container_following));
							profileFollowerText.setText( forViews );
							TextView profileFollowedBy = (TextView) findViewById(R.id.profile_follower);
							profileFollowedBy.setText( "" );
							
							// Set the Counts For Users
							TextView followerCountText = (TextView) findViewById(R.id.follower_count_title_const);
							followerCountText.setText( getResources().getString(R.string.follower_count) + " ("+ userCounts.getInt("followed_by") + ")");
							TextView followingCountText = (TextView) findViewById(R.id.following_count_title_const);
							followingCountText.setText( getResources().getString(R.string.following_count) + " ("+ userCounts.getInt("follows")+")" );
							
							RelativeLayout profilePictureContainer = (RelativeLayout) findViewById(R.id.profile_picture_container);
							profilePictureContainer.setVisibility( View.VISIBLE );
							ProgressBar profilePBar = (ProgressBar) findViewById(R.id.top_profile_progress_bar);
							profilePBar.setVisibility( View.GONE );
							ImageView userProfilePicture = (ImageView) findViewById(R.id.user_profile_picture);
							userProfilePicture.setScaleType( ImageView.ScaleType.FIT_XY );
							// The picture loads on a worker thread and is set whenever it arrives,
							// after the texts are already shown.
							new GetPicture().execute( InstagramUser.profilPicture, userProfilePicture);
							
						} else {
							// With a full name each text goes to its own view: the username with
							// an "@" prefix, the full name, media, followers and following.
							InstagramUser.fullName = response.getJSONObject("data").getString("full_name");
							InstagramUser.username = response.getJSONObject("data").getString("username");
							InstagramUser.profilPicture = response.getJSONObject("data").getString("profile_picture");
							
							TextView profileUsername = (TextView) findViewById(R.id.profile_username);
							profileUsername.setText( "@" + InstagramUser.username );
							TextView profileFullName = (TextView) findViewById(R.id.profile_fullname);
							profileFullName.setText( InstagramUser.fullName );
							TextView profileShareCountText = (TextView) findViewById(R.id.profile_total_media);
							profileShareCountText.setText( userCounts.getInt("media") + 
									  " " + getResources().getString(R.string.user_container_media) );
							userMediaCount = userCounts.getInt("media");
							TextView profileFollowingText = (TextView) findViewById(R.id.profile_followed_by);
							profileFollowingText.setText( userCounts.getInt("followed_by") + 
									  " " + getResources().getString(R.string.user_container_follower) );
							TextView profileFollowerText = (TextView) findViewById(R.id.profile_follower);
							profileFollowerText.setText( userCounts.getInt("follows") + 
									  " " + getResources().getString(R.string.user_container_following) );
							
							// Set the Counts For Users
							TextView followerCountText = (TextView) findViewById(R.id.follower_count_title_const);
							followerCountText.setText( getResources().getString(R.string.follower_count) + " ("+ userCounts.getInt("followed_by") + ")");
							TextView followingCountText = (TextView) findViewById(R.id.following_count_title_const);
							followingCountText.setText( getResources().getString(R.string.following_count) + " ("+ userCounts.getInt("follows")+")" );
							
							RelativeLayout profilePictureContainer = (RelativeLayout) findViewById(R.id.profile_picture_container);
							profilePictureContainer.setVisibility( View.VISIBLE );
							ProgressBar profilePBar = (ProgressBar) findViewById(R.id.top_profile_progress_bar);
							profilePBar.setVisibility( View.GONE );
							ImageView userProfilePicture = (ImageView) findViewById(R.id.user_profile_picture);
							userProfilePicture.setScaleType( ImageView.ScaleType.FIT_XY );
							new GetPicture().execute( InstagramUser.profilPicture, userProfilePicture);
						}
					} catch( Exception e ) {
						e.printStackTrace();
					} finally {
						// In finally so it runs even when parsing fails, keeping updateWorth's
						// two-call count in step with the media side.
						updateWorth();	
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					// isErrorShown is shared by every handler, so at most one failure toast
					// appears per activity however many requests fail. Status 429 is HTTP's Too
					// Many Requests and gets its own message.
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Requests the first page of recent media; later pages go through getMedia(RequestParams),
		 * whose handler does the same work. Each page appends ids, photos and sums. The last page
		 * shows totals, averages, the photo grid and the most-liked picture, and starts the like
		 * and comment chains.
		 */
		public void getMedia() throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/media/recent" , null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response)
				{
					try {
						
						JSONArray data = response.getJSONArray("data");
						// Index within this page's data array, because the url below is read from
						// this same page.
						int photoIntLikeHolder = 0;
						// Set only if this page raised findBiggestLike, so a later page with
						// smaller counts keeps the url of the page that holds the maximum.
						// Example: page one peaks at 40 likes and page two at 35, so the url stays
						// on page one's media.
						boolean isUpdateMostLikeUrl = false;
						
						
						JSONObject pagination = response.getJSONObject("pagination");
						for(int i=0;i<data.length();i++) {
							mediaIDHolder.add( data.getJSONObject(i).getString("id") );
							userPhotos.add( new UserPhotos( data.getJSONObject(i).getJSONObject("images").getJSONObject("low_resolution").getString("url"),
															data.getJSONObject(i).getString("link")));
							// Strict comparison, so on a tie the earlier media stays the most
							// liked.
							if( findBiggestLike < data.getJSONObject(i).getJSONObject("likes").getInt("count") ) {
								findBiggestLike = data.getJSONObject(i).getJSONObject("likes").getInt("count");
								photoIntLikeHolder = i;
								isUpdateMostLikeUrl = true;
							}
							userLikeCount += data.getJSONObject(i).getJSONObject("likes").getInt("count");
							userCommentCount += data.getJSONObject(i).getJSONObject("comments").getInt("count");
						}
						
						if( findBiggestLike != -1 && isUpdateMostLikeUrl ) {
							mostLikedURL = data.getJSONObject(photoIntLikeHolder).getJSONObject("images").
							getJSONObject("low_resolution").getString("url");
							mostLikedLink = data.getJSONObject(photoIntLikeHolder).getString("link");
						}
						
						// isNull is true when next_max_id is absent or JSON null, which marks the
						// last page.
						if(!pagination.isNull("next_max_id")) {
							
							// While stopped, the next page's id is parked for onRestart rather
							// than requested now.
							if( isOnStopTriggered ) {
								mediaPaginationHolder = pagination.getString("next_max_id");								
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("max_id",pagination.getString("next_max_id"));
								try {
									instagramListener.getMedia(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
						} else {
							// The last page is reached, so nothing stays parked for onRestart.
							mediaPaginationHolder = null;
							updateWorth(); // update worth once all media is loaded
							
							closeMediaProgressBars();
							
							// No media means no like or comment chain, so both stalker info texts
							// say so instead.
							if( mediaIDHolder.size() == 0 ) {
								TextView bottomText = (TextView) findViewById(R.id.most_comment_info_const);
								bottomText.setText(getString(R.string.most_comment_stalker_no_comment));
								((TextView) findViewById(R.id.most_like_info_const)).setText(R.string.most_like_stalker_no_like);
								
							} else {
								try {
									// Both chains start at the first media and run side by side,
									// each advancing its own index on every success.
									instagramListener.getEachLike(mediaIDHolder.get(0));
									instagramListener.getEachComment(mediaIDHolder.get(0));
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							
							// The grid opens a tapped photo by its link, offered first to the
							// package set on the intent and otherwise to any app that handles the
							// link.
							if( userPhotos.size() != 0 ) {
								photoAdapter = new PhotoAdapter(UserActivity.this, R.layout.photo_grid_view, userPhotos,displayWidth,displayHeight);
								GridView temp = (GridView) findViewById(R.id.my_photos_gridview);
								temp.setAdapter(photoAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse(userPhotos.get(position).photoLink);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");
										try {
									          startActivity(likeIng);
									         } catch (ActivityNotFoundException e) {
									         startActivity(new Intent(Intent.ACTION_VIEW, 
									           Uri.parse(userPhotos.get(position).photoLink)));
									        }
									}
								});
							} else {
								TextView noNews = (TextView) findViewById(R.id.my_photos_no_news_const);
								noNews.setVisibility( View.VISIBLE );
							}
							
							// Shown only when some media was fetched; the title carries the like
							// count and the image opens the media's link on tap.
							if( findBiggestLike != -1 ) {
								TextView titleAll = (TextView) findViewById(R.id.most_liked_picture_title_const);
								titleAll.setText(getResources().getString(R.string.most_like_photo) + " (" + findBiggestLike + " " + getResources().getString(R.string.most_like_photo_like) + " )");
								
								ImageView mostLikedImage = (ImageView) findViewById(R.id.most_liked_picture);
								// The image loads on a worker thread from mostLikedURL, which
								// belongs to the media holding the maximum.
								new GetPicture().execute( mostLikedURL, mostLikedImage );
								mostLikedImage.setOnClickListener( new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Uri uri = Uri.parse(mostLikedLink);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");
										try {
									          startActivity(likeIng);
									         } catch (ActivityNotFoundException e) {
									         startActivity(new Intent(Intent.ACTION_VIEW, 
									           Uri.parse(mostLikedLink)));
									        }
									}
								});
							}
							
							// The totals are the sums over all pages.
							TextView totalLikeText = (TextView) findViewById(R.id.total_like_number); 
							totalLikeText.setText( String.valueOf(userLikeCount));
							TextView totalCommentText = (TextView) findViewById(R.id.total_comment_number);
							totalCommentText.setText( String.valueOf(userCommentCount) );
							
							String numberInString;
							try {
								// Float division over the media fetched, which paging has all read
								// by now while getUser's media count may still be on its way. No
								// media yields NaN rather than throwing. The text is truncated, not
								// rounded: 1234 likes over 50 media gives "24.6", 10 over 3 gives
								// "3.33", and "1.5" is too short to cut, so it is shown whole by
								// the catch.
								numberInString = String.valueOf( ((float)userLikeCount/mediaIDHolder.size()) );
								numberInString = numberInString.substring(0, 4);
							} catch (Exception e2) {
								numberInString = String.valueOf( ((float)userLikeCount/mediaIDHolder.size()) );
							}
							
							TextView averageLikeText = (TextView) findViewById(R.id.average_like_number);
							averageLikeText.setText( numberInString );
							
							try {
								// The comment average is cut the same way as the like average
								// above.
								numberInString = String.valueOf( ((float)userCommentCount/mediaIDHolder.size()) );
								numberInString = numberInString.substring(0, 4);
							} catch (Exception e2) {
								numberInString = String.valueOf( ((float)userCommentCount/mediaIDHolder.size()) );
							}
							
							TextView averageCommentText = (TextView) findViewById(R.id.average_comment_number);
							averageCommentText.setText( numberInString );
						}
					} catch (JSONException e) {
						// A page that fails to parse ends the chain here: the spinners are hidden
						// and no further page is requested.
						closeMediaProgressBars();
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Paging variant of getMedia, with params holding max_id from the previous page. The
		 * handler mirrors getMedia's, except that the most-liked title is picked by isUserInTurkey
		 * instead of coming from string resources.
		 */
		public void getMedia(RequestParams params) throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/media/recent" , params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response)
				{
					try {
						
						JSONArray data = response.getJSONArray("data");
						int photoIntLikeHolder = 0;
						boolean isUpdateMostLikeUrl = false;
						
						JSONObject pagination = response.getJSONObject("pagination");
						for(int i=0;i<data.length();i++) {
							mediaIDHolder.add( data.getJSONObject(i).getString("id") );
							userPhotos.add( new UserPhotos( data.getJSONObject(i).getJSONObject("images").getJSONObject("low_resolution").getString("url"),
															data.getJSONObject(i).getString("link")));
							if( findBiggestLike < data.getJSONObject(i).getJSONObject("likes").getInt("count") ) {
								findBiggestLike = data.getJSONObject(i).getJSONObject("likes").getInt("count");
								photoIntLikeHolder = i;
								isUpdateMostLikeUrl = true;
							}
							userLikeCount += data.getJSONObject(i).getJSONObject("likes").getInt("count");
							userCommentCount += data.getJSONObject(i).getJSONObject("comments").getInt("count");
						}
						
						if( findBiggestLike != -1 && isUpdateMostLikeUrl ) {
							mostLikedURL = data.getJSONObject(photoIntLikeHolder).getJSONObject("images").
							getJSONObject("low_resolution").getString("url");
							mostLikedLink = data.getJSONObject(photoIntLikeHolder).getString("link");
						}
						
						// The same paging decision as in getMedia: request the next page now, or
						// park its id while stopped.
						if(!pagination.isNull("next_max_id")) {
							
							if( isOnStopTriggered ) {
								mediaPaginationHolder = pagination.getString("next_max_id");
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("max_id",pagination.getString("next_max_id"));
								try {
									instagramListener.getMedia(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							
							mediaPaginationHolder = null;
							updateWorth(); // update worth once all media is loaded
							
							closeMediaProgressBars();
							
							if( mediaIDHolder.size() == 0 ) {
								TextView bottomText = (TextView) findViewById(R.id.most_comment_info_const);
								bottomText.setText(getString(R.string.most_comment_stalker_no_comment));
								((TextView) findViewById(R.id.most_like_info_const)).setText(R.string.most_like_stalker_no_like);
								
							} else {
								try {
									instagramListener.getEachLike(mediaIDHolder.get(0));
									instagramListener.getEachComment(mediaIDHolder.get(0));
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							
							if( userPhotos.size() != 0 ) {
								photoAdapter = new PhotoAdapter( UserActivity.this, R.layout.photo_grid_view, userPhotos,displayWidth,displayHeight);
								GridView temp = (GridView) findViewById(R.id.my_photos_gridview);
								temp.setAdapter(photoAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse(userPhotos.get(position).photoLink);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");
										try {
									          startActivity(likeIng);
									         } catch (ActivityNotFoundException e) {
									         startActivity(new Intent(Intent.ACTION_VIEW, 
									           Uri.parse(userPhotos.get(position).photoLink)));
									        }
									}
								});
							} else {
								TextView noNews = (TextView) findViewById(R.id.my_photos_no_news_const);
								noNews.setVisibility( View.VISIBLE );
							}
							
							if( findBiggestLike != -1 ) {
								
								// The two titles are hard-coded in two languages, chosen by the
								// static flag.
								if( isUserInTurkey ) {
									TextView titleAll = (TextView) findViewById(R.id.most_liked_picture_title_const);
									titleAll.setText("En Çok Beğenilen (" + findBiggestLike + " Beğeni)");
								} else {
									TextView titleAll = (TextView) findViewById(R.id.most_liked_picture_title_const);
									titleAll.setText("Most Liked (" + findBiggestLike + " Like)");
								}
								
								ImageView mostLikedImage = (ImageView) findViewById(R.id.most_liked_picture);
								new GetPicture().execute( mostLikedURL, mostLikedImage );
								mostLikedImage.setOnClickListener( new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Uri uri = Uri.parse(mostLikedLink);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");
										try {
									          startActivity(likeIng);
									         } catch (ActivityNotFoundException e) {
									         startActivity(new Intent(Intent.ACTION_VIEW, 
									           Uri.parse(mostLikedLink)));
									        }
									}
								});
							}
							
							TextView totalLikeText = (TextView) findViewById(R.id.total_like_number); 
							totalLikeText.setText( String.valueOf(userLikeCount));
							TextView totalCommentText = (TextView) findViewById(R.id.total_comment_number);
							totalCommentText.setText( String.valueOf(userCommentCount) );
							
							String numberInString;
							try {
								numberInString = String.valueOf( ((float)userLikeCount/mediaIDHolder.size()) );
								numberInString = numberInString.substring(0, 4);
							} catch (Exception e2) {
								numberInString = String.valueOf( ((float)userLikeCount/mediaIDHolder.size()) );
							}
							
							TextView averageLikeText = (TextView) findViewById(R.id.average_like_number);
							averageLikeText.setText( numberInString );
							
							try {
								numberInString = String.valueOf( ((float)userCommentCount/mediaIDHolder.size()) );
								numberInString = numberInString.substring(0, 4);
							} catch (Exception e2) {
								numberInString = String.valueOf( ((float)userCommentCount/mediaIDHolder.size()) );
							}
							
							TextView averageCommentText = (TextView) findViewById(R.id.average_comment_number);
							averageCommentText.setText( numberInString );
						}
					} catch (JSONException e) {
						// As in getMedia, a parse failure stops paging and hides the media
						// spinners.
						closeMediaProgressBars();
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Fetches the likers of one media and counts them into likesFollowerHolder and
		 * likesIDCounter. It then either requests the next media's likers or, after the last
		 * media, shows the top liker. It starts from the last media page, once mediaIDHolder is
		 * complete, and keeps one request in flight at a time.
		 */
		public void getEachLike(String id) throws Exception {
			
			HttpAsyncInstagram.get("media/" + id + "/likes", null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					String[] mostInfo = null;
					try {
						JSONArray data = response.getJSONArray("data");
						
						// Counted before the index moves, so parking after this leaves
						// eachLikeCount on the next media still to fetch.
						countLikesFindID(data);
						
						// Reached on the response for the last media; with one media the first
						// response, at index 0, already ends the chain. The chain starts only when
						// mediaIDHolder is non-empty, so size minus one is never negative here.
						if( eachLikeCount == (mediaIDHolder.size()-1 )) {
							
							mostInfo = returnMostLikeInformation();
							// No counter means no like from anyone but the viewed user was
							// counted, so the no-like text replaces the progress.
							if( likesIDCounter.isEmpty() ) {
								TextView noNews = (TextView) findViewById(R.id.most_like_info_const);
								noNews.setText(getResources().getString(R.string.most_like_stalker_no_like));
								ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_like_stalker_progress_bar);
								progressBar.setVisibility(View.GONE);
							} else {
								
								try {
									// Any exception while showing the top liker is caught here, so
									// it does not reach the outer catch.
									instagramListener.getLikeStalker(mostInfo);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							// Advanced only after this media's likers were counted, so
							// eachLikeCount names the next media to fetch.
							eachLikeCount++;
							// Worked example with 40 media: after 3, progress 7.5 exceeds 0, so
							// 7.5 + (5 - 2.5) shows %10; after 4, progress 10 does not exceed 10
							// and nothing changes; after 5, 12.5 shows %15. An exact multiple
							// still moves up: with 20 media the first step is exactly 5 and shows
							// as %10.
							if(((eachLikeCount/(double)mediaIDHolder.size())*100) > percentageLike) {
								// round the progress up to the next multiple of 5
								percentageLike = (int) ((5 - (((eachLikeCount/(double)mediaIDHolder.size())*100) % 5)) 
										 + ((eachLikeCount/(double)mediaIDHolder.size())*100));
								TextView stalkersPercentageConst = (TextView) findViewById(R.id.most_like_info_const);
								stalkersPercentageConst.setText(Html.fromHtml("%" + percentageLike));
							}
							// While stopped, the flag lets onRestart send this request later from
							// the already advanced index.
							if( !isOnStopTriggered ) {
								try {
									instagramListener.getEachLike(mediaIDHolder.get(eachLikeCount));
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								isLikeChainParked = true;
							}
						}
					} catch( Exception e ) {
						// mostInfo stays null unless the summary step was reached, so a failure
						// before it hides the spinner and leaves the progress text as it was.
						if( mostInfo == null ) {
							ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_like_stalker_progress_bar);
							progressBar.setVisibility(View.GONE);
						}
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Comment twin of getEachLike: it counts comment authors per media in
		 * commentsFollowerHolder and commentsIDCounter, keeps its own index and progress, and ends
		 * by showing the top commenter.
		 */
		public void getEachComment(String id) throws Exception {
			
			HttpAsyncInstagram.get("media/" + id + "/comments", null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					String[] mostInfo = null;
					try {
						JSONArray data = response.getJSONArray("data");
						
						countCommentsFindID(data);
						
						if( eachCommentCount == (mediaIDHolder.size()-1) ) {
							
							mostInfo = returnMostCommentInformation();
							if( commentsIDCounter.isEmpty() ) {
								TextView noNews = (TextView) findViewById(R.id.most_comment_info_const);
								noNews.setText(getResources().getString(R.string.most_comment_stalker_no_comment));
								ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_comments_progress_bar);
								progressBar.setVisibility(View.GONE);
							} else {
								try {
									instagramListener.getCommentStalker(mostInfo);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							eachCommentCount++;
							// The same progress rounding as the like chain, kept in its own
							// percentageComment.
							if(((eachCommentCount/(double)mediaIDHolder.size())*100) > percentageComment) {
								// round the progress up to the next multiple of 5
								percentageComment = (int) ((5 - (((eachCommentCount/(double)mediaIDHolder.size())*100) % 5)) 
										 + ((eachCommentCount/(double)mediaIDHolder.size())*100));
								TextView stalkersPercentageConst = (TextView) findViewById(R.id.most_comment_info_const);
								stalkersPercentageConst.setText(Html.fromHtml("%" + percentageComment));
							}
							if( !isOnStopTriggered ) {
								try {
									instagramListener.getEachComment(mediaIDHolder.get(eachCommentCount));
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								// Parked like the like chain; onRestart resumes from
								// eachCommentCount.
								isCommentChainParked = true;
							}
						}
					} catch( Exception e ) {
						// A failure before the summary shows a hard-coded not-found text in the
						// language picked by isUserInTurkey, and hides the spinner.
						if( mostInfo == null ) {
							if( isUserInTurkey ) {
								TextView noNews = (TextView) findViewById(R.id.most_comment_info_const);
								noNews.setText("Yorum bulunamadı.");
							} else {
								TextView noNews = (TextView) findViewById(R.id.most_comment_info_const);
								noNews.setText("Comment not found.");
							}
							ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_comments_progress_bar);
							progressBar.setVisibility(View.GONE);
						}
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Requests the first page of followers; later pages go through
		 * getFollowedBy(RequestParams), whose handler is the same. The last page builds the
		 * follower and new-follower lists once, hides the follower spinner and reports completion
		 * to isFollowListenersDone.
		 */
		public void getFollowedBy() throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/followed-by", null ,new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					JSONObject pagination;
					JSONArray data;
					
					try {
						pagination = response.getJSONObject("pagination");
						// followerList is filled from the followed-by endpoint. getFollowing fills
						// iFollowList from the follows endpoint. Pages append, so the lists grow
						// in arrival order.
						data = response.getJSONArray("data");
						// A buffer reused per row; each of the four slots is overwritten before
						// the follower is built from it.
						String[] tempString = new String[4];
						for(int eachRow=0; eachRow < data.length();eachRow++) {
				        	tempString[0] = data.getJSONObject(eachRow).getString("profile_picture");
				        	tempString[1] = data.getJSONObject(eachRow).getString("username");
				        	tempString[2] = data.getJSONObject(eachRow).getString("full_name");
				        	tempString[3] = data.getJSONObject(eachRow).getString("id");
					        
					        followerList.add( new InstagramFollower(tempString[0], tempString[1], tempString[2], tempString[3]));
						}

						if(!pagination.isNull("next_cursor")) {
							// While stopped, the next cursor is parked for onRestart instead of
							// being requested.
							if( isOnStopTriggered ) {
								followedByPaginationHolder = pagination.getString("next_cursor");								
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("cursor",pagination.getString("next_cursor"));
								try {
									instagramListener.getFollowedBy(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							ListView temp;
							
							// Built only once and only when there are followers; with none the
							// list view keeps no adapter.
							if( followerCountAdapter == null && followerList.size() != 0 ) {
								temp = (ListView) findViewById(R.id.follower_count_listview);
								followerCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
																	   followerList, 2, displayWidth, displayHeight);
								temp.setAdapter(followerCountAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse("http://instagram.com/_u/" + followerList.get(position).username);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");

										try {
										    startActivity(likeIng);
										} catch (ActivityNotFoundException e) {
										    startActivity(new Intent(Intent.ACTION_VIEW, 
										      Uri.parse("http://instagram.com/" + followerList.get(position).username + "/")));
										}
									}
								});
							}
							// The null check makes the diff below run once, since a second diff
							// would compare against the already replaced list.
							if( newFollowerCountAdapter == null ) {
								// previousFollowerList is replaced by the diff here, so the stored
								// list is no longer held in memory after this. The adapter and its
								// click handler both read the replaced list.
								previousFollowerList = getNewFollowers(followerList, previousFollowerList);
								temp = (ListView) findViewById(R.id.new_follower_list);
								newFollowerCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
										   previousFollowerList, 2, displayWidth, displayHeight);
								temp.setAdapter(newFollowerCountAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse("http://instagram.com/_u/" + previousFollowerList.get(position).username);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");

										try {
										    startActivity(likeIng);
										} catch (ActivityNotFoundException e) {
										    startActivity(new Intent(Intent.ACTION_VIEW, 
										      Uri.parse("http://instagram.com/" + previousFollowerList.get(position).username + "/")));
										}
									}
								});
							}
							// The chain is complete, so onRestart has nothing to resume for it.
							followedByPaginationHolder = null;
							ProgressBar temp2 = (ProgressBar) findViewById(R.id.follower_count_progress_bar);
							temp2.setVisibility( View.GONE );
							// Completion is reported even with an empty follower list, so
							// isFollowListenersDone still runs once the follows are done.
							isFollowedByListenerDone = true;
							isFollowListenersDone();
						}
					} catch( JSONException e ) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Requests the first page of followed accounts; later pages go through
		 * getFollowing(RequestParams). Its last page builds the following and new-following lists
		 * and reports completion. Here the completion steps sit inside the followingCountAdapter
		 * null check, which holds on this first completion because nothing sets that field
		 * earlier.
		 */
		public void getFollowing() throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/follows", null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					JSONObject pagination;
					JSONArray data;

					try {
						pagination = response.getJSONObject("pagination");
						data = response.getJSONArray("data");
						String[] tempString = new String[4];
					        for( int eachRow=0; eachRow < data.length(); eachRow++)
					        {
						        tempString[0] = data.getJSONObject(eachRow).getString("profile_picture");
						        tempString[1] = data.getJSONObject(eachRow).getString("username");
						        tempString[2] = data.getJSONObject(eachRow).getString("full_name");
						        tempString[3] = data.getJSONObject(eachRow).getString("id");

						        iFollowList.add( new InstagramFollower(tempString[0], tempString[1], tempString[2], tempString[3]));
						}

						if(!pagination.isNull("next_cursor")) {
							if( isOnStopTriggered ) {
								followingPaginationHolder = pagination.getString("next_cursor");								
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("cursor",pagination.getString("next_cursor"));
								try {
									instagramListener.getFollowing(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}							
						} else {

							ListView temp;
							
							if( followingCountAdapter == null ) {
								// With no followed accounts the following list view gets no
								// adapter, but the new-following list is still built below.
								if( iFollowList.size() != 0 ) {
									temp = (ListView) findViewById(R.id.following_count_listview);
									followingCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
																		   iFollowList, 2, displayWidth, displayHeight);
									temp.setAdapter(followingCountAdapter);
									temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											Uri uri = Uri.parse("http://instagram.com/_u/" + iFollowList.get(position).username);
											Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
											likeIng.setPackage("com.instagram.android");

											try {
											    startActivity(likeIng);
											} catch (ActivityNotFoundException e) {
											    startActivity(new Intent(Intent.ACTION_VIEW, 
											      Uri.parse("http://instagram.com/" + iFollowList.get(position).username + "/")));
											}
										}
									});
								}
								if( newFollowingCountAdapter == null ) {
									// As for followers, previousFollowingList becomes the diff of
									// the current follows against the stored ones.
									previousFollowingList = getNewFollowers(iFollowList, previousFollowingList);
									temp = (ListView) findViewById(R.id.new_following_list);
									newFollowingCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
											   previousFollowingList, 2, displayWidth, displayHeight);
									temp.setAdapter(newFollowingCountAdapter);
									temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											Uri uri = Uri.parse("http://instagram.com/_u/" + previousFollowingList.get(position).username);
											Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
											likeIng.setPackage("com.instagram.android");

											try {
											    startActivity(likeIng);
											} catch (ActivityNotFoundException e) {
											    startActivity(new Intent(Intent.ACTION_VIEW, 
											      Uri.parse("http://instagram.com/" + previousFollowingList.get(position).username + "/")));
											}
										}
									});
								}
								followingPaginationHolder = null;
								isFollowingListenerDone = true;
								isFollowListenersDone();
							}
						}
					} catch( JSONException e ) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Paging variant of getFollowedBy; params holds the cursor from the previous page, and the
		 * handler is the same.
		 */
		public void getFollowedBy(RequestParams params) throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/followed-by", params ,new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					JSONObject pagination;
					JSONArray data;
					
					try {
						pagination = response.getJSONObject("pagination");
						data = response.getJSONArray("data");
						String[] tempString = new String[4];
						for(int eachRow=0; eachRow < data.length();eachRow++) {
				        	tempString[0] = data.getJSONObject(eachRow).getString("profile_picture");
				        	tempString[1] = data.getJSONObject(eachRow).getString("username");
				        	tempString[2] = data.getJSONObject(eachRow).getString("full_name");
				        	tempString[3] = data.getJSONObject(eachRow).getString("id");
					        
					        followerList.add( new InstagramFollower(tempString[0], tempString[1], tempString[2], tempString[3]));
						}

						if(!pagination.isNull("next_cursor")) {

							if( isOnStopTriggered ) {
								followedByPaginationHolder = pagination.getString("next_cursor");								
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("cursor",pagination.getString("next_cursor"));
								try {
									instagramListener.getFollowedBy(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
						} else {
							ListView temp;
							
							if( followerCountAdapter == null && followerList.size() != 0 ) {
								temp = (ListView) findViewById(R.id.follower_count_listview);
								followerCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
																	   followerList, 2, displayWidth, displayHeight);
								temp.setAdapter(followerCountAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse("http://instagram.com/_u/" + followerList.get(position).username);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");

										try {
										    startActivity(likeIng);
										} catch (ActivityNotFoundException e) {
										    startActivity(new Intent(Intent.ACTION_VIEW, 
										      Uri.parse("http://instagram.com/" + followerList.get(position).username + "/")));
										}
									}
								});
							}
							if( newFollowerCountAdapter == null ) {
								previousFollowerList = getNewFollowers(followerList, previousFollowerList);
								temp = (ListView) findViewById(R.id.new_follower_list);
								newFollowerCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
										   previousFollowerList, 2, displayWidth, displayHeight);
								temp.setAdapter(newFollowerCountAdapter);
								temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Uri uri = Uri.parse("http://instagram.com/_u/" + previousFollowerList.get(position).username);
										Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
										likeIng.setPackage("com.instagram.android");

										try {
										    startActivity(likeIng);
										} catch (ActivityNotFoundException e) {
										    startActivity(new Intent(Intent.ACTION_VIEW, 
										      Uri.parse("http://instagram.com/" + previousFollowerList.get(position).username + "/")));
										}
									}
								});
							}
							followedByPaginationHolder = null;
							ProgressBar temp2 = (ProgressBar) findViewById(R.id.follower_count_progress_bar);
							temp2.setVisibility( View.GONE );
							isFollowedByListenerDone = true;
							isFollowListenersDone();
						}
					} catch( JSONException e ) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Paging variant of getFollowing; params holds the cursor. On its last page the completion
		 * steps run inside the null check and again after it.
		 */
		public void getFollowing(RequestParams params) throws Exception {
			HttpAsyncInstagram.get("users/" + InstagramUser.id + "/follows", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					JSONObject pagination;
					JSONArray data;

					try {
						pagination = response.getJSONObject("pagination");
						data = response.getJSONArray("data");
						String[] tempString = new String[4];
					        for( int eachRow=0; eachRow < data.length(); eachRow++)
					        {
						        tempString[0] = data.getJSONObject(eachRow).getString("profile_picture");
						        tempString[1] = data.getJSONObject(eachRow).getString("username");
						        tempString[2] = data.getJSONObject(eachRow).getString("full_name");
						        tempString[3] = data.getJSONObject(eachRow).getString("id");

						        iFollowList.add( new InstagramFollower(tempString[0], tempString[1], tempString[2], tempString[3]));
						}

						if(!pagination.isNull("next_cursor")) {
							if( isOnStopTriggered ) {
								followingPaginationHolder = pagination.getString("next_cursor");								
							} else {
								RequestParams parameters = new RequestParams();
								parameters.add("cursor",pagination.getString("next_cursor"));
								try {
									instagramListener.getFollowing(parameters);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}							
						} else {

							ListView temp;
							
							if( followingCountAdapter == null ) {
								if( iFollowList.size() != 0 ) {
									temp = (ListView) findViewById(R.id.following_count_listview);
									followingCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
																		   iFollowList, 2, displayWidth, displayHeight);
									temp.setAdapter(followingCountAdapter);
									temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											Uri uri = Uri.parse("http://instagram.com/_u/" + iFollowList.get(position).username);
											Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
											likeIng.setPackage("com.instagram.android");

											try {
											    startActivity(likeIng);
											} catch (ActivityNotFoundException e) {
											    startActivity(new Intent(Intent.ACTION_VIEW, 
											      Uri.parse("http://instagram.com/" + iFollowList.get(position).username + "/")));
											}
										}
									});
								}
								if( newFollowingCountAdapter == null ) {
									previousFollowingList = getNewFollowers(iFollowList, previousFollowingList);
									temp = (ListView) findViewById(R.id.new_following_list);
									newFollowingCountAdapter = new UserAdapter(UserActivity.this, R.layout.user_list_template, 
											   previousFollowingList, 2, displayWidth, displayHeight);
									temp.setAdapter(newFollowingCountAdapter);
									temp.setOnItemClickListener( new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											Uri uri = Uri.parse("http://instagram.com/_u/" + previousFollowingList.get(position).username);
											Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
											likeIng.setPackage("com.instagram.android");

											try {
											    startActivity(likeIng);
											} catch (ActivityNotFoundException e) {
											    startActivity(new Intent(Intent.ACTION_VIEW, 
											      Uri.parse("http://instagram.com/" + previousFollowingList.get(position).username + "/")));
											}
										}
									});
								}
								followingPaginationHolder = null;
								isFollowingListenerDone = true;
								isFollowListenersDone();
							}
							// A second completion call in a row changes nothing: if the first call
							// ran the work it cleared isFollowedByListenerDone, and if it did not,
							// neither flag has changed since. The one-way lists and the database
							// write therefore still happen once per pair of completions.
							followingPaginationHolder = null;
							isFollowingListenerDone = true;
							isFollowListenersDone();
						}
					} catch( JSONException e ) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
					if( !isErrorShown ) {
						isErrorShown = true;
						if( statusCode == 429 )
						Toast.makeText(UserActivity.this, "Saatlik kullanımı doldurdunuz.", Toast.LENGTH_LONG).show();
						else
						Toast.makeText(UserActivity.this, "Birşeyler ters gitti !", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * indexAndCount comes from returnMostLikeInformation: slot 0 indexes likesFollowerHolder
		 * and slot 1 is the like count shown. The caller passes it only when the counters are
		 * non-empty, so the index is at least 0.
		 */
		public void getLikeStalker(String[] indexAndCount) throws Exception {
			int count = Integer.parseInt(indexAndCount[1]);
			// parseInt undoes the string packing done by returnMostLikeInformation.
			InstagramFollower likeStalker = likesFollowerHolder.get(Integer.parseInt(indexAndCount[0]));
			
			ImageView likeStalkerPicture = (ImageView) findViewById(R.id.most_like_stalker_profile_picture);
			new GetPicture().execute( likeStalker.profile_picture, likeStalkerPicture);
			likeStalkerPicture.setScaleType( ImageView.ScaleType.FIT_XY );
			
			TextView bottomText = (TextView) findViewById(R.id.most_like_info_const);
			// The bottom text reads username(full name)(count) in bold, dropping the full name
			// part when it is empty.
			if( !likeStalker.fullname.equals("")) {
				bottomText.setText(Html.fromHtml("<b>" + likeStalker.username + "("+ likeStalker.fullname + ")(" + count + ")</b>"));
			} else {
				bottomText.setText(Html.fromHtml("<b>" + likeStalker.username + "(" + count + ")</b>"));
			}
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_like_stalker_progress_bar);
			progressBar.setVisibility(View.GONE);
		}
		
		/**
		 * Same as getLikeStalker, for the top commenter in commentsFollowerHolder.
		 */
		public void getCommentStalker(String[] indexAndCount) {
			int count = Integer.parseInt(indexAndCount[1]);
			InstagramFollower commentStalker = commentsFollowerHolder.get(Integer.parseInt(indexAndCount[0]));
			ImageView commentStalkerPicture = (ImageView) findViewById(R.id.most_comment_stalker_profile_picture);
			new GetPicture().execute( commentStalker.profile_picture, commentStalkerPicture );
			commentStalkerPicture.setScaleType( ImageView.ScaleType.FIT_XY );
			
			TextView bottomText = (TextView) findViewById(R.id.most_comment_info_const);
			if( !commentStalker.fullname.equals("") ) {
				bottomText.setText(Html.fromHtml("<b>" + commentStalker.username + "("+ commentStalker.fullname + ")(" + count + ")</b>"));
			} else {
				bottomText.setText(Html.fromHtml("<b>" + commentStalker.username + "(" + count + ")</b>"));
			}
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.most_comments_progress_bar);
			progressBar.setVisibility(View.GONE);
		}
		
		/**
		 * Tallies the likers of one media: each liker other than the viewed user gets a new entry
		 * with count 1, or one more on its existing count. Example: media one liked by A and B and
		 * media two by A give holder [A, B] with counts [2, 1].
		 */
		private void countLikesFindID( JSONArray data ) {
			try {
				for(int j=0;j<data.length();j++) {
					// Liker ids are read as ints and compared with InstagramUser.id parsed the
					// same way. A non-numeric InstagramUser.id throws NumberFormatException, which
					// is not a JSONException and so reaches getEachLike's own catch.
					int id = data.getJSONObject(j).getInt("id");
					String profile_picture = data.getJSONObject(j).getString("profile_picture");
					String username = data.getJSONObject(j).getString("username");
					String full_name = data.getJSONObject(j).getString("full_name");
					
					// Without braces, the whole if-else below is the body of this if, so the
					// viewed user's own like is skipped entirely.
					if( id != Integer.parseInt(InstagramUser.id)  )
					if( likesFollowerHolder.isEmpty() ) {
						likesFollowerHolder.add( new InstagramFollower( profile_picture, username, full_name, Integer.toString(id)) );
						likesIDCounter.add(1);
					} else {
						// Membership is tested with an id-only InstagramFollower through its
						// equals, and the increment lands at the index indexByID gives for the
						// same id, keeping the counter aligned with its follower.
						if( likesFollowerHolder.contains(new InstagramFollower( Integer.toString(id) ))) {
							likesIDCounter.set(InstagramFollower.indexByID(likesFollowerHolder,id),
									likesIDCounter.get( InstagramFollower.indexByID(likesFollowerHolder,id) ) + 1 );
						} else {
							likesFollowerHolder.add( new InstagramFollower( profile_picture, username, full_name, Integer.toString(id)) );
							likesIDCounter.add(1);
						}
					}
				}
			} catch( JSONException e ) {
				e.printStackTrace();
			}
		}
		
		/**
		 * The same tally as countLikesFindID, but the user sits under "from" in each comment, and
		 * a user with several comments on one media is counted once per comment.
		 */
		private void countCommentsFindID( JSONArray data ) {
			try {
				for(int j=0;j<data.length();j++) {
					int id = data.getJSONObject(j).getJSONObject("from").getInt("id");
					String profile_picture = data.getJSONObject(j).getJSONObject("from").getString("profile_picture");
					String username = data.getJSONObject(j).getJSONObject("from").getString("username");
					String full_name = data.getJSONObject(j).getJSONObject("from").getString("full_name");
					
					// As in countLikesFindID, the viewed user's own comments are skipped.
					if( id != Integer.parseInt(InstagramUser.id)  )
					if( commentsFollowerHolder.isEmpty() ) {
						commentsFollowerHolder.add( new InstagramFollower( profile_picture, username, full_name, Integer.toString(id)) );
						commentsIDCounter.add(1);
					} else {
						if( commentsFollowerHolder.contains(new InstagramFollower( Integer.toString(id) ))) {
							commentsIDCounter.set(InstagramFollower.indexByID(commentsFollowerHolder,id),
									commentsIDCounter.get( InstagramFollower.indexByID(commentsFollowerHolder,id) ) + 1 );
						} else {
							commentsFollowerHolder.add( new InstagramFollower( profile_picture, username, full_name, Integer.toString(id)) );
							commentsIDCounter.add(1);
						}
					}
				}
			} catch( JSONException e ) {
				e.printStackTrace();
			}
		}
		
	}
	/** Instagram Methods for listeners **/
}
