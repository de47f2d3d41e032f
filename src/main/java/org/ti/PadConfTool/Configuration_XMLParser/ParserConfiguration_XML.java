/*
 * Reads a project configuration XML into static fields that the static getters expose. The
 * constructor stores the path and parses right away. The walk finds each PCT_Specification
 * element, copies the text of its known child elements, and turns each IP_Block child into
 * IP_Block objects that are added to a shared list. Errors are shown in Swing error dialogs and do
 * not stop the program, so fields that were not reached keep their earlier values or stay null.
 */
package org.ti.PadConfTool.Configuration_XMLParser;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.FactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParserConfiguration_XML {
	
	private static String					configFilePath;
	private	static String					deviceName;
	private	static String					deviceAcronym;
	private static String					modelVersion;
	private static String					viewVersion;
	private	static String					projectPath;
	private	static String					xmlFilesPath;
	
	/**
	 * Created once when the class loads and shared by all instances; it is never cleared, and
	 * later parses add only blocks whose names are new.
	 */
	private static ArrayList 				ipBlocks				= new ArrayList();

	public ParserConfiguration_XML(String _filePath) {
		
		configFilePath		= _filePath;
		parseXMLFile();
	}

	private static void parseXMLFile() {
		
		DOMParser 		parser;
		Document 		doc;
		Element 		root;
		
		try {
			
			parser = new DOMParser();

			// Do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			parser.parse(configFilePath);
			doc = parser.getDocument();
			root = doc.getDocumentElement();
			
			// Explore the Document tree.
			boolean parser_OK = exploreNode(root);
			
			// Only the result for the root element is checked, because exploreNode ignores what
			// its recursive calls return.
			if (parser_OK== false)
				JOptionPane.showMessageDialog(new JFrame(), "Parsing error in PCT Configuration file ", "Error",JOptionPane.ERROR_MESSAGE);
		} 
		catch (SAXException exp) {
			JOptionPane.showMessageDialog(new JFrame(),"The configuration file " + configFilePath + "' is NOT well-formed.\n", "Error",JOptionPane.ERROR_MESSAGE);	
		} 
		catch (FactoryConfigurationError exp) {
			JOptionPane.showMessageDialog(new JFrame(), "Project configuration file parsing error", "Error",JOptionPane.ERROR_MESSAGE);
		} 
		catch (Exception exp) {
			JOptionPane.showMessageDialog(new JFrame(), "Project configuration file parsing error", "Error",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Visits every element depth-first and handles each PCT_Specification element wherever it sits
	 * in the tree; a later one overwrites the fields set by an earlier one.
	 */
	private static boolean exploreNode(Node _node) {
		
		int 		childIndex;
		String 	nodeName;
		Node 		child;
		
		if (_node.getNodeType() == Node.ELEMENT_NODE) {
	
			nodeName = _node.getNodeName();
	
			if (nodeName.equals("PCT_Specification")) {
				if (!treatNode(_node)) return false;
			}
			
			NodeList children = _node.getChildNodes();
		
			for (childIndex = 0; childIndex < children.getLength(); childIndex++) {
				child = children.item(childIndex);					
				exploreNode(child);
			}	
		}
		
		return true;
	}

	/**
	 * Reads direct children only. getTextContent returns the text untrimmed, so any whitespace
	 * inside an element ends up in the stored value.
	 */
	private static boolean treatNode(Node _node) {
		
		NodeList children = _node.getChildNodes();
        
		for(int i = 0; i<children.getLength(); i++){
			if (children.item(i).getNodeName().equals("deviceName")){
				deviceName = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("deviceAcronym")){
				deviceAcronym = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("modelVersion")){
				modelVersion = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("viewVersion")){
				viewVersion = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("projectPath")){
   				projectPath = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("xmlFilesPath")){
				xmlFilesPath = children.item(i).getTextContent();
			}
			else if (children.item(i).getNodeName().equals("IP_Block")){
				// Each block from this element is added to the shared list unless a block with
				// that name is already there.
				ArrayList blockArray = treatIPBlockNode(children.item(i));
				if (blockArray != null && blockArray.size()>0) {
					for (int j=0; j<blockArray.size(); j++) {
						addIPBlock(ipBlocks,(IP_Block) blockArray.get(j));
					}
				}
			}
		}	
		return true;
	}
	
	/**
	 * Collects the blocks built from one IP_Block element's name and MPU_BaseAddress children.
	 */
	private static ArrayList treatIPBlockNode(Node _ipBlockNode) {
		
		String 				name				= 		"";
		String 				MPU_BaseAddress		= 		"";
		ArrayList			ipBlockArray		= 		new ArrayList();
		
		NodeList children = _ipBlockNode.getChildNodes();
        
		// An element with no children yields an empty list, which treatNode skips.
		if(children.getLength()!=0){
			for(int j=0; j<children.getLength(); j++){
				
				if (children.item(j).getNodeName().equals("name")){
					name = children.item(j).getTextContent();
				}
				
				if (children.item(j).getNodeName().equals("MPU_BaseAddress")){
					MPU_BaseAddress = children.item(j).getTextContent();
				}
				
				// Checked after every child, so once both the name and the address have been seen,
				// each further child builds the block again. For example, the children name,
				// MPU_BaseAddress and trailing whitespace build two equal blocks, and addIPBlock
				// keeps the first. A second name element later in the same IP_Block adds a second
				// block.
				if (name.length()>0 && MPU_BaseAddress.length()>0){
					// The address text is hex without a prefix: '4A000000' gives 1241513984, while
					// '0x4A000000' or surrounding whitespace fails and gives -1.
					IP_Block block = new IP_Block(name,parseLongString(MPU_BaseAddress));
					addIPBlock(ipBlockArray,block);
				}
			}
		}
		else return ipBlockArray;
	
		return ipBlockArray;
	}
	
	/** addIPBlock
	 *  Adds the block unless a block with the same name is already in the list.
	 */
	private static ArrayList addIPBlock (ArrayList _ipBlockArray, IP_Block _block) {
		
		boolean exists = false;
		
		// A null list or a null block leaves the list unchanged; the same list object is returned,
		// and the first block with a given name is the one kept.
		if ((_ipBlockArray != null) && (_block != null)) {
			
			if (_ipBlockArray.size() > 0) {
				
				for(int j=0; j<_ipBlockArray.size(); j++){
					IP_Block block = (IP_Block) _ipBlockArray.get(j);
					if (block.getName().equals(_block.getName())) {
						exists = true;
						break;
					}
				}
			}
			if (exists == false) _ipBlockArray.add(_block);
		}
		return _ipBlockArray;
	}
	
	/** parseLongString
	 *  Parses a hexadecimal string; returns -1 on error.
	 */
	private static long parseLongString (String _longString) {
		long			longValue	= -1;
		try {
			// Parsed as a long, so addresses at or above 0x80000000 do not overflow.
			longValue = Long.parseLong(_longString,16);
		}
		catch (NumberFormatException exp) {
			System.out.println("ParserConfiguration: IP Base Address: ERROR: Incorrect number format (long).\n"+ exp.toString());
		}
		return longValue;
	}
	
	public static String getConfigFilePath(){
		return configFilePath;
	}
	
	public static String getDeviceName(){
		return deviceName;
	}
	
	public static String getDeviceAcronym(){
		return deviceAcronym;
	}
	
	public static String getModelVersion(){
		return modelVersion;
	}
	
	public static String getViewVersion(){
		return viewVersion;
	}
	
	public static String getProjectPath(){
		return projectPath;
	}
	
	public static String getXmlFilesPath(){
		return xmlFilesPath;
	}
	
	/**
	 * Instance method that returns the shared static list itself, so callers see later additions
	 * and any change they make affects it.
	 */
	public ArrayList getIPBlocks(){
		return ipBlocks;
	}
}
