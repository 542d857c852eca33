/*
 * Shows each file-system root as a top-level node of a single-selection tree and lists a folder's
 * children only when it expands, sorted by File's natural order. The content provider works
 * directly on java.io.File objects, so the viewer input is the array from File.listRoots and every
 * element is a File. A double-click toggles a folder or, only when FileViewActivator's rcp flag is
 * set, passes a file's path to LaunchHelper, which picks the editor. The tree is the site's
 * selection provider, so other parts see the selected File.
 */
package com.privavik.eclipse.fileview;

import com.privavik.launcher.LaunchHelper;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * A tree of the local files; a double-click opens a file through the application's launcher.
 */
public class FileExplorerView extends ViewPart {

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				// The input is the File[] of roots set in createPartControl; the cast would fail
				// for any other input.
				return (Object[]) input;
			}
			public Object[] getChildren(Object parent) {
				File[] files = ((File) parent).listFiles();
				// listFiles returns null for a plain file or an unreadable folder; an empty array
				// keeps the viewer working.
				if (files == null) {
					return new Object[0];
				}
				// Sorting by abstract path name lists siblings alphabetically, with case rules
				// that follow the platform.
				Arrays.sort(files);
				return files;
			}
			public Object getParent(Object element) {
				return ((File) element).getParentFile();
			}
			public boolean hasChildren(Object element) {
				// A folder always shows an expand arrow, even when it is empty or unreadable;
				// expanding it then shows nothing.
				return ((File) element).isDirectory();
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
			public void dispose() {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				File file = (File) element;
				// a root has no name
				return file.getName().length() == 0 ? file.getPath() : file.getName();
			}
			public Image getImage(Object element) {
				return PlatformUI.getWorkbench().getSharedImages().getImage(((File) element).isDirectory()
						? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_FILE);
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				File file = (File) ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (file == null) {
					return;
				}
				if (file.isDirectory()) {
					viewer.setExpandedState(file, !viewer.getExpandedState(file));
				} else if (FileViewActivator.isRcp()) {
					LaunchHelper.getInstance().openFile(getSite().getWorkbenchWindow(), file.getPath());
				}
			}
		});
		viewer.setInput(File.listRoots());
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
