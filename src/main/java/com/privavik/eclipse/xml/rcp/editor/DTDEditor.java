package com.privavik.eclipse.xml.rcp.editor;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.TextEditorUtil;
import com.privavik.eclipse.core.vU;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;

/**
 * This class extends the WTP DTDEditor, and overrides the doSave operations to
 * check if the file being edited is a temporary file and takes the proper
 * actions.
 * 
 */
public class DTDEditor extends
    org.eclipse.wst.dtd.ui.internal.DTDEditor 
{
    /**
     * Must match the editor id passed by NewAction when opening DTD files.
     */
    public static final String DTD_EDITOR_ID
        = "com.privavik.eclipse.xml.rcp.dtd.source";

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void doSave(IProgressMonitor monitor) {
        // A temporary file is never saved in place; saving it always goes through Save As so the
        // user chooses a real location.
        IEditorInput input = getEditorInput();
        if (input instanceof TemporaryFileEditorInput) {
            TemporaryFileEditorInput tei = (TemporaryFileEditorInput) input;
            // The real path stays hidden only for the Save As dialog and is restored by finally
            // even if the save fails.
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
     * @see org.eclipse.ui.editors.text.TextEditor#performSaveAs(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void performSaveAs(IProgressMonitor progressMonitor) {
        IEditorInput input = getEditorInput();
        // Files opened from outside the workspace go through the external-file save instead of the
        // default workspace dialog.
        if (input instanceof JavaFileEditorInput) {
            TextEditorUtil.saveAsExternalFile(this, input, progressMonitor);
        } else {
            super.performSaveAs(progressMonitor);
        }
    }

    @Override
    public void createPartControl(Composite parent) {
        super.createPartControl(parent);
        vU.A__111164asdfae2342fa(
            true);
    }
}
