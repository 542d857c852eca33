/*
 * Builds a drop-down action whose button opens a new XML file and whose menu offers XML, DTD and
 * XSD entries. Each entry is an OpenNewFileEditorAction that pairs a bundled template with an
 * editor id. The constructor creates and labels the three entries through setAction, then installs
 * a MenuCreator that reads the same three fields whenever a menu is requested.
 */
package com.privavik.eclipse.xml.rcp.actions;

import com.privavik.eclipse.xml.rcp.Activator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

/**
 * The NewAction class provides the actions for create new files based on
 * templates stored in the plugin.
 * 
 */
public class NewAction extends Action implements IWorkbenchAction {
    /**
     * Supplies the menus for the drop-down style: one under a Control for the toolbar arrow, one
     * under a parent Menu when the action sits in a menu.
     */
    public class MenuCreator implements IMenuCreator {

        private MenuManager dropDownMenuMgr;

        /**
         * Creates the drop down menu
         */
        private void createDropDownMenuMgr() {
            // The manager is built once and reused by later getMenu(Control) calls until dispose
            // clears it.
            if (dropDownMenuMgr == null) {
                dropDownMenuMgr = new MenuManager();
                dropDownMenuMgr.add(xmlAction);
                dropDownMenuMgr.add(dtdAction);
                dropDownMenuMgr.add(xsdAction);
            }

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
         */
        public Menu getMenu(final Control parent) {
            createDropDownMenuMgr();
            return dropDownMenuMgr.createContextMenu(parent);
        }

        /*
         * Dynamic popup menu create on down click
         */
        public Menu getMenu(final Menu parent) {
            createDropDownMenuMgr();
            // Each call builds a fresh cascading menu from new contribution items in XML, DTD, XSD
            // order; index -1 appends each item at the end.
            final Menu menu = new Menu(parent);

            ActionContributionItem item = new ActionContributionItem(xmlAction);
            item.fill(menu, -1);
            item = new ActionContributionItem(dtdAction);
            item.fill(menu, -1);
            item = new ActionContributionItem(xsdAction);
            item.fill(menu, -1);

            return menu;

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.action.IMenuCreator#dispose()
         */
        public void dispose() {
            if (dropDownMenuMgr != null) {
                dropDownMenuMgr.dispose();
                // Clearing the field lets the next getMenu(Control) build a new manager after a
                // dispose.
                dropDownMenuMgr = null;
            }
        }
    }

    private final IAction xmlAction;
    private final IAction xsdAction;
    private final IAction dtdAction;

    public NewAction(final IWorkbenchWindow window) {
        // AS_DROP_DOWN_MENU shows a button with an arrow, and the arrow's menu comes from the
        // creator set at the end of the constructor.
        super("New XML", AS_DROP_DOWN_MENU);
        setId(getClass().getName());

        xmlAction = new OpenNewFileEditorAction("blank.xml",
            "com.privavik.eclipse.xml.rcp.XMLMultiPageEditorPart", window);
        setAction(xmlAction, "XML File", "new.xml.file",
            "Create new XML file");
        // The outer action takes the XML icon and tooltip but its own text; setAction sets its id
        // again to the same class name.
        setAction(this, "New...", "new.xml.file",
            "Create new XML file");

        
        xsdAction = new OpenNewFileEditorAction("blank.xsd",
            "com.privavik.eclipse.xml.rcp.InternalXSDMultiPageEditor", window);
        setAction(xsdAction, "XML Schema File", "new.xsd.file", "Create new XML schema file");

        dtdAction = new OpenNewFileEditorAction("blank.dtd",
            "com.privavik.eclipse.xml.rcp.dtd.source", window);
        setAction(dtdAction, "DTD File", "new.dtd.file", "Create new DTD file");
        setMenuCreator(new MenuCreator());
    }

    private void setAction(IAction action, final String text,
        final String iconId, final String tooltip) {
        action.setId(action.getClass().getName());
        action.setDescription(tooltip);
        action.setImageDescriptor(Activator.getDefault().getImageRegistry()
            .getDescriptor(iconId));
        action.setText(text);
        action.setToolTipText(tooltip);
    }

    public void dispose() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        // Clicking the button rather than the arrow does the same as the first menu entry.
        xmlAction.run();
    }

}
