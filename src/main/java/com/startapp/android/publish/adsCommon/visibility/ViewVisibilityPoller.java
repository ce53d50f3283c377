package com.startapp.android.publish.adsCommon.visibility;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Polls a {@link View} and calculate whether it's currently visible to
 * the user or not based on configured percent (see {@link VisibilityChecker}).
 *
 * The period between poll cycles is a constant 100 milliseconds.
 */
public final class ViewVisibilityPoller {

	public interface VisibilityListener {

		/**
		 * Called when the target view's visibility is updated.
		 *
		 * @param isVisible true means that the target view is visible to the user at least to the configured percent.
		 *
		 * @return If true, the poller will continue polling the target view, otherwise, it stops its operation.
		 */
		boolean onUpdate(boolean isVisible);
	}

	//region Variables
	@NonNull
	private final Handler handler = new Handler();
	@NonNull
	private final WeakReference<View> viewRef;
	private final int percent;
	//endregion

	public ViewVisibilityPoller(@NonNull final View view, final int percent, @NonNull final VisibilityListener listener) {

		// Held weakly so polling doesn't keep the view alive; get() can return null once it is
		// collected.
		viewRef = new WeakReference<>(view);
		this.percent = percent;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener.onUpdate(VisibilityChecker.isVisible(viewRef.get(), percent))) {
					// Reposts this same runnable, so polling goes on only while the listener
					// returns true.
					handler.postDelayed(this, 100);
				}
			}
		}, 100);
	}

	public void stop() {
		// A null token clears every pending post on this handler, ending the loop.
		handler.removeCallbacksAndMessages(null);
	}
}
