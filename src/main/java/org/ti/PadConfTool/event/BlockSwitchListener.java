/*
 * Pair of callbacks, each taking a BlockEvent, kept outside the BlockListener and PCTListener
 * hierarchy.
 */
package org.ti.PadConfTool.event;

public interface BlockSwitchListener
{
	public void BlockSwitchToggledON(BlockEvent ev);
	public void BlockSwitchToggledOFF(BlockEvent ev);
}
