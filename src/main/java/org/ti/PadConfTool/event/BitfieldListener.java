/*
 * Single callback taking a BitfieldEvent; RegisterListener inherits it with the bit callback.
 */
package org.ti.PadConfTool.event;

public interface BitfieldListener
{
	public void  BitfieldValueChanged(BitfieldEvent ev);
}
