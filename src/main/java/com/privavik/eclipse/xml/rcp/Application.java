/*
 * Entry point of the XML editor application. run records command-line arguments with LaunchHelper
 * and starts the workbench only when no other instance is running; otherwise it exits at once.
 * createWorkbenchAdvisor supplies the advisor that builds the windows, and getEditorId decides
 * which inputs open in the default editor.
 */
package com.privavik.eclipse.xml.rcp;

import com.privavik.launcher.AbstractIDEApplication;
import com.privavik.launcher.EditorUtils;
import com.privavik.launcher.LaunchHelper;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.wst.dtd.core.internal.provisional.contenttype.ContentTypeIdForDTD;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;

public class Application extends AbstractIDEApplication {

	private ApplicationWorkbenchAdvisor workbenchAdvisor;

	public Object run(Object args) throws Exception {

		// Only a String[] is recorded; any other argument object still goes on to super.run.
		if ( args instanceof String[] ) {
			LaunchHelper.getInstance().setLaunchFileCmdLineArgs( (String[]) args );
		}
		
		if( !LaunchHelper.getInstance().checkForRunningInstance() ) {
			return super.run(args);
		} else {
			// When another instance is found, this one exits normally without creating a
			// workbench.
			return EXIT_OK;
		}
	}
	/**
	 * Shared counter for new-file names: the first call yields Untitled1, the next Untitled2.
	 */
	private static int fileNumber = 1;
	public static String nextFileName() {
		return "Untitled" + fileNumber++;
	}
	
	
	protected WorkbenchAdvisor createWorkbenchAdvisor() {
		workbenchAdvisor = new ApplicationWorkbenchAdvisor();
		return workbenchAdvisor;
	}
	
	protected String getEditorId(IEditorInput input) {
		IContentType contentType = EditorUtils.getContentType( input );
		IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
		IContentType xmlContentType = contentTypeManager.getContentType( ContentTypeIdForXML.ContentTypeID_XML );		
		
		// An input with no detectable content type, or a type that is neither XML nor DTD nor a
		// subtype of either, yields null; XML and DTD kinds go to the inherited default editor
		// lookup.
		boolean detectedXml = false;
		if( contentType == null ) {
			detectedXml = false;
		}
		else if( contentType.isKindOf( xmlContentType ) ) {
			detectedXml = true;
		}
		else if( contentType.isKindOf( contentTypeManager.getContentType( ContentTypeIdForDTD.ContentTypeID_DTD )  ) ) {
			detectedXml = true;
		}
			
		if( detectedXml ) {
			return getDefaultEditorId( input );
		}
		else {
			return null;
		}
	}
}
