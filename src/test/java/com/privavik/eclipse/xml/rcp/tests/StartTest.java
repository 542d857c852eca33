/*
 * Checks the window the program opens with no file: its perspective and three views, the
 * three-item New drop-down, the absence of four removed action sets, a licence message in the
 * platform log and no open editor. It also exercises the activator's image registry and its
 * logging of a status and of an exception. newItem and newMenu are shared helpers that NewFileTest
 * also uses to reach the same drop-down.
 */
package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.xml.rcp.Activator;
import com.privavik.eclipse.xml.rcp.XMLPerspective;
import com.privavik.eclipse.xml.rcp.actions.NewAction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.junit.Test;

/**
 * The window as the program opens it with no file, and the plug-in's activator.
 */
public class StartTest {

	/**
	 * Returns the tool item of the New drop-down in the window.
	 */
	static ToolItem newItem(Control control) {
		// Searches the widget tree depth-first from the given control and returns the first match;
		// null when no tool bar holds a New action.
		if (control instanceof ToolBar) {
			ToolItem[] items = ((ToolBar) control).getItems();
			for (int idx = 0; idx < items.length; idx++) {
				// The contribution item is kept as the tool item's data, which links the widget
				// back to its action.
				if (items[idx].getData() instanceof ActionContributionItem
						&& ((ActionContributionItem) items[idx].getData()).getAction() instanceof NewAction) {
					return items[idx];
				}
			}
		} else if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int idx = 0; idx < children.length; idx++) {
				ToolItem item = newItem(children[idx]);
				if (item != null) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the drop-down menu of the New tool item.
	 */
	static Menu newMenu(ToolItem item) {
		// The menu creator builds the menu with the tool bar as parent.
		Menu menu = ((ActionContributionItem) item.getData()).getAction().getMenuCreator().getMenu(item.getParent());
		// the menu is filled when it shows
		menu.notifyListeners(SWT.Show, new Event());
		return menu;
	}

	@Test
	public void windowHasPerspectiveViewsNewDropDownAndNoStrippedActionSets() {
		IWorkbenchPage page = Util.page();
		assertEquals(XMLPerspective.ID, page.getPerspective().getId());
		assertNotNull(page.findView(IPageLayout.ID_OUTLINE));
		assertNotNull(page.findView(XMLPerspective.FILE_VIEW_ID));
		assertNotNull(page.findView(IPageLayout.ID_PROP_SHEET));
		Menu menu = newMenu(newItem(page.getWorkbenchWindow().getShell()));
		assertEquals(3, menu.getItemCount());
		assertEquals("XML File", menu.getItem(0).getText());
		assertEquals("DTD File", menu.getItem(1).getText());
		assertEquals("XML Schema File", menu.getItem(2).getText());
		String[] stripped = { "org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo",
				"org.eclipse.ui.WorkingSetActionSet", "org.eclipse.ui.edit.text.actionSet.annotationNavigation",
				"org.eclipse.ui.edit.text.actionSet.navigation" };
		for (int idx = 0; idx < stripped.length; idx++) {
			// findActionSet returns null for an action set that is not in the registry.
			assertNull(WorkbenchPlugin.getDefault().getActionSetRegistry().findActionSet(stripped[idx]));
		}
	}

	@Test
	public void startWithoutFileReportsTheLicenceAndOpensNoEditor() throws Exception {
		assertEquals(0, Util.page().getEditorReferences().length);
		// A start with no file and no active subscription writes this message to the platform log.
		assertTrue(Util.read(Platform.getLogFileLocation().toFile()).indexOf("No subscription is active.") >= 0);
	}

	@Test
	public void activatorHoldsTheIconsAndLogs() throws Exception {
		String[] keys = { Activator.IMAGE_ACTION_NEW_XML, Activator.IMAGE_ACTION_NEW_DTD, Activator.IMAGE_ACTION_NEW_XSD };
		for (int idx = 0; idx < keys.length; idx++) {
			assertNotNull(Activator.getDefault().getImageRegistry().getDescriptor(keys[idx]).getImageData());
		}
		// One entry is logged as an IStatus and one as a raw exception; each text must then appear
		// in the log file.
		Activator.log(new Status(IStatus.INFO, Activator.PLUGIN_ID, 0, "logged by StartTest", null));
		Activator.log(new Exception("thrown by StartTest"));
		String log = Util.read(Platform.getLogFileLocation().toFile());
		assertTrue(log.indexOf("logged by StartTest") >= 0);
		assertTrue(log.indexOf("thrown by StartTest") >= 0);
	}
}
