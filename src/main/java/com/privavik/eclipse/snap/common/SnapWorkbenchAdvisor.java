package com.privavik.eclipse.snap.common;

import org.eclipse.ui.internal.ide.IDEWorkbenchAdvisor;

/**
 * Workbench advisor of the IDE, the base of the applications' own advisors.
 */
public class SnapWorkbenchAdvisor extends IDEWorkbenchAdvisor {
}
