package com.privavik.eclipse.xml.rcp.editor;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.TextEditorUtil;
import com.privavik.eclipse.core.vU;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;
import org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor;

/**
 * This class extends the WTP InternalXSDMultiPageEditor, and overrides the
 * doSave operations to check if the file being edited is a temporary file and
 * takes the proper actions.
 * 
 */
public class XSDEditor extends InternalXSDMultiPageEditor {
    /**
     * Must match the editor id passed by NewAction when opening XSD files.
     */
    public static final String XSD_EDITOR_ID
        = "com.privavik.eclipse.xml.rcp.InternalXSDMultiPageEditor";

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
        boolean saved = saveAs(input);
        if (!saved) {
            super.doSaveAs();
        }
    }

    private boolean saveAs(IEditorInput input) {
        if (input instanceof JavaFileEditorInput) {
            TextEditor textEditor = (TextEditor) getAdapter(TextEditor.class);
            if (textEditor != null) {
                IProgressMonitor progressMonitor = new NullProgressMonitor();
                if (!TextEditorUtil.saveAsExternalFile(textEditor, input,
                    progressMonitor)) {
                    // Nothing was written: the editor stays as it was.
                    return true;
                }
                // Takes over the new input and title from the text page so the editor points at
                // the saved file.
                setInput(textEditor.getEditorInput());
                setPartName(textEditor.getTitle());
                // Marks the command stack as saved so the editor is no longer dirty.
                getCommandStack().markSaveLocation();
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
