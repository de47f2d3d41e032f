/*
 * A binary signal holding a high or low level; each setLevel call stores the level and, if a
 * listener is set, reports it as toggled HIGH or LOW, even when the level did not change.
 */
package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.SignalEvent;

public class Signal_Binary extends Signal {
	boolean level;

	public static boolean HIGH = true;
	public static boolean LOW = false;
	
	public Signal_Binary(String _name) {
		super(_name);
		setType(BINARYtype);
	}

	public void setLevel(boolean _level) {
		this.level = _level;
		// Without a listener the level is still stored, just not reported.
		if(clockTreeListener != null) {
			if(level == HIGH) clockTreeListener.SignalBinaryToggledHIGH(new SignalEvent(this));
			else if(level == LOW) clockTreeListener.SignalBinaryToggledLOW(new SignalEvent(this));
		}
	}
	
	public boolean getLevel() {
		return this.level;
	}
	
	public void setSourceBlock(Block _block) {
		super.setSourceBlock(_block);
	}
	
	public void addDestinationBlock(Block _block) {
		super.addDestinationBlock(_block);
	}	
}
