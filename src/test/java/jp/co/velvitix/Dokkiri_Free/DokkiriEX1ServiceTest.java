/*
 * Drives the countdown service under Robolectric: start builds it, creates it and sends one start
 * command carrying a count and a prank name. Host.runFor then lets real time pass while idling the
 * main looper, and the assertions read the shadow application's queues of started activities and
 * stopped services. With count 2 and "Virus", nothing has started after 0.5 s, but by 1.5 s the
 * virus warning screen has been started in a new task and the service has stopped itself.
 */
package jp.co.velvitix.Dokkiri_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class DokkiriEX1ServiceTest {

	/**
	 * getNext calls on this shadow take the entry they return, so each started activity or stopped
	 * service is checked once.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	private ServiceController<DokkiriEX1Service> start(int count, String dokkiri) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DokkiriEX1Service.class)
				.putExtra("count", count).putExtra("dokkiri", dokkiri);
		return Robolectric.buildService(DokkiriEX1Service.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void virusCountdownOpensWarningScreenAtZeroAndStops() {
		start(2, "Virus");

		Host.runFor(500, () -> { });
		assertNull(app.getNextStartedActivity());

		Host.runFor(1000, () -> { });
		Intent warning = app.getNextStartedActivity();
		assertEquals(DokkiriEX2Virus.class.getName(), warning.getComponent().getClassName());
		assertTrue((warning.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(DokkiriEX1Service.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void startingAgainWhileCountingRestartsTheCountdown() {
		ServiceController<DokkiriEX1Service> service = start(3, "Virus");
		Host.runFor(1500, () -> { });
		// Sends a second start command with the same intent, so the count is 3 again; the test
		// expects the countdown to begin anew rather than carry on: nothing starts in the next 1.5
		// s, and the warning follows within a second after that.
		service.startCommand(0, 2);

		Host.runFor(1500, () -> { });
		assertNull(app.getNextStartedActivity());

		Host.runFor(1000, () -> { });
		assertEquals(DokkiriEX2Virus.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherPrankNameStartsNothing() {
		ServiceController<DokkiriEX1Service> service = start(1, "Other");

		Host.runFor(500, () -> { });
		assertNull(app.getNextStartedActivity());
		// Destroyed explicitly, since this test never waits for the service to stop itself.
		service.destroy();
	}
}
