package com.privavik.eclipse.core.util;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Access to the running platform.
 */
public class PlatformUtil {

	/**
	 * Fails with IllegalStateException while no workbench has been created.
	 */
	public static IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}
}
