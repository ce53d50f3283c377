/*
 * Checks through Robolectric's main looper that a view-visibility poller keeps calling its
 * listener until the listener returns false, and that stopping a poller before the looper runs
 * leaves its listener uncalled.
 */
package com.startapp.android.publish.adsCommon.visibility;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityPollerTest {

	private final List<Boolean> updates = new ArrayList<>();
	private View view;

	@Before
	public void showView() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new View(activity);
		// 640 px wide on Robolectric's 320 px screen: half shows.
		activity.setContentView(view, new ViewGroup.LayoutParams(640, 9));
	}

	@Test
	public void pollsUntilListenerReturnsFalse() {
		new ViewVisibilityPoller(view, 50, isVisible -> updates.add(isVisible) && updates.size() < 2);
		// The expected list needs this order: the 50 percent poller records true and goes on, the
		// 51 percent one records false and stops, then the first records true and stops at size 3.
		new ViewVisibilityPoller(view, 51, isVisible -> !updates.add(isVisible));
		idleMainLooper(1, SECONDS);
		assertEquals(List.of(true, false, true), updates);
	}

	@Test
	public void stopEndsPolling() {
		// Stopped before the looper runs, so even a 0 percent poller must record nothing.
		new ViewVisibilityPoller(view, 0, updates::add).stop();
		idleMainLooper(1, SECONDS);
		assertTrue(updates.isEmpty());
	}
}
