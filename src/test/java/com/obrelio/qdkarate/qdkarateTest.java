/*
 * Robolectric tests run the qdkarate activity through a lifecycle controller against the stub ad
 * and Play services classes, and read its private fields by reflection. Each test begins after
 * setup(), which runs create, start and resume, so the stub client has already connected once. The
 * tests then call qdkarate's static entry points and check what reached the stub client, the views
 * and the interstitial. start() sets the static signInFailed flag to true before setup, so the
 * test can show that connecting on start is what clears it.
 */
package com.obrelio.qdkarate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.*;

import com.google.android.gms.ads.*;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievement;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class qdkarateTest
{
	private final ActivityController<qdkarate> controller = Robolectric.buildActivity(qdkarate.class);
	private qdkarate activity;
	private GoogleApiClient client;
	private AdView adView;
	private InterstitialAd interstitial;

	@Before
	public void start() {
		ReflectionHelpers.setStaticField(qdkarate.class, "signInFailed", true);
		activity = controller.setup().get();
		client = activity.getApiClient();
		// These fields are read by name, so renaming adView or interstitialAdObj in qdkarate
		// breaks setup for every test.
		adView = ReflectionHelpers.getField(activity, "adView");
		interstitial = ReflectionHelpers.getField(activity, "interstitialAdObj");
	}

	private static boolean signInFailed() {
		return ReflectionHelpers.getStaticField(qdkarate.class, "signInFailed");
	}

	@Test
	public void startShowsGameBannerAndInterstitial() {
		// FLAG_KEEP_SCREEN_ON must be among the window flags; masking leaves 0 when it is not set.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view must be the first child and the banner the second, so the banner has to be
		// added after the content view is set.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(adView, content.getChildAt(1));
		assertEquals("ca-app-pub-0000000000000000/0000000000", adView.getAdUnitId());
		assertNotNull(adView.request);
		assertEquals(0, ((ColorDrawable) adView.getBackground()).getColor());
		// The expected value is 470 * 2 - 50 = 890 pixels, so it depends on the screen Robolectric
		// emulates and on the stub AdSize's banner height.
		assertEquals(470 * 2 - 50, adView.getLayoutParams().height);
		assertEquals("ca-app-pub-0000000000000000/1111111111", interstitial.getAdUnitId());
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void bannerFollowsActivityLife() {
		controller.pause();
		assertTrue(adView.paused);
		controller.resume();
		assertFalse(adView.paused);
		controller.pause().stop().destroy();
		assertTrue(adView.destroyed);
	}

	@Test
	public void hideAdAndShowAd() {
		qdkarate.hideAd();
		assertFalse(adView.isEnabled());
		assertEquals(View.INVISIBLE, adView.getVisibility());
		qdkarate.showAd();
		assertTrue(adView.isEnabled());
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void showInterstitialShowsLoadedOrNewlyLoadedAd() {
		// The stub's show() counts a show only when an ad is ready, so the second count proves
		// that showInterstitial loads a new ad when none is waiting.
		qdkarate.showInterstitial();
		assertEquals(1, interstitial.shown);
		assertFalse(interstitial.isLoaded());
		qdkarate.showInterstitial();
		assertEquals(2, interstitial.shown);
	}

	@Test
	public void signInOnStartAndOnRequest() {
		// The flag is already false because setup connected the stub client, which calls
		// onConnected at once; gameServicesSignIn must clear it the same way.
		assertFalse(signInFailed());
		client.disconnect();
		activity.onConnectionFailed(new ConnectionResult());
		assertTrue(signInFailed());
		qdkarate.gameServicesSignIn();
		assertFalse(signInFailed());
	}

	@Test
	public void updateTopScoreLeaderboardSubmitsScore() {
		qdkarate.updateTopScoreLeaderboard(1200);
		assertEquals(Long.valueOf(1200), client.scores.get(activity.getString(R.string.leaderboard_id)));
	}

	@Test
	public void showLeaderboardsOpensLeaderboardScreen() {
		qdkarate.showLeaderboards();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_id), started.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void achievementsGainStepsAndUnlock() {
		// The stub adds the steps, so 2 + 3 gives 5.
		qdkarate.updateIncrementalAchievement("kata", 2);
		qdkarate.updateIncrementalAchievement("kata", 3);
		qdkarate.updateUnlockAchievement("belt");
		assertEquals(5, client.achievements.get("kata").getCurrentSteps());
		assertEquals(Achievement.STATE_UNLOCKED, client.achievements.get("belt").getState());
	}

	@Test
	public void isAchievementUnlockedFindsUnlockedId() {
		qdkarate.updateUnlockAchievement("belt");
		assertTrue(qdkarate.isAchievementUnlocked("belt"));
	}

	@Test
	public void isAchievementUnlockedFalseForMissingLockedOrUnloaded() {
		qdkarate.updateUnlockAchievement("belt");
		qdkarate.updateIncrementalAchievement("kata", 1);
		// Null, empty, unknown and still-locked ids all read false. After disconnect, the stub
		// load reports a status other than OK, so even belt reads false.
		assertFalse(qdkarate.isAchievementUnlocked(null));
		assertFalse(qdkarate.isAchievementUnlocked(""));
		assertFalse(qdkarate.isAchievementUnlocked("kick"));
		assertFalse(qdkarate.isAchievementUnlocked("kata"));
		client.disconnect();
		assertFalse(qdkarate.isAchievementUnlocked("belt"));
	}

	@Test
	public void failedSignInSkipsGamesCalls() {
		// onConnectionFailed leaves the stub client connected, so the skipped calls and the final
		// false must come from the failure callback, not from the client's connection state.
		qdkarate.updateUnlockAchievement("belt");
		activity.onConnectionFailed(new ConnectionResult());
		qdkarate.updateTopScoreLeaderboard(1200);
		qdkarate.updateIncrementalAchievement("kata", 3);
		qdkarate.showLeaderboards();
		assertTrue(client.scores.isEmpty());
		assertEquals(Collections.singleton("belt"), client.achievements.keySet());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertFalse(qdkarate.isAchievementUnlocked("belt"));
	}
}
