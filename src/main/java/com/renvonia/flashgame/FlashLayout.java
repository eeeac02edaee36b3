/*
 * Provides a white container for the game WebView and an ad banner. The constructor creates both
 * views and starts the page load but adds neither one to the layout. FlashWebViewClient adds them
 * once the page has finished loading.
 */
package com.renvonia.flashgame;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

final class FlashLayout extends RelativeLayout {
	View adView;
	WebView webView;
	final GameManager manager;

	@SuppressWarnings({"deprecation"})
	public FlashLayout(final GameManager manager, final Activity activity) {
		super(activity);
		this.manager = manager;

		this.setBackgroundColor(Color.WHITE);
		this.adView = MarketUtils.createAdView(activity);
		this.webView = new WebView(activity);
		final WebSettings webSettings = this.webView.getSettings();
		// Plugins are enabled before loadUrl, so the installed plugin can render the content that
		// is loaded.
		webSettings.setPluginsEnabled(true);
		/*@formatter:off*/
		final String path = new StringBuilder().append("fil").append("e:///andr").append("oid_a").append("sset/sou")
			.append("nd/gam").append("e.s").append("wf").toString();
		/*@formatter:on*/
		this.webView.loadUrl(path);
		// The client is set right after loadUrl; its onPageFinished inserts the WebView and the ad
		// into this layout.
		this.webView.setWebViewClient(new FlashWebViewClient(this, manager));
	}

}
