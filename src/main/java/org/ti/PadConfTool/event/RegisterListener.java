/*
 * Adds register selection to the bit and bitfield callbacks; PCTListener inherits all three.
 */
package org.ti.PadConfTool.event;

public interface RegisterListener extends BitListener, BitfieldListener
{
	public void RegisterSelected(RegisterEvent ev);
}
