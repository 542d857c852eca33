/*
 * Action-bar advisor that keeps the base layout and supplies NewAction as the window's new-file
 * action.
 */
package com.privavik.eclipse.xml.rcp;

import com.privavik.eclipse.snap.common.SnapActionBarAdvisor;
import com.privavik.eclipse.xml.rcp.actions.NewAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.IActionBarConfigurer;

public class ApplicationActionBarAdvisor extends SnapActionBarAdvisor {

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected IAction createNewFileAction(IWorkbenchWindow window) {
		return new NewAction( window );
	}

}
