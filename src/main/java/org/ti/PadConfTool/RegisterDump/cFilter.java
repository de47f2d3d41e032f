/*
 * File chooser filter showing directories and files whose names end in lowercase ".h".
 */
package org.ti.PadConfTool.RegisterDump;

public class cFilter extends ExtensionFilter {

	public cFilter() {
		super(".h", "C header file (*.h)");
	}
}
