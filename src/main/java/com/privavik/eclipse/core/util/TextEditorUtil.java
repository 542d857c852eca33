package com.privavik.eclipse.core.util;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;

import java.io.OutputStream;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.editors.text.IStorageDocumentProvider;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * Text editor operations on files outside the workspace.
 */
public class TextEditorUtil {

	/**
	 * Asks for a file in a Save dialog, writes the editor's text to it and makes it the editor's
	 * input; a cancelled dialog changes nothing. The dialog opens in the input's folder unless the
	 * input hides its real path. Returns whether the file was written.
	 */
	public static boolean saveAsExternalFile(AbstractTextEditor editor, IEditorInput input, IProgressMonitor monitor) {
		FileDialog dialog = new FileDialog(editor.getSite().getShell(), SWT.SAVE);
		dialog.setFileName(input.getName());
		// Only a temporary input can hide its path; any other path input opens the dialog in its
		// own folder.
		boolean hidden = input instanceof TemporaryFileEditorInput && ((TemporaryFileEditorInput) input).isRealPathHidden();
		if (!hidden && input instanceof IPathEditorInput) {
			// Folder of the file: for dir/sub/a.xml the dialog starts in dir/sub.
			dialog.setFilterPath(((IPathEditorInput) input).getPath().removeLastSegments(1).toOSString());
		}
		String path = dialog.open();
		if (path == null) {
			return false;
		}
		IFileStore store = EFS.getLocalFileSystem().getStore(new Path(path));
		IStorageDocumentProvider provider = (IStorageDocumentProvider) editor.getDocumentProvider();
		// Uses the input's encoding, or the provider's default when the input has none.
		String encoding = provider.getEncoding(input);
		if (encoding == null) {
			encoding = provider.getDefaultEncoding();
		}
		try {
			OutputStream out = store.openOutputStream(EFS.NONE, monitor);
			try {
				out.write(editor.getDocumentProvider().getDocument(input).get().getBytes(encoding));
			} finally {
				// Closed even when the write fails, and the editor then stays on its old input.
				out.close();
			}
			// The editor switches only after a full write; the plain input drops a temporary
			// input's own name and hidden path.
			editor.setInput(new JavaFileEditorInput(store));
			return true;
		} catch (Exception e) {
			// Any failure, an unknown encoding included, is shown and reported as not written.
			MessageDialog.openError(editor.getSite().getShell(), "Save As", e.getMessage());
			return false;
		}
	}
}
