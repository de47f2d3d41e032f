package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * This class defines the basic controller used for all models of type
 * <code>Block</code>. The MVC-pattern is implemented such that all higher
 * models will extend this kind of controller.
 * 
 *
 */

public class Block_controller extends JPanel {

  protected Block block;

  /**
   * Constructor. Creates an instance of
   * <code>Block_controller</code>.
   * 
   * @param _block
   *            The instance of <code>Block</code> this class represents.
   * @param _dim
   *            The dimension of the controller.
   * 
   */
  public Block_controller(Block _block, Dimension _dim) {
    super(new BorderLayout());
    setBorder(BorderFactory.createRaisedBevelBorder());
    // _dim sets only the preferred size. Several subclasses pass a fixed 200x200 here.
    setPreferredSize(_dim);
    block = _block;
    PctLabel blockName = new PctLabel(_block.getName());
    blockName.setLabelAttributes(PctLabel.BLOCKNAMEtype);
    JPanel topPanel = new JPanel(new BorderLayout());
    // In the NORTH slot the width stretches to the panel, so only the 40-pixel height takes
    // effect. Subclasses add their content to CENTER.
    topPanel.setPreferredSize(new Dimension(10, 40));
    topPanel.setBackground(Color.YELLOW);
    topPanel.add(blockName, BorderLayout.CENTER);
    topPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    add(topPanel, BorderLayout.NORTH);
  }

  /**
   * @return the block associated with this controller
   */
  public Block getBlock() {
    return block;
  }

}
