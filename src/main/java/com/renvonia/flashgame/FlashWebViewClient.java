/*
 * Waits for the game page to finish loading, then moves the first SurfaceView child of the WebView
 * out of the top z-order. It then adds the WebView and the ad banner to FlashLayout. Margins and
 * ad alignment come from GameManager's per-game tables, indexed by selectedIndex[0].
 */
package com.renvonia.flashgame;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

final class FlashWebViewClient extends WebViewClient {
	final FlashLayout flashLayout;
	final GameManager manager;

	FlashWebViewClient(final FlashLayout flashLayout, final GameManager manager) {
		super();
		this.flashLayout = flashLayout;
		this.manager = manager;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		final int childCount = view.getChildCount();
		// Children are counted on the view passed in but read from flashLayout.webView; in the
		// shown code this client is attached only to that WebView, so both are the same object.
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				final View childView = this.flashLayout.webView.getChildAt(i);
				if (childView instanceof SurfaceView) {
					((SurfaceView) childView).setZOrderOnTop(false);
					// Only the first SurfaceView found is adjusted; the loop stops there.
					break;
				}
			}
		}
		final RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// For index 1, the top margin is the negative of the bottom margin. With a bottom margin
		// of 86 the WebView keeps full height but moves up by 86 px, so it draws 86 px above the
		// top edge and leaves 86 px free at the bottom.
		webViewParams.setMargins(0,
			GameManager.topMargins[GameManager.selectedIndex[0]],
			0,
			GameManager.bottomMargins[GameManager.selectedIndex[0]]);
		this.flashLayout.addView(this.flashLayout.webView, webViewParams);
		final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// The alignment comes from adAlignRules: top for index 0, bottom for indices 1 and 2.
		adParams.addRule(GameManager.adAlignRules[GameManager.selectedIndex[0]], RelativeLayout.TRUE);
		this.flashLayout.addView(this.flashLayout.adView, adParams);
	}
}
