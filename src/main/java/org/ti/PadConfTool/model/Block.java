package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.event.PCTListener;

/**
 * Base of all clock-tree blocks. The int type code, not the Java class, picks the cast in the
 * dispatch methods below, so it must match the runtime class or the cast throws
 * ClassCastException.
 */
public abstract class Block {

    PCTListener padConfigurationListener; // to signal block changes to the view (position change, new signal,...)
    String name; // name of the Block
    int priority; // Priority = order in the signal propagation path (lower number = higher priority)
    // => Most of the time: priority == level of block in hierarchical graph
    int type; // type of the Block (necessary for casting when the blocks are stored in
              // the dataset)

    // Every Block Type must have assigned a unique number:
    public static final int CLOCKSOURCEtype = 0; // Block_ClockSource;
    public static final int CRYSTALtype = 1; // Block_Crystal;
    public static final int OSCILLATORtype = 2; // Block_Oscillator;
    public static final int DPLLtype = 3; // Block_DPLL;
    public static final int MUXtype = 4; // Block_MUX;
    public static final int SWITCHMANUALtype = 5; // Block_SwitchManual;
    public static final int SWITCHAUTOtype = 6; // Block_SwitchAuto;
    public static final int DIVIDERtype = 7; // Block_Divider;
    public static final int MODULEtype = 8; // Block_Module;
    public static final int PINtype = 9; // Block_Pin;
    public static final int DELIMITtype = 10;
    public static final int BINARYSOURCEtype = 11; // Block_BinarySource;
    public static final int SWITCHHARDtype = 12; // Block_Switch;
    public static final int GROUPBLOCKStype = 13; // most general type of a group of blocks
    public static final int LABELSIGNALtype = 14;
    public static final int LABELBLOCKtype = 15;
    public static final int PADtype = 16;
    public static final int LABELtype = 17;

    // Input Clock Signals:
    protected ArrayList clkInputs; // 1st port starts at index 0
    // Output Clock Signals:
    protected ArrayList clkOutputs;
    // Input Binary Signals:
    protected ArrayList binInputs;
    // Output Binary Signals:
    protected ArrayList binOutputs;

    private List effectedBlocks; // Blocks that are affected by a change in this block
    private boolean rotated; // Attribute necessary for exporting hierarchical drawing

    // No Signals:
    public Block(String _name, int _type) {
        name = _name;
        type = _type;
        clkInputs = new ArrayList();
        clkOutputs = new ArrayList();
        binInputs = new ArrayList();
        binOutputs = new ArrayList();
        priority = 1; // Default is != 0
        rotated = false;
        effectedBlocks = new ArrayList();
    }

    // No Signals but Location:
    public Block(String _name, int _type, Point2D _location) {
        name = _name;
        type = _type;
        clkInputs = new ArrayList();
        clkOutputs = new ArrayList();
        binInputs = new ArrayList();
        binOutputs = new ArrayList();
        priority = 0;
        rotated = false;
        effectedBlocks = new ArrayList();
    }

    public String getName() {
        return (name);
    }

    // Input Clock Signal:
    public void addClkInput(Signal_Clock _clkSignal) {
        // Passes the input to the subclass by type code. BINARYSOURCE, DELIMIT, GROUPBLOCKS and
        // the label types match no branch and drop the signal without notice.
        if (getType() == CLOCKSOURCEtype)
            ((Block_ClockSource) this).addClkInput(_clkSignal);
        else if (getType() == CRYSTALtype)
            ((Block_Crystal) this).addClkInput(_clkSignal);
        else if (getType() == OSCILLATORtype)
            ((Block_Oscillator) this).addClkInput(_clkSignal);
        else if (getType() == DIVIDERtype)
            ((Block_Divider) this).addClkInput(_clkSignal);
        else if (getType() == DPLLtype)
            ((Block_DPLL) this).addClkInput(_clkSignal);
        else if (getType() == MODULEtype)
            ((Block_Module) this).addClkInput(_clkSignal);
        else if (getType() == MUXtype)
            ((Block_MUX) this).addClkInput(_clkSignal);
        else if ((getType() == SWITCHHARDtype) || (getType() == SWITCHAUTOtype) || (getType() == SWITCHMANUALtype))
            ((Block_Switch) this).addClkInput(_clkSignal);
        else if (getType() == PINtype)
            ((Block_Pin) this).addClkInput(_clkSignal);
        else if (getType() == Block.PADtype)
            ((Block_Pad) this).addClkInput(_clkSignal);
    }

    // Input Clock Signal at specific Input Port:
    public void addClkInput(int inputID, Signal_Clock _clkSignal) {
        // Only DPLL and MUX receive inputID. Every other type drops the port index and its own
        // addClkInput decides where the signal goes.
        if (getType() == CLOCKSOURCEtype)
            ((Block_ClockSource) this).addClkInput(_clkSignal);
        else if (getType() == CRYSTALtype)
            ((Block_Crystal) this).addClkInput(_clkSignal);
        else if (getType() == OSCILLATORtype)
            ((Block_Oscillator) this).addClkInput(_clkSignal);
        else if (getType() == DIVIDERtype)
            ((Block_Divider) this).addClkInput(_clkSignal);
        else if (getType() == DPLLtype)
            ((Block_DPLL) this).addClkInput(_clkSignal, inputID);
        else if (getType() == MODULEtype)
            ((Block_Module) this).addClkInput(_clkSignal);
        else if (getType() == MUXtype)
            ((Block_MUX) this).addClkInput(_clkSignal, inputID);
        else if ((getType() == SWITCHHARDtype) || (getType() == SWITCHAUTOtype) || (getType() == SWITCHMANUALtype))
            ((Block_Switch) this).addClkInput(_clkSignal);
        else if (getType() == PINtype)
            ((Block_Pin) this).addClkInput(_clkSignal);
        else if (getType() == Block.PADtype)
            ((Block_Pad) this).addClkInput(_clkSignal);
    }

    // Output Clock Signal at specific Output Port:
    public void addClkOutput(int outputID, Signal_Clock _clkSignal) {
        // As with inputs, only DPLL and MUX keep outputID; the other types ignore the port index.
        if (getType() == CLOCKSOURCEtype)
            ((Block_ClockSource) this).addClkOutput(_clkSignal);
        else if (getType() == CRYSTALtype)
            ((Block_Crystal) this).addClkOutput(_clkSignal);
        else if (getType() == OSCILLATORtype)
            ((Block_Oscillator) this).addClkOutput(_clkSignal);
        else if (getType() == DIVIDERtype)
            ((Block_Divider) this).addClkOutput(_clkSignal);
        else if (getType() == DPLLtype)
            ((Block_DPLL) this).addClkOutput(_clkSignal, outputID);
        else if (getType() == MODULEtype)
            ((Block_Module) this).addClkOutput(_clkSignal);
        else if (getType() == MUXtype)
            ((Block_MUX) this).addClkOutput(_clkSignal, outputID);
        else if ((getType() == SWITCHHARDtype) || (getType() == SWITCHAUTOtype) || (getType() == SWITCHMANUALtype))
            ((Block_Switch) this).addClkOutput(_clkSignal);
        else if (getType() == PINtype)
            ((Block_Pin) this).addClkOutput(_clkSignal);
        else if (getType() == Block.PADtype)
            ((Block_Pad) this).addClkOutput(_clkSignal);
    }

    // Output Clock Signal:
    public void addClkOutput(Signal_Clock _clkSignal) {
        if (getType() == CLOCKSOURCEtype)
            ((Block_ClockSource) this).addClkOutput(_clkSignal);
        else if (getType() == CRYSTALtype)
            ((Block_Crystal) this).addClkOutput(_clkSignal);
        else if (getType() == OSCILLATORtype)
            ((Block_Oscillator) this).addClkOutput(_clkSignal);
        else if (getType() == DIVIDERtype)
            ((Block_Divider) this).addClkOutput(_clkSignal);
        else if (getType() == DPLLtype)
            ((Block_DPLL) this).addClkOutput(_clkSignal);
        else if (getType() == MODULEtype)
            ((Block_Module) this).addClkOutput(_clkSignal);
        else if (getType() == MUXtype)
            ((Block_MUX) this).addClkOutput(_clkSignal);
        else if ((getType() == SWITCHHARDtype) || (getType() == SWITCHAUTOtype) || (getType() == SWITCHMANUALtype))
            ((Block_Switch) this).addClkOutput(_clkSignal);
        else if (getType() == PINtype)
            ((Block_Pin) this).addClkOutput(_clkSignal);
        else if (getType() == Block.PADtype)
            ((Block_Pad) this).addClkOutput(_clkSignal);
    }

    // Input Binary Signal:
    protected void addBinInput(Signal_Binary _binSignal, int inputID, int maxBinInputs) {
        if (binInputs.size() <= maxBinInputs)
            addSignal(binInputs, _binSignal, inputID);
    }

    // Output Binary Signal:
    protected void addBinOutput(Signal_Binary _binSignal, int outputID, int maxBinOutputs) {
        if (binOutputs.size() <= maxBinOutputs)
            addSignal(binOutputs, _binSignal, outputID);
    }

    // Input Clock Signal:
    protected void addClkInput(Signal_Clock _clkSignal, int maxClockInputs) {
        if (clkInputs.size() <= maxClockInputs)
            addClockSignal(clkInputs, _clkSignal);
    }

    protected void addClkInput(Signal_Clock _clkSignal, int inputID, int maxClockInputs) {
        if (clkInputs.size() <= maxClockInputs)
            addSignal(clkInputs, _clkSignal, inputID);
    }

    // Output Clock Signal:
    protected void addClkOutput(Signal_Clock _clkSignal, int maxClockOutputs) {
        // A signal already in the list is rejected here, and one with the same name is rejected
        // again in addClockSignal.
        if ((clkOutputs.size() <= maxClockOutputs) && !clkOutputs.contains(_clkSignal))
            addClockSignal(clkOutputs, _clkSignal);
    }

    // Output Clock Signal:
    protected void addClkOutput(Signal_Clock _clkSignal, int outputID, int maxClockOutputs) {
        if (clkOutputs.size() <= maxClockOutputs)
            addSignal(clkOutputs, _clkSignal, outputID);
    }

    // Adds a Clock Signal to one of the signal lists clkOutput oder clkInputs if
    // possible (if no signal with the same name is already in the list)
    // Returns true, if the signal could be added
    private boolean addClockSignal(ArrayList _signals, Signal_Clock _signal) {
        // Clock signal names must be unique within one list. A duplicate name returns false and
        // leaves the list unchanged; the first signal is always accepted.
        if (!_signals.isEmpty()) {
            Signal sig;
            // Only Clock Signals with Unique Names:
            Iterator itor = _signals.iterator();
            while (itor.hasNext()) {
                sig = (Signal) itor.next();
                if (sig.getName().equals(_signal.getName()))
                    return (false); // Signal with same name allready in Signal List
            }

            // Adds new Signal:
            _signals.add(_signal);
        } else
            // Adds first Signal:
            _signals.add(_signal);

        return (true);
    }

    // Adds a Signal to one of the signal lists if possible
    // Returns true, if the signal could be added
    private boolean addSignal(ArrayList _signals, Signal _signal, int id) {
        // Null entries are gaps left by positional adds and are skipped in the name check.
        if (!_signals.isEmpty()) {
            // Only Unique Signals:
            Iterator itor = _signals.iterator();
            Signal sig;
            while (itor.hasNext()) {
                sig = (Signal) itor.next();
                if (sig != null) {
                    if (sig.getName().equals(_signal.getName())) {
                        return (false); // Signal with same name allready in Signal List
                    }
                }
            }
        }
        // Adds Signal at specified Position (gaps are filled with null):
        if (id >= _signals.size()) {
            // Pads with null up to the requested port. For example, size 1 and id 3 adds nulls at
            // 1 and 2 and puts the signal at 3, giving size 4.
            for (int i = _signals.size(); i < id; i++)
                _signals.add(null);
            _signals.add(id, _signal);
        }

        // Replaces Signal at specified Position:
        else if (!_signals.isEmpty()) {
            // An id inside the list overwrites whatever is there, a signal or a gap, and the old
            // signal is dropped. A negative id throws here; on an empty list it falls through to a
            // plain append instead.
            _signals.set(id, _signal);
            // Adds first Signal:
        } else {
            _signals.add(_signal);
        }

        return (true);
    }

    public int getType() {
        return (type);
    }

    public ArrayList getClkInputs() {
        return (clkInputs);
    }

    public ArrayList getBinaryInputs() {
        return (binInputs);
    }

    public ArrayList getClkOutputs() {
        return (clkOutputs);
    }

    public ArrayList getBinaryOutputs() {
        return (binOutputs);
    }

    /**
     * Ports are numbered across one sequence: clock inputs, then clock outputs, then binary
     * inputs, then binary outputs. With 2 clock inputs and 1 clock output, binary input 0 is port
     * 3. Null gaps count toward the sizes. Returns -1 when the signal is not found or is of
     * another type.
     */
    public int getInputPortID(Signal _signal) {
        // Input Port of Clock Signal:
        if (_signal.getType() == Signal.CLOCKtype) {
            for (int i = 0; i < clkInputs.size(); i++) {
                if ((clkInputs.get(i) != null) && (clkInputs.get(i).equals(_signal)))
                    return (i);
            }
            return (-1);
        }

        // Input Port of Binary Signal:
        else if (_signal.getType() == Signal.BINARYtype) {
            int clkInputPortCount = clkInputs.size();
            int clkOutputPortCount = clkOutputs.size();

            for (int i = 0; i < binInputs.size(); i++) {
                if ((binInputs.get(i) != null) && binInputs.get(i).equals(_signal))
                    return (clkInputPortCount + clkOutputPortCount + i);
            }
            return (-1);
        }
        return (-1);
    }

    /**
     * Same numbering as getInputPortID. With 2 clock inputs, 1 clock output and 1 binary input,
     * clock output 0 is port 2 and binary output 0 is port 4.
     */
    public int getOutputPortID(Signal _signal) {
        int clkInputPortCount = clkInputs.size();

        // Output Port of Clock Signal:
        if (_signal.getType() == Signal.CLOCKtype) {
            for (int i = 0; i < clkOutputs.size(); i++) {
                if ((clkOutputs.get(i) != null) && clkOutputs.get(i).equals(_signal))
                    return (clkInputPortCount + i);
            }
            return (-1);
        }

        // Output Port of Binary Signal:
        else if (_signal.getType() == Signal.BINARYtype) {
            int clkOutputPortCount = clkOutputs.size();
            int binInputPortCount = binInputs.size();

            for (int i = 0; i < binOutputs.size(); i++) {
                if ((binOutputs.get(i) != null) && binOutputs.get(i).equals(_signal))
                    return (clkInputPortCount + clkOutputPortCount + binInputPortCount + i);
            }
            return (-1);
        }

        return (-1);
    }

    public int getPriority() {
        return (priority);
    }

    public abstract void update();

    /**
     * Does nothing until a listener has been set.
     */
    public void select() {
        if (padConfigurationListener != null)
            padConfigurationListener.BlockSelected(new BlockEvent(this));

    }

    public void setBlockListener(PCTListener listener) {
        padConfigurationListener = listener;
    }

    /**
     * The loop stops at the first null entry, so inputs placed after a gap are never found by
     * name.
     */
    protected Signal_Clock getInputClock(String _clockName) {
        Iterator itor;
        Signal_Clock inputSignal;

        itor = getClkInputs().iterator();
        while (itor.hasNext() && (inputSignal = (Signal_Clock) itor.next()) != null) {
            if (inputSignal.getName().equals(_clockName)) {
                return (inputSignal);
            }
        }
        return (null);
    }

    /**
     * Blocks count as the same when their names are equal, whatever the object identity.
     */
    public boolean isSame(Block _block) {
        return (_block.getName().equals(getName()));
    }

    /**
     * Duplicates are not checked; a block added twice is updated twice.
     */
    public void addEffectedBlock(Block _block) {
        effectedBlocks.add(_block);
    }

    protected void updateEffectedBlocks() {
        // Calls update() on all effected blocks.
        Block block;

        // Only the types in the switch are updated. Clock sources, crystals, pins, binary sources
        // and labels are skipped even when registered.
        for (int i = 0; i < effectedBlocks.size(); i++) {
            block = (Block) effectedBlocks.get(i);
            switch (block.getType()) {
                case (DPLLtype):
                    ((Block_DPLL) block).update();
                    break;
                case (MUXtype):
                    ((Block_MUX) block).update();
                    break;
                case (SWITCHMANUALtype):
                    ((Block_SwitchManual) block).update();
                    break;
                case (SWITCHAUTOtype):
                    ((Block_SwitchAuto) block).update();
                    break;
                case (DIVIDERtype):
                    ((Block_Divider) block).update();
                    break;
                case (MODULEtype):
                    ((Block_Module) block).update();
                    break;
                case (SWITCHHARDtype):
                    ((Block_Switch) block).update();
                    break;
                case (PADtype):
                    ((Block_Pad) block).update();
                    break;
            }
        }
    }

    public void setRotated() {
        rotated = true;
    }

    public boolean isRotated() {
        return (rotated);
    }

    public void coldReset() {
        // Nothing to reset by default.
    }

    public void warmReset() {
        // Nothing to reset by default.
    }

    /**
     * Collects all ancestors through the sources of the clock inputs. Pass null to start a new
     * list; a list that is passed in is filled and returned.
     */
    public ArrayList getParentBlocks(ArrayList _parentBlocks) {
        ArrayList parentBlocks = new ArrayList(); // list of Parents
        ArrayList inputClocks; // List of input clocks of this block
        Signal_Clock signal; // every input
        Block sourceBlock; // parent of every input
        Block frequencyLabel; // possible frequency label of every parent

        if (_parentBlocks != null)
            parentBlocks = _parentBlocks;

        // All content (parents) comes from inputClocks:
        inputClocks = this.getClkInputs();
        for (int i = 0; i < inputClocks.size(); i++) {
            signal = (Signal_Clock) inputClocks.get(i);
            if (signal != null) {
                // Source-Block of input Clock:
                sourceBlock = signal.getSource();
                if (sourceBlock != null) {
                    // ADD PARENT TO LIST
                    if (!parentBlocks.contains(sourceBlock)) {
                        // The parent goes into the list before the recursion, so a block reached
                        // again through a loop fails the contains check and the walk ends.
                        parentBlocks.add(sourceBlock);
                        parentBlocks = sourceBlock.getParentBlocks(parentBlocks);
                    }
                }

                // Frequency-Label belonging to the input Clock:
                frequencyLabel = signal.getFrequencyLabel();
                // Frequency labels are listed but not walked further.
                if (frequencyLabel != null)
                    // ADD FREQUENCY LABEL TO LIST
                    if (!parentBlocks.contains(frequencyLabel))
                        parentBlocks.add(frequencyLabel);
            }
        }
        return (parentBlocks);
    }

    /**
     * Collects all descendants through the destinations of the clock outputs. Pass null to start a
     * new list; a list that is passed in is filled and returned.
     */
    public ArrayList getChildBlocks(ArrayList _childBlocks) {
        ArrayList childBlocks = new ArrayList(); // list of Childs
        ArrayList outputClocks; // List of output clocks of this block
        Signal_Clock signal; // every output
        ArrayList sigChildBlocks; // List of all the childs of one output
        Block childBlock; // every output-child of
        Block frequencyLabel; // possible frequency label of every child

        // For making a new list -> you have to call the function with "null"
        if (_childBlocks != null)
            childBlocks = _childBlocks;

        // All content (childs) comes from outputClocks
        outputClocks = this.getClkOutputs();
        for (int i = 0; i < outputClocks.size(); i++) {
            signal = (Signal_Clock) outputClocks.get(i);

            if (signal != null) {
                // Destination of the i-th output
                sigChildBlocks = signal.getDestinations();

                for (int j = 0; j < sigChildBlocks.size(); j++) {
                    childBlock = (Block) sigChildBlocks.get(j);

                    // childBlock can be null (because of empty outputs (that goes no where))
                    if (childBlock != null)
                        // ADD CHILD TO LIST
                        if (!childBlocks.contains(childBlock)) {
                            // The child goes into the list before the recursion, so a block reached
                            // again through a loop fails the contains check and the walk ends.
                            childBlocks.add(childBlock);
                            childBlocks = childBlock.getChildBlocks(childBlocks);
                        }

                    // Frequency-Label belonging to the output Clock:
                    frequencyLabel = signal.getFrequencyLabel();
                    // This check sits inside the destination loop, so the label of an output with
                    // no destinations is never listed.
                    if (frequencyLabel != null)
                        // ADD FREQUENCY LABEL TO LIST
                        if (!childBlocks.contains(frequencyLabel))
                            childBlocks.add(frequencyLabel);
                }
            }
        }
        return (childBlocks);
    }

    public void addBinaryOutput(int _outputID, Signal_Binary _signal) {
        binOutputs.add(_signal);
    }

    public void addBinaryOutput(Signal_Binary _signal) {
        binOutputs.add(_signal);
    }

    /**
     * Changing the code also changes which cast the dispatch methods use.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean getBinaryOutputLevel(int _SignalID) {

        Signal_Binary binSignal = getBinaryOutputSignal(_SignalID);
        if (binSignal != null) {
            return (binSignal.getLevel());
        }

        return (false);
    }

    /**
     * Returns null for an index past the end or a gap. A negative index throws from get.
     */
    public Signal_Binary getBinaryOutputSignal(int _SignalID) {

        Signal_Binary binSignal;
        if (binOutputs != null) {
            if (_SignalID < binOutputs.size()) {
                binSignal = (Signal_Binary) binOutputs.get(_SignalID);
                if (binSignal != null) {
                    return (binSignal);
                }
            }
        }
        return (null);
    }

    public void setBinaryOutputLevel(int _SignalID, boolean _level) {
        Signal_Binary binSignal = getBinaryOutputSignal(_SignalID);

        if (binSignal != null)
            binSignal.setLevel(_level);
    }

    public void addBinInput(int inptuID, Signal_Binary binSignal) {
        binInputs.add(binSignal);
    }

}
