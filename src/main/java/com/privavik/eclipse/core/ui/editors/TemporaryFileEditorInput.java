package com.privavik.eclipse.core.ui.editors;

import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;

/**
 * An external file in a temporary location, shown under a name of its own; its real path can be
 * hidden from a Save As dialog.
 */
public class TemporaryFileEditorInput extends JavaFileEditorInput {

	private final String name;
	/**
	 * False at first; while true, saveAsExternalFile opens its dialog without showing the
	 * temporary folder.
	 */
	private boolean realPathHidden;

	public TemporaryFileEditorInput(IFileStore fileStore, String name) {
		super(fileStore);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The tool tip also shows the given name, not the temporary path.
	 */
	public String getToolTipText() {
		return name;
	}

	public void hideRealPath() {
		realPathHidden = true;
	}

	public void showRealPath() {
		realPathHidden = false;
	}

	public boolean isRealPathHidden() {
		return realPathHidden;
	}
}
