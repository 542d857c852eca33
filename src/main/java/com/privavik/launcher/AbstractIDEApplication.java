package com.privavik.launcher;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Runs the workbench with the subclass's advisor; the subclass picks the editor for each file the
 * launcher opens.
 */
public abstract class AbstractIDEApplication implements IPlatformRunnable {

	public Object run(Object args) throws Exception {
		// Set first so that LaunchHelper.openFile can ask this application for editor ids.
		LaunchHelper.getInstance().setApplication(this);
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, createWorkbenchAdvisor());
			// A workbench restart becomes EXIT_RESTART so the program starts again; any other end
			// exits normally.
			return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			// The display is disposed on every exit, a failure included.
			display.dispose();
		}
	}

	protected abstract WorkbenchAdvisor createWorkbenchAdvisor();

	/**
	 * Returns the id of the editor that opens the input, or null when none should.
	 */
	protected abstract String getEditorId(IEditorInput input);

	/**
	 * Returns the editor registry's default editor for the input's name and content type, or null.
	 */
	protected String getDefaultEditorId(IEditorInput input) {
		IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry()
				.getDefaultEditor(input.getName(), EditorUtils.getContentType(input));
		return descriptor == null ? null : descriptor.getId();
	}
}
