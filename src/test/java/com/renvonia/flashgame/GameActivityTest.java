/*
 * Robolectric tests drive GameActivity through its manager's menu and flash layouts by clicking
 * buttons, answering the latest alert dialog and dispatching key events, then check the content
 * view, started VIEW intents, stored preferences and web view lifecycle calls. JUnit makes a new
 * test instance per method, so each test gets its own activity built by the field initialisers.
 * Helpers fake installed packages through the shadow package manager, and swap in a new WebView so
 * that only later pause and resume calls are observed.
 */
package com.renvonia.flashgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Every store URL asserted below ends with this suffix, whichever page is opened.
	 */
	private static final String REFERRER = "&referrer=utm_source%3Dcom.renvonia.whackboss%26utm_medium%3Dgroup%26utm_campaign%3Dc";

	/**
	 * setup() runs create, start and resume, so the menu is already the content view when a test
	 * begins.
	 */
	private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	private final GameActivity activity = this.controller.get();

	@Test
	public void launchShowsTheMenuFullScreen() {
		final MenuLayout menu = this.activity.manager.menuLayout;
		assertSame(menu, shadowOf(this.activity).getContentView());
		assertTrue((this.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(menu.adView instanceof AdView);
		assertSame(menu, menu.adView.getParent());
		for (final ImageButton button : new ImageButton[] {menu.bossButton, menu.pcButton, menu.playButton, menu.moreButton}) {
			assertSame(menu, button.getParent());
			assertNotNull(button.getBackground());
		}
		// Each asset stream that stays open holds a reference on the AssetManager.
		final Object assets = this.activity.getResources().getAssets();
		final int openAssets = ReflectionHelpers.getField(assets, "mNumRefs");
		// Building a second MenuLayout must leave the count where it was, so every asset stream it
		// opens has to be closed again.
		new MenuLayout(this.activity.manager, this.activity);
		assertEquals(openAssets, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
	}

	@Test
	public void storeButtonsOpenTheirGamesPagesInTheMarketAppWhenInstalled() {
		// With no package named com.android.vending installed, the plain http form is expected;
		// once it is installed the market scheme is used instead.
		this.activity.manager.menuLayout.bossButton.performClick();
		assertEquals("http://market.android.com/details?id=com.renvonia.whackex" + REFERRER, this.nextStartedUrl());
		this.install("com.android.vending");
		this.activity.manager.menuLayout.pcButton.performClick();
		assertEquals("market://details?id=com.renvonia.whackpc" + REFERRER, this.nextStartedUrl());
	}

	@Test
	public void moreOpensThePublisherSearch() {
		this.install("com.android.vending");
		this.activity.manager.menuLayout.moreButton.performClick();
		assertEquals("market://search?q=pub:Example Studio", this.nextStartedUrl());
	}

	@Test
	public void playWithoutFlashOffersTheInstallAndEndsTheProcessOnOk() {
		// No flash player package is installed here, so play only brings up the install dialog.
		this.activity.manager.menuLayout.playButton.performClick();
		assertEquals("Dear User,", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The negative answer must leave the menu showing, the game unstarted and no activity
		// started.
		this.click(DialogInterface.BUTTON_NEGATIVE);
		assertSame(this.activity.manager.menuLayout, shadowOf(this.activity).getContentView());
		assertFalse(this.activity.gameStarted);
		assertNull(shadowOf(this.activity).getNextStartedActivity());

		this.activity.manager.menuLayout.playButton.performClick();
		final int[] exitStatus = {-1};
		// System.exit is caught here: checkPermission is empty so every other check passes, while
		// checkExit records the status and throws so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission permission) {
			}

			@Override
			public void checkExit(final int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			// The thrown SecurityException cuts the click handler short, so the store intent
			// checked below must be started before exit is called.
			this.click(DialogInterface.BUTTON_POSITIVE);
		} catch (final SecurityException e) {
		} finally {
			// The manager is removed in finally so later tests run without it, even if the click
			// fails.
			System.setSecurityManager(null);
		}
		assertEquals(0, exitStatus[0]);
		assertEquals("http://market.android.com/details?id=com.adobe.flashplayer" + REFERRER, this.nextStartedUrl());
	}

	@Test
	public void playWithFlashShowsTheGameAndAsksForARatingUntilRated() {
		this.install("com.adobe.flashplayer");
		final GameManager manager = this.activity.manager;
		manager.menuLayout.playButton.performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Whack Your Boss"));
		assertEquals(1, manager.prefs.getInt("KEY_TRY_RATE_TIMES", 0));
		assertSame(manager.flashLayout, shadowOf(this.activity).getContentView());
		assertTrue(this.activity.gameStarted);
		assertTrue(shadowOf(manager.flashLayout.webView).wasOnResumeCalled());

		this.click(DialogInterface.BUTTON_NEGATIVE);
		manager.showMenu();
		manager.menuLayout.playButton.performClick();
		assertEquals(2, manager.prefs.getInt("KEY_TRY_RATE_TIMES", 0));
		this.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://market.android.com/details?id=com.renvonia.whackboss" + REFERRER, this.nextStartedUrl());
		assertTrue(manager.prefs.getBoolean("KEY_IS_RATED", false));

		manager.showMenu();
		final int shown = ShadowDialog.getShownDialogs().size();
		manager.menuLayout.playButton.performClick();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertSame(manager.flashLayout, shadowOf(this.activity).getContentView());
	}

	@Test
	public void loadedPageIsPlacedWithTheMarginsAndTheAdBelow() {
		final FlashLayout flash = this.activity.manager.flashLayout;
		final WebView webView = flash.webView;
		assertNotNull(shadowOf(webView).getLastLoadedUrl());
		// The web view is only added to the flash layout once its page has finished loading.
		assertEquals(0, flash.getChildCount());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		final RelativeLayout.LayoutParams game = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		assertSame(flash, webView.getParent());
		// For a 480 px screen this is 52 px; for 800 px it is 800 * 52 / 480 = 86 after integer
		// division, and the top margin is the same amount negated.
		final int bottom = this.activity.manager.screenHeight * (50 + 2) / 480;
		assertEquals(bottom, game.bottomMargin);
		assertEquals(-bottom, game.topMargin);
		assertSame(flash, flash.adView.getParent());
		final int[] rules = ((RelativeLayout.LayoutParams) flash.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void backLeavesTheGameForTheMenuThenFinishesFromTheMenu() {
		this.install("com.adobe.flashplayer");
		this.activity.manager.menuLayout.playButton.performClick();
		// Swapped in after play, so the onResume from starting the game is not counted and only
		// the back press's onPause is seen.
		final WebView webView = this.freshWebView();
		this.pressBack();
		assertSame(this.activity.manager.menuLayout, shadowOf(this.activity).getContentView());
		assertFalse(this.activity.gameStarted);
		assertTrue(shadowOf(webView).wasOnPauseCalled());
		assertFalse(this.activity.isFinishing());
		this.pressBack();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheWebViewOnlyWhileTheGameShows() {
		// While the menu shows, pausing and resuming the activity must not reach the web view.
		WebView webView = this.freshWebView();
		this.controller.pause().resume();
		assertFalse(shadowOf(webView).wasOnPauseCalled());
		assertFalse(shadowOf(webView).wasOnResumeCalled());

		this.install("com.adobe.flashplayer");
		this.activity.manager.menuLayout.playButton.performClick();
		webView = this.freshWebView();
		this.controller.pause();
		assertTrue(shadowOf(webView).wasOnPauseCalled());
		assertFalse(shadowOf(webView).wasOnResumeCalled());
		this.controller.resume();
		assertTrue(shadowOf(webView).wasOnResumeCalled());
	}

	/**
	 * Registers a bare PackageInfo so lookups by this name find the package.
	 */
	private void install(final String packageName) {
		final PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(this.activity.getPackageManager()).installPackage(info);
	}

	/**
	 * Fails if nothing was started, since getAction is then called on null.
	 */
	private String nextStartedUrl() {
		final Intent intent = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private void click(final int which) {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Takes the button from whichever alert dialog was shown last, so a test must answer
		// dialogs in the order they appear.
		final View button = dialog.getButton(which);
		button.performClick();
		// Runs the work the click posted to the main looper, such as the dialog's dismissal,
		// before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private WebView freshWebView() {
		// Only the field is replaced; the new view is not added to any layout.
		this.activity.manager.flashLayout.webView = new WebView(this.activity);
		return this.activity.manager.flashLayout.webView;
	}

	private void pressBack() {
		// Both the down and the up event are sent, so the back key works whichever of the two the
		// activity reacts to.
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
