package com.privavik.eclipse.xml.rcp.editor;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.TextEditorUtil;
import com.privavik.eclipse.core.vU;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

/**
 * This class extends the WTP XMLMultiPageEditorPart, and overrides the doSave
 * operations to check if the file being edited is a temporary file and takes
 * the proper actions.
 * 
 */
public class XMLEditor extends XMLMultiPageEditorPart {
    /**
     * Must match the editor id passed by NewAction when opening XML files.
     */
    public static final String XML_EDITOR_ID = "com.privavik.eclipse.xml.rcp.XMLMultiPageEditorPart";

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void doSave(IProgressMonitor monitor) {
        // A temporary file is always saved through Save As, with its real path hidden only while
        // the dialog runs.
        IEditorInput input = getEditorInput();
        if (input instanceof TemporaryFileEditorInput) {
            TemporaryFileEditorInput tei = (TemporaryFileEditorInput) input;
            tei.hideRealPath();
            try {
                doSaveAs();
                // A Save As that wrote nothing cancels the save, so a closing editor stays open.
                monitor.setCanceled(isDirty());
            } finally {
                tei.showRealPath();
            }
        } else {
            super.doSave(monitor);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.ISaveablePart#doSaveAs()
     */
    public void doSaveAs() {
        IEditorInput input = getEditorInput();
        // Falls back to the inherited Save As when the input is not an external file or no text
        // editor is available.
        boolean saved = saveAs(input);
        if (!saved) {
            super.doSaveAs();
        }
    }

    private boolean saveAs(IEditorInput input) {
        if (input instanceof JavaFileEditorInput) {
            // The text editor page does the actual save; without it the inherited behaviour is
            // used.
            TextEditor textEditor = (TextEditor) getAdapter(TextEditor.class);
            if (textEditor != null) {
                IProgressMonitor progressMonitor = new NullProgressMonitor();
                TextEditorUtil.saveAsExternalFile(textEditor, input,
                    progressMonitor);
                return true;
            }

        }
        return false;
    }

    @Override
    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
        vU.A__111164asdfae2342fa(
            true);
    }

}
