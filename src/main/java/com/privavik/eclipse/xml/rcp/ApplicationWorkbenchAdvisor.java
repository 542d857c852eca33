/*
 * Workbench advisor for the XML application: each window gets an
 * ApplicationWorkbenchWindowAdvisor, the first window opens the XML perspective, and startup flags
 * the file view as running in RCP mode.
 */
package com.privavik.eclipse.xml.rcp;

import com.privavik.eclipse.fileview.FileViewActivator;
import com.privavik.eclipse.snap.common.SnapWorkbenchAdvisor;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends SnapWorkbenchAdvisor {

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(this, configurer);
	}

    public String getInitialWindowPerspectiveId() {
        return XMLPerspective.ID;
    }

	public void preStartup() {
		super.preStartup();
		
		// Set after the base preStartup completes and before any window is created.
		FileViewActivator.setRcp(true);
	}

}
