/*
 * Opens the publisher's search page in the market when the menu's more button is clicked.
 */
package com.renvonia.flashgame;

import android.view.View;

final class MoreButtonListener implements View.OnClickListener {
	final MenuLayout menuLayout;
	final GameManager manager;

	MoreButtonListener(final MenuLayout menuLayout, final GameManager manager) {
		this.menuLayout = menuLayout;
		this.manager = manager;
	}

	@Override
	public final void onClick(final View v) {
		MarketUtils.openMarket(this.menuLayout.manager.activity, "https://market.android.com/search?q=pub:Example Studio");
	}
}
