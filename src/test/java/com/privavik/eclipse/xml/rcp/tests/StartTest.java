package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.xml.rcp.XMLPerspective;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class StartTest {

	@Test
	public void windowShowsPerspective() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		assertEquals(XMLPerspective.ID, page.getPerspective().getId());
		assertNotNull(page.findView(IPageLayout.ID_OUTLINE));
		assertNotNull(page.findView(XMLPerspective.FILE_VIEW_ID));
		assertNotNull(page.findView(IPageLayout.ID_PROP_SHEET));
	}
}
