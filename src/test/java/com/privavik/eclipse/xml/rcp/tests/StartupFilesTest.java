package com.privavik.eclipse.xml.rcp.tests;

public class StartupFilesTest {
	@org.junit.Test
	public void todo() {
	}
}
