package com.privavik.eclipse.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Stand-in for the licence check, which is not part of this program: it always refuses. No
 * setting, date or caller makes it pass.
 */
public class vU {

	private static final String BUNDLE = "com.privavik.eclipse.xml.stubs";

	/**
	 * Whether no subscription is active: always true.
	 */
	public static boolean E__11232323lkjasdf() {
		return true;
	}

	/**
	 * Whether an action may run: never.
	 */
	public static boolean B__111164asdlkfjw2asl_23(boolean a, boolean b) {
		return false;
	}

	/**
	 * Reports, once a call, that no subscription is active; it writes to the platform log and opens
	 * no dialog.
	 */
	public static void A__111164asdfae2342fa(boolean a) {
		Platform.getLog(Platform.getBundle(BUNDLE)).log(
				new Status(IStatus.WARNING, BUNDLE, 0, "No subscription is active.", null));
	}
}
