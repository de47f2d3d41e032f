/*
 * Combines the block, signal and register listeners, so a single implementer must provide every
 * one of their callbacks.
 */
package org.ti.PadConfTool.event;

public interface PCTListener extends BlockListener, SignalListener, RegisterListener 
{
	
}
