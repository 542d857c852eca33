package com.privavik.eclipse.xml.rcp.tests;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;

/**
 * Test helpers: files, the running page, the event loop and typing into native dialogs.
 */
class Util {

	/**
	 * One fixed folder under the temp dir for all tests; a name used twice overwrites the earlier
	 * file.
	 */
	static final File DIR = new File(System.getProperty("java.io.tmpdir"), "xmleditortests");

	static IWorkbenchPage page() {
		// Valid only while a window is active; otherwise getActivePage is called on null and
		// throws.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	static File file(String name, String text) throws IOException {
		DIR.mkdirs();
		// UTF-8 is used on both write and read, so text round-trips whatever the platform charset.
		return Files.write(new File(DIR, name).toPath(), text.getBytes("UTF-8")).toFile();
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	static IEditorInput input(File file) {
		// Opens the file from the local file system, not from the workspace.
		return new JavaFileEditorInput(EFS.getLocalFileSystem().getStore(new Path(file.getPath())));
	}

	/**
	 * Runs the event loop for up to five seconds until the condition holds.
	 */
	static boolean spin(Condition condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.holds() && System.currentTimeMillis() < end) {
			// Call on the UI thread only; elsewhere getCurrent gives null.
			Display.getCurrent().readAndDispatch();
		}
		// Checked again so that a condition met right at the deadline still counts.
		return condition.holds();
	}

	interface Condition {
		boolean holds();
	}

	/**
	 * Types the keys into the native dialog that the UI thread opens next. Timers run
	 * inside the dialog's event loop, so the first one runs once the dialog is open and the keys
	 * follow half a second later. Without a window manager the keys go to the window under the
	 * pointer, and the dialog covers the window's centre.
	 */
	static void typeLater(final String text) {
		final Display display = Display.getCurrent();
		final Runnable typing = new Runnable() {
			public void run() {
				Rectangle bounds = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell().getBounds();
				Event move = new Event();
				move.type = SWT.MouseMove;
				// The centre of the window: for example, x 100 and width 800 give 500.
				move.x = bounds.x + bounds.width / 2;
				move.y = bounds.y + bounds.height / 2;
				display.post(move);
				for (int idx = 0; idx < text.length(); idx++) {
					Event event = new Event();
					event.character = text.charAt(idx);
					event.type = SWT.KeyDown;
					display.post(event);
					event.type = SWT.KeyUp;
					display.post(event);
				}
			}
		};
		// The keys start no sooner than 1.5 s after this call.
		display.timerExec(1000, new Runnable() {
			public void run() {
				display.timerExec(500, typing);
			}
		});
	}
}
