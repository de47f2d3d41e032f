package org.ti.PadConfTool.simulation;

import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.ti.PadConfTool.BEACH_XMLParser.ParserBEACH_XML;
import org.ti.PadConfTool.Configuration_XMLParser.IP_Block;
import org.ti.PadConfTool.Configuration_XMLParser.ParserConfiguration_XML;
import org.ti.PadConfTool.Model_XMLParser.ParserModel_XML;
import org.ti.PadConfTool.View_XMLParser.ParserView_XML;
import org.ti.PadConfTool.infoScreen.SplashScreen;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.view.MainInterface;
import org.ti.PadConfTool.view.PadConf_view;

public class PadConfTool implements Runnable {
	public static SplashScreen splashScreenThread;
	
	public static ParserConfiguration_XML PCT_config;
	public static final File WORKING_DIR = new File("");
	public static String PROJECTPATH;

	public static void main(String[] args) throws InterruptedException {
		
		//Initializations
		PROJECTPATH= WORKING_DIR.getAbsolutePath(); 	//convert to Strings the paths in the System where this java is located 
		// This must be parsed before executePadConfTool, which reads the device acronym, name and
		// versions from ParserConfiguration_XML.
		PCT_config= new ParserConfiguration_XML(PROJECTPATH+"/XMLFiles/PCT_specification.xml");
		
		System.out.println(ParserConfiguration_XML.getDeviceAcronym());			// Test of the method getDeviceAcronym
		//Execute
		try {
			// A NoClassDefFoundError raised while loading shows the jGraph message. Any other
			// Exception shows a generic message. Both paths exit with status 0.
			executePadConfTool();
		} catch (java.lang.NoClassDefFoundError E) {
			System.out.println("Here");
			JOptionPane.showMessageDialog(null, "An error has occurred. Please, verify jGraph library is installed properly. \n Refer to the PCT USER MANUAL for the precise jGraph installation steps.",
					"PCT Warning!", JOptionPane.WARNING_MESSAGE);
			System.exit(0);			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "An error has occurred. PCT will now exit.","PCT Warning!", JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}
	}

		//createView = Generate view from the view XML file
		private static PadConf_view createView(PadConf_view _v) {
		ParserView_XML xmlParserView;
		PadConf_view v = _v;
		String filePath = new String("");
		// A null view is returned unchanged and no view file is parsed.
		if (v != null) {
			// Example: acronym "X" with view version 2 gives PROJECTPATH/XMLFiles/view_X_v2.xml.
			filePath = PROJECTPATH+"/XMLFiles/view_" + ParserConfiguration_XML.getDeviceAcronym() + "_v"
					 + ParserConfiguration_XML.getViewVersion() + ".xml";
			xmlParserView = new ParserView_XML(v, filePath);
		}
		return v;
	}

	public void run() {
		// run() repeats the whole load. It relies on PROJECTPATH and PCT_config, which only main()
		// sets.
		executePadConfTool();
	}

	// This method executes PadConfTool creating and using a SplashScreen
	// while loading the XML files
	private static void executePadConfTool() {
		ParserBEACH_XML xmlParserBEACH;
		ParserModel_XML xmlParserModel;
		PadConf_view v;
		String filePath = new String("");

		// Generate the padDatabase
		PadConf padDB = new PadConf(ParserConfiguration_XML.getDeviceName(), ParserConfiguration_XML.getModelVersion(),
				ParserConfiguration_XML.getViewVersion());

		// Show the splash screen
		splashScreenThread = new SplashScreen(PadConf.PCTVersion, padDB.deviceName, padDB.modelVersion, padDB.viewVersion, 5000);
		splashScreenThread.showSplash();

		// Process the BEACH file to IPBlocks to PadDatabase
		// Compose the IP_Blocks_ArrayList: IP_Blocks to be studied.
		ArrayList ipBlocksArray = PCT_config.getIPBlocks();
		// Every IP block listed in the configuration is parsed into padDB, each with its own MPU
		// base address, before the model file is read.
		for (int i = 0; i < ipBlocksArray.size(); i++) {
			// for each IP_Block in the XML
			IP_Block ipBlock = (IP_Block) ipBlocksArray.get(i);

			// Parse the XML file of this IP_Block
			filePath = PROJECTPATH+"/XMLFiles/" + ParserConfiguration_XML.getDeviceAcronym() + "/" + ipBlock.getName() + ".xml";
			long IPBlock_MPU_baseAddr = ipBlock.getMPUBaseAddr();
			xmlParserBEACH = new ParserBEACH_XML(padDB, filePath, IPBlock_MPU_baseAddr);
		}

		// Parse the model XML file
		filePath = PROJECTPATH+"/XMLFiles/model_" + ParserConfiguration_XML.getDeviceAcronym() + "_v"
				+ ParserConfiguration_XML.getModelVersion() + ".xml";
		// The model file is read only after all IP block files have filled padDB. The cold reset
		// and the updates follow it in that order.
		xmlParserModel = new ParserModel_XML(padDB, filePath);

		// "Cold reset"
		padDB.globalColdReset();
		
		// Update signals in the padDB   
		padDB.update();
		padDB.updateRootBlocks();
		// Create Main Interface for handling the bitfield-based view interface
		MainInterface mi = new MainInterface(padDB, PROJECTPATH);

		// Draw the view when loaded
		mi.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		v = mi.getMainPadConfView();

		v = createView(v);

		// The view is committed before the wait cursor is cleared and the window is shown.
		mi.commit();
		
		mi.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		mi.setVisible(true);

		// The splash screen is hidden only after the main window is visible.
		splashScreenThread.setInvisibleSimple();
	}

	// processPath( String _filePathRaw )
	//
	// Replaces all the '\' characters by '/' characters.
	private static String processPath(String _filePathRaw) {
		// Change the Windows-based path style to UNIX-based
		return _filePathRaw.replace('\\', '/');
	}

}
