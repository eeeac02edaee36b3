package com.renvonia.flashgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

final class MarketUtils {
	public static final void openMarket(final Context context, final String uri) {
		String link = uri;
		if (!TextUtils.isEmpty(link) && link.contains("market.android.com/") && MarketUtils.hasMarketApp(context)) {
			final String[] paths = link.split("market.android.com/");
			// If the marker occurs more than once, the split gives more than two pieces and the
			// link is left as is.
			if (paths.length == 2) {
				link = String.format("market://%s", paths[1]);
			}
		}
		// Encodes the '=' and '&' next to the utm keys so the referral values stay inside one
		// parameter. Links that are already encoded, such as buildMarketUrl's, contain none of
		// these patterns and pass through unchanged.
		link = link.replace("utm_source=", "utm_source%3D");
		link = link.replace("utm_medium=", "utm_medium%3D");
		link = link.replace("utm_campaign=", "utm_campaign%3D");
		link = link.replace("&utm_source", "%26utm_source");
		link = link.replace("&utm_medium", "%26utm_medium");
		link = link.replace("&utm_campaign", "%26utm_campaign");
		final Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(link));
		try {
			// If no activity can handle the URI, the exception is swallowed and the click does
			// nothing.
			context.startActivity(intent);
		} catch (final ActivityNotFoundException e) {}
	}

	private static boolean hasMarketApp(final Context context) {
		try {
			// The market app counts as present when its package is installed; flag 0 asks for no
			// extra package info.
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {}
		return false;
	}

	public static final Drawable loadDrawable(final Activity activity, final String fileName) {
		Drawable drawable = null;
		// Reads image/<name>.png from assets; if reading fails, it prints the stack trace and
		// returns null.
		try (final InputStream is = activity.getResources().getAssets().open(String.format("image/%s.png", fileName))) {
			drawable = new BitmapDrawable(BitmapFactory.decodeStream(is));
		} catch (final IOException e) {
			e.printStackTrace(System.err);
		}
		return drawable;
	}

	private static boolean isLargeScreen(final Activity activity) {
		final int layout = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Only the extra-large size class counts; a large screen gets the small values.
		return layout == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static final int getAdHeight(final Activity activity) {
		if (isLargeScreen(activity)) {
			// Callers scale this value themselves: GameManager by screenHeight / 480, MenuLayout
			// by density.
			return 60;
		} else {
			return 50;
		}
	}

	public static final View createAdView(final Activity activity) {
		AdSize adSize;
		if (isLargeScreen(activity)) {
			adSize = AdSize.IAB_BANNER;
		} else {
			adSize = AdSize.BANNER;
		}
		// The ad unit is picked by this game's index, and the ad request is sent at once, before
		// the view is attached.
		final AdView adView = new AdView(activity, adSize, GameManager.adUnitIds[GameManager.selectedIndex[0]]);
		adView.loadAd(new AdRequest());
		return adView;
	}

	public static final void openAppPage(final Activity activity, final String appPackageName) {
		MarketUtils.openMarket(activity, MarketUtils.buildMarketUrl(activity.getPackageName(), appPackageName));
	}

	public static String buildMarketUrl(final String sourcePackage, final String destPackage) {
		// Each %% gives a literal percent, so the referrer comes out encoded; for example, dest a
		// and source b give
		// details?id=a&referrer=utm_source%3Db%26utm_medium%3Dgroup%26utm_campaign%3Dc.
		return String.format("http://market.android.com/details?id=%s&referrer=utm_source%%3D%s%%26utm_medium%%3D%s%%26utm_campaign%%3D%s",
			destPackage, sourcePackage, "group", "c");
	}
}
