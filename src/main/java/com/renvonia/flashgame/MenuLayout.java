/*
 * Builds the menu screen in code with an ad banner at the bottom and two buttons in the top
 * corners for the other two games' market pages. It also places a large play button above the ad
 * and a smaller button below the right-hand game button. All sizes are derived from the screen
 * width, height and density held by GameManager.
 */
package com.renvonia.flashgame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.renvonia.whackboss.R;

final class MenuLayout extends RelativeLayout {
	ImageButton bossButton;
	ImageButton pcButton;
	ImageButton playButton;
	ImageButton moreButton;
	View adView;
	final GameManager manager;

	public MenuLayout(final GameManager manager, final Context context) {
		super(context);
		this.manager = manager;

		this.setBackgroundColor(Color.WHITE);

		final int buttonWidth = (int) (manager.screenWidth * 0.45f);
		// Keeps a 350:220 ratio; a 480 px wide screen gives a width of 216, a height of 216 * 220
		// / 350 = 135 and a margin of 15.
		final int buttonHeight = buttonWidth * 220 / 350;
		final int margin = (int) (manager.screenWidth * 0.033f);
		// Space kept under the play button is the ad height plus 7, times density; for example, 50
		// at density 1.5 gives 85.
		final int bottomMargin = (int) ((MarketUtils.getAdHeight(manager.activity) + 7) * manager.density);
		// Takes two thirds of the height left after the ad space, the top row and one margin; for
		// example, 800 px gives (800 - 85 - 135 - 15) * 2 / 3 = 376.
		final int playButtonHeight = (manager.screenHeight - bottomMargin - buttonHeight - margin) * 2 / 3;
		final int playButtonWidth = playButtonHeight * 2;

		final int moreButtonWidth = playButtonWidth / 2;
		final int moreButtonHeight = playButtonHeight / 2;
		// Places the more button's top edge at two margins plus the top row. With the numbers
		// above, 800 - 30 - 135 - 188 = 447, so its top is at 800 - 447 - 188 = 165.
		final int moreBottomMargin = manager.screenHeight - (margin * 2) - buttonHeight - moreButtonHeight;

		this.adView = MarketUtils.createAdView(manager.activity);
		final LayoutParams adLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// The ad is added first, so later children draw over it where they overlap.
		this.addView(this.adView, adLayout);

		this.bossButton = new ImageButton(manager.activity);
		// Images for the game buttons are loaded from assets by game code. The left button uses
		// selectedIndex[1] and the right uses [2], matching the packages their listeners open.
		this.bossButton.setBackgroundDrawable(MarketUtils.loadDrawable(manager.activity, GameManager.gameCodes[GameManager.selectedIndex[1]]));
		LayoutParams layoutParams = new LayoutParams(buttonWidth, buttonHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.setMargins(margin, margin, 0, 0);
		this.addView(this.bossButton, layoutParams);
		this.bossButton.setOnClickListener(new BossButtonListener(this, manager));

		this.pcButton = new ImageButton(manager.activity);
		this.pcButton.setBackgroundDrawable(MarketUtils.loadDrawable(manager.activity, GameManager.gameCodes[GameManager.selectedIndex[2]]));
		layoutParams = new LayoutParams(buttonWidth, buttonHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.setMargins(0, margin, margin, 0);
		this.addView(this.pcButton, layoutParams);
		this.pcButton.setOnClickListener(new PcButtonListener(this, manager));

		this.playButton = new ImageButton(manager.activity);
		// The play and more images come from packaged resources, while the game buttons load
		// theirs from assets.
		this.playButton.setBackgroundResource(R.drawable.play);
		layoutParams = new LayoutParams(playButtonWidth, playButtonHeight);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// The bottom margin lifts the play button above the ad banner.
		layoutParams.setMargins(0, 0, 0, bottomMargin);
		this.addView(this.playButton, layoutParams);
		this.playButton.setOnClickListener(new PlayButtonListener(this, manager));

		this.moreButton = new ImageButton(manager.activity);
		this.moreButton.setBackgroundResource(R.drawable.more);
		layoutParams = new LayoutParams(moreButtonWidth, moreButtonHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, margin, moreBottomMargin);
		this.addView(this.moreButton, layoutParams);
		this.moreButton.setOnClickListener(new MoreButtonListener(this, manager));
	}
}
