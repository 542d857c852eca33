package com.privavik.eclipse.xml.rcp.tests;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Test helpers: files, the running page, the event loop and typing into native dialogs.
 */
class Util {

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	static File file(String name, String text) throws IOException {
		File dir = new File(System.getProperty("java.io.tmpdir"), "xmleditortests");
		dir.mkdirs();
		File file = new File(dir, name);
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return file;
	}

	static String read(File file) throws IOException {
		return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/**
	 * Runs the event loop for up to five seconds until the condition holds.
	 */
	static boolean spin(Condition condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.holds() && System.currentTimeMillis() < end) {
			Display.getCurrent().readAndDispatch();
		}
		return condition.holds();
	}

	interface Condition {
		boolean holds();
	}

	/**
	 * Types the text and Return into the native dialog that the UI thread opens after this call.
	 * The keys are posted from a timer, which runs inside the dialog's event loop; without a window
	 * manager they go to the window under the pointer, and the dialog covers the window's centre.
	 */
	static void typeLater(final String text) {
		final Display display = Display.getCurrent();
		display.timerExec(1500, new Runnable() {
			public void run() {
				Rectangle bounds = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell().getBounds();
				Event move = new Event();
				move.type = SWT.MouseMove;
				move.x = bounds.x + bounds.width / 2;
				move.y = bounds.y + bounds.height / 2;
				display.post(move);
				for (int idx = 0; idx <= text.length(); idx++) {
					Event event = new Event();
					event.character = idx < text.length() ? text.charAt(idx) : SWT.CR;
					event.type = SWT.KeyDown;
					display.post(event);
					event.type = SWT.KeyUp;
					display.post(event);
				}
			}
		});
	}
}
