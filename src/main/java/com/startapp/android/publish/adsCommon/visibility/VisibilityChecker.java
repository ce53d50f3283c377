package com.startapp.android.publish.adsCommon.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether at least a given percent of a {@link View} shows to the user.
 */
public final class VisibilityChecker {

	public static boolean isVisible(final View view, final int percent) {
		final Rect rect = new Rect();
		if (view == null || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
			return false;
		}
		return 100L * rect.width() * rect.height() >= (long) percent * view.getWidth() * view.getHeight();
	}
}
