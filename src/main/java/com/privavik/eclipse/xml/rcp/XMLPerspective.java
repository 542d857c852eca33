/*
 * Perspective factory that places an outline folder to the right of the editor area, a file
 * explorer view to its left and a property sheet below it. Each of these views is also added to
 * the Show View shortcuts.
 */
package com.privavik.eclipse.xml.rcp;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class XMLPerspective implements IPerspectiveFactory {

    public static final String ID = "com.privavik.eclipse.xml.rcp.perspective";
    public static final String FILE_VIEW_ID = "com.aptana.ide.js.ui.views.FileExplorerView";
    
    public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();

        //create the outline view
        IFolderLayout folder = layout.createFolder( "right", IPageLayout.RIGHT, (float)0.80, editorArea );        
        folder.addView(IPageLayout.ID_OUTLINE);
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);

        // Each ratio is the share given to the left or top side of its split. The right split
        // leaves the editor 80%, this split gives the file view 20% of what remains, and the
        // bottom split keeps the editor at 75% of the height.
        folder = layout.createFolder( "left", IPageLayout.LEFT, (float)0.2, editorArea );        
        folder.addView(FILE_VIEW_ID);
        layout.addShowViewShortcut(FILE_VIEW_ID);

        //create the property sheet view
        folder = layout.createFolder( "bottom", IPageLayout.BOTTOM, (float)0.750, editorArea );
        folder.addView(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
    }
}
