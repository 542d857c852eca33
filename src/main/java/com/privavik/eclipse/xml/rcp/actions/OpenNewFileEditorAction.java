/*
 * Creates a new document from a template bundled in the plugin. run copies templates/<fileName>
 * into a newly named file in the plugin's temp location, then opens it with the configured editor
 * id as a TemporaryFileEditorInput. The template name supplies only the source path and the
 * extension, while the base name comes from Application.nextFileName. Nothing happens unless the
 * call at the start of run returns true.
 */
package com.privavik.eclipse.xml.rcp.actions;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.xml.rcp.Activator;
import com.privavik.eclipse.xml.rcp.Application;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This action gets initialized with a file name. Upon running it creates a new
 * file based on a file template with the provided file name, opens it in the
 * appropriated editor and marks it as a temporary file.
 * 
 */
public class OpenNewFileEditorAction extends Action {
    private final IWorkbenchWindow fWindow;
    private String editorID;
    /**
     * A template name such as blank.xml, looked up under the bundle's templates folder.
     */
    private String fileName;

    public OpenNewFileEditorAction(String fileName, String editorID,
        IWorkbenchWindow window) {
        fWindow = window;
        this.fileName = fileName;
        this.editorID = editorID;
    }

    public void run() {
        try {
            // The action continues only when this call returns true; any Throwable it raises is
            // logged as a warning and also stops the action.
            boolean bPass = vU.B__111164asdlkfjw2asl_23(
                true, true);
            if (!bPass) {
                return;
            }
        } catch (Throwable e) {
            e.fillInStackTrace();
            Activator.log(new Status(IStatus.WARNING, "com.privavik.eclipse.xml.rcp", 0,
                "Invalid subscription to run action.", e));
            return;
        }
        
        URL source = Activator.getDefault().getBundle()
            .getEntry("templates/" + fileName);
        String finalFileName = Application.nextFileName();
        // For fileName blank.xsd and a next name N, the target is <temp location>/N.xsd, and the
        // same N is given to the editor input as its name.
        IPath targetPath = Activator
            .getDefault()
            .getTempLocation()
            .append(finalFileName)
            .addFileExtension(new Path(fileName).getFileExtension());
        IFileStore targetFile = EFS.getLocalFileSystem().getStore(targetPath);

        try {
            copy(source, targetFile);

            IFileInfo fileInfo = targetFile.fetchInfo();
            // The editor opens only if the copy left a regular file, and the false argument opens
            // it without activating it.
            if (fileInfo.exists() && !fileInfo.isDirectory()) {
                IEditorInput input = new TemporaryFileEditorInput(targetFile,
                    finalFileName);
                IWorkbenchPage page = fWindow.getActivePage();
                page.openEditor(input, editorID, false);
            }
        } catch (IOException e) {
            Activator.log(e);
        } catch (CoreException e) {
            Activator.log(e);
        }
    }

    /**
     * Creates a new file as a copy of the given template
     * 
     * @param source
     * @param destination
     * @throws CoreException
     * @throws IOException
     */
    private void copy(URL source, IFileStore destination)
        throws CoreException, IOException {

        OutputStream output = null;
        InputStream input = null;
        try {
            // Write to the file
            output = new BufferedOutputStream(destination.openOutputStream(
                EFS.NONE, null), 512);
            input = new BufferedInputStream(source.openStream(), 512);
            byte[] buffer = new byte[512];
            int read;
            // read returns -1 at end of stream, which ends the loop; only the bytes actually read
            // are written.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output flush and close. Close errors are logged and do not replace an exception from
            // the copy.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Activator.log(e);
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Activator.log(e);
                }
            }
        }
    }
}
