package com.renvonia.flashgame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void launchShowsTheMenuFullScreen() {
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final MenuLayout menu = activity.manager.menuLayout;
		assertSame(menu, shadowOf(activity).getContentView());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(menu.adView instanceof AdView);
		assertSame(menu, menu.adView.getParent());
		for (final ImageButton button : new ImageButton[] {menu.bossButton, menu.pcButton, menu.playButton, menu.moreButton}) {
			assertSame(menu, button.getParent());
			assertNotNull(button.getBackground());
		}
	}
}
