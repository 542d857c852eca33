package com.privavik.eclipse.fileview;

/**
 * Settings of the file view; the rcp flag tells it that it runs in an application of its own, whose
 * launcher opens the files.
 */
public class FileViewActivator {

	/**
	 * False until setRcp(true); until then a double-clicked file opens nothing.
	 */
	private static boolean rcp;

	public static void setRcp(boolean isRcp) {
		rcp = isRcp;
	}

	public static boolean isRcp() {
		return rcp;
	}
}
