package com.privavik.eclipse.snap.common;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.internal.ide.IDEWorkbenchAdvisor;
import org.eclipse.ui.internal.ide.IDEWorkbenchWindowAdvisor;

/**
 * Window advisor of the IDE that tells subclasses whether the window is still there to work in.
 */
public class SnapWorkbenchWindowAdvisor extends IDEWorkbenchWindowAdvisor {

	public SnapWorkbenchWindowAdvisor(IDEWorkbenchAdvisor wbAdvisor, IWorkbenchWindowConfigurer configurer) {
		super(wbAdvisor, configurer);
	}

	/**
	 * False once the window is gone or the workbench is closing.
	 */
	protected boolean canContinueSnap() {
		IWorkbenchWindow window = getWindowConfigurer().getWindow();
		Shell shell = window == null ? null : window.getShell();
		// Checks all three so that a late timer or async run stops before it touches a dead shell
		// or a closing workbench.
		return shell != null && !shell.isDisposed() && !PlatformUI.getWorkbench().isClosing();
	}
}
