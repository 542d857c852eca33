/*
 * Plug-in activator for the XML editor application. The framework creates the single instance,
 * which publishes itself through a static field so that static helpers can log errors and resolve
 * bundled images. Three image keys are filled into the plug-in image registry, each mapped to a
 * GIF icon under icons/full/etool16.
 */
package com.privavik.eclipse.xml.rcp;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	/**
	 * The plug-in ID
	 */
	public static final String PLUGIN_ID = "com.privavik.eclipse.xml.rcp";
	
	/**
	 * Keys into the image registry filled by initializeImageRegistry; callers look up the new-file
	 * icons by these strings.
	 */
	public static final String IMAGE_ACTION_NEW_XML = "new.xml.file";
	public static final String IMAGE_ACTION_NEW_DTD = "new.dtd.file";
	public static final String IMAGE_ACTION_NEW_XSD = "new.xsd.file";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
		// Publishing the instance in the constructor lets getDefault work as soon as the framework
		// constructs the activator, even before start runs.
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null once the bundle stops; both log
		// methods dereference getDefault and need the bundle to be active.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Logs an exception.
	 * @param e
	 */
	public static void log( Throwable e ) {
		
		// Wraps the throwable in an ERROR status tagged with this bundle's symbolic name, using
		// the exception's message, which may be null.
		log( new Status(
				IStatus.ERROR,
				getDefault().getBundle().getSymbolicName(),
				0,
				e.getMessage(),
				e ) );
	}

	/**
	 * Logs a status.
	 * @param status
	 */
	public static void log( IStatus status ) {
		getDefault().getLog().log( status );
	}
	
    /**
     * AbstractUIPlugin calls this the first time getImageRegistry is used, so the descriptors are
     * created on demand rather than at start.
     */
    protected void initializeImageRegistry(ImageRegistry reg) {
    	reg.put(IMAGE_ACTION_NEW_XML, getImageDescriptor("/icons/full/etool16/newxml.gif"));
    	reg.put(IMAGE_ACTION_NEW_DTD, getImageDescriptor("/icons/full/etool16/newdtd.gif"));
    	reg.put(IMAGE_ACTION_NEW_XSD, getImageDescriptor("/icons/full/etool16/newxsd.gif"));
    }

    /**
     * The path is resolved against this bundle's root; imageDescriptorFromPlugin returns null when
     * no such image entry exists.
     */
    public static ImageDescriptor getImageDescriptor(String imagePath) {
        return imageDescriptorFromPlugin(PLUGIN_ID, imagePath);
    }

	public IPath getTempLocation() {
		return getStateLocation();
	}
}
