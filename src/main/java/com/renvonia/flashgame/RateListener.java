/*
 * Handles OK on the rating prompt by opening this app's own market page and recording that the
 * user has rated.
 */
package com.renvonia.flashgame;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateListener implements DialogInterface.OnClickListener {
	final GameManager manager;

	RateListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		MarketUtils.openAppPage(this.manager.activity, this.manager.activity.getPackageName());
		final SharedPreferences.Editor editor = this.manager.prefs.edit();
		// Stops later prompts; the flag is set even when no market activity could be started.
		editor.putBoolean("KEY_IS_RATED", true);
		editor.commit();
	}
}
