/*
 * Stand-in for com.sun.awt.AWTUtilities, which JDK 17 no longer has. It holds only the member
 * that SplashScreen calls and hands it on to java.awt.Window.
 */
package com.sun.awt;

import java.awt.Window;

public class AWTUtilities {

	public static void setWindowOpacity(Window _window, float _opacity) {
		_window.setOpacity(_opacity);
	}
}
