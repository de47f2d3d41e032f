/*
 * Builds the Swing editor for one pad, a Block_Pad model held in the block field inherited from
 * Block_controller, and writes each user change straight back to that model. The constructor puts
 * the ball name on top. It then fills a one-column grid with ten rows that every pad gets, and
 * adds an optional panel for each description table the model returns non-null. The setting panels
 * seed their controls from model getters, may grey them when a bf_ field is null or another
 * setting rules them out, and register this object as their listener. actionPerformed finds the
 * control that fired and calls the matching setter, passing combo-box positions as values. Several
 * enable rules span panels, so the order in which the constructor builds them matters.
 */
package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.misc.MuxingMode;

/**
 * This object is the ActionListener of every control it creates, so one actionPerformed serves
 * them all. Each method reaches the shared model by casting the inherited block field to
 * Block_Pad, so that field must hold a Block_Pad.
 */
public class Pad_controller extends Block_controller implements ActionListener{
	
	/**
	 * Shows the value of getBall() next to the fixed "Associated Ball" caption. It is set once, in
	 * setBallPanel, and is not refreshed afterwards.
	 */
	private JLabel ballNameLabel;
	/** ComboBox listing all Mode possibilities */
	private JComboBox modeList;

	/**
	 * The controls from here down to wakeupEnableCheck are created for every pad, so they are
	 * non-null once the constructor returns. When the model lacks the matching bit field they are
	 * greyed rather than left out.
	 */
	private JCheckBox pullEnableCheck;
	/**
	 * Groups the two pull-type buttons so that selecting one clears the other. The model only
	 * hears about the button whose action event arrives.
	 */
	private ButtonGroup pullTypeBtGrp;
	private JRadioButton pullUpButton;
	private JRadioButton pullDownButton;

	private JCheckBox inputEnableCheck;

	/**
	 * The standby fields back the rows captioned "Off Mode"; the model methods use the standby
	 * name for the same settings.
	 */
	private JCheckBox standbyEnableCheck;
	private JCheckBox standbyOutEnableCheck;
	private JRadioButton standbyOutDrive0Button;
	private JRadioButton standbyOutDrive1Button;
	private ButtonGroup stdbyOutValueBtGrp;

	private JCheckBox standbyPullUDEnableCheck;
	private ButtonGroup stdbyPullTypeBtGrp;
	private JRadioButton stdbyPullUpButton;
	private JRadioButton stdbyPullDownButton;

	private JCheckBox wakeupEnableCheck;
	

	/**
	 * Fields from here on belong to optional panels and stay null unless the constructor finds a
	 * description table for them. actionPerformed compares event sources against these fields, and
	 * a null field never matches.
	 */
	private JPanel panelc2cLoadControl;
	/**
	 * Besides carrying its own events, this box is enabled or disabled by setSlewRateControlPanel
	 * and setOhmModeControlPanel. They only see it because the constructor builds the load-control
	 * panel before theirs.
	 */
	private JComboBox c2cComboBox;

	private ButtonGroup c2cLVCMOSBtGrp;
	/**
	 * actionPerformed tests this field for null before the voltage-mode buttons switch the LV CMOS
	 * pair on or off.
	 */
	private JRadioButton c2cLVCMOSEnButton;
	private JRadioButton c2cLVCMOSDisButton;
	
	private ButtonGroup c2cVREFENBtGrp;
	private JRadioButton c2cVREFENEnButton;
	private JRadioButton c2cVREFENDisButton;
	
	private ButtonGroup c2cVREFAUTOBtGrp;
	private JRadioButton c2cVREFAUTOEnButton;
	private JRadioButton c2cVREFAUTODisButton;
	
	private JPanel panelC2CVREFCCAP;
	private JComboBox c2cVREFCCAPComboBox;

	private ButtonGroup c2cVoltageControllerBtGrp;
	/**
	 * Apart from setting the voltage mode, clicks on this pair also enable or grey the LV CMOS
	 * buttons in actionPerformed.
	 */
	private JRadioButton c2cVoltageControllerEnButton;
	private JRadioButton c2cVoltageControllerDisButton;

	private ButtonGroup impedanceControlBtGrp;
	private JRadioButton impedanceControlEnButton;
	private JRadioButton impedanceControlDisButton;

	private JPanel panelSlewRateControl;
	private JComboBox slewRateComboBox;
	
	private JPanel panelOhmModeControl;
	private JComboBox OhmModeComboBox;
	
	private JPanel panelLPDDRSrModeControl;
	private JComboBox LPDDRSrModeComboBox;
	
	private JPanel panelLPDDRImpedanceModeControl;
	private JComboBox LPDDRImpedanceModeComboBox;
	
	private JPanel panelLPDDRWeakDriverModeControl;
	private JComboBox LPDDRWeakDriverModeComboBox;
	
	private JPanel panelLPDDROffmodeEnControl;
	private JComboBox LPDDROffmodeEnComboBox;
	
	private JPanel panelLPDDROffmodeLoadControl;
	private JComboBox LPDDROffmodeLoadComboBox;
	
	private JPanel panelLPDDRCCAPControl;
	private JComboBox LPDDRCCAPComboBox;
	
	private JPanel panelLPDDRTAPControl;
	private JComboBox LPDDRTAPComboBox;
	
	private JPanel panelI2CGlitchFreeControl;
	private JComboBox I2CGlitchFreeComboBox;
	
	private JPanel panelI2CLoadControl;
	private JComboBox I2CLoadComboBox;
	
	private JPanel panelI2CPullResistorControl;
	private JComboBox I2CPullResistorComboBox;
	
	private JPanel panelMMC1PushstrengthControl;
	private JComboBox MMC1PushstrengthComboBox;
	
	private JPanel panelMMC1SpeedControl;
	private JComboBox MMC1SpeedControlComboBox;

	private JPanel panelUSBC1CDEN;
	private JComboBox USBC1CDENComboBox;
	
	private JPanel panelUSBC1PDDIS;
	private JComboBox USBC1PDDISComboBox;
	
	private JPanel panelGPIOWKUPlow;
	private JComboBox GPIOWKUPlowComboBox;

	
	public int tmpMuxIndex;


	/**
	 * Builds the whole editor in a fixed order and attaches it to this controller's CENTER region.
	 * The size handed to the superclass is 270 wide and 51 pixels high for each of
	 * getNumberFunctionalities()-1 rows, so 11 functionalities give 10 rows and a height of 510.
	 */
	public Pad_controller(Block_Pad _block, final Dimension _dim){
		super(_block,new Dimension(270,(_block.getNumberFunctionalities()-1)*51));
				
		JPanel mainContainer = new JPanel(new BorderLayout());
		setBallPanel(mainContainer);
		
		// The grid asks for getNumberFunctionalities()-1 rows and one column. GridLayout ignores
		// the column count when rows is non-zero, so panels beyond the row count spill into more
		// columns. With 10 rows, the ten fixed panels plus one optional panel make 11 components
		// and two columns.
		JPanel subContainer = new JPanel(new GridLayout(_block.getNumberFunctionalities()-1,1));
		// The preferred size is fixed at 270 by 500 whatever the row count, so all rows share
		// those 500 pixels of height.
		subContainer.setPreferredSize(new Dimension(270,500));
		subContainer.setBorder(BorderFactory.createTitledBorder(""));

		// These ten panels are built for every pad, and the order of these calls is their order
		// down the grid.
		setModePanel(subContainer);
		setPullEnablePanel(subContainer);
		setPullTypePanel(subContainer);
		setInputEnablePanel(subContainer);
		setStandbyEnablePanel(subContainer);
		setStandbyOutEnablePanel(subContainer);
		setStandbyOutValuePanel(subContainer);
		setStdbyPullEnablePanel(subContainer);
		setStdbyPullTypePanel(subContainer);
		setWakeupEnablePanel(subContainer);
		
		// Each optional panel is built only when the model returns a non-null description table
		// for it. Otherwise its fields stay null and actionPerformed skips them.
		if(_block.getC2CLoadControlDescriptions()!=null){
			setC2CLoadControlPanel(subContainer);
		}
		// The LV CMOS panel reads the voltage mode from the model, not from the voltage-mode
		// buttons. It can therefore be built before setC2CVoltageControllerPanel.
		if(_block.getLVCMOSDescriptions()!=null){
			setC2CLVCMOSControlPanel(subContainer);
		}
		if(_block.getVREFENDescriptions()!=null){
			setC2CVREFENControlPanel(subContainer);
		}
		if(_block.getVREFAUTODescriptions()!=null){
			setC2CVREFAUTOControlPanel(subContainer);
		}
		if(_block.getVREFCCAPDescriptions()!=null){
			setC2CVREFCCAPControlPanel(subContainer);
		}
		if(_block.getVoltageModeDescriptions()!=null){
			setC2CVoltageControllerPanel(subContainer);
		}
		if(_block.getImpedanceControlDescriptions()!=null){
			setImpedanceControlPanel(subContainer);
		}
		// The slew-rate and ohm-mode panels must come after the load-control panel, because both
		// read c2cComboBox to enable or disable it. The ohm-mode panel is built last, so when both
		// exist its decision about the load box replaces the slew-rate one.
		if(_block.getSlewRateControlDescriptions()!=null){
			setSlewRateControlPanel(subContainer);
		}
		if(_block.getOhmModeControlDescriptions()!=null){
			setOhmModeControlPanel(subContainer);
		}
		if(_block.getLPDDRSrControlDescriptions()!=null){
			setLPDDRSrControlPanel(subContainer);
		}
		if(_block.getLPDDRImpedanceControlDescriptions()!=null){
			setLPDDRImpedanceControlPanel(subContainer);
		}
		if(_block.getLPDDRWeakDriverControlDescriptions()!=null){
			setLPDDRWeakDriverControlPanel(subContainer);
		}
		if(_block.getLPDDROffmodeEnControlDescriptions()!=null){
			setLPDDROffmodeEnControlPanel(subContainer);
		}
		if(_block.getLPDDROffmodeLoadDescriptions()!=null){
			setLPDDROffmodeLoadControlPanel(subContainer);
		}
		if(_block.getLPDDRCCAPDescriptions()!=null){
			setLPDDRCCAPControlPanel(subContainer);
		}
		if(_block.getLPDDRTAPDescriptions()!=null){
			setLPDDRTAPControlPanel(subContainer);
		}
		if(_block.getI2CGlitchFreeDescriptions()!=null){
			setI2CGlitchFreeControlPanel(subContainer);
		}
		if(_block.getI2CLoadBitsDescriptions()!=null){
			setI2CLoadControlPanel(subContainer);
		}
		if(_block.getI2CPullResistorDescriptions()!=null){
			setI2CPullResistorPanel(subContainer);
		}
		if(_block.getMMC1PushstrengthDescriptions()!=null){
			setMMC1PushstrengthPanel(subContainer);
		}
		if(_block.getMMC1SpeedControlDescriptions()!=null){
			setMMC1SpeedControlPanel(subContainer);
		}
		
		if(_block.getUSBC1CDENDescriptions()!=null){
			setUSBC1CDENPanel(subContainer);
		}
		if(_block.getUSBC1PDDISDescriptions()!=null){
			setUSBC1PDDISPanel(subContainer);
		}
		if(_block.getGPIOWKUPLowDescriptions()!=null){
			setGPIOWKUPLowPanel(subContainer);
		}
		mainContainer.add(subContainer,BorderLayout.CENTER);
		add(mainContainer,BorderLayout.CENTER);
		repaint();
	}
	/**
	 * Puts the caption on the left and the ball name from getBall() on the right. The row goes in
	 * the NORTH region of the main container, above the settings grid.
	 */
	private void setBallPanel(JPanel _mainContainer){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		panel.add( new JLabel("Associated Ball"), BorderLayout.WEST);
		ballNameLabel = new JLabel(blockpad.getBall());
		panel.add(ballNameLabel,BorderLayout.EAST);
		_mainContainer.add(panel,BorderLayout.NORTH);
	}
	/**
	 * Builds the mux-mode box with one item per entry of getMuxModes() and selects position
	 * getSelectedModeValue(). JComboBox.setSelectedIndex throws IllegalArgumentException for an
	 * index below -1 or not less than the item count, so the model's selected mode must be a valid
	 * list position.
	 */
	private void setModePanel(JPanel _container){

		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label =  new JLabel("MuxMode");
		panel.add( label, BorderLayout.CENTER);
		String[] modeStrings = getMuxModesValueAndNameStrings();
		modeList = new JComboBox(modeStrings);
		modeList.setSelectedIndex(blockpad.getSelectedModeValue());
		// The listener is added after the initial selection, so seeding the box does not call
		// setSelectedMode back into the model.
		modeList.addActionListener(this);
		panel.add(modeList,BorderLayout.EAST);
		_container.add(panel);
		// A null bf_muxmode greys both the box and its label, but the current mode is still shown.
		if(blockpad.bf_muxmode == null){
			modeList.setEnabled(false);
			label.setEnabled(false);
		}
		else{
			modeList.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Seeds the check box from isPullEnabled(). Adding the listener before setSelected does no
	 * harm, because setSelected on a check box fires no ActionEvent.
	 */
	private void setPullEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Enable Pull");
		panel.add( label, BorderLayout.CENTER);
		pullEnableCheck = new JCheckBox();
		pullEnableCheck.addActionListener(this);
		panel.add(pullEnableCheck,BorderLayout.EAST);
		pullEnableCheck.setSelected(blockpad.isPullEnabled());
		_container.add(panel);
		if(blockpad.bf_pullUDEnable == null){
			pullEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}
		else{
			pullEnableCheck.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Places Pull-Up at WEST and Pull-Down at EAST and starts with exactly one of them selected:
	 * Pull-Down whenever isPullTypePullUp() is false. The panel has no separate label, so a null
	 * bf_pullTypeSelect greys only the two buttons, not the titled border.
	 */
	private void setPullTypePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder("Pull Type"));
		panel.setPreferredSize(new Dimension(100,100));

		pullTypeBtGrp = new ButtonGroup();    

		pullUpButton = new JRadioButton("Pull-Up");
		pullTypeBtGrp.add(pullUpButton);
		panel.add(pullUpButton,BorderLayout.WEST);
		pullUpButton.addActionListener(this);


		pullDownButton = new JRadioButton("Pull-Down");
		pullTypeBtGrp.add(pullDownButton);
		panel.add(pullDownButton,BorderLayout.EAST);
		pullDownButton.addActionListener(this);

		if(blockpad.isPullTypePullUp()) pullUpButton.setSelected(true);
		else pullDownButton.setSelected(true);

		_container.add(panel);
		if(blockpad.bf_pullTypeSelect == null){
			pullUpButton.setEnabled(false);
			pullDownButton.setEnabled(false);
		}
		else{
			pullUpButton.setEnabled(true);
			pullDownButton.setEnabled(true);
		}
	}

	private void setLoadCtrlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());

		blockpad.getLoadcontrolValues();
		_container.add(panel);
	}

	/**
	 * Built the same way as the pull-enable row: seeded from isInputEnabled() and greyed together
	 * with its label when bf_inputEnable is null.
	 */
	private void setInputEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Enable Input");
		panel.add( label, BorderLayout.CENTER);
		inputEnableCheck = new JCheckBox();
		inputEnableCheck.addActionListener(this);
		panel.add(inputEnableCheck,BorderLayout.EAST);
		inputEnableCheck.setSelected(blockpad.isInputEnabled());
		_container.add(panel);
		if(blockpad.bf_inputEnable == null){
			inputEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}	
		else{
			inputEnableCheck.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Seeded from isStandbyModeEnabled(). When bf_standbyEnable is null, the box and its label are
	 * greyed.
	 */
	private void setStandbyEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Enable Off Mode");
		panel.add( label, BorderLayout.CENTER);
		standbyEnableCheck = new JCheckBox();
		standbyEnableCheck.addActionListener(this);
		panel.add(standbyEnableCheck,BorderLayout.EAST);
		standbyEnableCheck.setSelected(blockpad.isStandbyModeEnabled());
		
		_container.add(panel);
		if(blockpad.bf_standbyEnable == null){
			standbyEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}	
		else{
			standbyEnableCheck.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Seeded from isStandbyOutEnabled(). When bf_standbyOutEnable is null, the box and its label
	 * are greyed.
	 */
	private void setStandbyOutEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Enable Off Mode Out");
		panel.add( label, BorderLayout.CENTER);
		standbyOutEnableCheck = new JCheckBox();
		standbyOutEnableCheck.addActionListener(this);
		panel.add(standbyOutEnableCheck,BorderLayout.EAST);
		standbyOutEnableCheck.setSelected(blockpad.isStandbyOutEnabled());
		_container.add(panel);
		if(blockpad.bf_standbyOutEnable == null){
			standbyOutEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}	
		else{
			standbyOutEnableCheck.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Drive 1 starts selected when isStandbyOutValue1() is true, and Drive 0 otherwise. Both
	 * buttons are greyed when bf_standbyOutValue is null.
	 */
	private void setStandbyOutValuePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		// GridLayout(1,2) ignores the BorderLayout constraints passed to add. The buttons fill the
		// two cells in the order they are added: Drive 0 on the left, Drive 1 on the right.
		JPanel panel = new JPanel(new GridLayout(1,2));
		panel.setBorder(BorderFactory.createTitledBorder("Off Mode Out Value"));
		panel.setPreferredSize(new Dimension(100,100));



		stdbyOutValueBtGrp = new ButtonGroup();    

		standbyOutDrive0Button = new JRadioButton("Drive 0");
		stdbyOutValueBtGrp.add(standbyOutDrive0Button);

		panel.add(standbyOutDrive0Button,BorderLayout.WEST);
		standbyOutDrive0Button.addActionListener(this);

		standbyOutDrive1Button = new JRadioButton("Drive 1");
		stdbyOutValueBtGrp.add(standbyOutDrive1Button);
		panel.add(standbyOutDrive1Button,BorderLayout.EAST);
		standbyOutDrive1Button.addActionListener(this);

		if(blockpad.isStandbyOutValue1()) standbyOutDrive1Button.setSelected(true);
		else standbyOutDrive0Button.setSelected(true);

		_container.add(panel);
		if(blockpad.bf_standbyOutValue == null){
			standbyOutDrive0Button.setEnabled(false);
			standbyOutDrive1Button.setEnabled(false);
		}
		else{
			standbyOutDrive0Button.setEnabled(true);
			standbyOutDrive1Button.setEnabled(true);
		}
	}

	/**
	 * Seeded from isStandbyPullUDEnabled(). When bf_standbyPullUDEnable is null, the box and its
	 * label are greyed.
	 */
	private void setStdbyPullEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Off Mode - Enable Pull");
		panel.add( label, BorderLayout.CENTER);
		standbyPullUDEnableCheck = new JCheckBox();
		standbyPullUDEnableCheck.addActionListener(this);
		panel.add(standbyPullUDEnableCheck,BorderLayout.EAST);
		standbyPullUDEnableCheck.setSelected(blockpad.isStandbyPullUDEnabled());
		_container.add(panel);
		if(blockpad.bf_standbyPullUDEnable == null){
			standbyPullUDEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}	
		else{
			standbyPullUDEnableCheck.setEnabled(true);
			label.setEnabled(true);
		}
	}

	/**
	 * Off-mode counterpart of setPullTypePanel. It uses isStandbyPullTypePullUp() for the starting
	 * button and greys both buttons when bf_standbyPullTypeSelect is null.
	 */
	private void setStdbyPullTypePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder("Off Mode - Pull Type"));
		panel.setPreferredSize(new Dimension(100,100));

		stdbyPullTypeBtGrp = new ButtonGroup();    

		stdbyPullUpButton = new JRadioButton("Pull-Up");
		stdbyPullTypeBtGrp.add(stdbyPullUpButton);
		panel.add(stdbyPullUpButton,BorderLayout.WEST);
		stdbyPullUpButton.addActionListener(this);


		stdbyPullDownButton = new JRadioButton("Pull-Down");
		stdbyPullTypeBtGrp.add(stdbyPullDownButton);
		panel.add(stdbyPullDownButton,BorderLayout.EAST);
		stdbyPullDownButton.addActionListener(this);

		if(blockpad.isStandbyPullTypePullUp()) stdbyPullUpButton.setSelected(true);
		else stdbyPullDownButton.setSelected(true);

		_container.add(panel);
		if(blockpad.bf_standbyPullTypeSelect == null){
			stdbyPullUpButton.setEnabled(false);
			stdbyPullDownButton.setEnabled(false);
		}
		else{
			stdbyPullUpButton.setEnabled(true);
			stdbyPullDownButton.setEnabled(true);
		}
	}

	/**
	 * Seeded from isWakeupEnabled(). When bf_wakeupEnable is null, the box and its label are
	 * greyed.
	 */
	private void setWakeupEnablePanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Enable Wakeup");
		panel.add( label, BorderLayout.CENTER);
		wakeupEnableCheck = new JCheckBox();
		wakeupEnableCheck.addActionListener(this);
		panel.add(wakeupEnableCheck,BorderLayout.EAST);
		wakeupEnableCheck.setSelected(blockpad.isWakeupEnabled());
		_container.add(panel);
		if(blockpad.bf_wakeupEnable == null){
			wakeupEnableCheck.setEnabled(false);
			label.setEnabled(false);
		}
		else{
			wakeupEnableCheck.setEnabled(true);	
			label.setEnabled(true);
		}
	}

	/**
	 * Fills the load-control box from getC2CLoadControlDescriptions() and selects the item whose
	 * key equals getC2CLoadControlValue(). If that value has no key in the table, or lies beyond
	 * the largest key, no explicit selection is made. The first item, which the combo box selects
	 * by itself when it is added, then stays shown. For keys {0,1,3} and value 2 the items are d0,
	 * d1, N/A, d3, and d0 is shown.
	 */
	private void setC2CLoadControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		// The box is created before the table is read, so c2cComboBox is non-null from here on
		// whatever the table holds.
		c2cComboBox = new JComboBox();
		
		// The table is still the new empty one at this point, so enumerations.size() is 0.
		// GridLayout(0,1) means one column with as many rows as there are components.
		panelc2cLoadControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelc2cLoadControl.setBorder(BorderFactory.createTitledBorder("Load Control"));
		panelc2cLoadControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getC2CLoadControlDescriptions();
		if(enumerations!=null){
			// Keys are read as 0..largest key, and a missing key is filled with "N/A". This keeps item
			// position i matched to value i, which actionPerformed relies on when it passes the
			// selected index straight to the model setter.
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){
					String tmp = (String) enumerations.get(i);

					c2cComboBox.addItem(tmp);
					if(blockpad.getC2CLoadControlValue()==i){
						c2cComboBox.setSelectedIndex(i);
					}
				}
				else{
					c2cComboBox.addItem("N/A");
				}
			}
		}
		// The listener is added only after the items and the selection are set. Filling the box
		// therefore does not reach actionPerformed or the model setter.
		c2cComboBox.addActionListener(this);
		panelc2cLoadControl.add(c2cComboBox);
		
		_container.add(panelc2cLoadControl);
	}

	/**
	 * Builds an enable/disable radio pair labelled from keys 1 and 0 of getLVCMOSDescriptions(),
	 * with "N/A" for a missing key. The enable button starts selected when isLVCMOSSet() is true,
	 * and the disable button otherwise.
	 */
	private void setC2CLVCMOSControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		// GridLayout(2,1) ignores the WEST constraints below, so the enable button takes the top
		// row and the disable button the bottom row.
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.setBorder(BorderFactory.createTitledBorder("LV CMOS"));
		panel.setPreferredSize(new Dimension(100,200));

		c2cLVCMOSBtGrp = new ButtonGroup();    

		enumerations = blockpad.getLVCMOSDescriptions();
		if(enumerations != null && enumerations.containsKey(1)){
			String tmp = (String) enumerations.get(1);
			c2cLVCMOSEnButton = new JRadioButton(tmp);
		}
		else{
			c2cLVCMOSEnButton = new JRadioButton("N/A");
		}
		c2cLVCMOSBtGrp.add(c2cLVCMOSEnButton);
		panel.add(c2cLVCMOSEnButton,BorderLayout.WEST);
		c2cLVCMOSEnButton.addActionListener(this);


		if(enumerations != null && enumerations.containsKey(0)){
			String tmp = (String) enumerations.get(0);
			c2cLVCMOSDisButton = new JRadioButton(tmp);
		}
		else{
			c2cLVCMOSDisButton = new JRadioButton("N/A");
		}
		c2cLVCMOSBtGrp.add(c2cLVCMOSDisButton);
		panel.add(c2cLVCMOSDisButton,BorderLayout.WEST);
		c2cLVCMOSDisButton.addActionListener(this);

		if(blockpad.isLVCMOSSet()) c2cLVCMOSEnButton.setSelected(true);
		else c2cLVCMOSDisButton.setSelected(true);
		
		_container.add(panel);
		// Both buttons are enabled only when bf_LVCMOS is non-null and the model's voltage mode is
		// set; if either fails they are greyed. The voltage-mode buttons later enable or grey them
		// again in actionPerformed.
		if(blockpad.bf_LVCMOS != null && blockpad.isVoltageModeSet()){
			c2cLVCMOSEnButton.setEnabled(true);
			c2cLVCMOSDisButton.setEnabled(true);
		}
		else{
			c2cLVCMOSEnButton.setEnabled(false);
			c2cLVCMOSDisButton.setEnabled(false);
		}
	}

	/**
	 * Same radio pair as LV CMOS, labelled from keys 1 and 0 of getVREFENDescriptions() and seeded
	 * from isVREFENSet(). It depends only on bf_VREF_EN being non-null, not on the voltage mode.
	 */
	private void setC2CVREFENControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.setBorder(BorderFactory.createTitledBorder("VREF Enable (Overrides AUTO EN)"));
		panel.setPreferredSize(new Dimension(100,200));

		c2cVREFENBtGrp = new ButtonGroup();    
		enumerations = blockpad.getVREFENDescriptions();
		if(enumerations != null && enumerations.containsKey(1)){
			String tmp = (String) enumerations.get(1);
			c2cVREFENEnButton = new JRadioButton(tmp);
		}
		else{
			c2cVREFENEnButton = new JRadioButton("N/A");
		}
		c2cVREFENBtGrp.add(c2cVREFENEnButton);
		panel.add(c2cVREFENEnButton,BorderLayout.WEST);
		c2cVREFENEnButton.addActionListener(this);


		if(enumerations != null && enumerations.containsKey(0)){
			String tmp = (String) enumerations.get(0);
			c2cVREFENDisButton = new JRadioButton(tmp);
		}
		else{
			c2cVREFENDisButton = new JRadioButton("N/A");
		}
		c2cVREFENBtGrp.add(c2cVREFENDisButton);
		panel.add(c2cVREFENDisButton,BorderLayout.WEST);
		c2cVREFENDisButton.addActionListener(this);

		if(blockpad.isVREFENSet()) c2cVREFENEnButton.setSelected(true);
		else c2cVREFENDisButton.setSelected(true);
		
		_container.add(panel);
		if(blockpad.bf_VREF_EN == null){
			c2cVREFENEnButton.setEnabled(false);
			c2cVREFENDisButton.setEnabled(false);
		}
		else{
			c2cVREFENEnButton.setEnabled(true);
			c2cVREFENDisButton.setEnabled(true);
		}
	}
	
	/**
	 * Same radio pair again, labelled from getVREFAUTODescriptions(), seeded from isVREFAUTOSet(),
	 * and greyed when bf_VREF_AUTO is null.
	 */
	private void setC2CVREFAUTOControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.setBorder(BorderFactory.createTitledBorder("VREF AUTO Enable"));
		panel.setPreferredSize(new Dimension(100,200));

		c2cVREFAUTOBtGrp = new ButtonGroup();    

		enumerations = blockpad.getVREFAUTODescriptions();
		if(enumerations != null && enumerations.containsKey(1)){
			String tmp = (String) enumerations.get(1);
			c2cVREFAUTOEnButton = new JRadioButton(tmp);
		}
		else{
			c2cVREFAUTOEnButton = new JRadioButton("N/A");
		}
		c2cVREFAUTOBtGrp.add(c2cVREFAUTOEnButton);
		panel.add(c2cVREFAUTOEnButton,BorderLayout.WEST);
		c2cVREFAUTOEnButton.addActionListener(this);


		if(enumerations != null && enumerations.containsKey(0)){
			String tmp = (String) enumerations.get(0);
			c2cVREFAUTODisButton = new JRadioButton(tmp);
		}
		else{
			c2cVREFAUTODisButton = new JRadioButton("N/A");
		}
		c2cVREFAUTOBtGrp.add(c2cVREFAUTODisButton);
		panel.add(c2cVREFAUTODisButton,BorderLayout.WEST);
		c2cVREFAUTODisButton.addActionListener(this);

		if(blockpad.isVREFAUTOSet()) c2cVREFAUTOEnButton.setSelected(true);
		else c2cVREFAUTODisButton.setSelected(true);
		
		_container.add(panel);
		if(blockpad.bf_VREF_AUTO == null){
			c2cVREFAUTOEnButton.setEnabled(false);
			c2cVREFAUTODisButton.setEnabled(false);
		}
		else{
			c2cVREFAUTOEnButton.setEnabled(true);
			c2cVREFAUTODisButton.setEnabled(true);
		}
		
	}

	/**
	 * Fills the coupling-capacitor box from getVREFCCAPDescriptions() and selects the item whose
	 * key equals getVREFCCAPValue(). There is no enable test, so the box stays enabled whatever
	 * the model's bit fields hold.
	 */
	private void setC2CVREFCCAPControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		
		// As in the load-control panel, the table is still empty here, so the layout is
		// GridLayout(0,1).
		panelC2CVREFCCAP = new JPanel(new GridLayout(enumerations.size(),1));
		panelC2CVREFCCAP.setBorder(BorderFactory.createTitledBorder("VREF Coupling Capacitor"));
		panelC2CVREFCCAP.setPreferredSize(new Dimension(100,200));
		
		c2cVREFCCAPComboBox = new JComboBox();

		enumerations = blockpad.getVREFCCAPDescriptions();
		if(enumerations!=null){
			// As in the load control box, a missing key is filled with "N/A", so item position i
			// stays matched to value i.
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){
					String tmp = (String) enumerations.get(i);
					c2cVREFCCAPComboBox.addItem(tmp);
					if(blockpad.getVREFCCAPValue()==i){
						c2cVREFCCAPComboBox.setSelectedIndex(i);
					}
				}
				else{
					c2cVREFCCAPComboBox.addItem("N/A");
				}
			}
		}
		c2cVREFCCAPComboBox.addActionListener(this);
		panelC2CVREFCCAP.add(c2cVREFCCAPComboBox);
		
		_container.add(panelC2CVREFCCAP);	
	}
	/**
	 * Radio pair labelled from keys 1 and 0 of getVoltageModeDescriptions(). The enable button
	 * starts selected when isVoltageModeSet() is true, and both buttons are greyed when
	 * bf_voltage_mode is null.
	 */
	private void setC2CVoltageControllerPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.setBorder(BorderFactory.createTitledBorder("PAD Voltage Mode control"));
		panel.setPreferredSize(new Dimension(100,200));

		c2cVoltageControllerBtGrp = new ButtonGroup();    

		enumerations = blockpad.getVoltageModeDescriptions();
		if(enumerations != null && enumerations.containsKey(1)){
			String tmp = (String) enumerations.get(1);
			c2cVoltageControllerEnButton = new JRadioButton(tmp);
		}
		else{
			c2cVoltageControllerEnButton = new JRadioButton("N/A");
		}
		c2cVoltageControllerBtGrp.add(c2cVoltageControllerEnButton);
		panel.add(c2cVoltageControllerEnButton,BorderLayout.WEST);
		c2cVoltageControllerEnButton.addActionListener(this);


		if(enumerations != null && enumerations.containsKey(0)){
			String tmp = (String) enumerations.get(0);
			c2cVoltageControllerDisButton = new JRadioButton(tmp);
		}
		else{
			c2cVoltageControllerDisButton = new JRadioButton("N/A");
		}
		c2cVoltageControllerBtGrp.add(c2cVoltageControllerDisButton);
		panel.add(c2cVoltageControllerDisButton,BorderLayout.WEST);
		c2cVoltageControllerDisButton.addActionListener(this);


		if(blockpad.isVoltageModeSet()) c2cVoltageControllerEnButton.setSelected(true);
		else c2cVoltageControllerDisButton.setSelected(true);
		_container.add(panel);
		if(blockpad.bf_voltage_mode == null){
			c2cVoltageControllerEnButton.setEnabled(false);
			c2cVoltageControllerDisButton.setEnabled(false);
		}
		else{
			c2cVoltageControllerEnButton.setEnabled(true);
			c2cVoltageControllerDisButton.setEnabled(true);
		}
	}

	/**
	 * Radio pair labelled from getImpedanceControlDescriptions() and seeded from
	 * isImpedanceControlSet(). No bit-field test is made here, so both buttons stay enabled.
	 */
	private void setImpedanceControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.setBorder(BorderFactory.createTitledBorder("Output Impedance Control"));
		panel.setPreferredSize(new Dimension(100,200));

		impedanceControlBtGrp = new ButtonGroup();    

		enumerations = blockpad.getImpedanceControlDescriptions();
		if(enumerations != null && enumerations.containsKey(1)){
			String tmp = (String) enumerations.get(1);
			impedanceControlEnButton = new JRadioButton(tmp);
		}
		else{
			impedanceControlEnButton = new JRadioButton("N/A");
		}
		impedanceControlBtGrp.add(impedanceControlEnButton);
		panel.add(impedanceControlEnButton,BorderLayout.WEST);
		impedanceControlEnButton.addActionListener(this);


		if(enumerations != null && enumerations.containsKey(0)){
			String tmp = (String) enumerations.get(0);
			impedanceControlDisButton = new JRadioButton(tmp);
		}
		else{
			impedanceControlDisButton = new JRadioButton("N/A");
		}
		impedanceControlBtGrp.add(impedanceControlDisButton);
		panel.add(impedanceControlDisButton,BorderLayout.WEST);
		impedanceControlDisButton.addActionListener(this);

		if(blockpad.isImpedanceControlSet()) impedanceControlEnButton.setSelected(true);
		else impedanceControlDisButton.setSelected(true);
		
		_container.add(panel);
	}

	/**
	 * Fills the slew-rate box with "N/A" padding, then applies a rule to the load-control box if
	 * it exists. Any slew value other than 0 greys the load box and, unless the model's load value
	 * is already 3, sets it to 3. A slew value of 0 leaves the load box enabled. The rule runs
	 * only here; a later slew change in actionPerformed reaches the model alone.
	 */
	private void setSlewRateControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelSlewRateControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelSlewRateControl.setBorder(BorderFactory.createTitledBorder("Slew Rate Mode Control"));
		panelSlewRateControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getSlewRateControlDescriptions();
		if(enumerations != null){
			slewRateComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					slewRateComboBox.addItem(tmp);
					if(blockpad.getSlewRateControlValue()==i){
						slewRateComboBox.setSelectedIndex(i);
					}
				}
				else{
					slewRateComboBox.addItem("N/A");
				}
			}
		}
		//check if c2c must be turn out
		
		if(c2cComboBox!=null){
			if(blockpad.getSlewRateControlValue()!=0){
				c2cComboBox.setEnabled(false);
				if(blockpad.getC2CLoadControlValue()!=3){
						 // Building the view writes to the model here. For example, slew value 2
						 // with load value 0 leaves the model with load value 3 before the user
						 // has touched anything.
						 blockpad.setC2CLoadControl(3);
				 }
			}
			else{
				c2cComboBox.setEnabled(true);

			}
		}

		slewRateComboBox.addActionListener(this);
		panelSlewRateControl.add(slewRateComboBox);
		_container.add(panelSlewRateControl);
		
		this.repaint();
	}
	
	/**
	 * Fills the mode-selector box from getOhmModeControlDescriptions(). It then decides whether
	 * the load-control box may be used, from the description text of
	 * getOhmModeAssociateBitfield().
	 */
	private void setOhmModeControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelOhmModeControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelOhmModeControl.setBorder(BorderFactory.createTitledBorder("Mode Selector"));
		panelOhmModeControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getOhmModeControlDescriptions();
		if(enumerations != null){
			OhmModeComboBox = new JComboBox();
			// A missing key adds no item here. getOhmModeControlDescriptions always gives the keys
			// 0..3, so the table has no gap.
			for(int i = 0; i<enumerations.size(); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					OhmModeComboBox.addItem(tmp);
					if(blockpad.getOhmModeControlValue()==i){
						OhmModeComboBox.setSelectedIndex(i);
					}
				}
			}
		}
		OhmModeComboBox.addActionListener(this);
		panelOhmModeControl.add(OhmModeComboBox);
		//activate or desactivate the c2c combo panel, when the model has C2C load control descriptions
		if(c2cComboBox!=null){
			// The order of the tests matters. A description containing "50" greys the load box
			// whatever is selected. One containing "25" greys it only while the first item is
			// selected, and any other text enables it. For a "25" description with item 1
			// selected, the box is enabled.
			if(blockpad.getOhmModeAssociateBitfield().getDescription().contains("50")){
				c2cComboBox.setEnabled(false);
			}
			else if(blockpad.getOhmModeAssociateBitfield().getDescription().contains("25") && OhmModeComboBox.getSelectedIndex()==0){
				c2cComboBox.setEnabled(false);
			}
			else c2cComboBox.setEnabled(true);
		}
		_container.add(panelOhmModeControl);
	}
		/**
		 * Fills the LPDDR slew-rate box from getLPDDRSrControlDescriptions() with "N/A" padding
		 * and selects getLPDDRSrControlValue(). The box has no enable rule and is tied to no other
		 * panel.
		 */
		private void setLPDDRSrControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDRSrModeControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDRSrModeControl.setBorder(BorderFactory.createTitledBorder("Slew Rate (Turn-on time) Control"));
		panelLPDDRSrModeControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDRSrControlDescriptions();
		if(enumerations != null){
			LPDDRSrModeComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					LPDDRSrModeComboBox.addItem(tmp);
					if(blockpad.getLPDDRSrControlValue()==i){
						LPDDRSrModeComboBox.setSelectedIndex(i);
					}
				}
				else{
					LPDDRSrModeComboBox.addItem("N/A");
				}
			}
		}
		LPDDRSrModeComboBox.addActionListener(this);
		panelLPDDRSrModeControl.add(LPDDRSrModeComboBox);
		_container.add(panelLPDDRSrModeControl);
	}
		/**
		 * Same build as the LPDDR slew-rate box, using getLPDDRImpedanceControlDescriptions() and
		 * getLPDDRImpedanceControlValue(). It is always enabled.
		 */
		private void setLPDDRImpedanceControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDRImpedanceModeControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDRImpedanceModeControl.setBorder(BorderFactory.createTitledBorder("Output Impedance (Ron)"));
		panelLPDDRImpedanceModeControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDRImpedanceControlDescriptions();
		if(enumerations != null){
			LPDDRImpedanceModeComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					LPDDRImpedanceModeComboBox.addItem(tmp);
					if(blockpad.getLPDDRImpedanceControlValue()==i){
						LPDDRImpedanceModeComboBox.setSelectedIndex(i);
					}
				}
				else{
					LPDDRImpedanceModeComboBox.addItem("N/A");
				}
			}
		}
		LPDDRImpedanceModeComboBox.addActionListener(this);
		panelLPDDRImpedanceModeControl.add(LPDDRImpedanceModeComboBox);
		_container.add(panelLPDDRImpedanceModeControl);
	}
		/**
		 * Same build, using the weak-driver descriptions and getLPDDRWeakDriverControlValue(). It
		 * is always enabled.
		 */
		private void setLPDDRWeakDriverControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDRWeakDriverModeControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDRWeakDriverModeControl.setBorder(BorderFactory.createTitledBorder("Active Mode Weak Driver Setting"));
		panelLPDDRWeakDriverModeControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDRWeakDriverControlDescriptions();
		if(enumerations != null){
			LPDDRWeakDriverModeComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					LPDDRWeakDriverModeComboBox.addItem(tmp);
					if(blockpad.getLPDDRWeakDriverControlValue()==i){
						LPDDRWeakDriverModeComboBox.setSelectedIndex(i);
					}
				}
				else{
					LPDDRWeakDriverModeComboBox.addItem("N/A");
				}
			}
		}
		LPDDRWeakDriverModeComboBox.addActionListener(this);
		panelLPDDRWeakDriverModeControl.add(LPDDRWeakDriverModeComboBox);
		_container.add(panelLPDDRWeakDriverModeControl);
	}
		/**
		 * Same build, using the off-mode enable descriptions and getLPDDROffmodeEnControlValue().
		 * It is always enabled.
		 */
		private void setLPDDROffmodeEnControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDROffmodeEnControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDROffmodeEnControl.setBorder(BorderFactory.createTitledBorder("OFFMODE WD Enable"));
		panelLPDDROffmodeEnControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDROffmodeEnControlDescriptions();
		if(enumerations != null){
			LPDDROffmodeEnComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					LPDDROffmodeEnComboBox.addItem(tmp);
					if(blockpad.getLPDDROffmodeEnControlValue()==i){
						LPDDROffmodeEnComboBox.setSelectedIndex(i);
					}
				}
				else{
					LPDDROffmodeEnComboBox.addItem("N/A");
				}
			}
		}
		LPDDROffmodeEnComboBox.addActionListener(this);
		panelLPDDROffmodeEnControl.add(LPDDROffmodeEnComboBox);
		_container.add(panelLPDDROffmodeEnControl);
	}
		/**
		 * Same build, using getLPDDROffmodeLoadDescriptions() and
		 * getLPDDROffmodeLoadControlValue(). It is always enabled.
		 */
		private void setLPDDROffmodeLoadControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDROffmodeLoadControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDROffmodeLoadControl.setBorder(BorderFactory.createTitledBorder("OFFMODE WD"));
		panelLPDDROffmodeLoadControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDROffmodeLoadDescriptions();
		if(enumerations != null){
			LPDDROffmodeLoadComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					LPDDROffmodeLoadComboBox.addItem(tmp);
					if(blockpad.getLPDDROffmodeLoadControlValue()==i){
						LPDDROffmodeLoadComboBox.setSelectedIndex(i);
					}
				}
				else{
					LPDDROffmodeLoadComboBox.addItem("N/A");
				}
			}
		}
		LPDDROffmodeLoadComboBox.addActionListener(this);
		panelLPDDROffmodeLoadControl.add(LPDDROffmodeLoadComboBox);
		_container.add(panelLPDDROffmodeLoadControl);
	}
	/**
	 * The model holds this setting as a two-element array, shown here as one box. Each element is
	 * copied into tmpArray only when it equals a key present in the table; otherwise it stays 0.
	 * The pair then picks item 2*first+second.
	 */
	private void setLPDDRCCAPControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDRCCAPControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDRCCAPControl.setBorder(BorderFactory.createTitledBorder("Internal Coupling Capacitors configuration"));
		panelLPDDRCCAPControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDRCCAPDescriptions();
		if(enumerations != null){
			LPDDRCCAPComboBox = new JComboBox();
			int[] tmpArray = new int[2];
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){
					String tmp = (String) enumerations.get(i);

					LPDDRCCAPComboBox.addItem(tmp);
					if(blockpad.getLPDDRCCAPValue()[0]==i){
						tmpArray[0] = i;
					}
					if(blockpad.getLPDDRCCAPValue()[1]==i){
						tmpArray[1] = i;
					}
				}
				else{
					LPDDRCCAPComboBox.addItem("N/A");
				}
			}
			// Worked example: the model pair {1,0} gives tmpArray {1,0} and item 2. A pair such as
			// {2,1}, with key 2 in the table, matches no branch, and the first item stays shown.
			// setSelectedIndex throws when the chosen item does not exist, so the pair {1,1} needs
			// at least four items.
			if(tmpArray[0]==0 && tmpArray[1]==0){
				LPDDRCCAPComboBox.setSelectedIndex(0);
			}
			else if(tmpArray[0]==0 && tmpArray[1]==1){
				LPDDRCCAPComboBox.setSelectedIndex(1);
			}
			else if(tmpArray[0]==1 && tmpArray[1]==0){
				LPDDRCCAPComboBox.setSelectedIndex(2);
			}
			else if(tmpArray[0]==1 && tmpArray[1]==1){
				LPDDRCCAPComboBox.setSelectedIndex(3);
			}
		}
		LPDDRCCAPComboBox.addActionListener(this);
		panelLPDDRCCAPControl.add(LPDDRCCAPComboBox);
		_container.add(panelLPDDRCCAPControl);
	}
	/**
	 * Uses the same two-element mapping as the coupling-capacitor box, with getLPDDRTAPValue() and
	 * getLPDDRTAPDescriptions().
	 */
	private void setLPDDRTAPControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelLPDDRTAPControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelLPDDRTAPControl.setBorder(BorderFactory.createTitledBorder("Voltage Drive output current load"));
		panelLPDDRTAPControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getLPDDRTAPDescriptions();
		if(enumerations != null){
			LPDDRTAPComboBox = new JComboBox();
			int[] tmpArray = new int[2];
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){
					String tmp = (String) enumerations.get(i);
					LPDDRTAPComboBox.addItem(tmp);
					
					if(blockpad.getLPDDRTAPValue()[0]==i){
						tmpArray[0] = i;
					}
					if(blockpad.getLPDDRTAPValue()[1]==i){
						tmpArray[1] = i;
					}
				}
				else{
					LPDDRTAPComboBox.addItem("N/A");
				}
			}
			if(tmpArray[0]==0 && tmpArray[1]==0){
				LPDDRTAPComboBox.setSelectedIndex(0);
			}
			else if(tmpArray[0]==0 && tmpArray[1]==1){
				LPDDRTAPComboBox.setSelectedIndex(1);
			}
			else if(tmpArray[0]==1 && tmpArray[1]==0){
				LPDDRTAPComboBox.setSelectedIndex(2);
			}
			else if(tmpArray[0]==1 && tmpArray[1]==1){
				LPDDRTAPComboBox.setSelectedIndex(3);
			}
		}
		LPDDRTAPComboBox.addActionListener(this);
		panelLPDDRTAPControl.add(LPDDRTAPComboBox);
		_container.add(panelLPDDRTAPControl);
	}
	
	/**
	 * Fills the box as elsewhere, then enables it only when getSelectedModeValue() is 0. Any other
	 * mux mode greys it.
	 */
	private void setI2CGlitchFreeControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelI2CGlitchFreeControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelI2CGlitchFreeControl.setBorder(BorderFactory.createTitledBorder("Active_high Glitch Free Operation"));
		panelI2CGlitchFreeControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getI2CGlitchFreeDescriptions();
		if(enumerations != null){
			I2CGlitchFreeComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					I2CGlitchFreeComboBox.addItem(tmp);
					if(blockpad.getI2CGlitchFreeControlValue()==i){
						I2CGlitchFreeComboBox.setSelectedIndex(i);
					}
				}
				else{
					I2CGlitchFreeComboBox.addItem("N/A");
				}
			}
		}
		// The mux-mode test is made once, while the panel is built. Picking another mode later
		// only calls setSelectedMode, so this box is not re-greyed or re-enabled.
		if(blockpad.getSelectedModeValue()!=0){
			I2CGlitchFreeComboBox.setEnabled(false);
		}
		else I2CGlitchFreeComboBox.setEnabled(true);
		I2CGlitchFreeComboBox.addActionListener(this);
		panelI2CGlitchFreeControl.add(I2CGlitchFreeComboBox);
		_container.add(panelI2CGlitchFreeControl);
	}
	
	/**
	 * Fills the load-bit box from getI2CLoadBitsDescriptions() and, like the glitch-free box,
	 * enables it only in mux mode 0.
	 */
	private void setI2CLoadControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelI2CLoadControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelI2CLoadControl.setBorder(BorderFactory.createTitledBorder("Internal Pullup Resistor Load Bit"));
		panelI2CLoadControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getI2CLoadBitsDescriptions();
		if(enumerations != null){
			I2CLoadComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					I2CLoadComboBox.addItem(tmp);
					if(blockpad.getI2CLoadBitsControlValue()==i){
						I2CLoadComboBox.setSelectedIndex(i);
					}
				}
				else{
					I2CLoadComboBox.addItem("N/A");
				}
			}
		}
		if(blockpad.getSelectedModeValue()!=0){
			I2CLoadComboBox.setEnabled(false);
		}
		else I2CLoadComboBox.setEnabled(true);
		I2CLoadComboBox.addActionListener(this);
		panelI2CLoadControl.add(I2CLoadComboBox);
		_container.add(panelI2CLoadControl);
	}
	/**
	 * Fills the pull-resistor box from getI2CPullResistorDescriptions() and enables it only in mux
	 * mode 0, checked once at build time.
	 */
	private void setI2CPullResistorPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelI2CPullResistorControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelI2CPullResistorControl.setBorder(BorderFactory.createTitledBorder("Internal Pullup Resistor state"));
		panelI2CPullResistorControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getI2CPullResistorDescriptions();
		if(enumerations != null){
			I2CPullResistorComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					I2CPullResistorComboBox.addItem(tmp);
					if(blockpad.getI2CPullResistorControlValue()==i){
						I2CPullResistorComboBox.setSelectedIndex(i);
					}
				}
				else{
					I2CPullResistorComboBox.addItem("N/A");
				}
			}
		}
		if(blockpad.getSelectedModeValue()!=0){
			I2CPullResistorComboBox.setEnabled(false);
		}
		else I2CPullResistorComboBox.setEnabled(true);
		I2CPullResistorComboBox.addActionListener(this);
		panelI2CPullResistorControl.add(I2CPullResistorComboBox);
		_container.add(panelI2CPullResistorControl);
	}

	/**
	 * Enabled only when the model has the pull enabled and its type set to pull-up. A pull-down
	 * pad or a disabled pull greys it. Toggling those settings later does not re-check this rule.
	 */
	private void setMMC1PushstrengthPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelMMC1PushstrengthControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelMMC1PushstrengthControl.setBorder(BorderFactory.createTitledBorder("Pull-up Strength Strength"));
		panelMMC1PushstrengthControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getMMC1PushstrengthDescriptions();
		if(enumerations != null){
			MMC1PushstrengthComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					MMC1PushstrengthComboBox.addItem(tmp);
					if(blockpad.getMMC1PushstrengthValue()==i){
						MMC1PushstrengthComboBox.setSelectedIndex(i);
					}
				}
				else{
					MMC1PushstrengthComboBox.addItem("N/A");
				}
			}
		}
		if(blockpad.isPullEnabled() && blockpad.isPullTypePullUp()){
			MMC1PushstrengthComboBox.setEnabled(true);
		}
		else MMC1PushstrengthComboBox.setEnabled(false);
		MMC1PushstrengthComboBox.addActionListener(this);
		panelMMC1PushstrengthControl.add(MMC1PushstrengthComboBox);
		_container.add(panelMMC1PushstrengthControl);
	}
	/**
	 * Fills the speed-control box from getMMC1SpeedControlDescriptions() and selects
	 * getMMC1SpeedControlValue(). It has no enable rule.
	 */
	private void setMMC1SpeedControlPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelMMC1SpeedControl = new JPanel(new GridLayout(enumerations.size(),1));
		panelMMC1SpeedControl.setBorder(BorderFactory.createTitledBorder("Dynamic Current Speed Control"));
		panelMMC1SpeedControl.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getMMC1SpeedControlDescriptions();
		if(enumerations != null){
			MMC1SpeedControlComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					MMC1SpeedControlComboBox.addItem(tmp);
					if(blockpad.getMMC1SpeedControlValue()==i){
						MMC1SpeedControlComboBox.setSelectedIndex(i);
					}
				}
				else{
					MMC1SpeedControlComboBox.addItem("N/A");
				}
			}
		}
		MMC1SpeedControlComboBox.addActionListener(this);
		panelMMC1SpeedControl.add(MMC1SpeedControlComboBox);
		_container.add(panelMMC1SpeedControl);
	}
	/**
	 * Enabled only in mux mode 0, checked once when the panel is built.
	 */
	private void setUSBC1CDENPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelUSBC1CDEN = new JPanel(new GridLayout(enumerations.size(),1));
		panelUSBC1CDEN.setBorder(BorderFactory.createTitledBorder("PullDown Select Control"));
		panelUSBC1CDEN.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getUSBC1CDENDescriptions();
		if(enumerations != null){
			USBC1CDENComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					USBC1CDENComboBox.addItem(tmp);
					if(blockpad.getUSBC1CDENValue()==i){
						USBC1CDENComboBox.setSelectedIndex(i);
					}
				}
				else{
					USBC1CDENComboBox.addItem("N/A");
				}
			}
		}
		if(blockpad.getSelectedModeValue()!=0){
			USBC1CDENComboBox.setEnabled(false);
		}
		else USBC1CDENComboBox.setEnabled(true);
		USBC1CDENComboBox.addActionListener(this);
		panelUSBC1CDEN.add(USBC1CDENComboBox);
		_container.add(panelUSBC1CDEN);
	}

	private void setUSBC1PDDISPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelUSBC1PDDIS = new JPanel(new GridLayout(enumerations.size(),1));
		panelUSBC1PDDIS.setBorder(BorderFactory.createTitledBorder("Internal PullDown Select Control"));
		panelUSBC1PDDIS.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getUSBC1PDDISDescriptions();
		if(enumerations != null){
			USBC1PDDISComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					USBC1PDDISComboBox.addItem(tmp);
					if(blockpad.getUSBC1PDDISValue()==i){
						USBC1PDDISComboBox.setSelectedIndex(i);
					}
				}
				else{
					USBC1PDDISComboBox.addItem("N/A");
				}
			}
		}

		// Enabled only when the model's CDEN value is 0 and the mux mode is 0; a CDEN value of 1
		// in mode 0 greys it. Both values come from the model, so the order of the two USB panels
		// in the constructor does not affect this test.
		if(blockpad.getUSBC1CDENValue()==0 && blockpad.getSelectedModeValue()==0){
			USBC1PDDISComboBox.setEnabled(true);
		}
		else USBC1PDDISComboBox.setEnabled(false);
		USBC1PDDISComboBox.addActionListener(this);
		panelUSBC1PDDIS.add(USBC1PDDISComboBox);
		_container.add(panelUSBC1PDDIS);
	}

	/**
	 * Fills the pulldown-select box from getGPIOWKUPLowDescriptions() and selects
	 * getGPIOWKUPLowValue(). It is always enabled and depends on no other setting.
	 */
	private void setGPIOWKUPLowPanel(JPanel _container){
		Block_Pad blockpad = (Block_Pad)block;
		Hashtable enumerations = new Hashtable();
		panelGPIOWKUPlow = new JPanel(new GridLayout(enumerations.size(),1));
		panelGPIOWKUPlow.setBorder(BorderFactory.createTitledBorder("Strong Pulldown Select"));
		panelGPIOWKUPlow.setPreferredSize(new Dimension(100,200));

		enumerations = blockpad.getGPIOWKUPLowDescriptions();
		if(enumerations != null){
			GPIOWKUPlowComboBox = new JComboBox();
			for(int i = 0; i<keyLimit(enumerations); i++){
				if(enumerations != null && enumerations.containsKey(i)){

					String tmp = (String) enumerations.get(i);

					GPIOWKUPlowComboBox.addItem(tmp);
					if(blockpad.getGPIOWKUPLowValue()==i){
						GPIOWKUPlowComboBox.setSelectedIndex(i);
					}
				}
				else{
					GPIOWKUPlowComboBox.addItem("N/A");
				}
			}
		}
		GPIOWKUPlowComboBox.addActionListener(this);
		panelGPIOWKUPlow.add(GPIOWKUPlowComboBox);
		_container.add(panelGPIOWKUPlow);
	}
	/**
	 * Routes each event from this controller's controls to the matching Block_Pad setter. The
	 * source is compared with each field in turn, and the first match wins. Swing components keep
	 * the identity equals from Object, so only that exact control matches, and a field left null
	 * by an absent panel never does.
	 */
	@Override
	public void actionPerformed(ActionEvent _event) {
		Block_Pad blockpad = (Block_Pad)block;
		if(_event.getSource().equals(modeList)){
			JComboBox cb = (JComboBox)_event.getSource();
			// The item position is passed as the mode. It lines up with getMuxModes() because the
			// box was filled from that list in order.
			int index = cb.getSelectedIndex();
			blockpad.setSelectedMode(index);
		}
		else if(_event.getSource().equals(pullEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			// By the time the action event arrives, isSelected already reflects the click, so the
			// new state is the one sent.
			boolean enabled = cb.isSelected();
			blockpad.setPullEnable(enabled);
		}
		else if(_event.getSource().equals(pullUpButton)){
			// A radio button fires its action on every click, even when it is already selected, so
			// a setter may receive the value the model already holds.
			blockpad.setPullTypeIsPullUp(true);
		}
		else if(_event.getSource().equals(pullDownButton)){
			blockpad.setPullTypeIsPullUp(false);
		}
		else if(_event.getSource().equals(inputEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			boolean enabled = cb.isSelected();
			blockpad.setInputEnabled(enabled);
		}
		else if(_event.getSource().equals(standbyEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			boolean enabled = cb.isSelected();
			blockpad.setStandbyModeEnabled(enabled);
		}
		else if(_event.getSource().equals(standbyOutEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			boolean enabled = cb.isSelected();
			blockpad.setStandbyOutEnabled(enabled);
		}
		else if(_event.getSource().equals(standbyOutDrive0Button)){
			blockpad.setStandbyOutValueTo1(false);
		}
		else if(_event.getSource().equals(standbyOutDrive1Button)){
			blockpad.setStandbyOutValueTo1(true);
		}
		else if(_event.getSource().equals(standbyPullUDEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			boolean enabled = cb.isSelected();
			blockpad.setStandbyPullUDEnabled(enabled);
		}
		else if(_event.getSource().equals(stdbyPullUpButton)){
			blockpad.setStandbyPullTypePullUp(true);
		}
		else if(_event.getSource().equals(stdbyPullDownButton)){
			blockpad.setStandbyPullTypePullUp(false);
		}
		else if(_event.getSource().equals(wakeupEnableCheck)){
			JCheckBox cb = (JCheckBox)_event.getSource();
			boolean enabled = cb.isSelected();
			blockpad.setWakeupEnabled(enabled);
		}
		else if(_event.getSource().equals(c2cComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			// The index equals the description key because of the "N/A" padding. The slew-rate and
			// ohm-mode rules for this box are not re-applied here.
			int index = cb.getSelectedIndex();
			blockpad.setC2CLoadControl(index);
		}
		else if(_event.getSource().equals(c2cLVCMOSEnButton)){
			blockpad.setLVCMOS(true);
		}
		else if(_event.getSource().equals(c2cLVCMOSDisButton)){
			blockpad.setLVCMOS(false);
		}
		else if(_event.getSource().equals(c2cVREFENEnButton)){
			blockpad.setVREFEN(true);
		}
		else if(_event.getSource().equals(c2cVREFENDisButton)){
			blockpad.setVREFEN(false);
		}
		else if(_event.getSource().equals(c2cVREFAUTOEnButton)){
			blockpad.setVREFAUTO(true);
		}
		else if(_event.getSource().equals(c2cVREFAUTODisButton)){
			blockpad.setVREFAUTO(false);
		}
		else if(_event.getSource().equals(c2cVREFCCAPComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setVREFCCAP(index);
		}
		else if(_event.getSource().equals(c2cVoltageControllerEnButton)){
			blockpad.setVoltageMode(true);
			// The LV CMOS pair is enabled together with the voltage mode. Testing only the enable
			// button is enough, because setC2CLVCMOSControlPanel always creates both buttons.
			if(c2cLVCMOSEnButton!=null){
				c2cLVCMOSEnButton.setEnabled(true);
				c2cLVCMOSDisButton.setEnabled(true);
			}
		}
		else if(_event.getSource().equals(c2cVoltageControllerDisButton)){
			blockpad.setVoltageMode(false);
			if(c2cLVCMOSEnButton!=null){
				// Turning the voltage mode off greys the LV CMOS pair without changing which of
				// its buttons is selected.
				c2cLVCMOSEnButton.setEnabled(false);
				c2cLVCMOSDisButton.setEnabled(false);
			}
		}
		else if(_event.getSource().equals(impedanceControlEnButton)){
			blockpad.setImpedanceControl(true);
		}
		else if(_event.getSource().equals(impedanceControlDisButton)){
			blockpad.setImpedanceControl(false);
		}
		else if(_event.getSource().equals(slewRateComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setSlewRateControl(index);
		}
		else if(_event.getSource().equals(OhmModeComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			// Only the model is updated. Whether the load-control box is usable is decided once,
			// in setOhmModeControlPanel.
			blockpad.setOhmModeControl(index);
		}
		else if(_event.getSource().equals(LPDDRSrModeComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			// A setter that fails leaves the model as it was, and the combo box shows that value again.
			try{blockpad.setLPDDRSrControl(index);}catch(Exception e){
				cb.setSelectedIndex(blockpad.getLPDDRSrControlValue());
			}
		}
		else if(_event.getSource().equals(LPDDRImpedanceModeComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			// As for the slew rate box, a failing setter puts the model's value back in the combo box.
			try{blockpad.setLPDDRImpedanceControl(index);}catch(Exception e){
				cb.setSelectedIndex(blockpad.getLPDDRImpedanceControlValue());
			}
		}
		else if(_event.getSource().equals(LPDDRWeakDriverModeComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			// Unlike the two LPDDR boxes above, this setter call has no catch, so any exception it
			// throws goes on to Swing's event dispatch.
			blockpad.setLPDDRWeakDriverControl(index);
		}
		else if(_event.getSource().equals(LPDDROffmodeEnComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setLPDDROffmodeEnControl(index);
		}
		else if(_event.getSource().equals(LPDDROffmodeLoadComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setLPDDROffmodeLoadControl(index);
		}
		else if(_event.getSource().equals(LPDDRCCAPComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();

			// Inverse of the mapping in setLPDDRCCAPControlPanel: item i becomes the pair {i/2,
			// i%2}, so item 2 gives {1,0}. An index outside 0..3, such as -1 when nothing is
			// selected, matches no case and sends {0,0}.
			int[] tmpArray = new int[2];
			switch(index){
			case 0:{
				tmpArray[0] = 0;
				tmpArray[1] = 0;break;
			}
			case 1:{
				tmpArray[0] = 0;
				tmpArray[1] = 1;break;
			}
			case 2:{
				tmpArray[0] = 1;
				tmpArray[1] = 0;break;
			}
			case 3:{
				tmpArray[0] = 1;
				tmpArray[1] = 1;break;
			}
			}
			blockpad.setLPDDRCCAPControl(tmpArray);
		}
		else if(_event.getSource().equals(LPDDRTAPComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();

			// Same inverse mapping as the coupling-capacitor box: item 3 gives {1,1}, and any
			// index outside 0..3 sends {0,0}.
			int[] tmpArray = new int[2];
			switch(index){
			case 0:{
				tmpArray[0] = 0;
				tmpArray[1] = 0;break;
			}
			case 1:{
				tmpArray[0] = 0;
				tmpArray[1] = 1;break;
			}
			case 2:{
				tmpArray[0] = 1;
				tmpArray[1] = 0;break;
			}
			case 3:{
				tmpArray[0] = 1;
				tmpArray[1] = 1;break;
			}
			}
			blockpad.setLPDDRTAPControl(tmpArray);
		}
		else if(_event.getSource().equals(I2CGlitchFreeComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setI2CGlitchFreeControl(index);
		}
		else if(_event.getSource().equals(I2CLoadComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setI2CLoadBitsControl(index);
		}
		else if(_event.getSource().equals(I2CPullResistorComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setI2CPullResistorControl(index);
		}
		else if(_event.getSource().equals(MMC1PushstrengthComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setMMC1PushstrengthControl(index);
		}
		else if(_event.getSource().equals(MMC1SpeedControlComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setMMC1SpeedControl(index);
		}
		else if(_event.getSource().equals(USBC1CDENComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			// A change of CDEN here does not re-check whether the PDDIS box should be enabled.
			// That rule is applied only when its panel is built.
			blockpad.setUSBC1CDEN(index);
		}
		else if(_event.getSource().equals(USBC1PDDISComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setUSBC1PDDIS(index);
		}
		else if(_event.getSource().equals(GPIOWKUPlowComboBox)){
			JComboBox cb = (JComboBox)_event.getSource();
			int index = cb.getSelectedIndex();
			blockpad.setGPIOWKUPLow(index);
		}
	}
	
	/**
	 * Turns each MuxingMode of getMuxModes(), in list order, into "mode: signal", so mode 2 with
	 * signal sig shows as "2: sig". The list is raw, so an entry that is not a MuxingMode fails
	 * the cast with ClassCastException. An empty list gives an empty array and an empty mode box.
	 */
	private String[] getMuxModesValueAndNameStrings(){
		Block_Pad blockpad = (Block_Pad)block;
		ArrayList modes = blockpad.getMuxModes();
		String[] modeStrings = new String[modes.size()];

		for(int i=0; i<modes.size(); i++){
			MuxingMode m = (MuxingMode)modes.get(i);
			modeStrings[i] = m.getMode()+": "+m.getSignal();
		}
		return modeStrings;
	}
	
	/**
	 * One past the largest key of a description table, so a box built from 0 up to it keeps
	 * every description after a gap. An empty table gives 0.
	 */
	private int keyLimit(Hashtable _enumerations){
		int limit = 0;
		// Each key is cast to Integer, so a table with keys of any other type throws
		// ClassCastException. Negative keys never raise the limit, and the loops using it start at
		// 0, so such keys are skipped. Keys {0,1,3} give 4. Adding 1 to a key of Integer.MAX_VALUE
		// wraps to Integer.MIN_VALUE, so that key does not raise the limit either.
		for(Object key : _enumerations.keySet()){
			limit = Math.max(limit, (Integer)key + 1);
		}
		// The callers evaluate this on every pass of their loop condition. None of them changes
		// the table inside the loop, so the bound stays the same throughout.
		return limit;
	}
	
}
