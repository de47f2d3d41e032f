/*
 * Main window of the pad configuration tool. It builds a menu bar and a four-tab layout around one
 * PadConf model: a main graph with thumbnail, controller and registers panes, then search,
 * snapshot and trace tabs. It then registers itself as the model's listener, so model events reach
 * the right view. Menu choices are told apart by their action command strings in actionPerformed.
 * The controller and registers scroll panes are single Swing components shared by three tabs, so
 * stateChanged moves them into whichever tab is shown and carries split-pane divider positions
 * over from the tab being left.
 */
package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.FileGenerators.CHeadGenerator;
import org.ti.PadConfTool.FileGenerators.CHeadXLoaderGenerator;
import org.ti.PadConfTool.FileGenerators.PadListingGenerator;
import org.ti.PadConfTool.RegisterDump.RegisterDump;
import org.ti.PadConfTool.RegisterDump.cFilter;
import org.ti.PadConfTool.RegisterDump.rd1Filter;
import org.ti.PadConfTool.RegisterDump.rd2Filter;
import org.ti.PadConfTool.RegisterDump.xmlFilter;
import org.ti.PadConfTool.controller.PadConfSelection_listener;
import org.ti.PadConfTool.event.BitEvent;
import org.ti.PadConfTool.event.BitfieldEvent;
import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.event.PCTListener;
import org.ti.PadConfTool.event.RegisterEvent;
import org.ti.PadConfTool.event.SignalEvent;
import org.ti.PadConfTool.infoScreen.InfoScreen_HTMLFile;
import org.ti.PadConfTool.infoScreen.InfoScreen_PCTAbout;
import org.ti.PadConfTool.model.Bit;
import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Label;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.Signal;

/**
 * Plays three listener roles at once: PCTListener for model events, ActionListener for every menu
 * item, and ChangeListener for tab switches on tabbedPane.
 */
public class MainInterface extends JFrame implements PCTListener,ActionListener,ChangeListener {

	/**
	 * The tab titles also serve as keys that stateChanged compares against, so renaming a tab
	 * changes which branch runs there.
	 */
	private static final String MAIN_VIEW_NAME = "Main View";
	private static final String SEARCH_VIEW_NAME = "Search View";
	private static final String SNAPSHOT_VIEW_NAME = "Snapshot View";
	private PadConf model;
	
	private JScrollPane padConfTreePane;

	/**
	 * One scroll pane shared by the main, search and snapshot tabs; Swing allows a component only
	 * one parent, so it lives in whichever tab last claimed it.
	 */
	private JScrollPane controllerPane;

	/**
	 * Shared across the same three tabs as controllerPane and moved the same way.
	 */
	private JScrollPane registersPane;

	private JScrollPane searchPane;

	private MainPadConf_Panel padConfPanel;

	private ThumbNailPadConf_Panel padConfMapPanel;

	private JPanel registersPanel;

	private JPanel searchViewPanel;

	private JPanel snapshotViewPanel;
	/**
	 * Two-row grid holding the thumbnail above the controller pane; stateChanged re-adds the
	 * controller pane here when the main tab is shown.
	 */
	private JPanel sideLowerPanel;

	private ConditionsPanel conditionsPanel;

	private PadConf_view mainView;

	private PadConfThumb_view thumbView;

	private Registers_view registersView;
	
	private Search_view searchView;
	
	private Trace_view traceView;
	
	private Snapshot_view snapshotView;

	private JSplitPane splitPaneV;

	private JSplitPane splitPaneH;
	
	private JSplitPane splitPaneSearchV;

	private JSplitPane splitPaneSearchH;
	
	private JSplitPane splitPaneSnapshotV;

	private JSplitPane splitPaneSnapshotH;


	private Container container;
	
	private JTabbedPane tabbedPane;
	

	private JMenuItem item_HideOthers_View;
	
	private JMenuItem item_DisplayAll_View;

	private JMenuItem item_HideFrequencies_View;
	
	private JMenuItem item_DisplayFrequencies_View;
	


	/**
	 * Base directory for the Docs/ files opened from the Help menu; an empty value makes those
	 * paths start at "/Docs/".
	 */
	private String projectPath = "";

	/**
	 * Divider positions are carried between tabs through hDivLocation and vDivLocation, so all
	 * three split layouts open where the user last left the dividers.
	 */
	private int hDivLocation;
	
	private int vDivLocation;
	
	/**
	 * Null until the first tab change has been handled; only the main-tab branch of stateChanged
	 * guards against that with its try/catch.
	 */
	private String previousTab; // used in stateChanged
	
	/**
	 * Codes passed to getFileName to choose which file filters the chooser offers.
	 */
	private static final int FILE_TYPE_RD = 0; 
	
	private static final int FILE_TYPE_XML = 1; 
	
	private static final int FILE_TYPE_H = 2; 
	  
	
	public MainInterface(PadConf _PadConfModel,String _projectPath)
	{
		// The window title is the model's device name followed by " Pad Configuration Tool".
		super(_PadConfModel.getDeviceName()+" Pad Configuration Tool");
		
		this.projectPath= _projectPath;
				
		
		model = _PadConfModel;
		container = getContentPane();
		container.setLayout( new BorderLayout() );
		setResizable(true);
		// Closing the window ends the whole JVM, not just this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		tabbedPane = new JTabbedPane();
		// Registered before any tab exists, so every selection change from here on, including
		// those during init, goes through stateChanged.
		tabbedPane.addChangeListener(this);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Worked example on a 1920x1080 screen: x = 1920/19 = 101, y = 1080/40 = 27, width =
		// (int)(1920/30) * 28 = 64 * 28 = 1792, height = (int)(1080/20) * 19 = 54 * 19 = 1026. The
		// division is truncated before multiplying.
		this.setBounds((int)(dim.getWidth())/19,(int)(dim.getHeight())/40,((int)(dim.getWidth()/30))*28,((int)(dim.getHeight()/20))*19);
		// Resize the Pad Configuration Tool according to the main screen resolution.

		prepareMenu(this);
	
				
		// Two layout caches over the same model give the main and thumbnail views independent view
		// state for the same cells. The third argument makes the main cache partial, so cells can
		// be shown or hidden in that view alone.
		GraphLayoutCache padConfViewCache = new GraphLayoutCache(_PadConfModel, new DefaultCellViewFactory(), true);
		mainView = new PadConf_view(_PadConfModel, padConfViewCache);	
		GraphLayoutCache padConfThumbViewCache = new GraphLayoutCache(_PadConfModel, new DefaultCellViewFactory());
		thumbView = new PadConfThumb_view(_PadConfModel, padConfThumbViewCache);
		// Selections made in the main graph go to PadConfSelection_listener rather than to this
		// frame.
		mainView.addGraphSelectionListener(new PadConfSelection_listener());
		registersView = new Registers_view(_PadConfModel);
		BufferedImage image = null;
		try {
			// If reading the icon throws IOException the trace is printed and image stays null, so
			// setIconImage gets null.
			image = ImageIO.read(this.getClass().getResource("images/TI_logo.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setIconImage(image);
        // Any failure while building the layout is printed and construction carries on, so the
        // frame is still shown.
        try{
        	init(mainView,thumbView);

        }catch(Exception t){
        	t.printStackTrace();
        }
        
		// Registered only after every view exists, so model events handled by this frame find the
		// views already built.
		_PadConfModel.setClockTreeModelListener(this);
		// Making the frame visible is the last step, after the menu, views and layout are in
		// place.
		this.show();
	}
	
	
	
	/**
	 * This method initializes the main menu with settings, view,
	 * file generation and help entries.
	 */
	private void prepareMenu(JFrame mainFrame){		

		//menu bar for the frame		
		JMenuBar menuBar = new JMenuBar();
		
		// Menu for configuration of the interface 
		JMenu menuConfig = new JMenu("PCT Settings");
		// Each item's action command below must match the string compared in actionPerformed
		// exactly; the comparison is case-sensitive.
		menuBar.add(menuConfig);
			JMenuItem item;
			item = new JMenuItem("Power-on Reset");
			item.setActionCommand("power-on reset");
			item.addActionListener(this);
			menuConfig.add(item);
		

		//menu to manipulate visualization of the PadConf and Thumbnail
		JMenu menuView = new JMenu("View");
		menuBar.add(menuView);			
			JMenuItem itemTrace = new JMenuItem("Reset Trace View");
			itemTrace.setActionCommand("reset trace");
			itemTrace.addActionListener(this);
			menuView.add(itemTrace);
		
			JMenuItem itemView = new JMenuItem("Refresh Main View");
			itemView.setActionCommand("refresh view");
			itemView.addActionListener(this);
			menuView.add(itemView);
			
		
		//menu to generate the hex dump file
		JMenu menuRegdump = new JMenu("File Generation");
		menuBar.add(menuRegdump);
		
			JMenuItem menuRegdumpLoad = new JMenuItem("Import Registers");
			menuRegdumpLoad.setActionCommand("Import");
			menuRegdumpLoad.setEnabled(true);
			menuRegdumpLoad.addActionListener(this);
			menuRegdump.add(menuRegdumpLoad);
			
			JMenuItem menuRegdumpOut = new JMenuItem("Export Registers");
			menuRegdumpOut.setActionCommand("Export");
			menuRegdumpOut.setEnabled(true);
			menuRegdumpOut.addActionListener(this);
			menuRegdump.add(menuRegdumpOut);
			
			// The two GEL items are created disabled with a tooltip, so users cannot select them
			// from the menu.
			JMenuItem menuGelFileDump = new JMenuItem("\"Padconf Registers Dump\" Gel");
			menuGelFileDump.setActionCommand("Gel_file_dump");
			menuGelFileDump.setEnabled(false);
			menuGelFileDump.setToolTipText("Not Available Yet");
			menuGelFileDump.addActionListener(this);
			menuRegdump.add(menuGelFileDump);
			
			JMenuItem menuGelFileLoad = new JMenuItem("\"Padconf Registers Load\" Gel");
			menuGelFileLoad.setActionCommand("Gel_file_load");
			menuGelFileLoad.setEnabled(false);
			menuGelFileLoad.setToolTipText("Not Available Yet");
			menuGelFileLoad.addActionListener(this);
			menuRegdump.add(menuGelFileLoad);
					
			JMenuItem menuRegsHeaderC = new JMenuItem("C Header");
			menuRegsHeaderC.setActionCommand("C_Header");
			menuRegsHeaderC.setEnabled(true);
			menuRegsHeaderC.setToolTipText("Generate C header file (regular C format)");
			menuRegsHeaderC.addActionListener(this);
			menuRegdump.add(menuRegsHeaderC);
			
			// Same flow as "C Header" but handled by CHeadXLoaderGenerator for the xloader format.
			JMenuItem menuRegsHeaderCXLoader = new JMenuItem("C Header (XLoader)");
			menuRegsHeaderCXLoader.setActionCommand("C_HeaderXLoader");
			menuRegsHeaderCXLoader.setEnabled(true);
			menuRegsHeaderCXLoader.setToolTipText("Generate C header file (xloader format)");
			menuRegsHeaderCXLoader.addActionListener(this);
			menuRegdump.add(menuRegsHeaderCXLoader);
			
	
				
			// Writes an XML pad listing plus a companion stylesheet; see the "pad_list" branch of
			// actionPerformed.
			JMenuItem menuXmlPadsSummary = new JMenuItem("Pads Listing");
			menuXmlPadsSummary.setActionCommand("pad_list");
			menuXmlPadsSummary.setEnabled(true);
			
			menuXmlPadsSummary.addActionListener(this);
			menuRegdump.add(menuXmlPadsSummary);
		
		JMenu menuHelp = new JMenu("Help");
		menuBar.add(menuHelp);
			
			JMenuItem itemAbout = new JMenuItem("About PadConf Tool");
			itemAbout.setActionCommand("about");		
			itemAbout.addActionListener(this);
			menuHelp.add(itemAbout);
			
			JMenuItem itemUserManual = new JMenuItem("User Manual");
			itemUserManual.setActionCommand("User Manual");
			itemUserManual.addActionListener(this);
			menuHelp.add(itemUserManual);
			
			JMenuItem itemLicenseAgreement = new JMenuItem("License Agreement");
			itemLicenseAgreement.setActionCommand("licenseAgreement");
			itemLicenseAgreement.addActionListener(this);
			menuHelp.add(itemLicenseAgreement);
			
			
			JMenuItem itemExportControl = new JMenuItem("Export Control Notice");
			itemExportControl.setActionCommand("exportControlNotice");
			itemExportControl.addActionListener(this);
			menuHelp.add(itemExportControl);
			
				
		mainFrame.setJMenuBar(menuBar);
		
	}
	
	/**
	 * Initialize all visual interfaces: the main, search, snapshot
	 * and trace tabs with their thumbnail, controller and registers views.
	 */
	private void init(PadConf_view _padConfView, PadConfThumb_view _padConfViewThumb) throws Exception{
		 			
		//Create the split pane: to divide from the left the main view, and from the right the Thumbnail and Controller
		 JPanel sidePanel = new JPanel();
		 JPanel mainPanel = new JPanel(new BorderLayout());
		 //========= MAIN PART
		//the main tree of elements
		 padConfPanel = new MainPadConf_Panel(_padConfView);
		 Border border = BorderFactory.createTitledBorder(MAIN_VIEW_NAME);
		 padConfPanel.setBorder(border); 
		 padConfTreePane = new JScrollPane(padConfPanel);
		 // Every scroll of the main, controller or registers pane triggers MyAdjustmentListener,
		 // which keeps the thumbnail's rectangles in step.
		 padConfTreePane.getVerticalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 padConfTreePane.getHorizontalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 //==========SIDE PART
		 //The thumbNail view
		 padConfMapPanel = new ThumbNailPadConf_Panel(_padConfViewThumb);
		 border = BorderFactory.createTitledBorder("THUMBNAIL VIEW");
		 padConfMapPanel.setBorder(border);
		 // The main panel and the thumbnail hold references to each other, so scrolling one can
		 // update the other.
		 padConfPanel.setThumbNail(padConfMapPanel);
		 padConfMapPanel.setMainGraph(padConfPanel);
		 //the view for signal controller
		 conditionsPanel = new ConditionsPanel(BorderFactory.createTitledBorder("CONTROLLER VIEW"));
		 controllerPane = new JScrollPane(conditionsPanel);
		 controllerPane.getVerticalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 controllerPane.getHorizontalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 //the view for registers		 
		 registersPanel = new GenericPanel(BorderFactory.createTitledBorder("REGISTERS VIEW"));
		 registersPane = new JScrollPane(registersPanel);
		 registersPane.getVerticalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 registersPane.getHorizontalScrollBar().addAdjustmentListener(new MyAdjustmentListener());
		 
		 
		 sidePanel.setLayout(new BorderLayout());
		 
		 //this panel contains the zoom capability
		 JPanel zoomPanel = new JPanel();
		 // The slider runs from 10 to 210; BoundedChangeListener divides by 100, giving scales
		 // from 0.1 to 2.1.
		 JSlider zoomControl = new JSlider(10,210);
		 // The slider is first added to the frame, but zoomPanel.add below gives it a new parent,
		 // which removes it from the frame; it ends up only in zoomPanel.
		 this.add(zoomControl,BorderLayout.NORTH);
		 border = BorderFactory.createTitledBorder("ZOOM CONTROL");
		 zoomPanel.setBorder(border);
		 zoomControl.setVisible(true);
		 zoomControl.setPaintLabels(true);
		 // Only the listed values get tick labels, mapping 10, 50, 100, 150 and 200 to x0.1
		 // through x2.
		 Hashtable table = new Hashtable();
		 table.put(new Integer(10), new JLabel("x0.1"));
		 table.put(new Integer(50), new JLabel("x0.5"));
		 table.put(new Integer(100), new JLabel("x1"));		 		 
		 table.put(new Integer(150), new JLabel("x1.5"));
		 table.put(new Integer(200), new JLabel("x2"));
		 zoomControl.setLabelTable(table);
		 zoomControl.addChangeListener(new BoundedChangeListener());
		 zoomPanel.add(zoomControl);
		 sidePanel.add(zoomPanel, BorderLayout.NORTH);
		 
		 // A 2x1 grid fills in add order: thumbnail in the top row, controller in the bottom row.
		 sideLowerPanel = new JPanel(new GridLayout(2,1));
		 sidePanel.add(sideLowerPanel, BorderLayout.CENTER);		 
		 sideLowerPanel.add(padConfMapPanel);
		 sideLowerPanel.add(controllerPane);
		 
		 // Uses the bounds set in the constructor. With a 1792x1026 frame: vertical divider 1026 -
		 // 342 = 684, horizontal divider 1792 - 448 = 1344.
		 vDivLocation = getHeight() - getHeight()/3;
		 hDivLocation = getWidth() - getWidth()/4;
		 //vertical split pane to divide between Main View and Registers View
		 splitPaneV = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		 mainPanel.add(splitPaneV);
		 splitPaneV.setOneTouchExpandable(true);
		 splitPaneV.setDividerLocation(vDivLocation);
		 // horizontal split pane to divide Main View and Sides Views
		 splitPaneH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	 	 splitPaneH.setLeftComponent(padConfTreePane);
		 splitPaneH.setRightComponent(sidePanel);
		 splitPaneH.setDividerLocation(hDivLocation);
		 splitPaneH.setOneTouchExpandable(true);
		 // Nesting: the vertical split holds the horizontal split (main graph | side panel) on top
		 // and the registers pane below.
		 splitPaneV.setLeftComponent(splitPaneH);
		 splitPaneV.setRightComponent(registersPane);				 
		 padConfPanel.setBackground(Color.white);
		 
		 // initialize main view graph
		 mainView = _padConfView;
		 getPadConfPanel().add(mainView);
		 
		 // initialize thumbnail view graph
		 thumbView = _padConfViewThumb;
		 
		 getPadConfMapPanel().add(thumbView);		 
		 
		 
		 // The registers view goes inside registersPanel, which registersPane wraps.
		 registersPanel.add(registersView);		 
		 
		 tabbedPane.addTab(MAIN_VIEW_NAME, null, mainPanel,
		            "Main pad configuration interface");
		 
		 // initialize search view
		 searchViewPanel = new JPanel(new BorderLayout());
		 splitPaneSearchH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		 searchView = new Search_view(model);
		 splitPaneSearchH.setLeftComponent(searchView);
		 // This moves controllerPane out of sideLowerPanel into the search split, and the snapshot
		 // split below takes it again. After init both shared panes sit in the snapshot tab until
		 // stateChanged moves them.
		 splitPaneSearchH.setRightComponent(controllerPane);
		 splitPaneSearchH.setDividerLocation(hDivLocation);
		 splitPaneSearchH.setOneTouchExpandable(true);		 
		 searchViewPanel.add(splitPaneSearchH);
		 splitPaneSearchV = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		 splitPaneSearchV.setDividerLocation(vDivLocation);
		 splitPaneSearchV.setOneTouchExpandable(true);
		 splitPaneSearchV.setLeftComponent(splitPaneSearchH);
		 // registersPane leaves the main tab's split pane here, the same way controllerPane did.
		 splitPaneSearchV.setRightComponent(registersPane);
		 searchViewPanel.add(splitPaneSearchV);
		 
		 tabbedPane.addTab(SEARCH_VIEW_NAME, null, searchViewPanel,
		            "Search View interface");
		 
		 // initialize snapshot view
		 snapshotViewPanel = new JPanel(new BorderLayout());
		 splitPaneSnapshotH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		 snapshotView = new Snapshot_view(model);
		 splitPaneSnapshotH.setLeftComponent(snapshotView);
		 splitPaneSnapshotH.setRightComponent(controllerPane);
		 splitPaneSnapshotH.setDividerLocation(hDivLocation);
		 splitPaneSnapshotH.setOneTouchExpandable(true);		 
		 snapshotViewPanel.add(splitPaneSnapshotH);
		 splitPaneSnapshotV = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		 splitPaneSnapshotV.setDividerLocation(vDivLocation);
		 splitPaneSnapshotV.setOneTouchExpandable(true);
		 splitPaneSnapshotV.setLeftComponent(splitPaneSnapshotH);
		 splitPaneSnapshotV.setRightComponent(registersPane);
		 snapshotViewPanel.add(splitPaneSnapshotV);
		 
		 tabbedPane.addTab(SNAPSHOT_VIEW_NAME, null, snapshotViewPanel,
		            "Displays a snapshot of Pads configuration");
		 
		 container.add(tabbedPane);
		 
		 // Trace view
		 traceView = new Trace_view();
		 // JFrame.add returns the trace view it was given, and addTab then moves it from the
		 // content pane into the tabbed pane.
		 tabbedPane.addTab("Trace View", null, this.add(traceView),
		            "Displays the settings trace");
		 container.add(tabbedPane);
		 
		 // Runs the main-tab branch by hand so the shared controller and registers panes, last
		 // claimed by the snapshot tab, return to the main tab that is shown first.
		 this.stateChanged(new ChangeEvent(tabbedPane));
		 
	}
	
	
	// Listener to manage zoom 
	class BoundedChangeListener implements ChangeListener {
	    /**
	     * Applies slider changes as a zoom on the main panel.
	     */
	    public void stateChanged(ChangeEvent changeEvent) {
	    	
	        Object source = changeEvent.getSource();
	        if (source instanceof BoundedRangeModel) {
	            BoundedRangeModel aModel = (BoundedRangeModel)source;
	        }
	        else if (source instanceof JSlider) {

	            JSlider theJSlider = (JSlider)source;
	            // The zoom is applied only when the user releases the knob, not on every
	            // intermediate value during a drag; for example, 150 gives a scale of 1.5.
	            if (!theJSlider.getValueIsAdjusting()) {
	            	double scale = ((double)theJSlider.getValue()) /100;
	            	
	            	padConfPanel.setScale(scale);
	            	
	            }
	        }
            
	        
	    }
	}
	
	// Listener to manage scroll control
	class MyAdjustmentListener implements AdjustmentListener
	{
	    /**
	     * Recomputes the main panel's full-size and visible rectangles, then the thumbnail
	     * rectangle, so the thumbnail marks the region currently scrolled into view.
	     */
	    public void adjustmentValueChanged(AdjustmentEvent e)
	    {
	        // Guards against scroll events that arrive before the thumbnail panel has been created
	        // in init.
	        if(padConfMapPanel!=null){
	        	padConfPanel.updateFullSizeRectangle();
	        	padConfPanel.updateVisibleRectangle();
	        	
	        	
	        	padConfMapPanel.updateThumbNailRect();
	        }
	        	
	    }
	}
	/**
	 * @return the main pad configuration panel
	 */
	public JPanel getPadConfPanel() {
		return padConfPanel;
	}

	/**
	 * @return the thumbnail panel
	 */
	public JPanel getPadConfMapPanel() {
		return padConfMapPanel;
	}

	/**
	 * @return the conditions (controller) panel
	 */
	public JPanel getConditionsPanel() {
		return conditionsPanel;
	}

	/**
	 * @return the registers panel
	 */
	public JPanel getRegistersPanel() {
		return registersPanel;
	}
	
	
	/**
	 * This function handles a block selection: label blocks are ignored,
	 * otherwise the controller displays the block and the associated
	 * register, if any, is selected.
	 * 
	 * @param blockEvent
	 */
	public void BlockSelected(BlockEvent blockEvent){
		
		// Label blocks have no controller or register, so selecting one does nothing.
		if(blockEvent.getSource() instanceof Block_Label){
			return;
		}else
		{
			// Every other block is shown in the controller; only pad blocks go on to select a
			// register.
			this.conditionsPanel.displayBlock((Block) blockEvent.getSource());
			if(!(blockEvent.getSource() instanceof Block_Pad)) return;
			
			// 2- Select the associated register
			Block_Pad blockpad = (Block_Pad)blockEvent.getSource();
			Register reg = blockpad.getAssociatedRegister();
			 
			
				if(reg!=null){
			
					// Reuses RegisterSelected so the registers view highlights the pad's register;
					// a pad with no register leaves that view unchanged.
					this.RegisterSelected(new RegisterEvent(reg));	
				}
			
		}
	
	}

	/*
	 * This function update the Frame interface according to the Pad Configuration Tree size
	 */
	public void updateFrame(){
		
		// Computes the largest scale of 1 or less at which the main view fits inside the thumbnail
		// panel.
		double tHeight = mainView.getSize().getHeight();
		double tWidth = mainView.getSize().getWidth();
		
		Dimension size = this.mainView.getSize();
		// Debug output to stdout only, with no newline.
		System.out.print("height = "+size.height+"width = "+size.width);
			
		double pHeight = this.padConfMapPanel.getBounds().getHeight();
		double pWidth = this.padConfMapPanel.getBounds().getWidth();
		
		// a dimension that already fits imposes no reduction
		double vRatio = 1;
		double hRatio = 1;
		

		double scaleFactor = 1;
		
		if(pHeight<tHeight){
			vRatio = pHeight/tHeight;
		}
		
		if(pWidth<tWidth){
			hRatio = pWidth/tWidth;
		}
		
		if(scaleFactor>vRatio){
			scaleFactor = vRatio;
		}
			
		if(scaleFactor>hRatio){
			scaleFactor = hRatio;
		}

		this.thumbView.setScale(scaleFactor);
		size = this.thumbView.getSize();
		
		// pack resizes the frame to its components' preferred sizes after the thumbnail rescale.
		this.pack();	
		this.setVisible(true);
	}
	
	
	public void BlockDividerDivideFactorChanged(BlockEvent event) {

	}
	
	
	public void BlockMUXSourceClockChanged(BlockEvent event) {
				
		
	}
	

	
	

	@Override
	public void BitValueChanged(BitEvent _bitEvent) {

		// When a bit value changes:
		// 	1- the Registers view is updated displaying the new value of the associated bitfield
		// 	2- a Register event is fired to the controller
		// 	3- the block is selected when the bitfield affects only one block
		
		// 1- on the register view, the field having changed is selected
		this.registersView.bitValueChanged(((Bit)_bitEvent.getSource()));
		
		// 2- the controller changed (a register EVENT is fired)
		this.RegisterSelected(new RegisterEvent(((Bit)_bitEvent.getSource()).getBitfield().getRegister()));
		
		
		// 3- Select the block in case the bitfield effect on only one block
		Bitfield bf = ((Bit)_bitEvent.getSource()).getBitfield();
		
		// A block is selected only when exactly one block is affected; with none or several, the
		// current selection is left alone.
		Object[] blockList = bf.getEffectedBlocks().toArray();
		
			if(blockList.length==1){
				this.BlockSelected(new BlockEvent((Block)blockList[0]));
			} 
		
		
		

	}




	@Override
	public void RegisterSelected(RegisterEvent _RegisterEvent) {

		
		// Called directly by BlockSelected and BitValueChanged, not only by the model.
		this.registersView.registerSelected(((Register)_RegisterEvent.getSource()));
	}




	@Override
	public void SignalSelected(SignalEvent signalEvent) {

		// Replaces whatever the controller panel shows with this signal's controller.
		this.conditionsPanel.displaySignal((Signal)signalEvent.getSource());
	}




	@Override
	public void SignalClockToggledON(SignalEvent _signalEvent) {

		mainView.turnONClockSignal(((Signal)(_signalEvent.getSource())));
		
	}




	@Override
	public void SignalClockToggledOFF(SignalEvent _signalEvent) {

		mainView.turnONClockSignal(((Signal)(_signalEvent.getSource())));
		
	}




	@Override
	public void SignalBinaryToggledHIGH(SignalEvent _signalEvent) {

		// Clock and binary signal events are all forwarded to the main graph view, which redraws
		// the signal's state.
		mainView.toggleHIGHBinarySignal(((Signal)(_signalEvent.getSource())));
		
	}




	@Override
	public void SignalBinaryToggledLOW(SignalEvent _signalEvent) {
		mainView.toggleLOWBinarySignal(((Signal)(_signalEvent.getSource())));
	}


	

	public PadConf_view getMainPadConfView() {
	
		return mainView;
	}
	
	public PadConfThumb_view getThumbnailClockTreeView() {
		return thumbView;
	}


	@Override
	public void UpdateBlockController(BlockEvent _blockEvent) {

		// The controller panel refreshes its block controller from the block in the event.
		conditionsPanel.updateBlockController(((Block)_blockEvent.getSource()));
		
	}


	@Override
	public void UpdateBlockView(BlockEvent _blockEvent) {

		// Redraws the block's cell in the main graph after a model change.
		mainView.updateBlock(((Block)_blockEvent.getSource()));
		
	}


	@Override
	public void UpdateSignalController(SignalEvent _signalEvent) {

		conditionsPanel.updateSignalController(((Signal)_signalEvent.getSource()));
		
	}

	/**
	 * The main panel's view parameters are set before the thumbnail rectangle is built from them.
	 */
	public void initializeThumbNailRectangle(){		
		this.padConfPanel.initializeViewParameters();		
		this.padConfMapPanel.initializeThumbNailRect();
	}
	
	
 /**
	 *  This method controls the different event that could be generated from
	 *  the main menu. 
	  */
	public void actionPerformed(ActionEvent _event) {		
		

	// display Infos about the PadConf Tool
		if (_event.getActionCommand().equals("about")){
			
			// The about screen runs on its own thread, given the current thread and the version
			// strings the model reports.
			Thread t = new Thread(new InfoScreen_PCTAbout(Thread.currentThread(), this.model.getPCTVersion(), this.model.getDeviceName(),this.model.getModelVersion(),this.model.getViewVersion()));			
			t.start();
			
		}
	
	// open the Pad Configuration Tool USER MANUAL 
		if (_event.getActionCommand().equals("User Manual")){
			
			// The manual lookup tries file names from version 0 upward until one opens.
			Boolean searching = true;
			int version = 0;
			// try successive manual versions until one can be opened
			
			while(searching){
				
			// version/10d builds the name: version 0 gives "v0.0", version 12 gives "v1.2",
			// version 1000 gives "v100.0".
			String filePath = projectPath+"/Docs/PCT_USER_MANUAL_v"+(version/10d)+".pdf";
			 
			
			 try {
				 	
					Desktop desktop = null;
					
					if (Desktop.isDesktopSupported()) {
					    desktop = Desktop.getDesktop();						
					} else {
						// Without Desktop support no file is tried. Clearing searching and continuing
						// leaves the loop at once.
						JOptionPane.showMessageDialog(null, "This operation is not supported on your OS platform. \n" +
								"Please, open manually PCT USER MANUAL located in <PCT install path>/Docs/ ",
								"PCT Warning!", 2);
						searching = false;
						continue;
					}
					
			        // Desktop.open throws when the file is missing or cannot be opened, which
			        // sends control to the catch block and the next version.
			        desktop.open(new File(filePath));
			        
			        searching = false;
			            
			    } catch (Exception ex) {
			    	// Versions 0 to 1000 are tried, 1001 names in all, before the warning dialog
			    	// is shown.
			    	if(version<1000){
			    		version++;
			    		continue;
			    	}
			    	
			    	JOptionPane.showMessageDialog(null, "Cannot open file (not supported OS, file error or not proper application found to open pdf documents). \n" +
							"Please, open manually PCT USER MANUAL located in <PCT install path>/Docs/ ",
							"PCT Warning!", 2);
			    	
			    	
					searching = false;
			    	
			    }

			}
			
		}
		
	
	//display Licence Agreement
		if (_event.getActionCommand().equals("licenseAgreement")){
			
		    // The flag is fixed to false, so the license is read from projectPath/Docs rather than
		    // from the classpath.
		    boolean URL = false;
			
			if(!URL){
				String filePath = "";
				filePath = projectPath+"/Docs/WTBU License.htm"; 
				
				Thread t = new Thread(new InfoScreen_HTMLFile(Thread.currentThread(), filePath));			
				t.start();
			}
			else{			
				URL url = this.getClass().getResource("WTBU License.htm");
				Thread t = new Thread(new InfoScreen_HTMLFile(Thread.currentThread(), url));			
				t.start();
			}
		}
	
	//display Export Control Notice
		else if (_event.getActionCommand().equals("exportControlNotice")){
			
			// Same fixed flag as the license branch: the notice is read from projectPath/Docs.
			boolean URL = false;
			
			if(!URL){
				String filePath = "";
				filePath =  projectPath+"/Docs/Export Notice.htm"; 
				
				Thread t = new Thread(new InfoScreen_HTMLFile(Thread.currentThread(), filePath));			
				t.start();
			}
			else{			
				URL url = this.getClass().getResource("Export Notice.htm");
				Thread t = new Thread(new InfoScreen_HTMLFile(Thread.currentThread(), url));			
				t.start();
			}
			
		}
		else if (_event.getActionCommand().equals("power-on reset")) {
			// The wait cursor covers the model-wide cold reset, which runs on the event thread, so
			// the window does not respond until it returns.
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			model.globalColdReset();
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("warm reset")) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			model.globalWarmReset();
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("reset trace")) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Empties the trace tab of the changes recorded so far.
			traceView.clear();
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("hide frequency")) {
	
			
			// Acts only when frequencies are currently shown, so a repeated hide does nothing.
			if(this.mainView.isFrequencyView()){
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.mainView.hideFrequency();
			this.mainView.setFrequencyView(false);
			item_HideFrequencies_View.setEnabled(false);
			item_DisplayFrequencies_View.setEnabled(true);
			
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			}
			
		}
		else if (_event.getActionCommand().equals("display frequency")) {
	
			
			// Acts only when frequencies are currently hidden.
			if(!this.mainView.isFrequencyView()){
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.mainView.displayFrequency();
			this.mainView.setFrequencyView(true);
			item_HideFrequencies_View.setEnabled(true);
			item_DisplayFrequencies_View.setEnabled(false);
			
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			
		}
		else if (_event.getActionCommand().equals("hide others")) {
	
			// Verify if the current padConfView (main) is in partial view mode			
			if(!this.mainView.isPartialView()){
				// Hiding others needs a signal controller in the controller panel; with a block
				// controller or nothing shown, the command does nothing.
				if(this.conditionsPanel.containsSignalController()){
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					
					Signal signal = conditionsPanel.getSignalController().getSignal(); 
					// The view is filtered by the selected signal's name.
					this.mainView.hideOthers(signal.getName());
					this.padConfMapPanel.repaint();
					item_HideOthers_View.setEnabled(false);
					item_DisplayAll_View.setEnabled(true);
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}	
			}else{
				
				// Already in partial view: the filter is reapplied for the signal now in the
				// controller.
				if(this.conditionsPanel.containsSignalController()){
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					Signal signal = conditionsPanel.getSignalController().getSignal();
					this.mainView.hideOthers(signal.getName());
					item_HideOthers_View.setEnabled(false);
					item_DisplayAll_View.setEnabled(true);
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}	
			}
			
		}
		else if (_event.getActionCommand().equals("display all")) {
			// Only a partial view is restored; a full view is left as is.
			if(this.mainView.isPartialView()){
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				this.mainView.displayAll();
				item_HideOthers_View.setEnabled(true);
				item_DisplayAll_View.setEnabled(false);
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		else if (_event.getActionCommand().equals("Export")) {
			
			RegisterDump regdump = new RegisterDump(this.model);
		    String filename = this.getFileName(false,FILE_TYPE_RD);		    
		    
		    // An empty name means the dialog was cancelled. getFileFormat shows an error and
		    // returns -1 for names not ending in .rd1 or .rd2; its second call below shows no
		    // dialog, because the name already passed.
		    if(filename.length()>0 && getFileFormat(regdump,filename) != -1)
		    {
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			    // The format code is 0 for rd1 and 1 for rd2; the device name is passed along with
			    // it.
			    regdump.dump_PRCM_Registers(filename,this.getFileFormat(regdump,filename),model.getDeviceName());
			    
			    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			    
		    }
		    
		} 
		
		else if (_event.getActionCommand().equals("Import")) {
	
			
			RegisterDump regdump = new RegisterDump(this.model);
		    String filename = this.getFileName(true,FILE_TYPE_RD);		    
		    if(filename.length()>0 && getFileFormat(regdump,filename) != -1)
		    {
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			    // Import follows the export checks but uses an open dialog and loads the dump into
			    // the model.
			    regdump.load_PRCM_Registers(filename,this.getFileFormat(regdump,filename),model.getDeviceName());
			    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    }
		    
		}
		else if (_event.getActionCommand().equals("refresh view")) {

			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Redraws the main panel on request.
			this.padConfPanel.refresh();			
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("Gel_file_dump")) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("Gel_file_load")) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (_event.getActionCommand().equals("C_Header")) {
			//Dialog box to create location for saving file 
			CHeadGenerator cheader = new CHeadGenerator(model);
		    // getFileName appends only .rd1 or .rd2, so a header name is written exactly as the
		    // user typed it.
		    String filename = this.getFileName(false,FILE_TYPE_H);
		    if(filename.length()>0)
		    {
			    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			    cheader.createf(filename);
			    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			    
		    }
			
		}
		else if (_event.getActionCommand().equals("C_HeaderXLoader")) {
			//Dialog box to create location for saving file 
			CHeadXLoaderGenerator cheader = new CHeadXLoaderGenerator(model);
		    String filename = this.getFileName(false,FILE_TYPE_H);
		    if(filename.length()>0)
		    {
			    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			    cheader.createf(filename);
			    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			    
		    }
			
		}
		else if (_event.getActionCommand().equals("pad_list")) {

			PadListingGenerator plg = new PadListingGenerator(model);
			
				
				// The stylesheet name is the chosen name plus ".css"; for example "pads.xml" gives
				// "pads.xml.css".
				String filename = this.getFileName(false,FILE_TYPE_XML);
				if(filename.length()>0){
	
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					
					// Generate the style sheet for the Pads List XML
					plg.dumpStyleSheet(filename+".css");
					
					// Generate XML data
					plg.dumpList(filename);
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
		    	
							
		}
		
		
		
}


	/**
	 * Picks the dump format from the text after the last dot: "a.b.rd2" splits into a, b and rd2
	 * and gives 1. The match is case-sensitive, so "dump.RD1" fails.
	 */
	private int getFileFormat(RegisterDump regdump,String _fileName)
	{
		String [] splitted_filename=null;
		
		splitted_filename=_fileName.split("\\.");
		
		// A name with no dot gives a single segment and falls through to the error. Split drops
		// trailing empty strings, so "name." also gives a single segment.
		if (splitted_filename.length>1)
		{
			
			// rd1 format
			if (splitted_filename[splitted_filename.length-1].equals("rd1"))
			{
				
				return 0;
			}
			// rd2 format
			if (splitted_filename[splitted_filename.length-1].equals("rd2"))
			{
				return 1;
			}
			
			
		}
		
		// Every rejected name shows this error before -1 is returned.
		String message="INVALID FILE FORMAT\nPlease select valid file format (*.rd1 or *.rd2)\n";
		JOptionPane.showMessageDialog(new JFrame(), message, "ERROR",
			    JOptionPane.ERROR_MESSAGE);
		return -1;
	}
	
	/**
	 * Returns the absolute path chosen in a file chooser, or "" when the dialog is cancelled or
	 * fails.
	 */
	private String getFileName(boolean load,int fileType)
	{
		JFileChooser fChooser=new JFileChooser();
		// The chooser starts in the process's working directory.
		File workingDirectory = new File(".");
        fChooser.setCurrentDirectory(workingDirectory);
        File selectedDirectory = fChooser.getCurrentDirectory();
        String directory = selectedDirectory.getName();
        
        //set the appropriate filters
        if(fileType == FILE_TYPE_RD){
        	// rd2 is added before rd1; both filters stand beside the chooser's default all-files
        	// filter.
        	fChooser.addChoosableFileFilter( new rd2Filter());
            fChooser.addChoosableFileFilter( new rd1Filter());
        } else if(fileType == FILE_TYPE_XML){
        	fChooser.addChoosableFileFilter( new xmlFilter());            
        } else if(fileType == FILE_TYPE_H){
        	fChooser.addChoosableFileFilter( new cFilter());                        
        }
        
        // This initial value is always replaced by the return value of the dialog shown.
        int returnValue = JFileChooser.APPROVE_OPTION;
        if (load) {
        	returnValue = fChooser.showOpenDialog(this);
        } else {
			returnValue = fChooser.showSaveDialog(this);
		}
	        
	    if(returnValue == JFileChooser.APPROVE_OPTION) 
	    {
		    selectedDirectory = fChooser.getCurrentDirectory();
			    
		    File selectedFile = fChooser.getSelectedFile();
		    
		    directory = selectedFile.getAbsolutePath();
		    String fileName = selectedFile.getName();
		    
		    // append the extension of the selected filter when none was given
		    if (! fileName.contains("."))
		    {
		    	if( fChooser.getFileFilter().getDescription().equals(new rd1Filter().getDescription()) )
		    		directory += ".rd1";
		    	else if( fChooser.getFileFilter().getDescription().equals(new rd2Filter().getDescription()) )
		    		directory += ".rd2";
		    }
		    
		    return directory;
	    }
	    
	    return "";
	}

	/**
	 * After the main view commits, the thumbnail rescales and repaints so it shows the committed
	 * state.
	 */
	public void commit() {
		
		this.mainView.commit();
		
		this.padConfMapPanel.updateScale();
		this.padConfMapPanel.repaint();
		
	}




	@Override
	public void BitfieldValueChanged(BitfieldEvent _event) {
		
		// Every bitfield change is recorded in the trace tab.
		this.traceView.processBitfieldValueChangedEvent(_event);
		
	}

	@Override
	public void SignalClockFrequencyChangement(SignalEvent signalEvent) {
				// Updates the frequency label of the signal in the main view.
				mainView.ChangeFrequencyLabel( ((Signal)signalEvent.getSource()));
	}




	@Override
	public void stateChanged(ChangeEvent changeEvent) {
		// Only tab switches are handled; change events from any other source are ignored.
		if(changeEvent.getSource() == tabbedPane){	        
		        JTabbedPane pan = (JTabbedPane)changeEvent.getSource();		     
		        //title of the currently selected tab
		        String name = pan.getTitleAt(pan.getSelectedIndex());
		        
		        if (name.equals(MAIN_VIEW_NAME)){	        	
		        	// store properties of the previousTab pane
		        	try{	        		        		
		    	        // If previousTab is still null, equals throws here and the catch applies
		    	        // the default divider positions.
		    	        if (previousTab.equals(SEARCH_VIEW_NAME))
		    	        {
		    	        	hDivLocation = splitPaneSearchH.getDividerLocation();
		    	        	vDivLocation = splitPaneSearchV.getDividerLocation();
		    			}
		    	        else if (previousTab.equals(SNAPSHOT_VIEW_NAME))
		    	        {
		    	        	hDivLocation = splitPaneSnapshotH.getDividerLocation();
		    	        	vDivLocation = splitPaneSnapshotV.getDividerLocation();
		    			}
		    	        // set divider positions
		    	        splitPaneH.setDividerLocation(hDivLocation);
		    	        splitPaneV.setDividerLocation(vDivLocation);
		            } catch(Exception e){
		            	// default positions if not initialized
		            	splitPaneH.setDividerLocation(getWidth() - getWidth()/4);
		            	// The default divider positions differ from init's: the vertical one uses
		            	// a quarter, not a third. A 1026 px frame gives 1026 - 256 = 770.
		            	splitPaneV.setDividerLocation(getHeight() - getHeight()/4);
		            }
		        	// refresh components
					sideLowerPanel.add(controllerPane);
					splitPaneV.setRightComponent(registersPane);
		        	
		        }else if(name.equals(SEARCH_VIEW_NAME)){
		        	// store properties of the previousTab pane
		            if (previousTab.equals(MAIN_VIEW_NAME))
		            {
		            	// Leaving the main tab: its dividers are copied so the search tab opens
		            	// with the same proportions.
		            	hDivLocation = splitPaneH.getDividerLocation();
		            	vDivLocation = splitPaneV.getDividerLocation();
		            }
		            else if (previousTab.equals(SNAPSHOT_VIEW_NAME))
		    	        {
		            	hDivLocation = splitPaneSnapshotH.getDividerLocation();
		    	        vDivLocation = splitPaneSnapshotV.getDividerLocation();
		    			}
		            // set divider positions
		            splitPaneSearchH.setDividerLocation(hDivLocation);
		            splitPaneSearchV.setDividerLocation(vDivLocation);
		            // refresh components
		        	splitPaneSearchH.setRightComponent(controllerPane);
		        	splitPaneSearchV.setRightComponent(registersPane);
		        }else if(name.equals(SNAPSHOT_VIEW_NAME)){
		        	// store properties of the previousTab pane
		            if (previousTab.equals(MAIN_VIEW_NAME))
		            {
		            	// Leaving the main tab for the snapshot tab copies the main dividers the
		            	// same way.
		            	hDivLocation = splitPaneH.getDividerLocation();
		            	vDivLocation = splitPaneV.getDividerLocation();
		            }
		            
		            else if (previousTab.equals(SEARCH_VIEW_NAME))
		    	        {
		            	hDivLocation = splitPaneSearchH.getDividerLocation();
		    	        vDivLocation = splitPaneSearchV.getDividerLocation();
		    			}
		            
		            // set divider positions
		            splitPaneSnapshotH.setDividerLocation(hDivLocation);
		            splitPaneSnapshotV.setDividerLocation(vDivLocation);
		            
		            // refresh components
		            splitPaneSnapshotH.setRightComponent(controllerPane);
		        	splitPaneSnapshotV.setRightComponent(registersPane);
		        	// The snapshot is repainted each time its tab is shown, so it reflects pad
		        	// changes made in other tabs.
		        	snapshotView.repaint();
		        }
		        // Recorded last, so the next switch knows which tab's dividers to copy.
		        previousTab = name;
		        
		}
		
	}
	
	
	/*
	 * Simply call the repaint method of search view
	 */
	@Override
	public void UpdateSearchView(BlockEvent blockSelectEvent) {
		// Repaints the search view only; the event's block is not used.
		searchView.repaint();
		
	}



	@Override
	public void UpdateSnapshotView(BlockEvent blockSelectEvent) {
		Block b = (Block) blockSelectEvent.getSource();
		// Skips the update when init did not create the snapshot view.
		if(snapshotView != null)
			snapshotView.updatePad(b);
		
	}




}
