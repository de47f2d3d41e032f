/*
 * Always-on-top splash window showing a PCT_About_Panel above an indeterminate "Please wait ..."
 * progress bar. showSplash, also reached through run, builds the content and makes the window
 * visible. setInvisible completes the bar, fades the window out in steps and hides it, so
 * showSplash must run first or loadingBar is still null. setInvisibleSimple hides the window at
 * once, with no fade.
 */
package org.ti.PadConfTool.infoScreen;

import com.sun.awt.AWTUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

public class SplashScreen extends JWindow implements Runnable
{
	private final int duration;
	private JProgressBar loadingBar;
	
	private String deviceName, deviceModelVersion, deviceViewVersion, toolVersion;

	public SplashScreen(String _toolVersion, String _deviceName, String _modelVersion, String _viewVersion, int _delay)
	{
		this.deviceName="";
		this.deviceModelVersion="";
		this.deviceViewVersion="";
		this.toolVersion="";
		this.duration = _delay;
		this.deviceName = _deviceName;
		this.deviceModelVersion = _modelVersion;
		this.deviceViewVersion = _viewVersion;
		this.toolVersion = _toolVersion;
		
		this.setAlwaysOnTop(true);
	}
	
	public void showSplash()
	{
		JPanel content = (JPanel)this.getContentPane();
		content.setLayout(new BorderLayout());
		content.setBackground(Color.white);
		// Get the full screen size
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int width  = (screen.width  / 2 );		
		// Height is screen/1.75 (1080 gives 617) and the top edge screen/4.5 (240); the about
		// panel gets all but the 17 pixels reserved for the progress bar.
		int height = (int)(screen.height / 1.75 );		
		int x = (screen.width  / 4 );
		int y = (int)(screen.height / 4.5 );
		this.setBounds(x, y, width, height);		
		// Build about panel
		PCT_About_Panel aboutPanel = new PCT_About_Panel(toolVersion, deviceName, deviceModelVersion, deviceViewVersion);
		aboutPanel.setPreferredSize(new Dimension(width, (height-17)));
		content.add(aboutPanel, BorderLayout.NORTH);
		loadingBar = new JProgressBar();
		loadingBar.setPreferredSize(new Dimension(width,17));
		loadingBar.setIndeterminate(true);
		loadingBar.setString("Please wait ...");
		loadingBar.setStringPainted(true);
		content.add(loadingBar, BorderLayout.SOUTH);
		this.setVisible(true);
	}
	
	public void showSplashAndExit()
	{     
		this.showSplash();
	}
	
	@Override
	public void run()
	{
		showSplashAndExit();
	}
	
	/**
	 * Returns true whenever it finishes; the fade itself cannot report failure.
	 */
	public boolean setInvisible()
	{
		loadingBar.setMaximum(100);
		loadingBar.setValue(100);
		loadingBar.setIndeterminate(false);
		// Fade the window out before hiding it
        Float opacity= (float) 1;
		// Step i subtracts i/10, so opacity runs 1, 0.9, 0.7, 0.4, then about 0, and goes negative
		// by step 5 at the latest; that ends the loop, so there are at most six pauses of 47 ms.
		for (int i = 0; i < 11; i++)
		{
			opacity =  opacity - (float)i / 10;
			try
			{
				if (opacity < 0)
				{
					// A negative value is never passed on; the window is left nearly transparent
					// until it is hidden below.
					AWTUtilities.setWindowOpacity(this, (float)0.001);
					break;
				}
				
				AWTUtilities.setWindowOpacity(this, opacity);

				Thread.sleep(47);
			}
			catch (Exception _e_opac)
			{
			}
		}
		this.setVisible(false);
		return true;
	}
	
	public void setInvisibleSimple()
	{
		this.setVisible(false);
	}
}
