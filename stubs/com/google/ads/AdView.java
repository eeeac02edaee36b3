// Stand-in for the old ad SDK's banner view, which no registry here serves: no ad service is reached; it
// measures to its banner size in dp and shows a plain grey box where the ad would be.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {
	final AdSize adSize;

	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.setBackgroundColor(Color.GRAY);
	}

	public void loadAd(final AdRequest request) {
		// No ad service: the grey box stays.
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension((int) (this.adSize.width * density), (int) (this.adSize.height * density));
	}
}
