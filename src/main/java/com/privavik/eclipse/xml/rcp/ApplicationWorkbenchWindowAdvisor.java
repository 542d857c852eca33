/*
 * Configures each workbench window of the XML application. preWindowOpen sets the initial size,
 * bars and title, then strips unwanted action sets, preference pages and activities from
 * workbench-wide registries before the window appears. Because those registries are shared, the
 * removals affect every window opened afterward. postWindowCreate continues only if the base class
 * allows it. It then opens the files the launcher collected from the command line or, depending on
 * vU.E__11232323lkjasdf, a fresh untitled editor built from a bundled XML template.
 */
package com.privavik.eclipse.xml.rcp;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.snap.common.SnapWorkbenchWindowAdvisor;
import com.privavik.launcher.LaunchHelper;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.activities.IMutableActivityManager;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.ide.IDEWorkbenchAdvisor;
import org.eclipse.ui.internal.registry.ActionSetRegistry;
import org.eclipse.ui.internal.registry.IActionSetDescriptor;

public class ApplicationWorkbenchWindowAdvisor extends SnapWorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IDEWorkbenchAdvisor wbAdvisor, IWorkbenchWindowConfigurer configurer) {
		super(wbAdvisor, configurer);
	}

	/**
	 * Gives each window the application's action-bar advisor, which supplies NewAction as the
	 * new-file action.
	 */
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	public void preWindowOpen() {
		super.preWindowOpen();
		
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize( new Point(1024, 768) );
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
		configurer.setShowProgressIndicator(true);
		configurer.setShowFastViewBars(true);
		configurer.setTitle("MyEclipse XML Editor");

		// cleanup
		removeActions();
		// The cleanup runs after the base preWindowOpen and before the window opens, so stripped
		// menus and pages are never shown in it.
		removePreferences();
		removeActivities();
		
	}

	/**
	 * Copies the currently enabled activity IDs, subtracts the listed ones and writes the set
	 * back. Every other enabled activity stays enabled, and listed IDs that are not enabled are
	 * simply absent.
	 */
	private void removeActivities() {
		String[] disabledActivities = new String[] {"com.privavik.eclipse.xml.rcp.disabledActivities",  "org.eclipse.team", "org.eclipse.team.cvs"};
		HashSet disabledActivitySet = new HashSet(Arrays.asList(disabledActivities));
		
		IMutableActivityManager activityManager = PlatformUtil.getWorkbench().getActivitySupport().createWorkingCopy();
		Set enabledActivitySet = new HashSet(activityManager.getEnabledActivityIds());
	  	// Set difference, for example enabled {a, org.eclipse.team, b} becomes {a, b}.
	  	enabledActivitySet.removeAll(disabledActivitySet);
		PlatformUtil.getWorkbench().getActivitySupport().setEnabledActivityIds(enabledActivitySet);
	}

	/**
	 * Removes action sets whose ID exactly equals an entry.
	 */
	private void removeActions() {
		ActionSetRegistry reg = WorkbenchPlugin.getDefault().getActionSetRegistry();
		IActionSetDescriptor[] actionSets = reg.getActionSets();
		
		String[] actionSetIdsToStrip = new String[] {
				"org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo",
				"org.eclipse.ui.WorkingSetActionSet",
				"org.eclipse.ui.edit.text.actionSet.annotationNavigation",
				"org.eclipse.ui.edit.text.actionSet.navigation"
		};
		
		// Each registered action set is compared against each listed ID by exact string equality.
		for( int idx=0; idx<actionSets.length; idx++ ) {
			System.out.println( actionSets[idx].getId() );
			for( int jdx=0; jdx<actionSetIdsToStrip.length; jdx++ ) {
				if( actionSets[idx].getId().equals( actionSetIdsToStrip[jdx] ) ) {
				    // Only the matching descriptor is passed as the object to remove, so the
				    // registry drops that action set through its declaring extension.
				    reg.removeExtension( actionSets[idx].getConfigurationElement().getDeclaringExtension(), new Object[]{ actionSets[idx] } );
				}
			}
		}
	}
	
	private void removePreferences() {
		PreferenceManager pm = WorkbenchPlugin.getDefault().getPreferenceManager();
		pm.getRootSubNodes(); 
		// Each ID is a slash-separated path through the preference page tree. For example, the
		// Decorators entry names a page nested two levels under Workbench.
		// PreferenceManager.remove takes such a path and returns null, removing nothing, when the
		// path is absent.
		String[] idsToStrip = new String[] {
			"com.privavik.eclipse.viper.preferencepage.appserver",
			"com.privavik.eclipse.viper.preferencepage.internettools",
			"org.eclipse.ui.preferencePages.Workbench/org.eclipse.compare.internal.ComparePreferencePage",
			"org.eclipse.ui.preferencePages.Workbench/org.eclipse.search.preferences.SearchPreferencePage",
			"org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Views/org.eclipse.ui.preferencePages.Decorators",
			"org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Workspace",
			"org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Perspectives"
		};
		
		for( int idx=0; idx<idsToStrip.length; idx++ ) {
			pm.remove(idsToStrip[idx]);
		}
	}

	public void postWindowCreate() {
		super.postWindowCreate();
		// When the base class's canContinueSnap returns false, nothing is opened.
		if( !canContinueSnap() ) {
			return;
		}
		
		// Command-line files take priority. The untitled template opens only when none were given
		// and vU.E__11232323lkjasdf returns false; otherwise vU.A__111164asdfae2342fa is called
		// with true.
		String[] startupFiles = LaunchHelper.getInstance().getStartupFiles();
		if( startupFiles != null && startupFiles.length != 0 ) {
			LaunchHelper.getInstance().openStartupFiles( getWindowConfigurer().getWindow() );
		}
		else if( !vU.E__11232323lkjasdf() ) {
			openNewDefaultEditor();
		}
		else {
			vU.A__111164asdfae2342fa(true);
		}
	}
	

	/**
	 * Opens the bundled template as a temporary input named UntitledN in the multi-page XML
	 * editor, without activating the editor.
	 */
	private void openNewDefaultEditor() {
		try {
			String defaultFileName = "/templates/new.xml";
			// FileLocator.toFileURL extracts the entry to disk when the bundle is packaged, giving
			// a file URL that can become a local File.
			URL resourceUrl = FileLocator.toFileURL( Activator.getDefault().getBundle().getEntry( defaultFileName ) );
			IFileStore fileStore = EFS.getStore( new File( resourceUrl.getFile() ).toURI() );
			IFileInfo fileInfo = fileStore.fetchInfo();
			// A missing template or a directory is skipped, and the name counter advances only
			// when an editor is actually created, so the first template editor is Untitled1.
			if( fileInfo.exists() && !fileInfo.isDirectory() ) {
				TemporaryFileEditorInput editorInput = new TemporaryFileEditorInput( fileStore, Application.nextFileName() );
				
				// construct and open the file
				getWindowConfigurer().getWindow().getActivePage().openEditor( 
						editorInput, 
						"com.privavik.eclipse.xml.rcp.XMLMultiPageEditorPart",
						false);
			}
		}
		catch( Exception e ) {
			// Any failure while locating or opening the template is logged as an ERROR under the
			// plug-in ID, and the window stays open without an editor.
			Activator.getDefault().getLog().log( 
					new Status(
							Status.ERROR,
							Activator.PLUGIN_ID,
							0,
							e.getMessage(),
							e
							));
		}
	}
}
