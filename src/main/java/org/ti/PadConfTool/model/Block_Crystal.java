package org.ti.PadConfTool.model;

import java.util.Iterator;

public class Block_Crystal extends Block {
  
  // Clock characteristics of this clock source.
  // Has no inputs and a single output.
  private static int maxOutputs = 1;
  /**
   * Null and 0 until initializeFreqList runs; setFrequency then ignores every index.
   */
  int frequencies[];
  int noOfFreqs;
  
  int selectedFreq = 0;
  
  
  public Block_Crystal(String _name)
  {
    super(_name, Block.CRYSTALtype);
    setFrequency(selectedFreq);
  }
  
  /**
   * @param _name : name of the block.
   * @param _noOfFreq : number of frequencies (not used).
   */
  public Block_Crystal(String _name, int _noOfFreq)
  {
    super(_name, Block.CRYSTALtype);
    setFrequency(selectedFreq);
  }
  
  public void addInput(Signal _signal)
  {
    // A crystal cannot have any inputs.
  }
  
  public void addClkOutput(Signal_Clock _signal)
  {
    if(clkOutputs.size() < maxOutputs) {
      super.addClkOutput(_signal, maxOutputs);
      // A new output receives the frequency selected at that moment.
      _signal.setFrequency(selectedFreq);
    }
  }
  
  /**
   * Selects the frequency at the given index and passes it to all output clocks.
   * @param _freqIndex : index into the frequency list
   */
  public void setFrequency(int _freqIndex) {
    // Takes an index into the list and stores the value found there. With frequencies {19200,
    // 26000}, setFrequency(1) sets selectedFreq to 26000. An index out of range changes nothing.
    if(_freqIndex > -1 && _freqIndex < noOfFreqs) {
      selectedFreq = frequencies[_freqIndex];
      
      if(clkOutputs.size() > 0) {
        Iterator itorOutputCLKs = clkOutputs.iterator();
        
        while(itorOutputCLKs.hasNext()) {
          ((Signal_Clock)itorOutputCLKs.next()).setFrequency(selectedFreq);
        }
      }
    }
  }
  
  public int getFrequency() {
    return selectedFreq;
  }
  public int[] getFrequencies() {
    return frequencies;
  }
  
  public void update() {
    // Nothing to be updated
  }
  
  public void updateState() {
    
  }
  
  public int getNoOfFreqs() {
    if(frequencies != null) {
      return frequencies.length;
    }
    return 0;
  }
  public void initializeFreqList(int _length) {
    frequencies = new int[_length];
    noOfFreqs = _length;
  }
  /**
   * initializeFreqList with a length of at least 1 must run first. Otherwise frequencies[0] below
   * throws, even when _pos is ignored.
   */
  public void addFrequency(int _freq, int _pos) {
    if(_pos > -1 && _pos < noOfFreqs) {
      frequencies[_pos] = _freq;
    }
    // Only the first entry is adopted, and only while selectedFreq is still 0. Filling position 1
    // first leaves it at 0. Existing outputs keep their frequency until setFrequency runs.
    if(selectedFreq == 0) {
      if(frequencies[0] > 0) {
        selectedFreq = frequencies[0];
      }
    }
  }
}
