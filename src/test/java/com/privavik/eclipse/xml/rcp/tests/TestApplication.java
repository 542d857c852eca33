package com.privavik.eclipse.xml.rcp.tests;

import com.privavik.eclipse.xml.rcp.Application;

import java.util.Iterator;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program through Application as the start command does, runs the tests in its window,
 * closes it and prints the counts. Started with files it runs StartupFilesTest, else the others.
 */
public class TestApplication implements IPlatformRunnable {

	private Result result;

	public Object run(Object args) throws Exception {
		// Any argument, taken as a file to open, selects StartupFilesTest alone.
		final Class[] tests = ((String[]) args).length > 0 ? new Class[] { StartupFilesTest.class }
				: new Class[] { StartTest.class, NewFileTest.class, EditorTest.class, LaunchTest.class };
		// Application.run is called on this thread below, so a second thread waits for the
		// workbench and hands the tests to its UI thread.
		Thread starter = new Thread() {
			public void run() {
				while (!PlatformUI.isWorkbenchRunning()) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
				final Display display = PlatformUI.getWorkbench().getDisplay();
				display.asyncExec(new Runnable() {
					public void run() {
						// not before the window is open
						if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) {
							// Retries every 100 ms on the UI thread until a window is active.
							display.timerExec(100, this);
							return;
						}
						result = JUnitCore.runClasses(tests);
						PlatformUI.getWorkbench().close();
					}
				});
			}
		};
		// A daemon, so it never keeps the JVM alive on its own.
		starter.setDaemon(true);
		starter.start();
		new Application().run(args);
		// Reached after the workbench closes; result was set on the UI thread just before that
		// close.
		for (Iterator it = result.getFailures().iterator(); it.hasNext();) {
			Failure failure = (Failure) it.next();
			System.out.println("FAILED " + failure.getTestHeader() + "\n" + failure.getTrace());
		}
		// on a line of its own, whatever the shutdown still logs
		System.out.println("\n" + (result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed");
		return EXIT_OK;
	}
}
