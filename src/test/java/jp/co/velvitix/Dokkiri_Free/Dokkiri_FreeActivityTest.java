/*
 * Covers the setup screen opened from the package's launch intent, with choreographer frames
 * paused before each test. The seek bar label reads its progress plus ten seconds. It opens at 20
 * and returns to 20 after reset. Start shows a toast, starts the countdown service with that sum
 * as its count and "Virus" as the prank, and finishes the screen. Other tests check the banner ad
 * view, the keep-screen-on flag, the removal of the cover views after window focus, the quit
 * label's exit status and the store search link.
 */
package jp.co.velvitix.Dokkiri_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dokkiri_FreeActivityTest {

	private ActivityController<Dokkiri_FreeActivity> controller;
	private Dokkiri_FreeActivity activity;
	private SeekBar bar;

	@Before
	public void openSetupScreen() {
		// pushanim restarts itself at its end: frames wait for the test to move the clock, one at a time.
		ShadowChoreographer.setPaused(true);
		// Resolving the launcher intent through the package manager checks that the manifest's
		// launch entry is this activity, and the activity is then built from that same intent.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jp.co.velvitix.Dokkiri_Free");
		assertEquals(Dokkiri_FreeActivity.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(Dokkiri_FreeActivity.class, launch).setup();
		activity = controller.get();
		bar = activity.findViewById(R.id.seekBar1);
	}

	private String label() {
		return ((TextView) activity.findViewById(R.id.textView3)).getText().toString();
	}

	/**
	 * The expected label wraps the number of seconds in two string resources, so the comparison
	 * follows whatever those resources contain.
	 */
	private String labelFor(String seconds) {
		return activity.getString(R.string.seekbarterop) + seconds + activity.getString(R.string.seekbarterop2);
	}

	@Test
	public void opensWithTwentySecondsAdAndCoverRemovedAfterFocus() {
		assertEquals(labelFor("20"), label());
		assertTrue(((LinearLayout) activity.findViewById(R.id.koukoku)).getChildAt(0) instanceof AdView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// Lets 100 ms pass before focus arrives, then moves the clock by one frame delay a hundred
		// times. With frames paused, each step releases one frame, which gives the focus-driven
		// cover animation room to finish before m2 and m3 are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		controller.windowFocusChanged(true);
		for (int frame = 0; frame < 100; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
		}

		assertEquals(View.GONE, activity.findViewById(R.id.m2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.m3).getVisibility());
	}

	@Test
	public void seekBarRelabelsWithProgressPlusTen() {
		// Progress 5 gives 15 seconds and 37 gives 47: the label shows the progress plus ten.
		bar.setProgress(5);
		assertEquals(labelFor("15"), label());
		bar.setProgress(37);
		assertEquals(labelFor("47"), label());
	}

	@Test
	public void resetBringsBackTwentySeconds() {
		bar.setProgress(30);
		// Reset puts the progress back at 10, which the label shows as 20 seconds.
		activity.findViewById(R.id.button2).performClick();
		assertEquals(10, bar.getProgress());
		assertEquals(labelFor("20"), label());
	}

	@Test
	public void startToastsStartsCountdownServiceAndFinishes() {
		// Progress 25 should arrive in the service intent as a count of 35.
		bar.setProgress(25);
		activity.findViewById(R.id.button1).performClick();

		assertEquals(activity.getString(R.string.terop1), ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(DokkiriEX1Service.class.getName(), service.getComponent().getClassName());
		assertEquals(35, service.getIntExtra("count", 0));
		assertEquals("Virus", service.getStringExtra("dokkiri"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitExitsWithZero() {
		assertEquals(0, Host.exitStatus(() -> activity.findViewById(R.id.textView2).performClick()));
	}

	@Test
	public void storeButtonSearchesTheFullVersion() {
		activity.findViewById(R.id.pushButton1).performClick();

		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("market://search?q=pname:jp.co.velvitix.DokkiriEX"), view.getData());
	}
}
