/*
 * Base of the signal model: a named link from one source Block to any number of destination
 * Blocks, tagged with a type code and reporting events to a listener that the subclasses also use.
 */
package org.ti.PadConfTool.model;

import java.util.ArrayList;

import org.ti.PadConfTool.event.PCTListener;
import org.ti.PadConfTool.event.SignalEvent;

public abstract class Signal {
	PCTListener clockTreeListener; 
	
	String name;
	Block source;
	ArrayList destinations;
	int type;
	
	/**
	 * Type codes stored through setType; each subclass sets its own in the constructor.
	 */
	public static int CLOCKtype = 0;
	public static int BINARYtype = 1;
	
	public Signal (String _name) {
		this.name = _name;
		this.destinations = new ArrayList(); 
	}
	
	
	public void setSourceBlock(Block _block) {
		this.source = _block;
	}
	
	public void addDestinationBlock(Block _block) {
		this.destinations.add(_block);
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setType(int _type) {
		this.type = _type;
	}
	
	public int getType() {
		return this.type;
	}
	
	public Block getSource() {
		return this.source;
	}

	public ArrayList getDestinations() {
		return destinations;
	}
	
	public void select() {
		clockTreeListener.SignalSelected(new SignalEvent(this));
	}
	
	public void setSignalListener(PCTListener _listener) {
		this.clockTreeListener = _listener;
	}
	
	/**
	 * Identity is by name alone, so distinct objects with equal names count as the same signal.
	 */
	public boolean isSame(Signal _signal) {
		if(_signal.getName().equals(this.getName()))
			return true;
		else
			return false;
	}
}
