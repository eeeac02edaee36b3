/*
 * Handles Cancel on the rating prompt by doing nothing, so KEY_IS_RATED stays unset and the prompt
 * returns on the next play.
 */
package com.renvonia.flashgame;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnClickListener {
	final GameManager manager;

	RateCancelListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		//empty
	}
}
