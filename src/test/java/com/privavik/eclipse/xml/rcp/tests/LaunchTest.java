package com.privavik.eclipse.xml.rcp.tests;

public class LaunchTest {
	@org.junit.Test
	public void todo() {
	}
}
