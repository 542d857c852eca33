package org.eclipse.wst.xml.ui.internal.tabletree;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Stand-in for WTP's XML multi-page editor, which no registry serves: one text page, which saves
 * and reports dirty; the part follows the page's input and title.
 */
public class XMLMultiPageEditorPart extends MultiPageEditorPart {

	private TextEditor textEditor;

	protected void createPages() {
		textEditor = new TextEditor();
		try {
			// Only a Source page here; WTP's XML editor also has a Design page.
			setPageText(addPage(textEditor, getEditorInput()), "Source");
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}
		setPartName(textEditor.getTitle());
	}

	protected void handlePropertyChange(int propertyId) {
		if (propertyId == PROP_INPUT) {
			setInput(textEditor.getEditorInput());
			setPartName(textEditor.getTitle());
		}
		super.handlePropertyChange(propertyId);
	}

	public Object getAdapter(Class adapter) {
		return adapter == TextEditor.class ? textEditor : super.getAdapter(adapter);
	}

	public void doSave(IProgressMonitor monitor) {
		textEditor.doSave(monitor);
	}

	public void doSaveAs() {
		textEditor.doSaveAs();
	}

	public boolean isSaveAsAllowed() {
		return true;
	}
}
