/*
 * Android host of the game: onCreate stacks the game's view and an ad banner in one layout, and
 * the PlatformListener methods answer the game's requests by opening the shop, rate, share,
 * Facebook and tweet screens or by logging. Whether the player was sent to rate and whether ads
 * are allowed live in one preferences file read through prefs(). Facebook and Twitter bonuses go
 * back to the game through postRunnable, while banner changes go through runOnUiThread.
 */
package com.mivavan.xmas.free.droid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mivavan.games.Facebook_Connect;
import com.mivavan.games.GameInfo;
import com.mivavan.games.MyAppUrls;
import com.mivavan.games.RateGames;
import com.mivavan.games.urls.XmasUrlsFree;
import com.mivavan.xmas.free.R;
import com.renvizo.android.RenviZoAdView;

import core.xmas.Xmas;

import rfi2d.engine.PlatformListener;
import rfi2d.engine.types.DeployType;

/**
 * The Android start: the game's view with the ad banner over it, and the game's PlatformListener.
 */
public class XmasActivity extends AndroidApplication implements PlatformListener {

	private static final String TAG = "Xmas";
	private static final String AD_SITE_ID = "xmas-free";
	private static final String FB_APP_ID = "000000000000000";
	private static final int REQUEST_FACEBOOK = 1;

	/**
	 * Built with the activity itself as its PlatformListener, before onCreate runs; onCreate then
	 * hands this same game to initializeForView.
	 */
	private final Xmas m_Game = new Xmas(this, DeployType.FREE);
	private RenviZoAdView m_AdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);
		// The game's view is added first, so the banner added after it is drawn above it.
		layout.addView(initializeForView(m_Game, new AndroidApplicationConfiguration()));

		m_AdView = new RenviZoAdView(this);
		m_AdView.init(AD_SITE_ID, this, RenviZoAdView.RENVIZO_AD_UNIT_320_48);
		RelativeLayout.LayoutParams banner = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		banner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		banner.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(m_AdView, banner);

		setContentView(layout);
		// Ads start only once the banner is part of the content view.
		m_AdView.startAds();
	}

	@Override
	protected void onPause() {
		// The banner pauses before the game does and resumes after it, mirroring onResume.
		m_AdView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_AdView.onResume();
	}

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; this file holds the rated flag written by onRateIt and the
		// showads flag read by showAds.
		return getSharedPreferences("XmasPrefsFile", 0);
	}

	private MyAppUrls urls() {
		return new XmasUrlsFree(this, GameInfo.getBuildType(this));
	}

	@Override
	public void openShop() {
		startActivity(new Intent(this, XmasShop.class).putExtra("start", 1));
	}

	@Override
	public void onRateIt() {
		// The flag is written before the rate page opens, so rateCheck answers false from then on
		// even if the player backs out without rating.
		prefs().edit().putBoolean("rated", true).commit();
		RateGames.RateIt(this, urls());
	}

	/** True until the player has been sent to rate the game. */
	@Override
	public boolean rateCheck() {
		return !prefs().getBoolean("rated", false);
	}

	@Override
	public void onShareIt() {
		RateGames.ShareIt(this, getString(R.string.app_name), urls());
	}

	@Override
	public void openFacebook(int level) {
		String appName = getString(R.string.app_name);
		Intent intent = new Intent(this, Facebook_Connect.class)
				.putExtra("url", urls().getUrl())
				.putExtra("appname", appName)
				.putExtra("message", "I am playing " + appName + "!")
				.putExtra("caption", "Christmas mah-jong solitaire")
				.putExtra("imageurl", "")
				.putExtra("description", "Match the pairs of free tiles and clear 40 festive boards.")
				.putExtra("fbappid", FB_APP_ID);
		// The request code lets onActivityResult tell this result from others.
		startActivityForResult(intent, REQUEST_FACEBOOK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result earns the bonus; a cancelled post gives nothing. postRunnable moves
		// the call onto the game's render thread.
		if (requestCode == REQUEST_FACEBOOK && resultCode == RESULT_OK) {
			postRunnable(new Runnable() {
				public void run() { m_Game.facebookBonus(); }
			});
		}
	}

	@Override
	public void openTwitter(int level) {
		String tweet = "Playing " + getString(R.string.app_name) + " " + urls().getUrl();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(tweet))));
		// The browser sends no result back, so the bonus is queued as soon as the tweet page
		// opens.
		postRunnable(new Runnable() {
			public void run() { m_Game.twitterBonus(); }
		});
	}

	/** The banner shows only while the game asks for it and no purchase has turned ads off. */
	@Override
	public void showAds(final boolean show) {
		// Visibility is changed on the UI thread, since the game may call this from its render
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				// A missing showads entry counts as allowed; GONE, unlike INVISIBLE, frees the
				// banner's space in the layout.
				boolean shown = show && prefs().getBoolean("showads", true);
				m_AdView.setVisibility(shown ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onExit() {
		finish();
	}

	@Override
	public void onEvent(String event) {
		Log.i(TAG, "event " + event);
	}

	@Override
	public void onReady() {
		Log.i(TAG, "ready");
	}

	// Leaderboards, achievements and full-screen ads: their services are not part of this build.
	@Override
	public void recordScore(int level, long time, long score) {
		Log.i(TAG, "score: board " + level + ", time " + time + ", score " + score);
	}

	@Override
	public void recordAchievement(String achievement) {
		Log.i(TAG, "achievement " + achievement);
	}

	@Override
	public boolean onShowHighScore() {
		Log.i(TAG, "high scores");
		return false;
	}

	@Override
	public void onShowOpenFeint() {
		Log.i(TAG, "OpenFeint");
	}

	@Override
	public void showFullAd() {
		Log.i(TAG, "full-screen ad");
	}
}
