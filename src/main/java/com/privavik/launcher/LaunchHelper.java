package com.privavik.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.editors.text.JavaFileEditorInput;

/**
 * Keeps the launch arguments and opens the files they name; the first running instance listens on
 * a loopback port and opens the files that later launches hand it.
 */
public class LaunchHelper {

	/**
	 * System property with the loopback port of the running instance.
	 */
	public static final String PORT_PROPERTY = "com.privavik.launcher.port";
	/**
	 * Used when the property is not set; both starts must use the same port to find each other.
	 */
	private static final int DEFAULT_PORT = 47653;

	private static LaunchHelper instance;

	private String[] launchFileCmdLineArgs = new String[0];
	private AbstractIDEApplication application;

	/**
	 * Synchronized so that the first calls from two threads still get one instance.
	 */
	public static synchronized LaunchHelper getInstance() {
		if( instance == null ) {
			instance = new LaunchHelper();
		}
		return instance;
	}

	public void setLaunchFileCmdLineArgs(String[] args) {
		// Options starting with '-' stay in here; getStartupFiles leaves them out.
		launchFileCmdLineArgs = args;
	}

	void setApplication(AbstractIDEApplication application) {
		this.application = application;
	}

	/**
	 * Returns the absolute paths of the files named in the launch arguments; options are skipped.
	 */
	public String[] getStartupFiles() {
		List files = new ArrayList();
		for( int idx=0; idx<launchFileCmdLineArgs.length; idx++ ) {
			// Anything starting with '-' counts as an option, so a file whose name starts with '-'
			// is skipped too.
			if( !launchFileCmdLineArgs[idx].startsWith( "-" ) ) {
				// Made absolute here because the running instance may have another working folder.
				files.add( new File( launchFileCmdLineArgs[idx] ).getAbsolutePath() );
			}
		}
		return (String[]) files.toArray( new String[files.size()] );
	}

	/**
	 * Hands the startup files to the instance listening on the port and returns true; when none
	 * listens, starts listening for later launches and returns false.
	 */
	public boolean checkForRunningInstance() {
		// Integer.getInteger gives the default when the property is missing or not a number.
		int port = Integer.getInteger( PORT_PROPERTY, DEFAULT_PORT ).intValue();
		try {
			// Connecting succeeds only when an instance already listens on this machine's
			// loopback.
			Writer out = new OutputStreamWriter( new Socket( InetAddress.getLoopbackAddress(), port ).getOutputStream(), "UTF-8" );
			String[] files = getStartupFiles();
			for( int idx=0; idx<files.length; idx++ ) {
				// One path per line; the receiver reads until the stream ends.
				out.write( files[idx] + "\n" );
			}
			// closing the stream closes the socket
			out.close();
			return true;
		} catch( IOException e ) {
			// nothing listens: this is the first instance
		}
		try {
			// Up to 50 waiting launches; bound to loopback, so only this machine can connect.
			final ServerSocket server = new ServerSocket( port, 50, InetAddress.getLoopbackAddress() );
			Thread listener = new Thread( "Launch file listener" ) {
				public void run() {
					listen( server );
				}
			};
			// A daemon thread never keeps the program from exiting.
			listener.setDaemon( true );
			listener.start();
		} catch( IOException e ) {
			// another program holds the port: run without receiving launches
		}
		// Also false when listening failed; this instance still runs and opens its own files.
		return false;
	}

	/**
	 * Reads one path a line from each launch and opens them in the first workbench window.
	 */
	private void listen(ServerSocket server) {
		// Runs for the life of the program; one failed connection does not stop it.
		while( true ) {
			try {
				Socket socket = server.accept();
				BufferedReader in = new BufferedReader( new InputStreamReader( socket.getInputStream(), "UTF-8" ) );
				final List files = new ArrayList();
				for( String line; (line = in.readLine()) != null; ) {
					files.add( line );
				}
				socket.close();
				// Editors open on the UI thread; this thread only reads.
				PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable() {
					public void run() {
						// Files go to the first window, whichever window is active.
						IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
						for( int idx=0; idx<files.size(); idx++ ) {
							openFile( window, (String) files.get( idx ) );
						}
					}
				});
			} catch( Exception e ) {
				// a failed hand-over loses only its own files
				WorkbenchPlugin.log( e );
			}
		}
	}

	/**
	 * Opens each startup file in the window.
	 */
	public void openStartupFiles(IWorkbenchWindow window) {
		String[] files = getStartupFiles();
		for( int idx=0; idx<files.length; idx++ ) {
			openFile( window, files[idx] );
		}
	}

	/**
	 * Opens the file as an external file in the editor that the application picks; a missing file,
	 * a folder or a file the application has no editor for opens nothing.
	 */
	public void openFile(IWorkbenchWindow window, String path) {
		IFileStore store = EFS.getLocalFileSystem().getStore( new Path( path ) );
		IFileInfo info = store.fetchInfo();
		if( !info.exists() || info.isDirectory() ) {
			return;
		}
		IEditorInput input = new JavaFileEditorInput( store );
		// application is set by AbstractIDEApplication.run; before that this call fails.
		String editorId = application.getEditorId( input );
		if( editorId != null ) {
			try {
				// Opens in the window's active page; an editor already open on the same input is
				// brought forward instead.
				window.getActivePage().openEditor( input, editorId );
			} catch( PartInitException e ) {
				// A failing editor is logged, not shown, so the remaining files still open.
				WorkbenchPlugin.log( e );
			}
		}
	}
}
