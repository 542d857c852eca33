package com.privavik.launcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPathEditorInput;

/**
 * Editor input helpers for the launcher.
 */
public class EditorUtils {

	/**
	 * Returns the content type of the input's file, found by its name and contents; by the name
	 * alone when the file cannot be read; null when none matches.
	 */
	public static IContentType getContentType(IEditorInput input) {
		if( input instanceof IPathEditorInput ) {
			try {
				InputStream in = new FileInputStream( ((IPathEditorInput) input).getPath().toFile() );
				try {
					// Name and contents together pick between types that share a name pattern.
					return Platform.getContentTypeManager().findContentTypeFor( in, input.getName() );
				} finally {
					// Closed even when detection fails.
					in.close();
				}
			} catch( IOException e ) {
				// unreadable: fall back to the name
			}
		}
		// Also used for inputs that have no file path.
		return Platform.getContentTypeManager().findContentTypeFor( input.getName() );
	}
}
