/*
 * Two callbacks, each taking a SignalEvent; SignalListener inherits them with the clock callbacks.
 */
package org.ti.PadConfTool.event;

public interface SignalBinaryListener 
{
	public void SignalBinaryToggledHIGH(SignalEvent ev); 
	public void SignalBinaryToggledLOW(SignalEvent ev);
}
