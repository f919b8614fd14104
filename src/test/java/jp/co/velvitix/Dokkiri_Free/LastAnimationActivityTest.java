/*
 * Runs the closing animation for up to 30 s of real time inside Host.exitStatus and records every
 * new bitmap shown in imageView1. The first frame is kuma1 at a tenth of the screen width. Later
 * frames either grow, alternating kuma2 and kuma1, or fill the screen width, where kuma3 to kuma7
 * appear and kuma7 is shown three times. The screen must ignore Back, exit with status 0 and clear
 * its keep-screen-on flag.
 */
package jp.co.velvitix.Dokkiri_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LastAnimationActivityTest {

	/** The colours of kuma1..kuma7. */
	private static final int[] KUMA = {0xFF8B4513, 0xFFFF8C00, 0xFFFFD700, 0xFF32CD32, 0xFF00BFFF, 0xFF4169E1, 0xFF9400D3};

	private static boolean keepsScreenOn(LastAnimationActivity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void firstFrameGrowsThenLaterFramesAtFullSizeThenExit() {
		LastAnimationActivity activity = Robolectric.buildActivity(LastAnimationActivity.class).setup().get();
		ImageView chara = activity.findViewById(R.id.imageView1);
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		List<Bitmap> frames = new ArrayList<>();
		frames.add(((BitmapDrawable) chara.getDrawable()).getBitmap());
		assertTrue(keepsScreenOn(activity));

		int status = Host.exitStatus(() -> {
			// Back neither closes the screen nor cuts the animation short.
			assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
			Host.runFor(30000, () -> {
				Bitmap shown = ((BitmapDrawable) chara.getDrawable()).getBitmap();
				// Frames are told apart by object identity against the last one recorded, so
				// repeating that same Bitmap is not recorded; the three kuma7 entries expected
				// below are therefore three separate bitmaps.
				if (shown != frames.get(frames.size() - 1)) {
					frames.add(shown);
				}
			});
		});

		assertEquals(KUMA[0], centre(frames.get(0)));
		// Allows one pixel of rounding: on a 480-pixel-wide screen the first frame may be 47 to 49
		// pixels wide.
		assertEquals(screenWidth / 10f, frames.get(0).getWidth(), 1);
		List<Integer> full = new ArrayList<>();
		for (int i = 1; i < frames.size(); i++) {
			Bitmap frame = frames.get(i);
			if (frame.getWidth() == screenWidth) {
				full.add(centre(frame));
			} else {
				assertTrue(frame.getWidth() > frames.get(i - 1).getWidth());
				// Growing frames alternate by index: odd indices show kuma2 and even ones show
				// kuma1.
				assertEquals(KUMA[i % 2 == 1 ? 1 : 0], centre(frame));
			}
		}
		// Counts the first frame plus the growing ones, which together must number at least six.
		assertTrue(frames.size() - full.size() >= 6);
		assertEquals(Arrays.asList(KUMA[2], KUMA[3], KUMA[4], KUMA[5], KUMA[6], KUMA[6], KUMA[6]), full);
		assertEquals(0, status);
		assertFalse(keepsScreenOn(activity));
	}

	private static int centre(Bitmap frame) {
		return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
	}
}
