/*
 * Checks the virus warning screen by drawing its view with native graphics and sampling the centre
 * pixel. The first test polls for up to 40 s of real time inside Host.exitStatus. Each new toast
 * records its text and whether the red overlay covers the centre, and after the sixth toast every
 * poll adds the centre colour to a set. It expects the warnings to alternate, with the overlay
 * showing on every second one, then a colour wash, one 1000 ms vibration, the closing animation
 * and exit status 0.
 */
package jp.co.velvitix.Dokkiri_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DokkiriEX2VirusTest {

	/** The colour of image3, the overlay. */
	private static final int OVERLAY = 0xFFDC0000;

	/**
	 * Renders the whole view into an offscreen bitmap, so the sampled colour is whatever is on top
	 * at the centre; the view must already be laid out, because createBitmap rejects a zero width
	 * or height.
	 */
	private static int centre(View view) {
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	@Test
	public void warningsAndOverlayThenFlashingAndVibrationThenClosingAnimation() {
		DokkiriEX2Virus activity = Robolectric.buildActivity(DokkiriEX2Virus.class).setup().get();
		View view = activity.findViewById(R.id.dokkiriEXVirusView1);
		List<String> toasts = new ArrayList<>();
		List<Boolean> overlay = new ArrayList<>();
		Set<Integer> washed = new HashSet<>();

		// The 40 s only bounds the wait: System.exit throws out of runFor, so polling ends as soon
		// as the screen exits.
		int status = Host.exitStatus(() -> Host.runFor(40000, () -> {
			if (ShadowToast.shownToastCount() > toasts.size()) {
				toasts.add(ShadowToast.getTextOfLatestToast());
				overlay.add(centre(view) == OVERLAY);
			} else if (toasts.size() == 6) {
				washed.add(centre(view));
			}
		}));

		assertEquals(Arrays.asList(activity.getString(R.string.Warning1), activity.getString(R.string.Warning2),
				activity.getString(R.string.Warning1), activity.getString(R.string.Warning2),
				activity.getString(R.string.Warning1), activity.getString(R.string.Warning3)), toasts);
		assertEquals(Arrays.asList(false, true, false, true, false, true), overlay);
		assertTrue("colour wash steps: " + washed, washed.size() >= 3);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
		assertEquals(LastAnimationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, status);
	}

	@Test
	public void backDoesNotCloseTheWarningScreen() {
		DokkiriEX2Virus activity = Robolectric.buildActivity(DokkiriEX2Virus.class).setup().get();

		boolean[] open = new boolean[1];

		// Without its own dispatchKeyEvent, Back would finish the screen and end the process.
		Host.exitStatus(() -> {
			assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
			open[0] = !activity.isFinishing();
			// The test closes the screen itself inside exitStatus, which fails the test unless
			// System.exit is reached, so closing must end the process.
			activity.finish();
		});
		assertTrue(open[0]);
	}
}
