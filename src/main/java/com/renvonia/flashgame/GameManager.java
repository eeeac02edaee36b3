/*
 * Holds the per-game configuration tables and the state shared by one activity: screen metrics,
 * the menu and game layouts, and the preferences store. The static tables are parallel arrays
 * indexed through selectedIndex. Each constructor call recomputes the static margin tables from
 * the current screen. Pause and resume reach the WebView through reflection.
 */
package com.renvonia.flashgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

public final class GameManager {
	public static final String[] packageNames = {"com.renvonia.whackex", "com.renvonia.whackboss", "com.renvonia.whackpc"};
	public static final String[] gameCodes = {"ex", "boss", "pc"};
	public static final String[] gameNames = {"Ex", "Boss", "PC"};
	public static final String[] flurryKeys = {"YOUR_FLURRY_API_KEY_1", "YOUR_FLURRY_API_KEY_2", "YOUR_FLURRY_API_KEY_3"};
	public static final String[] adUnitIds = {"YOUR_ADMOB_PUBLISHER_ID_1", "YOUR_ADMOB_PUBLISHER_ID_2", "YOUR_ADMOB_PUBLISHER_ID_3"};
	public static final int[] adAlignRules = {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM};
	/**
	 * With {1, 0, 2}, this game uses the index 1 entries, for example packageNames[1]; the left
	 * button uses index 0 and the right button index 2.
	 */
	public static final int[] selectedIndex = {1, 0, 2};// {this game, left button's game, right button's game}
	/**
	 * Evaluated once at class initialization from the initial contents of selectedIndex.
	 */
	public static final String flurryKey = flurryKeys[selectedIndex[0]];
	/**
	 * Both margin tables hold zeros until a GameManager is constructed.
	 */
	public static final int[] bottomMargins = new int[3];
	public static final int[] topMargins = new int[3];
	final GameActivity activity;
	final MenuLayout menuLayout;
	final FlashLayout flashLayout;
	final SharedPreferences prefs;
	final int screenWidth;
	final int screenHeight;
	final float density;

	public GameManager(final GameActivity activity) {
		this.activity = activity;
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
		this.density = metrics.density;

		bottomMargins[0] = 0;
		// Scales the ad height plus 2 from a 480 px reference height to the real screen height.
		// For example, 800 px and an ad height of 50 give 800 * 52 / 480 = 86 with integer
		// division.
		bottomMargins[1] = this.screenHeight * (MarketUtils.getAdHeight(activity) + 2) / 480;
		bottomMargins[2] = bottomMargins[1];

		topMargins[0] = 0;
		// Index 1 pulls the WebView up by as much as it reserves at the bottom; indices 0 and 2
		// keep a top margin of 0.
		topMargins[1] = -bottomMargins[1];
		topMargins[2] = 0;

		this.menuLayout = new MenuLayout(this, activity);
		this.flashLayout = new FlashLayout(this, activity);
		// The preferences file name is derived from the package name; PlayButtonListener and
		// RateListener keep the rating keys here.
		this.prefs = activity.getSharedPreferences("prefs." + activity.getPackageName(), Context.MODE_PRIVATE);
	}

	public final void pauseGame() {
		if (this.flashLayout.webView != null) {
			this.invokeWebViewMethod("onPause");
		}
	}

	public final void resumeGame() {
		if (this.flashLayout.webView != null) {
			this.invokeWebViewMethod("onResume");
		}
	}

	/**
	 * Calls a no-argument WebView method by reflection; failures are ignored.
	 * @param methodName
	 */
	private void invokeWebViewMethod(final String methodName) {
		if (this.flashLayout.webView != null) {
			try {
				// The method is looked up by name at run time, so if the running platform lacks
				// it, the call just falls into the ignored catch.
				final Method method = WebView.class.getMethod(methodName);
				method.invoke(this.flashLayout.webView);
			} catch (final Exception e) {}
		}
	}

	public final void showMenu() {
		// Pauses even when no game was started; the WebView exists from construction, so this also
		// runs on the first showMenu.
		this.pauseGame();
		this.activity.gameStarted = false;
		this.menuLayout.setKeepScreenOn(true);
		this.activity.setContentView(this.menuLayout);
	}
}
