/*
 * Starts the game from the menu, but only when the Flash player package is installed. If it is, a
 * user who has not rated sees a rating prompt on every play and a counter is raised. The game
 * layout then replaces the menu and its WebView resumes. Without the player, a dialog offers to
 * open the player's market page instead.
 */
package com.renvonia.flashgame;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;

import java.util.List;

final class PlayButtonListener implements View.OnClickListener {
	final MenuLayout menuLayout;
	final GameManager manager;

	PlayButtonListener(final MenuLayout menuLayout, final GameManager manager) {
		this.menuLayout = menuLayout;
		this.manager = manager;
	}

	@Override
	public final void onClick(final View v) {
		PackageInfo flashPackage = null;
		// Scans every installed package by name; GET_SERVICES only adds service info, which is not
		// read here.
		final List<PackageInfo> packageInfoList = this.menuLayout.manager.activity.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
		for (final PackageInfo packageInfo : packageInfoList) {
			if ("com.adobe.flashplayer".equals(packageInfo.packageName)) {
				flashPackage = packageInfo;
			}
		}
		if (flashPackage != null) {
			// Only RateListener sets KEY_IS_RATED, so choosing Cancel brings the prompt back on
			// the next play.
			if (!this.menuLayout.manager.prefs.getBoolean("KEY_IS_RATED", false)) {
				final int tryRateTimes = this.menuLayout.manager.prefs.getInt("KEY_TRY_RATE_TIMES", 0);
				final SharedPreferences.Editor editor = this.menuLayout.manager.prefs.edit();
				// commit writes the raised counter synchronously, before the dialog is built.
				editor.putInt("KEY_TRY_RATE_TIMES", tryRateTimes + 1);
				editor.commit();
				final AlertDialog.Builder builder = new AlertDialog.Builder(this.menuLayout.manager.activity);
				builder.setTitle("Rate me in market");
				builder.setMessage(Html.fromHtml(String.format(
					"Hello users, if you like Whack Your %s, please give us 5 stars. Your sustained support is the source of our improvement.",
					GameManager.gameNames[GameManager.selectedIndex[0]])));
				builder.setPositiveButton("OK", new RateListener(this.menuLayout.manager));
				builder.setNegativeButton("Cancel", new RateCancelListener(this.menuLayout.manager));
				// show does not block, so the game screen is switched in at once with the prompt
				// on top.
				builder.create().show();
			}
			// gameStarted must be set so Back returns to the menu and lifecycle pause and resume
			// reach the WebView.
			this.menuLayout.manager.activity.gameStarted = true;
			this.menuLayout.manager.flashLayout.setKeepScreenOn(true);
			this.menuLayout.manager.activity.setContentView(this.menuLayout.manager.flashLayout);
			// Undoes the pause from showMenu, which always runs before the menu can be clicked.
			this.menuLayout.manager.resumeGame();
		} else {
			// Without the player the game screen is never shown; OK in this dialog exits the
			// process after opening the market.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.menuLayout.manager.activity);
			builder.setTitle("Dear User,");
			builder.setMessage(Html.fromHtml("It needs Adobe Flash Player<br />installed on your device.<br />Install Adobe Flash Player now?"));
			builder.setPositiveButton("OK", new FlashInstallListener(this.menuLayout.manager));
			builder.setNegativeButton("Cancel", new FlashCancelListener(this.menuLayout.manager));
			builder.create().show();
		}
	}
}
