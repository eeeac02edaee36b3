// Stand-in for the old ad SDK's banner size, which no registry here serves: only the sizes the app uses.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_BANNER = new AdSize(468, 60);
	final int width;
	final int height;

	AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
