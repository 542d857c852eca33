/*
 * Exercises saving in the XML, DTD and schema editors against real files made by Util, closing all
 * editors after each test so every test starts from an empty page. A file dialog blocks the
 * calling code, so a test queues its keystrokes through Util.typeLater before calling doSave or
 * doSaveAs, and a queued Escape cancels the dialog. The temporary-file cases use
 * TemporaryFileEditorInput, whose save is expected to go through Save As; the checks cover where
 * the text lands, the dirty state, and whether the real path was hidden while the dialog was open.
 */
package com.privavik.eclipse.xml.rcp.tests;

import static org.junit.Assert.*;

import com.privavik.eclipse.core.ui.editors.TemporaryFileEditorInput;
import com.privavik.eclipse.xml.rcp.editor.DTDEditor;
import com.privavik.eclipse.xml.rcp.editor.XMLEditor;
import com.privavik.eclipse.xml.rcp.editor.XSDEditor;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.editors.text.TextEditor;
import org.junit.After;
import org.junit.Test;

/**
 * Save, Save As and temporary files in the three editors.
 */
public class EditorTest {

	@After
	public void closeEditors() {
		// False closes without asking to save, so dirty editors left by a failed test do not block
		// the next one.
		Util.page().closeAllEditors(false);
	}

	private IDocument document(IEditorPart editor) {
		// An editor that is not itself a TextEditor must adapt to one, which gives its text page.
		TextEditor text = editor instanceof TextEditor ? (TextEditor) editor : (TextEditor) editor.getAdapter(TextEditor.class);
		return text.getDocumentProvider().getDocument(text.getEditorInput());
	}

	@Test
	public void saveWritesEachEditorsText() throws Exception {
		String[][] cases = { { "s.xml", XMLEditor.XML_EDITOR_ID }, { "s.dtd", DTDEditor.DTD_EDITOR_ID },
				{ "s.xsd", XSDEditor.XSD_EDITOR_ID } };
		for (int idx = 0; idx < cases.length; idx++) {
			File file = Util.file(cases[idx][0], "<a/>");
			IEditorPart editor = Util.page().openEditor(Util.input(file), cases[idx][1]);
			// the Edit menu acts on the text
			assertNotNull(editor.getEditorSite().getActionBars().getGlobalActionHandler(ActionFactory.FIND.getId()));
			document(editor).set("<b/>");
			assertTrue(editor.isDirty());
			// A plain file input is saved in place, with no dialog.
			editor.doSave(new NullProgressMonitor());
			assertEquals("<b/>", Util.read(file));
			assertFalse(editor.isDirty());
		}
	}

	@Test
	public void temporaryFileSavesThroughSaveAsWithItsPathHidden() throws Exception {
		final TemporaryFileEditorInput input = new TemporaryFileEditorInput(
				EFS.getLocalFileSystem().getStore(new Path(Util.file("t.xml", "<t/>").getPath())), "Untitled9");
		IEditorPart editor = Util.page().openEditor(input, XMLEditor.XML_EDITOR_ID);
		final boolean[] hidden = new boolean[1];
		// The timer fires one second in, while the Save As dialog runs its event loop, so it
		// records the hidden flag as it stands during the dialog; after doSave returns the flag
		// must be cleared again.
		Display.getCurrent().timerExec(1000, new Runnable() {
			public void run() {
				hidden[0] = input.isRealPathHidden();
			}
		});
		File target = new File(Util.DIR, "saved.xml");
		// Deleting first makes the read below prove that this save wrote the file.
		target.delete();
		// The trailing carriage return presses Enter, accepting the full path typed into the
		// dialog.
		Util.typeLater(target.getPath() + "\r");
		editor.doSave(new NullProgressMonitor());
		assertTrue(hidden[0]);
		assertFalse(input.isRealPathHidden());
		// The text is the temporary file's unchanged content, as nothing was edited.
		assertEquals("<t/>", Util.read(target));
	}

	@Test
	public void saveAsWritesTheChosenFileAndShowsIt() throws Exception {
		IEditorPart editor = Util.page().openEditor(Util.input(Util.file("as.xsd", "<a/>")), XSDEditor.XSD_EDITOR_ID);
		document(editor).set("<c/>");
		File target = new File(Util.DIR, "other.xsd");
		target.delete();
		// the dialog opens in the file's folder with the name before the extension selected
		Util.typeLater("other\r");
		editor.doSaveAs();
		assertEquals("<c/>", Util.read(target));
		assertEquals(target.getPath(), ((IPathEditorInput) editor.getEditorInput()).getPath().toOSString());
		// The title follows the new input's file name.
		assertEquals("other.xsd", editor.getTitle());
		assertFalse(editor.isDirty());
	}

	@Test
	public void cancelledSaveAsLeavesTheEditsUnsaved() throws Exception {
		XSDEditor editor = (XSDEditor) Util.page().openEditor(Util.input(Util.file("cancel.xsd", "<a/>")), XSDEditor.XSD_EDITOR_ID);
		document(editor).set("<c/>");
		// an edit through the command stack, as the design page makes
		editor.getCommandStack().execute(new Command() {
		});
		// Escape cancels the Save As dialog.
		Util.typeLater("\u001b");
		editor.doSaveAs();
		// Both the command stack's dirty state and the file on disk must be left as they were by
		// the cancelled save.
		assertTrue(editor.getCommandStack().isDirty());
		assertEquals("<a/>", Util.read(new File(Util.DIR, "cancel.xsd")));
	}

	@Test
	public void cancelledSaveOfATemporaryFileCancelsTheClose() throws Exception {
		String[] ids = { XMLEditor.XML_EDITOR_ID, DTDEditor.DTD_EDITOR_ID, XSDEditor.XSD_EDITOR_ID };
		for (int idx = 0; idx < ids.length; idx++) {
			// Each editor gets its own temporary file, u0 to u2, shown as Untitled0 to Untitled2.
			IEditorPart editor = Util.page().openEditor(new TemporaryFileEditorInput(
					EFS.getLocalFileSystem().getStore(new Path(Util.file("u" + idx, "<u/>").getPath())), "Untitled" + idx), ids[idx]);
			document(editor).set("<v/>");
			NullProgressMonitor monitor = new NullProgressMonitor();
			Util.typeLater("\u001b");
			editor.doSave(monitor);
			// a cancelled monitor keeps a closing editor open
			assertTrue(monitor.isCanceled());
			assertTrue(editor.isDirty());
		}
	}
}
