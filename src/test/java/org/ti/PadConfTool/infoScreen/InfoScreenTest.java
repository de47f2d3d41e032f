/*
 * Opens the About screen and the license page as InfoScreens, reads the texts they show, and
 * closes each through its close panel. texts collects the label and button texts of the whole
 * component tree. close clicks every component of closePanel on the event dispatch thread, casting
 * each one to a button, then checks that the screen is hidden.
 */
package org.ti.PadConfTool.infoScreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.ti.PadConfTool.ExampleDevice;

/**
 * The Help menu's info screens, shown as MainInterface shows them, under Xvfb in CI.
 */
public class InfoScreenTest {

	private static List texts(Component _root) {
		List found = new ArrayList();
		if (_root instanceof JLabel)
			found.add(((JLabel) _root).getText());
		if (_root instanceof AbstractButton)
			found.add(((AbstractButton) _root).getText());
		if (_root instanceof Container) {
			Component[] children = ((Container) _root).getComponents();
			for (int i = 0; i < children.length; i++)
				found.addAll(texts(children[i]));
		}
		return found;
	}

	private void close(InfoScreen _screen) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : _screen.closePanel.getComponents())
				((AbstractButton) c).doClick();
		});
		assertFalse(_screen.isVisible());
	}

	@Test
	public void aboutScreenShowsTheVersionsAndCloses() throws Exception {
		// The arguments are the tool version, device name, model version and view version, in that
		// order, as the expected texts show.
		InfoScreen_PCTAbout about = new InfoScreen_PCTAbout(Thread.currentThread(), "1.0.0.3", "EXAMPLE_SOC", "1", "2");
		about.run();
		assertTrue(about.isVisible());
		List texts = texts(about.getContentPane());
		assertTrue(texts.toString(), texts.contains("EXAMPLE_SOC") && texts.contains("Tool Version: 1.0.0.3")
				&& texts.contains("Model Version: 1") && texts.contains("View Version: 2"));
		close(about);
	}

	@Test
	public void htmlScreenShowsTheLicensePage() throws Exception {
		InfoScreen_HTMLFile license = new InfoScreen_HTMLFile(Thread.currentThread(), ExampleDevice.PROJECTPATH + "/Docs/WTBU License.htm");
		license.run();
		// the editor pane loads an HTML page in the background
		for (int i = 0; i < 50 && !license.editorPane.getText().contains("License Agreement"); i++)
			Thread.sleep(100);
		// The loop above polls at most 50 times, 100 ms apart, so the page has about five seconds
		// to load before this check.
		assertTrue(license.editorPane.getText().contains("License Agreement"));
		close(license);
	}
}
