/*
 * Single callback taking a BitEvent; RegisterListener inherits it with the bitfield callback.
 */
package org.ti.PadConfTool.event;

public interface BitListener
{
	public void BitValueChanged(BitEvent ev);
}
