/*
 * Feeds a list of InstagramFollower rows into a ListView in one of three layouts chosen by type,
 * sized from display dimensions kept in static fields. getView inflates or recycles a row, sizes
 * it through adjustContainer, starts a GetPicture task that downloads and scales the profile
 * picture off the UI thread, and wires the row's action. In type 1 rows the add label starts a
 * purchase in StalkSelectActivity and CheckDB marks followers already stored in the local
 * FollowerList table; updateDB stores one and posts it to add.php. In other types the trash icon
 * posts to delete.php and, on success, removes the follower locally and from items.
 */
package com.tormeno.InstavalueComponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.R;
import com.tormeno.StalkSelectActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserAdapter extends ArrayAdapter<InstagramFollower> {
	Context mContext;
	int type;
	/**
	 * Static, so each constructor call overwrites the size used by every adapter instance and by
	 * adjustContainer.
	 */
	public static int displayWidth;
	public static int displayHeight;
	LayoutInflater inflater;
	/**
	 * The same list handed to the ArrayAdapter superclass, so getItem and items read the same
	 * rows.
	 */
	ArrayList<InstagramFollower> items;
	ArrayList<InstagramFollower> followList;
	
	/**
	 * Used where rows have no separate follow list; followList stays null with this constructor.
	 */
	public UserAdapter(Context context, int textViewResourceId, ArrayList<InstagramFollower> followers, int localType, int width, int height) {
		super(context, textViewResourceId, followers);
		mContext = context;
		displayHeight = height;
		displayWidth = width;
		type = localType;
		inflater = LayoutInflater.from(mContext);
		items = followers;
	}
	
	public UserAdapter(Context context, int textViewResourceId, ArrayList<InstagramFollower> fromDB, ArrayList<InstagramFollower> follows, int localType, int width, int height) {
		super(context, textViewResourceId, fromDB);
		mContext = context;
		displayHeight = height;
		displayWidth = width;
		type = localType;
		inflater = LayoutInflater.from(mContext);
		items = fromDB;
		followList = follows;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return items != null ? items.size() : 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final InstagramFollower user = getItem(position);
		ViewHolder viewHolder;
		
		// Reuse an old view if we can, otherwise create a new one.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.user_list_template, parent, false);
			
			adjustContainer(convertView);
			
			
			viewHolder.picture = (ImageView) convertView.findViewById(R.id.user_profile_picture);
			viewHolder.username = (TextView) convertView.findViewById(R.id.user_username_fullname);
			viewHolder.addStalk = (TextView) convertView.findViewById(R.id.user_add_stalk_text);
			viewHolder.trashImage = (ImageView) convertView.findViewById(R.id.user_drop_stalk_image);
			viewHolder.stalkTextLayout = (RelativeLayout) convertView.findViewById(R.id.user_add_stalk_container);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.user_progress_bar);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
			// Without this a recycled row would show the previous user's picture until the new
			// download ends.
			viewHolder.picture.setImageBitmap(null);
		}
		// GetPicture compares against this when it finishes, so a late download for an earlier
		// position is dropped.
		viewHolder.position = position;
		// Type 1 rows offer a stalk purchase; every other type gets the drop action instead.
		if (type == 1) {
			// The purchase runs in StalkSelectActivity, so in type 1 mContext must be that
			// activity; its billing progress bar is shown before the purchase starts.
			viewHolder.addStalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ProgressBar)((StalkSelectActivity)mContext).findViewById(R.id.billing_progress_bar)).setVisibility(ProgressBar.VISIBLE);
					((StalkSelectActivity)mContext).runPurchase(items.get(position).id, position);
				}
			});
			// Refreshes the label to Stalking or + Stalk from the local table each time the row is
			// bound, so a recycled row never keeps another user's state.
			CheckDB(position, viewHolder);
		}
		else {
			viewHolder.trashImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's user as tapped: once an earlier drop removed a row, position is stale.
					final InstagramFollower follower = items.get(position);
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(mContext.getResources().getString(R.string.drop_stalk));
					
					builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int id) {
	                    	
	                    	RequestParams params = new RequestParams();
	                    	params.add("target_id", StringUtil.toHex(follower.id));
	    	                // On success the local row is deleted by the id the server returns,
	    	                // then the follower leaves items and the list redraws; a failed
	    	                // request leaves both unchanged.
	    	                HttpAsyncInstagram.post("delete.php", params, new JsonHttpResponseHandler() {
	    	                    @Override
	    	                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	    	                    	try {
    		                    		SQLiteDatabase instaDB = mContext.openOrCreateDatabase("stalkerDB", Context.MODE_PRIVATE, null);
    		                    		String query="DELETE FROM FollowerList WHERE id = ?";
    		                    		instaDB.execSQL(query, new Object[] { response.getString("target_id") });
    		
    		                    		instaDB.close();
    		                    		items.remove(follower);
    		                    		notifyDataSetChanged();
	    						    } catch (Exception e) {
	    						    	e.printStackTrace();
	    						    };
	    	                    }
	    	                    @Override
	    	                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
	    	                    	
	    	                    }
	    	                });
	                    }
	               });
					
					// The negative button only closes the dialog.
					builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
					
					builder.show();
				}
			});
		}

		// With a 1080 x 1920 display, imageWidth is 1920 * 40 / 100 = 768 and imageHeight is 1080
		// * 96 / 100 = 1036 after truncation.
		int imageWidth = displayHeight * 40 / 100;
		int imageHeight = displayWidth * 96 / 100;
		
		// The fourth and fifth arguments become GetPicture's width and height, so with the sizes
		// above the bitmap is scaled to 1036 / 6 = 172 wide by 768 / 4 = 192 high.
		new GetPicture().execute(user.profile_picture, viewHolder, position, imageHeight/6, imageWidth/4);
		
		// The full name is appended in brackets only when it is nonempty; the text then stays on
		// one line and ends in an ellipsis if too long.
		if (user.fullname.equals(""))
			viewHolder.username.setText(user.username);
		else
			viewHolder.username.setText(user.username + " ("+ user.fullname + ")");
		viewHolder.username.setSingleLine(true);
		viewHolder.username.setEllipsize(TextUtils.TruncateAt.END);
		
		return convertView;
	}
	
	/**
	 * Expects its arguments as picture URL, ViewHolder, position, width and height, in that order.
	 */
	public class GetPicture extends AsyncTask<Object,Void,Bitmap> {
		ViewHolder viewHolder;
		int position, width, height;
		
		@Override
		protected Bitmap doInBackground(Object... params) {
			Bitmap userProfilePicture;
			try {
				URL instagramUrl = new URL((String)params[0]);
				InputStream in = instagramUrl.openStream();
				userProfilePicture = BitmapFactory.decodeStream(in);
				in.close();
				// The holder and sizes are read only after the download succeeds; any exception
				// returns null, and onPostExecute skips null bitmaps, so these fields are never
				// read unset.
				viewHolder = (ViewHolder)params[1];
				position = Integer.parseInt(params[2].toString());
				width = Integer.parseInt(params[3].toString());
				height = Integer.parseInt(params[4].toString());
			} catch (Exception e) {
				return null;
			}
			return userProfilePicture;
		}
		
		@Override
		protected void onPostExecute(Bitmap bmp) {
			if (bmp != null) {
				super.onPostExecute(bmp);
				// Only set the picture if the row was not recycled for another position meanwhile
				if (viewHolder.position == position) {
					viewHolder.progressBar.setVisibility(View.GONE);
					viewHolder.picture.setImageBitmap(Bitmap.createScaledBitmap(bmp, width, height, false));
				}
			}
		}
	}
	
	/**
	 * Saves the follower at position in FollowerList with isInCloud 0, then posts the same fields
	 * to add.php; when the server answers, the row whose id it returns gets isInCloud 1. The
	 * follower must still be at position in items.
	 */
	public void updateDB(int position) {
		SQLiteDatabase instaDB = mContext.openOrCreateDatabase("stalkerDB", Context.MODE_PRIVATE, null);
		String query="INSERT INTO FollowerList VALUES(";
		
		// Columns in order are picture, username, full name, id and isInCloud; quotes in the name
		// fields are doubled before StringUtil.toHex.
		query +=  "'"+ StringUtil.toHex(items.get(position).profile_picture)  +"','"+ StringUtil.toHex(items.get(position).username.replaceAll("'", "''")) +"','"+ StringUtil.toHex(items.get(position).fullname.replaceAll("'", "''"))  +"','"+ StringUtil.toHex(items.get(position).id) +"',0";
		
		query += ");";
		instaDB.execSQL(query);
		
		Toast.makeText(mContext, "Added", Toast.LENGTH_LONG).show();
		
		final RequestParams params = new RequestParams();
		params.add("target_name", StringUtil.toHex(items.get(position).username.replaceAll("'", "''")));
		params.add("target_fullname", StringUtil.toHex(items.get(position).fullname.replaceAll("'", "''")));
		params.add("target_picture", StringUtil.toHex(items.get(position).profile_picture));
		params.add("target_id", StringUtil.toHex(items.get(position).id));
		
        // The callback runs later and opens its own connection, because instaDB is closed as soon
        // as post returns.
        HttpAsyncInstagram.post("add.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                	SQLiteDatabase instaDB = mContext.openOrCreateDatabase("stalkerDB", Context.MODE_PRIVATE, null);
            		String query="UPDATE FollowerList SET isInCloud = 1 WHERE id = ?";
            		instaDB.execSQL(query, new Object[] { response.getString("target_id") });
                    instaDB.close();
                } 
                catch (Exception e) {
                	e.printStackTrace();
                };
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
            	
            }
        });
        
		instaDB.close();
	}
	
	/**
	 * Appends to the backing list without calling notifyDataSetChanged, so the new row appears
	 * only after a later refresh.
	 */
	@Override
	public void add(InstagramFollower object) {
		items.add(object);
	}
	
	/**
	 * Returns whether the follower at position is already in FollowerList and styles the holder's
	 * stalk label to match: green Stalking when found, black + Stalk otherwise.
	 */
	public boolean CheckDB(int position, ViewHolder viewHolder) {
		SQLiteDatabase instaDB = mContext.openOrCreateDatabase("stalkerDB", Context.MODE_PRIVATE, null);
		// Looks the row up by the id after StringUtil.toHex, the same form updateDB inserts.
		String query="SELECT id FROM FollowerList WHERE id = '" + StringUtil.toHex(items.get(position).id) + "'";
		Cursor results = instaDB.rawQuery(query, null);
		
		boolean isExist = false;
		// Made visible on every bind, whichever branch follows.
		viewHolder.stalkTextLayout.setVisibility(View.VISIBLE);
		
		if (results.getCount() != 0) {
			viewHolder.addStalk.setTextColor(Color.GREEN);
			viewHolder.addStalk.setText("Stalking");
			viewHolder.stalkTextLayout.setBackgroundResource(R.drawable.border_green);
			isExist = true;
		}
		else {
			viewHolder.addStalk.setTextColor(Color.BLACK);
			viewHolder.addStalk.setText("+ Stalk");
			viewHolder.stalkTextLayout.setBackgroundResource(R.drawable.border_black);
			isExist = false;
		}
		
		results.close();
		instaDB.close();
		return isExist;
	}
	
	private static class ViewHolder {
		public ImageView picture;
		public TextView username;
		public TextView addStalk;
		public int position;
		public ImageView trashImage;
		public ProgressBar progressBar;
		public RelativeLayout stalkTextLayout;
	}
	
	/**
	 * Sets each row's sizes from the display: with height 1920 the row is 1920 / 15 = 128 high,
	 * margins is 19 and the top and bottom gaps are 9 each.
	 */
	public void adjustContainer(View convertView) {
		RelativeLayout oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.one_person);
		RelativeLayout.LayoutParams oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = displayHeight/15;
		int margins = displayHeight/100;
		oneParamsToRuleThemAll.setMargins(0, margins/2, 0, margins/2); 
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_picture_container);
		oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
		oneParamsToRuleThemAll.height = displayHeight/4;
		oneParamsToRuleThemAll.width = displayWidth/6;
		oneParamsToRuleThemAll.setMargins(margins/2, 0, 0, 0); 
		oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		
		// Type 0 shows the drop container beside the name; type 1 sizes the add label instead; any
		// other type only widens the name.
		if (type == 0) {
			oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_username_container);
			oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
			oneParamsToRuleThemAll.height = displayHeight/4;
			oneParamsToRuleThemAll.width = displayWidth * 3/6;
			oneParamsToRuleThemAll.setMargins(margins, 0, 0, 0); 
			oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
			
			oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_drop_stalk_container);
			oneLayoutToRuleThemAll.setVisibility(View.VISIBLE);
			oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
			oneParamsToRuleThemAll.height = displayHeight/4;
			oneParamsToRuleThemAll.width = displayWidth * 3/9;
			oneParamsToRuleThemAll.setMargins(margins, 0, margins, 0); 
			oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		}
		else if (type == 1) {
			oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_username_container);
			oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
			oneParamsToRuleThemAll.height = displayHeight/4;
			oneParamsToRuleThemAll.width = displayWidth * 5/9;
			oneParamsToRuleThemAll.setMargins(margins, 0, 0, 0); 
			oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
			
			oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_add_stalk_container);
			oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
			oneParamsToRuleThemAll.height = displayHeight/4;
			oneParamsToRuleThemAll.width = displayWidth/9;
			oneParamsToRuleThemAll.setMargins(margins*2, margins/2, margins*2, margins/2); 
			oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		}
		else {
			oneLayoutToRuleThemAll = (RelativeLayout) convertView.findViewById(R.id.user_username_container);
			oneParamsToRuleThemAll = (RelativeLayout.LayoutParams) oneLayoutToRuleThemAll.getLayoutParams();
			oneParamsToRuleThemAll.height = displayHeight/4;
			// Integer division runs first: with width 1080 this is 216 * 6 = 1296.
			oneParamsToRuleThemAll.width = displayWidth/5 * 6;
			oneParamsToRuleThemAll.setMargins(margins, 0, 0, 0); 
			oneLayoutToRuleThemAll.setLayoutParams(oneParamsToRuleThemAll);
		}
	}
}
