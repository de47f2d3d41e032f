/*
 * About window that takes the taller, higher placement of InfoScreen and fills its center with a
 * PCT_About_Panel built from the tool version, device name and model and view versions.
 */
package org.ti.PadConfTool.infoScreen;

import java.awt.BorderLayout;

public class InfoScreen_PCTAbout extends InfoScreen
{
	private static boolean isAboutWindow = true;
	public InfoScreen_PCTAbout(Thread _parentThread, String _toolVersion, String _deviceName, String _modelVersion, String _viewVersion)
	{
		super(_parentThread, isAboutWindow);
		this.contentPanel.add(new PCT_About_Panel(_toolVersion, _deviceName, _modelVersion, _viewVersion), BorderLayout.CENTER);
		this.contentPanel.validate();
	}
}
