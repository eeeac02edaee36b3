/*
 * Opens the market page of the game picked by selectedIndex[2] when the menu's top-right button is
 * clicked.
 */
package com.renvonia.flashgame;

import android.view.View;

final class PcButtonListener implements View.OnClickListener {
	final MenuLayout menuLayout;
	final GameManager manager;

	PcButtonListener(final MenuLayout menuLayout, final GameManager manager) {
		this.menuLayout = menuLayout;
		this.manager = manager;
	}

	@Override
	public final void onClick(final View v) {
		// openAppPage, through buildMarketUrl, adds this app's package as the referral source.
		MarketUtils.openAppPage(this.menuLayout.manager.activity, GameManager.packageNames[GameManager.selectedIndex[2]]);
	}
}
