package org.ti.PadConfTool.view.misc;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.ti.PadConfTool.model.Block_Pad;

/**
 * Renders a Block_Pad of the Search View's pad list as its name, its ball and its selected mode.
 */
public class PadListPanelCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList _list, Object _value, int _index, boolean _isSelected, boolean _cellHasFocus) {
		Block_Pad pad = (Block_Pad) _value;
		String text = pad.getName() + "  (ball " + pad.getBall() + ")  : " + pad.getSelectedModeName();
		return super.getListCellRendererComponent(_list, text, _index, _isSelected, _cellHasFocus);
	}
}
