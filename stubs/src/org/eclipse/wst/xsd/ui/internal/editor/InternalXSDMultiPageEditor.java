package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

/**
 * Stand-in for WTP's XML Schema editor, which no registry serves: the text page of the XML
 * stand-in and a GEF command stack.
 */
public class InternalXSDMultiPageEditor extends XMLMultiPageEditorPart {

	private final CommandStack commandStack = new CommandStack();

	public CommandStack getCommandStack() {
		return commandStack;
	}
}
