package com.privavik.eclipse.xml.rcp.tests;

public class NewFileTest {
	@org.junit.Test
	public void todo() {
	}
}
