/*
 * File chooser filter for register dumps holding one address and value per line.
 */
package org.ti.PadConfTool.RegisterDump;

public class rd1Filter extends ExtensionFilter {

	public rd1Filter() {
		super(".rd1", "Register dump, address and value (*.rd1)");
	}
}
