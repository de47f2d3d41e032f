package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;

import org.ti.PadConfTool.event.BlockEvent;

/**
 * 
 * Class representing a Switch.  It can be ON and 
 * OFF and it can be used as a gate, such that if there is
 * a gating condition between blocks, the input clock will 
 * drive the output clock if the condition is false, and 
 * vica versa.  A Switch can have only one clock input and 
 * one clock output.  It doesn't care where the input clock 
 * comes from as long as there is one.  The output clock is
 * modeled by a Signal_Clock object.
 *
 */
public class Block_Switch extends Block {

	/**
	 * Caps of one input clock and one output clock, handed to the base add methods below.
	 */
	private static int maxClockInputs = 1;
	private static int maxClockOutputs = 1;
	public static int ON = 1;
	public static int OFF = 0;
	private int state;
	private Condition gatingCondition;

	public Block_Switch(String _name) {
		super(_name, Block.SWITCHHARDtype);
		// The field already holds 0, which equals OFF, so this call changes nothing and fires no
		// listener or update.
		setState(OFF);
	}

	public Block_Switch(String _name, int _type) {
		super(_name, _type);
		setState(OFF);
	}

	public Block_Switch(String _name, Point2D _location) {
		super(_name, Block.SWITCHHARDtype, _location);
		setState(OFF);
	}

	protected Block_Switch(String _name, int _swType, Point2D _location) {
		super(_name, _swType, _location);
		setState(OFF);
	}

	/**
	 * Override addClkInput() to restrict it's input to one
	 * clock only.
	 */
	public void addClkInput(Signal_Clock _signal) {
		super.addClkInput(_signal, maxClockInputs);
	}

	/**
	 * Override addClkOutput() to restrict it's output to one
	 * clock only.
	 */
	public void addClkOutput(Signal_Clock _signal) {
		super.addClkOutput(_signal, maxClockOutputs);
		// When the switch is ON, a newly attached output takes the first input's frequency at
		// once. When OFF, or with no input yet, its frequency is not touched here.
		if (state == ON && getClkInputs().size() != 0
			&& ((Signal_Clock) getClkInputs().get(0)) != null) {
			_signal.setFrequency(((Signal_Clock) getClkInputs().get(0)).getFrequency());
		}
	}

	/**
	 * Set the state of this Switch object and
	 * update both it's output Signal_Clock object
	 * and and it's effected Blocks.
	 */
	public void setState(int _state) {
		// Only a real change runs the rest, so setting the current state again fires no events and
		// no updates.
		if (state != _state) {
			state = _state;
			// The gating condition is driven opposite to the state: ON makes it invalid and OFF
			// makes it valid.
			if (gatingCondition != null) {
				if (state == ON && gatingCondition.getValid()) {
					gatingCondition.invalidate();
				} else if (state == OFF && !gatingCondition.getValid()) {
					gatingCondition.validate();
				}
			}
			if (padConfigurationListener != null) {
				padConfigurationListener.UpdateBlockView(new BlockEvent(this));
				padConfigurationListener.UpdateBlockController(
					new BlockEvent(this));
			} else {
				System.out.println("Block Switch: setState(): No Clock Tree Listener");
			}
			// The output frequency is refreshed before the effected blocks are updated.
			updateOutputSignals();
			updateEffectedBlocks();
		}
	}

	/**
	 * Toggle the state of the switch.
	 * If the gate is on, turn it off.
	 * If the gate is off, turn it on.
	 */
	public void toggle() {
		// A state other than ON or OFF is left as it is.
		if (state == OFF) {
			setState(ON);
		} else if (state == ON) {
			setState(OFF);
		}
	}
	
	/**
	 * Getter for the state of this switch.
	 * Note: The state constants can be found in Block_Switch
	 * or simply comparing the return of this method with
	 * [Block_Switch object].OFF or [Block_Switch object].ON
	 */  
	public int getState() {
		return state;
	}

	/**
	 * OFF forces the output frequency to 0 and ON copies the first input's frequency. With no
	 * output nothing happens. With ON and no input, only an error is printed and the output keeps
	 * its value.
	 */
	private void updateOutputSignals() {
		if (state == OFF) {
			if (clkOutputs.size() != 0) {
				((Signal_Clock) clkOutputs.get(0)).setFrequency(0);
			}
		} else if (state == ON) {
			if (clkOutputs.size() != 0) {
				if (clkInputs.size() > 0) {
					((Signal_Clock) clkOutputs.get(0)).setFrequency(
						((Signal_Clock) clkInputs.get(0)).getFrequency());
				} else {
					System.out.println(
						"ERROR -> Block_Switch.updateOutputSignals() : "
							+ this.getName()
							+ " has no input signal");
				}

			}
		}
	}

	/**
	 * Registers this switch with every bitfield and block the condition depends on, so their
	 * changes can reach it.
	 */
	public void setGatingCondition(Condition _condition) {
		gatingCondition = _condition;
		if (gatingCondition == null) {
			System.out.println(this.getName() + " has NULL gating condition");
			return;
		}
		//: variables needed to get the associated bits and blocks
		Bitfield[] associatedBitfields =
			gatingCondition.getAssociatedBitfields();
		Block[] associatedBlocks = gatingCondition.getAssociatedBlocks();

		//: loop through the associated bitfields
		if (associatedBitfields != null) {
			for (int i = 0; i < associatedBitfields.length; i++) {
				associatedBitfields[i].associateEffectedBlock(this);
			}
		}

		//: loop through the associated blocks
		if (associatedBlocks != null) {
			for (int i = 0; i < associatedBlocks.length; i++) {
				associatedBlocks[i].addEffectedBlock(this);
			}
		}
	}

	/*
	 * public method to return a pointer to the gating
	 * condition.
	 */
	public Condition getGatingCondition() {
		return gatingCondition;
	}

	/**
	 * Keeps the inverse relation: a valid condition while ON, or an invalid one while OFF, flips
	 * the switch. The output is refreshed either way.
	 */
	public void update() {
		if (gatingCondition != null) {
			gatingCondition.update();
			if ((gatingCondition.getValid() && state == ON)
				|| (!gatingCondition.getValid() && state == OFF)) {

				toggle();
			}
		}
		updateOutputSignals();
	}
}
