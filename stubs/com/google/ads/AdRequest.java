// Stand-in for the ad SDK's request (ads are not rebuilt here): nothing is ever requested.
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest addTestDevice(String device) {
		return this;
	}
}
