/*
 * Handles Cancel on the Flash-install prompt by doing nothing, so the dialog closes and the menu
 * stays shown.
 */
package com.renvonia.flashgame;

import android.content.DialogInterface;

final class FlashCancelListener implements DialogInterface.OnClickListener {
	final GameManager manager;

	FlashCancelListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		//empty
	}
}
