/*
 * Entry activity: it sets up a full-screen window with no title, creates the GameManager that
 * builds both screens, and shows the menu. The gameStarted flag is set by the play button and
 * cleared by showMenu. It decides whether Back returns to the menu and whether pause and resume
 * are passed on to the game WebView.
 */
package com.renvonia.flashgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

public class GameActivity extends Activity {
	GameManager manager;
	boolean gameStarted;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before any content view is set; showMenu sets the
		// content view afterwards.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.manager = new GameManager(this);

		this.manager.showMenu();

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean consumed = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while playing returns to the menu and is consumed; on the menu it falls through
			// to the default handling.
			if (this.gameStarted) {
				this.manager.showMenu();
				consumed = true;
			}
		}

		if (!consumed) {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics session spans onStart to onStop and uses the key chosen for this game.
		FlurryAgent.onStartSession(this, GameManager.flurryKey);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onPause() {
		if (this.gameStarted) {
			this.manager.pauseGame();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (this.gameStarted) {
			this.manager.resumeGame();
		}

		super.onResume();
	}
}
