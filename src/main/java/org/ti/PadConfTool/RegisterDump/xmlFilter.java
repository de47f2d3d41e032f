/*
 * File chooser filter showing directories and files whose names end in lowercase ".xml".
 */
package org.ti.PadConfTool.RegisterDump;

public class xmlFilter extends ExtensionFilter {

	public xmlFilter() {
		super(".xml", "XML file (*.xml)");
	}
}
