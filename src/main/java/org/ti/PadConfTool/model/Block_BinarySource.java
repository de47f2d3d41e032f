/*
 * Holds a binary level on the first binary output, which callers set or toggle; each real change
 * is reported to the listener's view and controller and then passed to every registered affected
 * block through updateEffectedBlocks().
 */
package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;

public class Block_BinarySource extends Block {
    
    public Block_BinarySource(String _name) {
        super(_name, Block.BINARYSOURCEtype);
        setAllOutputs(Signal_Binary.LOW);
    }
    
    private void setAllOutputs(boolean _level) {
        for(int i=0; i<binOutputs.size(); i++) {
            Signal_Binary binSignal = (Signal_Binary)binOutputs.get(i);
            if(binSignal != null) {
                binSignal.setLevel(_level);
            }
        }
    }
    
    /**
     * Acts only when the level differs from getOutputLevel(), which reads false when output 0 is
     * missing, so repeated sets fire no events.
     */
    public void setOutputLevel(boolean _level) {
        // sets the first BinaryOutputSignal of this Block to the new state.
        if(getOutputLevel() != _level) {
            super.setBinaryOutputLevel(0, _level);
            
            
            if (padConfigurationListener != null) {
                padConfigurationListener.UpdateBlockView(new BlockEvent(this));
                padConfigurationListener.UpdateBlockController(new BlockEvent(this));
            }
            else System.out.println("Block BinarySource: setState(): No Clock Tree Listener");
            // Affected blocks are updated only after the new level is stored at output 0.
            updateEffectedBlocks();
        }
    }
    
    public boolean getOutputLevel() {
        return(super.getBinaryOutputLevel(0));
    }
    
    @Override
    public void update() {
        // Nothing to update: the level only changes through setOutputLevel().
    }
    
    public void updateState() {
    }
    
    /**
     * A low output 0 becomes high, with the same notifications as setOutputLevel().
     */
    public void toggle() {
        // Toggle-Flip-Flop
        setOutputLevel(!getOutputLevel());
    }
}
