package com.tormeno;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.tormeno.stubs.InstagramSignIn;
import com.tormeno.stubs.InstagramStubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

/** Drives the main looper while requests run, and reads what a screen shows. */
class Screens {
	/**
	 * Starts the stub server and signs in with the token. View animations run as on a device,
	 * on drawing: Robolectric's own runner would finish the endless coin loop in no time, over
	 * and over, inside one idle of the looper.
	 */
	static InstagramStubServer start(String accessToken) throws Exception {
		ShadowView.setUseRealViewAnimations(true);
		InstagramSignIn.signIn(RuntimeEnvironment.getApplication(), accessToken);
		return InstagramStubServer.start();
	}
	
	/** Runs the main looper until done holds or 20 seconds pass; says whether it holds. */
	static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
		return waitUntil(done, 20000);
	}
	
	static boolean waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		return done.getAsBoolean();
	}
	
	/** UserActivity has loaded once the worth shows and both stalker results are in. */
	static boolean loaded(UserActivity activity) {
		return activity.stopAnimationLoop && gone(activity, R.id.most_like_stalker_progress_bar)
				&& gone(activity, R.id.most_comments_progress_bar) && gone(activity, R.id.user_follows_progress_bar);
	}
	
	static boolean gone(android.app.Activity activity, int id) {
		return ((ProgressBar) activity.findViewById(id)).getVisibility() == View.GONE;
	}
	
	static List<String> rows(android.app.Activity activity, int id) {
		return rows((AdapterView<?>) activity.findViewById(id));
	}
	
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/** The texts of the rows a list knows of, one string a row. */
	static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			List<String> texts = new ArrayList<>();
			texts(list.getAdapter().getView(i, null, list), texts);
			rows.add(texts.isEmpty() ? "[picture]" : String.join(" | ", texts));
		}
		return rows;
	}
	
	/** Every text a visible view shows, lists row by row. */
	static void texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			for (String row : rows((AdapterView<?>) view))
				out.add("  - " + row);
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
