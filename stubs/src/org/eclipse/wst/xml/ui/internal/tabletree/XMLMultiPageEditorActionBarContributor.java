package org.eclipse.wst.xml.ui.internal.tabletree;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * Stand-in for WTP's action bar contributor of the multi-page editors, which no registry serves:
 * the workbench's Edit actions and Revert act on the active text page.
 */
public class XMLMultiPageEditorActionBarContributor extends MultiPageEditorActionBarContributor {

	private static final String[] ACTIONS = { ITextEditorActionConstants.UNDO, ITextEditorActionConstants.REDO,
			ITextEditorActionConstants.CUT, ITextEditorActionConstants.COPY, ITextEditorActionConstants.PASTE,
			ITextEditorActionConstants.DELETE, ITextEditorActionConstants.SELECT_ALL,
			ITextEditorActionConstants.FIND, ITextEditorActionConstants.REVERT };

	public void setActivePage(IEditorPart activeEditor) {
		ITextEditor editor = activeEditor instanceof ITextEditor ? (ITextEditor) activeEditor : null;
		for (int idx = 0; idx < ACTIONS.length; idx++) {
			getActionBars().setGlobalActionHandler(ACTIONS[idx], editor == null ? null : editor.getAction(ACTIONS[idx]));
		}
		getActionBars().updateActionBars();
	}
}
