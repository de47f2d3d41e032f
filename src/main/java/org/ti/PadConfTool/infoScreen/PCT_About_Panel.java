/*
 * White panel with a red top section showing the device name and the model and view versions, a
 * blue middle section with the tool name and version, and a gray bottom section with a logo and an
 * edition label. Every section height and font size is derived from half the screen size, so the
 * layout scales with the display. The whole panel is built once in the constructor; the stored
 * strings have no setters and cannot change afterwards.
 */
package org.ti.PadConfTool.infoScreen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class PCT_About_Panel extends JPanel
{
	static final char CR = '\n'; 
	private String deviceName, deviceModelVersion, deviceViewVersion, toolVersion;
	JButton closeButton;
	
	public PCT_About_Panel(String _toolVersion, String _deviceName, String _modelVersion, String _viewVersion)
	{
		// These empty defaults are overwritten at once, so a null argument stays null; string
		// concatenation then shows it as "null" in a version label.
		this.deviceName="";
		this.deviceModelVersion="";
		this.deviceViewVersion="";
		this.toolVersion="";
		this.deviceName = _deviceName;
		this.deviceModelVersion = _modelVersion;
		this.deviceViewVersion = _viewVersion;
		this.toolVersion = _toolVersion;
		this.buildPanel();
	}
	
	private void buildPanel()
	{
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		// Layout: top panel (device name and versions), mid panel (tool name and version),
		// bottom panel (logo and edition label)
		// Get the full screen size
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Half the screen in each direction; on a 1920x1080 screen that is 960x540, the basis for
		// the section heights and font sizes below.
		int width  = (screen.width  / 2 );
		int height = (screen.height / 2 );
		int x = (screen.width  / 4 );
		int y = (screen.height / 4 );
		// The about panel covers one quarter of the total screen. This is the main layout
		this.setBounds(x, y, width, height);
		//
		// Set the top and mid panels
		JPanel topPanel = new JPanel(new BorderLayout());
		BevelBorder bevel = new BevelBorder(BevelBorder.LOWERED);		 
		Border emptyBdr = BorderFactory.createEmptyBorder(10 , 10, 10, 10);
		// One compound border, a lowered bevel plus 10 pixels of padding, is shared by several
		// panels.
		Border compoundBdr = BorderFactory.createCompoundBorder(bevel, emptyBdr);
		topPanel.setBorder(compoundBdr);
		// Set the top upper top panel
		JPanel topUpperPanel = new JPanel();
		topUpperPanel.setBorder(compoundBdr);
		// Three tenths of the height, dividing before multiplying: 540 gives (540/10)*3 = 162, and
		// 545 also gives 54*3 = 162.
		topUpperPanel.setPreferredSize(new Dimension(width, (height/10)*3));
		topUpperPanel.setBackground(Color.RED);
		JLabel spaceLabel1 = new JLabel("     ");
		topUpperPanel.add(spaceLabel1, BorderLayout.WEST);
		JLabel deviceNameLabel = new JLabel(deviceName);
		deviceNameLabel.setForeground(Color.white);
		// Font sizes follow the height: with 540 this is 540/15 = 36, the version labels get
		// 540/25 = 21 and the tool name 540/20 = 27.
		deviceNameLabel.setFont(new Font ("Arial", Font.BOLD, (height/15)));
		deviceNameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		deviceNameLabel.setVerticalAlignment(SwingConstants.CENTER);
		topUpperPanel.add(deviceNameLabel);
		topPanel.add(topUpperPanel, BorderLayout.CENTER);
		// Set the top lower top panel
		JPanel topLowerPanel = new JPanel(new GridLayout(1, 2));
		// One tenth of the height, so the upper and lower parts split the section 3 to 1 (162 and
		// 54 pixels for a height of 540).
		topLowerPanel.setPreferredSize(new Dimension(width, (height/10)*1));
		topLowerPanel.setBackground(Color.RED);
		topLowerPanel.setBorder(compoundBdr);
		JLabel deviceModelVersionLabel = new JLabel("Model Version: " + deviceModelVersion);
		deviceModelVersionLabel.setForeground(Color.WHITE);
		deviceModelVersionLabel.setFont(new Font ("Arial", Font.PLAIN, (height/25)));
		topLowerPanel.add(deviceModelVersionLabel);
		JLabel deviceViewVersionLabel = new JLabel("View Version: " + deviceViewVersion);
		deviceViewVersionLabel.setForeground(Color.WHITE);
		deviceViewVersionLabel.setFont(new Font ("Arial", Font.PLAIN, (height/25)));
		topLowerPanel.add(deviceViewVersionLabel);
		topPanel.add(topLowerPanel, BorderLayout.SOUTH);
		//
		// Set the middle panel
		JPanel midPanel = new JPanel(new BorderLayout());
		midPanel.setBorder(compoundBdr);
		// Set the middle upper mid panel
		JPanel midUpperPanel = new JPanel(new BorderLayout());
		midUpperPanel.setPreferredSize(new Dimension(width, (height/10)*3));
		midUpperPanel.setBackground(Color.BLUE);
		midUpperPanel.setBorder(bevel);		
		spaceLabel1 = new JLabel("    ");
		midUpperPanel.add(spaceLabel1, BorderLayout.WEST);
		JLabel ToolNameLabel = new JLabel("PAD CONFIGURATION TOOL");
		ToolNameLabel.setForeground(Color.WHITE);
		ToolNameLabel.setFont(new Font("Arial", Font.BOLD, (height/20)));
		midUpperPanel.add(ToolNameLabel, BorderLayout.CENTER);		
		midPanel.add(midUpperPanel, BorderLayout.CENTER);
		// Set the middle lower mid panel									
		JPanel midLowerPanel = new JPanel(new GridLayout(1, 2));
		midLowerPanel.setPreferredSize(new Dimension(width, (height/10)*1));
		midLowerPanel.setBackground(Color.BLUE);
		midLowerPanel.setBorder(compoundBdr);
		JLabel ToolVersionLabel = new JLabel("Tool Version: " + toolVersion);
		ToolVersionLabel.setForeground(Color.WHITE);
		ToolVersionLabel.setFont(new Font ("Arial", Font.PLAIN, (height/25)));
		midLowerPanel.add(ToolVersionLabel);
		midPanel.add(midLowerPanel, BorderLayout.SOUTH);

		//
		// Set the bottom panel
		JPanel bottomPanel = new JPanel(new GridLayout(3, 2));
		bottomPanel.setBackground(Color.white);		
		// The logo is looked up as a classpath resource relative to this class's package and must
		// be present for the icon to be built.
		ImageIcon icon = new ImageIcon(getClass().getResource("images/TI.PNG"));
	    // Scaled only when wider than the panel: first to the panel width with the aspect ratio
	    // kept (-1), then, if still taller than a fifth of the height, down to that height. A
	    // 1200x300 logo with width 960 becomes 960x240; 240 exceeds 540/5 = 108, so it becomes
	    // 432x108.
	    if(icon.getIconWidth()>width)
	    {
	    	icon = new ImageIcon(icon.getImage().getScaledInstance(width, -1, Image.SCALE_DEFAULT));
		    if(icon.getIconHeight()>((height/5)*1)) icon = new ImageIcon(icon.getImage().getScaledInstance(-1, (height/5)*1, Image.SCALE_DEFAULT));
	    };		   
        JLabel logoLabel = new JLabel(icon);
		bottomPanel.add(logoLabel, BorderLayout.NORTH);
		// This light gray replaces the white background set just above.
		bottomPanel.setBackground(Color.LIGHT_GRAY);
		JLabel editionLabel = new JLabel("  " + "Public version");
		editionLabel.setFont(new Font("Arial", Font.ITALIC, (height/26)));
		bottomPanel.add(editionLabel, BorderLayout.SOUTH);
		// Set the content panel which contains the top, mid and bottom panel
		this.add(topPanel, BorderLayout.NORTH);
		this.add(midPanel, BorderLayout.CENTER);
		this.add(bottomPanel, BorderLayout.SOUTH);
	}
}
