/*
 * Handles OK on the Flash-install prompt by opening the market page for the player package, with
 * this app's package as referral source.
 */
package com.renvonia.flashgame;

import android.app.Activity;
import android.content.DialogInterface;

final class FlashInstallListener implements DialogInterface.OnClickListener {
	final GameManager manager;

	FlashInstallListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Activity activity = this.manager.activity;
		MarketUtils.openMarket(activity, MarketUtils.buildMarketUrl(activity.getPackageName(), "com.adobe.flashplayer"));
		// Terminates the process right after the market activity is started, so the app next
		// starts again from onCreate.
		System.exit(0);
	}

}
