/*
 * File chooser filter for register dumps whose lines also start with the register name.
 */
package org.ti.PadConfTool.RegisterDump;

public class rd2Filter extends ExtensionFilter {

	public rd2Filter() {
		super(".rd2", "Register dump, name, address and value (*.rd2)");
	}
}
