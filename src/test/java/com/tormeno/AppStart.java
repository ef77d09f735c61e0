package com.tormeno;

import android.app.Activity;
import android.content.Intent;

import com.tormeno.stubs.InstagramSignIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric against the stub server, signed in as the sample user, and prints
 * what StalkSelectActivity and then UserActivity (for -Did=..., 2 by default) show. Surefire runs
 * it only when asked by name: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Screens.start(InstagramSignIn.SAMPLE_TOKEN);
		
		StalkSelectActivity select = Robolectric.setupActivity(StalkSelectActivity.class);
		Screens.waitUntil(() -> select.followList.size() >= 3);
		print("StalkSelectActivity", select);
		
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("id", System.getProperty("id", "2"));
		UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
		Screens.waitUntil(() -> Screens.loaded(user) || ShadowToast.getLatestToast() != null);
		print("UserActivity", user);
	}
	
	private static void print(String title, Activity activity) {
		List<String> texts = new ArrayList<>();
		Screens.texts(activity.getWindow().getDecorView(), texts);
		System.out.println("==== " + title + " ====");
		texts.forEach(System.out::println);
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
