package org.ti.PadConfTool.RegisterDump;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows the directories and the files with one extension.
 */
public abstract class ExtensionFilter extends FileFilter {

	private String extension;
	private String description;

	protected ExtensionFilter(String _extension, String _description) {
		extension = _extension;
		description = _description;
	}

	public boolean accept(File _file) {
		return _file.isDirectory() || _file.getName().endsWith(extension);
	}

	/**
	 * MainInterface compares these descriptions to know which filter the user chose.
	 */
	public String getDescription() {
		return description;
	}
}
