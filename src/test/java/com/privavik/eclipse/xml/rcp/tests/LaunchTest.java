/*
 * Checks the two ways a file reaches the running window from outside: a second Application run,
 * which must hand its argument to the instance already listening and return EXIT_OK, and a
 * double-click in the file view.
 */
package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.xml.rcp.Application;
import com.privavik.eclipse.xml.rcp.XMLPerspective;
import com.privavik.eclipse.xml.rcp.editor.DTDEditor;
import com.privavik.eclipse.xml.rcp.editor.XMLEditor;

import java.io.File;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.junit.After;
import org.junit.Test;

/**
 * Files handed over by a second start, and opened from the file view.
 */
public class LaunchTest {

	@After
	public void closeEditors() {
		Util.page().closeAllEditors(false);
	}

	@Test
	public void secondStartHandsItsFileToTheRunningWindow() throws Exception {
		final File file = Util.file("second.xml", "<a/>");
		// With the window already open, this run is expected to find the listener and return
		// without starting a workbench.
		assertEquals(IPlatformRunnable.EXIT_OK, new Application().run(new String[] { file.getPath() }));
		// The hand-over opens the file later on the UI thread, so the test waits through Util.spin
		// until the editor appears.
		assertTrue(Util.spin(new Util.Condition() {
			public boolean holds() {
				return Util.page().findEditor(Util.input(file)) instanceof XMLEditor;
			}
		}));
	}

	@Test
	public void fileViewOpensAFileOnDoubleClick() throws Exception {
		File file = Util.file("view.dtd", "<!ELEMENT a EMPTY>");
		TreeViewer viewer = (TreeViewer) Util.page().findView(XMLPerspective.FILE_VIEW_ID).getSite().getSelectionProvider();
		viewer.setSelection(new StructuredSelection(file), true);
		// SWT.DefaultSelection on the tree is what the viewer reports as a double-click.
		viewer.getControl().notifyListeners(SWT.DefaultSelection, new Event());
		assertTrue(Util.page().findEditor(Util.input(file)) instanceof DTDEditor);
	}
}
