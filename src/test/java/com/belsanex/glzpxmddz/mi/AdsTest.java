/*
 * Runs XiaoMiUtils's ad calls against stub ad objects and checks where each ad ends up: in a
 * container laid over the game view, on the activity itself, or as events sent to the registered
 * Lua ad handler. The tests read the ads XiaoMiUtils holds from its private fields by name, and
 * call idle before asserting so that queued work has run.
 */
package com.belsanex.glzpxmddz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.seltedor.xiaomi.XiaoMiUtils;
import com.xiaomi.ad.mediation.StubAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTest {

	/** The ads' container: laid over the game view, after it. */
	private ViewGroup ads() {
		// The content view must hold exactly two children, the game view and then the ad
		// container. The assertion fails if the container was never added.
		ViewGroup content = glzp.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		return (ViewGroup) content.getChildAt(1);
	}

	/**
	 * Reads a private static field of XiaoMiUtils and casts it to the stub, so renaming a field
	 * breaks the tests here.
	 */
	private static StubAd held(String field) throws Exception {
		return (StubAd) get(XiaoMiUtils.class, field);
	}

	@Test
	public void adsAreRefusedUntilTheAdSdkAnswers() {
		// This calls App.initSdk directly instead of the test base's initSdk, and the play that
		// follows comes before the ad SDK has answered, so XiaoMiUtils only logs a refusal.
		App.initSdk();
		XiaoMiUtils.playRewardAd("reward-1");
		assertTrue(ShadowLog.getLogsForTag("XiaoMiUtils").stream()
				.anyMatch(log -> log.msg.equals("it is not init xiaomi ad success,please init first!")));
		List<String> events = lua(9);
		XiaoMiUtils.registerAdEventFunc(9);
		idle();
		// The refused play sent nothing, even after the handler was registered and queued work had
		// run.
		assertEquals(Collections.emptyList(), events);
		XiaoMiUtils.playRewardAd("reward-1");
		idle();
		// Once the SDK has answered, the same play sends four events.
		assertEquals(4, events.size());
	}

	@Test
	public void aBannerShowsAloneInTheContainerAndAnEmptyPositionShowsNone() throws Exception {
		initSdk();
		XiaoMiUtils.playBannerAd("banner-1");
		idle();
		StubAd first = held("mBannerAd");
		// A second banner replaces the first: the container holds only the new banner's view, and
		// the field points at a different object.
		XiaoMiUtils.playBannerAd("banner-2");
		idle();
		assertEquals(1, ads().getChildCount());
		assertSame(held("mBannerAd").view, ads().getChildAt(0));
		assertFalse(first == held("mBannerAd"));
		// An empty position id clears the container and shows no banner.
		XiaoMiUtils.playBannerAd("");
		idle();
		assertEquals(0, ads().getChildCount());
	}

	@Test
	public void anInterstitialShowsOnTheGame() throws Exception {
		initSdk();
		XiaoMiUtils.palyInterstitialAd("insert-1");
		idle();
		assertSame(glzp, held("fullScreenInterstitialAd").shownOn);
	}

	@Test
	public void aRewardVideoReportsRequestPlayAndReward() {
		initSdk();
		// Nothing from this first play is recorded, because the handler is registered only after
		// its queued work has run.
		XiaoMiUtils.playRewardAd("");
		idle();
		List<String> events = lua(9);
		XiaoMiUtils.registerAdEventFunc(9);
		XiaoMiUtils.playRewardAd("");
		idle();
		assertEquals(Arrays.asList("{\"request\":1}", "{\"play\":1}", "{\"reward\":1}", "{\"play\":2}"), events);
	}

	@Test
	public void aSplashShowsInTheContainerUntilItIsDismissed() {
		initSdk();
		XiaoMiUtils.playSplashAd("");
		idle();
		assertEquals(1, ads().getChildCount());
		// Advancing the main looper by the stub's splash time lets the splash dismiss itself,
		// which takes its view out of the container.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SPLASH_MILLIS));
		assertEquals(0, ads().getChildCount());
	}

	@Test
	public void aTemplateAdShowsInTheContainer() throws Exception {
		initSdk();
		XiaoMiUtils.playTemplateAd("feed-1");
		idle();
		assertSame(held("mTemplateAd").view, ads().getChildAt(0));
	}

	@Test
	public void onlyTrueTurnsPersonalisedAdsOn() {
		// "True" leaves the flag false; only the exact lower-case "true" turns it on.
		XiaoMiUtils.setPersonalizedAdEnabled("True");
		assertFalse(MiMoNewSdk.personalizedAdEnabled);
		XiaoMiUtils.setPersonalizedAdEnabled("true");
		assertTrue(MiMoNewSdk.personalizedAdEnabled);
	}

	@Test
	public void destroyAdDestroysEveryHeldAdButTheSplash() throws Exception {
		initSdk();
		XiaoMiUtils.playBannerAd("banner-1");
		XiaoMiUtils.palyInterstitialAd("insert-1");
		XiaoMiUtils.playRewardAd("reward-1");
		XiaoMiUtils.playTemplateAd("feed-1");
		XiaoMiUtils.playSplashAd("splash-1");
		idle();
		// The banner, template and splash each put a view in the container, which makes three; the
		// interstitial and reward ads add none.
		assertEquals(3, ads().getChildCount());
		XiaoMiUtils.destroyAd();
		for (String field : new String[] { "mBannerAd", "fullScreenInterstitialAd", "mRewardVideoAd", "mTemplateAd" }) {
			assertTrue(field, held(field).destroyed);
		}
		// The splash is not destroyed, and its view stays as the container's only child.
		assertEquals(1, ads().getChildCount());
	}
}
