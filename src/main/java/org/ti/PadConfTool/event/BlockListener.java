/*
 * Gathers five block callbacks with the divider and MUX callbacks, so an implementer supplies
 * seven methods, each taking a BlockEvent.
 */
package org.ti.PadConfTool.event;

public interface BlockListener extends BlockDividerListener, BlockMUXListener
{
	public void UpdateBlockView(BlockEvent ev);
	public void BlockSelected(BlockEvent ev);
	public void UpdateBlockController(BlockEvent ev);
	public void UpdateSearchView(BlockEvent ev);
	public void UpdateSnapshotView(BlockEvent ev);	
}
