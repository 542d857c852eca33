/*
 * Presses the New tool button and each item of its drop-down, then checks that the plug-in's
 * temporary folder holds as many entries as before and that no editor opened.
 */
package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.xml.rcp.Activator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.Test;

/**
 * The New button and its drop-down, which the licence check refuses.
 */
public class NewFileTest {

	@Test
	public void newActionsCreateAndOpenNothing() {
		// Counting the entries first lets the check ignore files left by earlier tests.
		String[] before = Activator.getDefault().getTempLocation().toFile().list();
		ToolItem item = StartTest.newItem(Util.page().getWorkbenchWindow().getShell());
		item.notifyListeners(SWT.Selection, new Event());
		Menu menu = StartTest.newMenu(item);
		for (int idx = 0; idx < menu.getItemCount(); idx++) {
			menu.getItem(idx).notifyListeners(SWT.Selection, new Event());
		}
		assertEquals(before.length, Activator.getDefault().getTempLocation().toFile().list().length);
		assertEquals(0, Util.page().getEditorReferences().length);
	}
}
