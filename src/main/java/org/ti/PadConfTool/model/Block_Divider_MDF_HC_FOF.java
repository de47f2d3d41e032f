package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;

/**
 * The Block_Divider_MDF_HC_FOF (Multiple Divide Factor, Fixed Output 
 * Frequency) class represents a divider block that selects its divide 
 * factor so that its output stays at a fixed frequency.
 * 
 */

public class Block_Divider_MDF_HC_FOF extends Block_Divider_MDF {

    /** 
     * The divider's fixed output frequency
     */
    private long fixedOutputFrequency;

    /**
     *  Returns the divider's fixed frequency
     * 
     */
    public long getFixedOutputFrequency() {
        return fixedOutputFrequency;
    }

    /**
     * Constructor. Calls it's generic constructor with Block_Divider_MDF and 
     * MDF_HC_FOF as subtype
     *
     * @param _name the divider block name 
     */
    public Block_Divider_MDF_HC_FOF(String _name) {
        // Subtype 3 identifies the fixed-output-frequency divider.
        super(_name, 3);
    }

    /**
     * Sets or changes the fixed output frequency this divider.
     *
     * @param fixedOutputFrequency the fixed output frequency to apply.
     */
    public void setFixedOutputFrequency(long fixedOutputFrequency) {
        this.fixedOutputFrequency = fixedOutputFrequency;
    }

    /**************************************************************************
     ** update() **
     *************************************************************************/
    /*
     ** DESCRIPTION: checks if the current divide factor gives the fixed
     ** 				output frequency; if not, selects the first divide factor
     ** 				whose output does not exceed it; then calls its counter part
     ** 				@super update()
     ** 
     */
    public void update() {
        long inputFreq = 0;
        long outputFreq = 0;

        // Nothing happens until an input and an output are connected and the factor list is
        // non-empty.
        if (clkOutputs.size() != 0 && clkInputs.size() != 0) {
            if (this.divideFactors.length > 0) {
                Signal_Clock inputClk = (Signal_Clock) clkInputs.get(0);
                if (inputClk != null) {
                    inputFreq = inputClk.getFrequency();
                    // Integer division truncates. For example, 100 / 3 gives 33.
                    outputFreq = inputFreq / this.divideFactor;

                    // When the current factor already gives the target, the output is
                    // recomputed with it and the listener does not run.
                    if (outputFreq != this.fixedOutputFrequency) {
                        // Factors are tried in list order and the first whose output is at or
                        // below the target wins; reserved entries (-1) are skipped. For example,
                        // with input 96, target 25 and list {2,4,8}, 96/2=48 is too high and
                        // 96/4=24 fits, so 4 is chosen. If no factor fits, nothing is updated or
                        // notified.
                        for (int i = 0; i < this.divideFactors.length; i++) {
                            if (this.divideFactors[i] > 0
                                    && ((inputFreq) / this.divideFactors[i]) <= this.fixedOutputFrequency) {
                                // Both branches update and notify the listener; they differ only
                                // in whether the factor is written first.
                                if (this.divideFactors[i] != divideFactor) {
                                    this.setDivideFactor(divideFactors[i]);
                                    super.update();
                                    padConfigurationListener.BlockDividerDivideFactorChanged(new BlockEvent(this));
                                } else {
                                	super.update();
                                	padConfigurationListener.BlockDividerDivideFactorChanged(new BlockEvent(this));
                                }
                                break;
                            }
                        }
                    } else {
                        super.update();
                    }
                }
            }
        }
    }

}
