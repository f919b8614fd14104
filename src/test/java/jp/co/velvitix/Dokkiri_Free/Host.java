package jp.co.velvitix.Dokkiri_Free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;

/** What the tests need of the app's host: real time passing on the main thread, and the process's exit. */
final class Host {

	private static final class Exit extends SecurityException {
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	/** Lets the app's real timers run for the given time, running what they post and then observe. */
	static void runFor(long millis, Runnable observe) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			observe.run();
		}
	}

	/** Runs code that ends the process and returns the status that it passed to System.exit. */
	static int exitStatus(Runnable code) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			code.run();
		} catch (RuntimeException e) {
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof Exit) {
					return ((Exit) t).status;
				}
			}
			throw e;
		} finally {
			System.setSecurityManager(old);
		}
		fail("System.exit was not called");
		return -1;
	}

	private Host() {
	}
}
