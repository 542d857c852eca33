package com.privavik.eclipse.xml.rcp.tests;

public class EditorTest {
	@org.junit.Test
	public void todo() {
	}
}
