package org.ti.PadConfTool.Model_XMLParser;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_DPLL;
import org.ti.PadConfTool.model.Block_MUX;
import org.ti.PadConfTool.model.Block_Module;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Block_SwitchAuto;
import org.ti.PadConfTool.model.Block_SwitchManual;
import org.ti.PadConfTool.model.Condition;
import org.ti.PadConfTool.model.Condition_GroupAND;
import org.ti.PadConfTool.model.Condition_GroupOR;
import org.ti.PadConfTool.model.Condition_bitfield;
import org.ti.PadConfTool.model.Condition_dpll;
import org.ti.PadConfTool.model.Condition_moduleState;
import org.ti.PadConfTool.model.Condition_mux;
import org.ti.PadConfTool.model.Condition_switch;

/**
 * One group of a switch's gatingCondition element, as read by ParserModel_XML: either an
 * autoAndEnableBit group (enable bit, auto bit, associated clock node) or a clockNodeCondition
 * group (associated clock node and its parameters). A valid condition turns the switch off.
 */
public class GatingConditionGroup
{
	private Bitfield autoBitfield = null;
	private Bitfield enableBitfield = null;
	private Block associatedBlock = null;
	private String associatedBlockName = "";
	private int parameter = -1;
	private int parameter2 = -1;

	public void setAutoBifield(Bitfield _autoBitfield)
	{
		autoBitfield = _autoBitfield;
	}

	public void setEnableBitfield(Bitfield _enableBitfield)
	{
		enableBitfield = _enableBitfield;
	}

	public void setAssociatedBlock(Block _block)
	{
		associatedBlock = _block;
	}

	/**
	 * Keeps the name of a block not built yet, so that it can be looked up again later.
	 */
	public void setAssociatedBlockName(String _name)
	{
		associatedBlockName = _name;
	}

	/**
	 * Returns "" when no name is pending.
	 */
	public String getAssociatedBlockName()
	{
		return associatedBlockName;
	}

	public void setParameter(int _parameter)
	{
		parameter = _parameter;
	}

	public void setParameter2(int _parameter2)
	{
		parameter2 = _parameter2;
	}

	public int getParameter2()
	{
		return parameter2;
	}

	/**
	 * Builds the condition of this group, or null when it has neither bitfields nor an associated
	 * block.
	 * An autoAndEnableBit group is valid while the enable bit is 0, or while the auto bit is 1 and
	 * (when there is one) the associated module is idle.
	 * A clockNodeCondition group compares the associated block with the parameter: the selected
	 * input of a MUX (valid while another input is selected), the mode of a DPLL, the state of a
	 * module or the state of a switch.
	 */
	public Condition generateGatingCondition()
	{
		Condition condition = null;
		if(enableBitfield != null || autoBitfield != null)
		{
			if(enableBitfield != null)
			{
				condition = new Condition_bitfield(enableBitfield, 0);
			}
			if(autoBitfield != null)
			{
				Condition autoCondition = new Condition_bitfield(autoBitfield, 1);
				if(associatedBlock instanceof Block_Module)
				{
					autoCondition = new Condition_GroupAND(autoCondition, 
							new Condition_moduleState((Block_Module)associatedBlock, Block_Module.IDLE));
				}
				if(condition == null)
				{
					condition = autoCondition;
				}
				else
				{
					condition = new Condition_GroupOR(condition, autoCondition);
				}
			}
		}
		else if(associatedBlock != null)
		{
			int type = associatedBlock.getType();
			if(type == Block.MUXtype)
			{
				condition = new Condition_mux((Block_MUX)associatedBlock, parameter);
			}
			else if(type == Block.DPLLtype)
			{
				condition = new Condition_dpll((Block_DPLL)associatedBlock, parameter);
			}
			else if(type == Block.MODULEtype)
			{
				condition = new Condition_moduleState((Block_Module)associatedBlock, parameter);
			}
			else if(type == Block.SWITCHHARDtype || type == Block.SWITCHMANUALtype || type == Block.SWITCHAUTOtype)
			{
				condition = new Condition_switch((Block_Switch)associatedBlock, parameter);
			}
		}
		return condition;
	}

	/**
	 * Gives the switch its enable bit (manual and auto switches) and its auto bit (auto switches).
	 */
	public void associateEnableAndAutoBits(Block_Switch _switch)
	{
		if(enableBitfield != null && _switch instanceof Block_SwitchManual)
		{
			((Block_SwitchManual)_switch).addEnableBitfield(enableBitfield);
		}
		if(autoBitfield != null && _switch instanceof Block_SwitchAuto)
		{
			((Block_SwitchAuto)_switch).addAutoBitfield(autoBitfield);
		}
	}
}
