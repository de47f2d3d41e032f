package org.ti.PadConfTool.infoScreen;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** ***************************************************************************************
 * This class prints text in the text area of an information screen
 * Parameter: @param _parentThread
 **************************************************************************************** */
public class InfoScreen_txtArea extends InfoScreen
{
	protected JEditorPane editorPane  = new JEditorPane();
	/**
	 * Read-only editor in a scroll pane, centred above the Close panel that super added to the
	 * south.
	 */
	public InfoScreen_txtArea(Thread _parentThread)
	{
		super(_parentThread);
		this.editorPane.setEditable(false);
		this.contentPanel.add(new JScrollPane(editorPane), BorderLayout.CENTER);
	}
}
