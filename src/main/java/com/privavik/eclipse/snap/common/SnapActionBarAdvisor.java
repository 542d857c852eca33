/*
 * Builds the window's menu bar and main tool bar from workbench actions that makeActions creates
 * and registers first; fillMenuBar and fillCoolBar then look them up by id, so only factories
 * listed in ACTIONS can be fetched there. The New action is handled apart: createNewFileAction
 * supplies it and the field keeps it, since a subclass's action need not carry a factory id, and
 * an override puts that action on both the File menu and the tool bar. Group markers named
 * MB_ADDITIONS leave slots where plug-ins contribute their own items.
 */
package com.privavik.eclipse.snap.common;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * Makes the File, Edit, Window and Help menus and the main tool bar; a subclass may supply its own
 * New action.
 */
public class SnapActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * The workbench actions of the menus and the tool bar.
	 */
	private static final ActionFactory[] ACTIONS = { ActionFactory.CLOSE, ActionFactory.CLOSE_ALL,
			ActionFactory.SAVE, ActionFactory.SAVE_AS, ActionFactory.SAVE_ALL, ActionFactory.REVERT,
			ActionFactory.QUIT, ActionFactory.UNDO, ActionFactory.REDO, ActionFactory.CUT,
			ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE, ActionFactory.SELECT_ALL,
			ActionFactory.FIND, ActionFactory.RESET_PERSPECTIVE, ActionFactory.PREFERENCES,
			ActionFactory.ABOUT };

	/**
	 * Set by makeActions, which runs before the fill methods; both fill methods add this same
	 * instance.
	 */
	private IAction newFileAction;

	public SnapActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	/**
	 * Returns the New action of the tool bar and the File menu; by default the workbench's New
	 * wizard action.
	 */
	protected IAction createNewFileAction(IWorkbenchWindow window) {
		return ActionFactory.NEW.create(window);
	}

	protected void makeActions(IWorkbenchWindow window) {
		// Called for each window being built, so a subclass override receives that window.
		newFileAction = createNewFileAction(window);
		register(newFileAction);
		// registered actions get their key bindings
		for (int idx = 0; idx < ACTIONS.length; idx++) {
			register(ACTIONS[idx].create(window));
		}
	}

	private IAction action(ActionFactory factory) {
		// Finds the action by the factory's id among those registered in makeActions; a factory
		// not in ACTIONS yields null here.
		return getAction(factory.getId());
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		// The second argument is the standard File menu id, which lets plug-ins contribute to this
		// menu by path.
		MenuManager file = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		file.add(newFileAction);
		file.add(new Separator());
		file.add(action(ActionFactory.CLOSE));
		file.add(action(ActionFactory.CLOSE_ALL));
		file.add(new Separator());
		file.add(action(ActionFactory.SAVE));
		file.add(action(ActionFactory.SAVE_AS));
		file.add(action(ActionFactory.SAVE_ALL));
		file.add(action(ActionFactory.REVERT));
		// The additions slot sits before Quit, so contributed File items appear above it.
		file.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		file.add(new Separator());
		file.add(action(ActionFactory.QUIT));
		menuBar.add(file);

		MenuManager edit = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);
		edit.add(action(ActionFactory.UNDO));
		edit.add(action(ActionFactory.REDO));
		edit.add(new Separator());
		edit.add(action(ActionFactory.CUT));
		edit.add(action(ActionFactory.COPY));
		edit.add(action(ActionFactory.PASTE));
		edit.add(new Separator());
		edit.add(action(ActionFactory.DELETE));
		edit.add(action(ActionFactory.SELECT_ALL));
		edit.add(new Separator());
		edit.add(action(ActionFactory.FIND));
		// FIND_EXT and GROUP_ASSIST are the named slots where text editor find and assist
		// contributions are placed.
		edit.add(new GroupMarker(IWorkbenchActionConstants.FIND_EXT));
		edit.add(new GroupMarker(ITextEditorActionConstants.GROUP_ASSIST));
		edit.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(edit);

		// This slot between Edit and Window is where menus contributed by other plug-ins appear in
		// the bar.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));

		MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);
		MenuManager showView = new MenuManager("Show &View");
		// VIEWS_SHORTLIST needs the window, taken from the configurer because fillMenuBar receives
		// none; it lists the perspective's view shortcuts.
		showView.add(ContributionItemFactory.VIEWS_SHORTLIST.create(getActionBarConfigurer().getWindowConfigurer().getWindow()));
		windowMenu.add(showView);
		windowMenu.add(action(ActionFactory.RESET_PERSPECTIVE));
		windowMenu.add(new Separator());
		windowMenu.add(action(ActionFactory.PREFERENCES));
		menuBar.add(windowMenu);

		MenuManager help = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP);
		help.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		help.add(action(ActionFactory.ABOUT));
		menuBar.add(help);
	}

	protected void fillCoolBar(ICoolBarManager coolBar) {
		// The tool bar takes the cool bar's style flags so both lay out alike.
		IToolBarManager toolBar = new ToolBarManager(coolBar.getStyle());
		toolBar.add(newFileAction);
		toolBar.add(action(ActionFactory.SAVE));
		// TOOLBAR_FILE is the id under which contributions find this tool bar.
		coolBar.add(new ToolBarContributionItem(toolBar, IWorkbenchActionConstants.TOOLBAR_FILE));
		coolBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}
}
