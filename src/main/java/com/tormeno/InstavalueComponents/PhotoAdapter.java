package com.tormeno.InstavalueComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.tormeno.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Binds UserPhotos to grid cells, three a row: each cell downloads its photo off the UI thread.
 */
public class PhotoAdapter extends ArrayAdapter<UserPhotos> {
	int displayWidth;
	LayoutInflater inflater;
	
	public PhotoAdapter(Context context, int textViewResourceId, ArrayList<UserPhotos> photos, int width, int height) {
		super(context, textViewResourceId, photos);
		displayWidth = width;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView picture = (ImageView) convertView;
		// The tag is the position the cell shows: a cell bound again to its own photo keeps it, and
		// a download that finishes after the cell moved on to another photo is dropped.
		if (picture == null) {
			picture = (ImageView) inflater.inflate(R.layout.photo_grid_view, parent, false);
			picture.setLayoutParams(new AbsListView.LayoutParams(displayWidth / 3, displayWidth / 3));
		}
		else if (picture.getTag().equals(position)) {
			return picture;
		}
		else {
			picture.setImageBitmap(null);
		}
		picture.setTag(position);
		new GetPicture().execute(getItem(position).photoURL, picture, position);
		return picture;
	}
	
	/**
	 * Downloads one photo and puts it into its cell unless the cell moved on to another photo.
	 */
	public class GetPicture extends AsyncTask<Object,Void,Bitmap> {
		ImageView imageView;
		Object position;
		
		@Override
		protected Bitmap doInBackground(Object... params) {
			imageView = (ImageView) params[1];
			position = params[2];
			try {
				InputStream in = new URL((String) params[0]).openStream();
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();
				return bmp;
			} catch (Exception e) {
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(Bitmap bmp) {
			if (bmp != null && position.equals(imageView.getTag()))
				imageView.setImageBitmap(bmp);
		}
	}
}
