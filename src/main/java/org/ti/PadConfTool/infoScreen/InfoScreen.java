/*
 * Undecorated, always-on-top window with a padded content panel whose south region holds a Close
 * button; subclasses put their own content in the center region. The window becomes visible
 * through showStatement, either called directly or through run when a Thread is started with the
 * window as its target. Close hides the window and resumes the thread given to the constructor, so
 * that thread is expected to be suspended while the window is up. The two constructors differ only
 * in the window's size and position.
 */
package org.ti.PadConfTool.infoScreen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.UIManager;

public class InfoScreen extends JWindow implements Runnable 
{
	/**
	 * Thread resumed by the Close button; if it is null the click throws instead of finishing.
	 */
	Thread parentThread;
	protected JPanel contentPanel, closePanel;
	private static String TXT_CLOSE = "Close";
	private static char MN_CLOSE	= 'c';
	public InfoScreen(Thread _parentThread)
	{
		// Try to get the System Look & Feel.		
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
		catch (Exception e) { }
		// Set the window's content size and always on top.	
		setAlwaysOnTop(true);
		this.parentThread = _parentThread;
		contentPanel = (JPanel)this.getContentPane();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		/* PCT info screen covers one quarter of the total screen */
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Half the screen in each direction, offset by a quarter, so the window is centered: a
		// 1920x1080 screen gives 960x540 at (480, 270).
		int width  = (screen.width  / 2 );
		int height = (screen.height / 2 );
		int x = (screen.width  / 4 );
		int y = (screen.height / 4 );
		this.setBounds(x, y, width, height);
		build_CLOSE_Panel();
	}
	
	public InfoScreen(Thread _parentThread, Boolean _isAboutWindow)
	{
		// Try to get the System Look & Feel.		
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
		catch (Exception e) { }
		// Set the window's content size and always on top.	
		setAlwaysOnTop(true);
		this.parentThread = _parentThread;
		contentPanel = (JPanel)this.getContentPane();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		/* The about window is centered and taller than the default info screen */
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int width  = (screen.width  / 2 );
		// About-window sizing: on a 1080-pixel-high screen 1080 / 1.66 gives a height of 650 and
		// 1080 / 4.5 a top edge of 240, so it is taller and sits higher than the default 540 at
		// 270.
		int height = (int)(screen.height / 1.66 );
		int x = (screen.width  / 4 );
		int y = (int)(screen.height / 4.5 );
		this.setBounds(x, y, width, height);
		build_CLOSE_Panel();
	}
	
	private void build_CLOSE_Panel()
	{
		// The Close row is right-aligned and placed in the south region, leaving the center region
		// free for subclass content.
		this.closePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));		
		final JButton closeButton = new JButton(TXT_CLOSE);
		closeButton.setMnemonic(MN_CLOSE);
		this.closePanel.add(closeButton);
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionevent) 
			{
				// The window is hidden before the waiting thread is resumed, so that thread
				// continues with the screen already gone.
				setVisible(false);
				parentThread.resume();
			}
		});
		contentPanel.add(closePanel,BorderLayout.SOUTH);
		contentPanel.validate();
	}
	
	private void display_CLOSE_Panel()
	{
		// Revalidates the layout only when the visibility actually changes.
		if(closePanel.isVisible()==false)
		{
			closePanel.setVisible(true);
			contentPanel.validate();
		}
	}
	
	private void hide_CLOSE_Panel()
	{
		// Same guard as above: no relayout when the row is already hidden.
		if(closePanel.isVisible()==true)
		{
			closePanel.setVisible(false);
			contentPanel.validate();
		}
	}
	
	public void showStatement()
	{
		this.setVisible(true);
	}
	
	/**
	 * Lets a Thread started with this window as its target show it.
	 */
	@Override
	public void run()
	{   
        showStatement();       	      
    }
}
