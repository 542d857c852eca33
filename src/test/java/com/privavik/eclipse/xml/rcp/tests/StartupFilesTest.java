/*
 * Checks the editors open after a start whose arguments name a.xml, b.dtd, c.xsd, d.txt and a
 * missing file: only the three files with an editor of their own open, each in the editor class
 * for its extension.
 */
package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.xml.rcp.editor.DTDEditor;
import com.privavik.eclipse.xml.rcp.editor.XMLEditor;
import com.privavik.eclipse.xml.rcp.editor.XSDEditor;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPathEditorInput;
import org.junit.Test;

/**
 * The start with a.xml, b.dtd, c.xsd, d.txt and a missing file, as the build passes them.
 */
public class StartupFilesTest {

	@Test
	public void eachFileOpensInTheEditorOfItsType() throws Exception {
		IEditorReference[] editors = Util.page().getEditorReferences();
		assertEquals(3, editors.length);
		for (int idx = 0; idx < editors.length; idx++) {
			IPath path = ((IPathEditorInput) editors[idx].getEditorInput()).getPath();
			// Any extension other than xml or dtd maps to the schema editor, since xsd is the only
			// one left among the three open files.
			Class type = path.getFileExtension().equals("xml") ? XMLEditor.class
					: path.getFileExtension().equals("dtd") ? DTDEditor.class : XSDEditor.class;
			assertEquals(type, editors[idx].getEditor(true).getClass());
		}
	}
}
