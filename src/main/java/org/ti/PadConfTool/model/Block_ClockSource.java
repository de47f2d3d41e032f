package org.ti.PadConfTool.model;

import java.util.Iterator;

public class Block_ClockSource extends Block
{
  public static final int BASIC_CLOCKSOURCE_subtype            = 0;
  public static final int CONFIGURABLE_CLOCKSOURCE_subtype     = 1;
  int subtype = 0;
  
  /**
   * Shared by all instances: no inputs and at most one output.
   */
  private static int maxClockInputs = 0; //inputs;
  private static int maxClockOutputs = 1; //outputs;
  
  int activeOutputFrequency = 0;
  int outputFrequency = 0;
  
  public static int INACTIVE = 0;
  public static int ACTIVE = 1;
  int mode = Block_ClockSource.INACTIVE;
  
  
  public Block_ClockSource(String _name)
  {
    super(_name, Block.CLOCKSOURCEtype);
  }
  
  public Block_ClockSource(String _name, int _subtype)
  {
    super(_name, Block.CLOCKSOURCEtype);
    setSubtype(_subtype);
  }
  
  public void addClkInput(Signal_Clock _signal)
  {}
  
  public void addClkOutput(Signal_Clock _signal)
  {
    // This strict check is what keeps the output count at one; the base-class guard would still
    // admit a second output.
    if (clkOutputs.size() < maxClockOutputs)
    {
      super.addClkOutput(_signal, maxClockOutputs);
      
      // A new output starts at the current output frequency, which is 0 while the source is
      // inactive.
      _signal.setFrequency(getOutputFrequency());
    }
  }
  
  /**
   * The Mode makes the ClockSource active or inactive.
   * The output frequency is updated afterwards.
   *
   * @param _mode : Modus for clockSource ACTIVE or INACTIVE.
   */
  public void setMode(int _mode) {
    if(mode != _mode) {
      mode = _mode;
    }
    // Runs even when the mode is unchanged, so the outputs are set again.
    update();
  }
  
  /**
   * Sets the frequency used while the clock source is active (negative values become 0)
   * and updates the outputs if it changed.
   *
   * @param _freq : new freq for clockSource.
   */
  public void setActiveOutputFrequency(int _freq) {
    if(activeOutputFrequency != _freq) {
      // The change test uses the raw value. Setting -5 while at 0 still stores 0 and runs update.
      if(_freq > 0) {
        activeOutputFrequency = _freq;
      } else {
        activeOutputFrequency = 0;
      }
      update();
    }
  }
  
  private void setSubtype(int _subtype) {
    // An unknown subtype is ignored and the previous value is kept, 0 by default.
    if(_subtype == BASIC_CLOCKSOURCE_subtype || _subtype == CONFIGURABLE_CLOCKSOURCE_subtype) {
      subtype = _subtype;
    }
  }
  
  private void setOutputFrequency(int _freq) {
    outputFrequency = _freq;
  }
  private int getOutputFrequency() { return outputFrequency; }
  
  public int getActiveOutputFrequency() { return activeOutputFrequency; }
  public int getMode() { return mode; }
  public int getSubtype() { return subtype; }
  
  
  public void update() {
    // A mode other than ACTIVE or INACTIVE leaves outputFrequency as it was, while the loop below
    // still pushes it to the outputs.
    if(mode == ACTIVE)
      setOutputFrequency(getActiveOutputFrequency());
    else if(mode == INACTIVE)
      setOutputFrequency(0);
    
    // change output frequencies in all affected clocks.
    Iterator itor = clkOutputs.iterator();
    Signal sig;
    while(itor.hasNext()) {
      sig = (Signal)itor.next();
      if(sig.getType() == Signal.CLOCKtype) {
        ((Signal_Clock)sig).setFrequency(getOutputFrequency());
      }
    }
  }
  
  
  public void updateState() {
    
  }
}
