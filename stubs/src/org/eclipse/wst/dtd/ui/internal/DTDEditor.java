package org.eclipse.wst.dtd.ui.internal;

import org.eclipse.ui.editors.text.TextEditor;

/**
 * Stand-in for WTP's DTD editor, which no registry serves: a plain text editor.
 */
public class DTDEditor extends TextEditor {
}
