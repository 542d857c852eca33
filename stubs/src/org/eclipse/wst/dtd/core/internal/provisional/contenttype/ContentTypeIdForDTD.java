package org.eclipse.wst.dtd.core.internal.provisional.contenttype;

/**
 * Stand-in for WTP's DTD content type id, which no registry serves; plugin.xml of the stubs
 * declares the type.
 */
public class ContentTypeIdForDTD {

	public final static String ContentTypeID_DTD = "org.eclipse.wst.dtd.core.dtdsource";
}
