/*
 * Opens the market page of the game picked by selectedIndex[1] when the menu's top-left button is
 * clicked.
 */
package com.renvonia.flashgame;

import android.view.View;

final class BossButtonListener implements View.OnClickListener {
	final MenuLayout menuLayout;
	final GameManager manager;

	BossButtonListener(final MenuLayout menuLayout, final GameManager manager) {
		this.menuLayout = menuLayout;
		this.manager = manager;
	}

	@Override
	public final void onClick(final View v) {
		// The manager is reached through menuLayout; MenuLayout passes that same GameManager as
		// the second constructor argument.
		MarketUtils.openAppPage(this.menuLayout.manager.activity, GameManager.packageNames[GameManager.selectedIndex[1]]);
	}
}
