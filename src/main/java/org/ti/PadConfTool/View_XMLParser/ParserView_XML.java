package org.ti.PadConfTool.View_XMLParser;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.parsers.FactoryConfigurationError;

import org.ti.PadConfTool.view.PadConf_view;
import org.ti.PadConfTool.view.Signal_view;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The purpose of this class is to generate the GUI representation by parsing an XML file (used as an input).
 * The requirement is that an instance of PadConf_view must be already existing in order to update it based on XML file contents.
 */
public class ParserView_XML {

	/**
	 * All state is static, so every instance shares one view, file and project name. A second
	 * parser replaces what the first one set.
	 */
	private static PadConf_view mainView;
	private static String filePath;
	private static Signal_view sigView;
	private static String projectName;

	/**
	 * 
	 * @param _mainView	the PadConf_view this parser is going to parse for
	 * @param _filePath	XML file path
	 */
	public ParserView_XML(PadConf_view _mainView, String _filePath){
		// mainView is assigned before parsing because the block and signal updates and the error
		// dialogs all go through it.
		sigView = null;
		mainView = _mainView;
		filePath = _filePath;
		parseXMLFile(filePath);
		// projectName is cleared only after parsing, so during the parse the mismatch dialog shows
		// the name read from this file.
		projectName = "";
	}
	
	/**
	 * This method parses the input XML file according to the PadConf Tool View description specifications.
	 * 
	 * @param filePath	XML file path
	 */
	public static void parseXMLFile(String filePath){

		try{
			DOMParser parser = new DOMParser();
			// External entities and DTDs are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(filePath);
			Document doc = parser.getDocument();
			Element root = doc.getDocumentElement();
			if (!exploreNode(root))
				JOptionPane.showMessageDialog(mainView, "This position file is not associate to the current model : \nThe project name of this file is : "+projectName, "Error", JOptionPane.ERROR_MESSAGE);
		} catch (SAXException exp) {
			JOptionPane.showMessageDialog(mainView, "'" + filePath + "' is NOT well-formed.\n" + exp.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("'" + filePath + "' is NOT well-formed.\n" + exp.toString());
		} catch (FactoryConfigurationError exp) {
			JOptionPane.showMessageDialog(mainView, exp.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			System.err.println(exp.toString());
		} catch (Exception exp) {
			JOptionPane.showMessageDialog(mainView, exp.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			System.err.println(exp.toString());
		} 
			
	}
	
	/**
	 * This method is an helper method to easily explore the document nodes
	 * 
	 * @param _node the node to explore
	 */
	private static boolean exploreNode(Node _node){
		
		// Only element nodes are walked, and text and comment nodes end the recursion. A PCT_View
		// element is applied at any depth where it is found, and its children are still walked
		// afterwards.
		if (_node.getNodeType()==Node.ELEMENT_NODE){
			if (_node.getNodeName().equals("PCT_View"))
				if(!treatNode(_node))
					return false;
			NodeList children = _node.getChildNodes();
			for(int i=0; i<children.getLength();i++){
				exploreNode(children.item(i));
			}
			
		}
		return true;
	}
	
	/**
	 * This method process node and takes appropriate action based on node name
	 * 
	 * @param _node One of the root node children
	 */
	private static boolean treatNode(Node _node){
		
		// Children are read in document order. When projectName repeats, the later one wins, and
		// every blockView and signalView is applied in turn.
		NodeList children = _node.getChildNodes();

		for (int i=0; i<children.getLength(); i++){
			if (children.item(i).getNodeName().equals("projectName")){
				projectName = children.item(i).getTextContent(); 
			}
			else if (children.item(i).getNodeName().equals("blockView")){
				treatBlockViewNode(children.item(i));
			}
			else if (children.item(i).getNodeName().equals("signalView")){
				treatSignalViewNode(children.item(i));
			}
		}
		
		return true;
	}
	
	/**
	 * This method process 'blockView' node and set its properties
	 * 
	 * @param _blockViewNode 'blockView' node
	 */
	private static void treatBlockViewNode(Node _blockViewNode){
		
		String name = "";
		// -1 marks a value as not read. An unparsable number also yields -1, as does a literal -1,
		// so in either case that position or dimension is treated as absent.
		double x = -1, y = -1;
		double width = -1, height = -1;
		String color = "";
		Point2D p2d = null;
		Dimension dim = null;
		
		
		NodeList children = _blockViewNode.getChildNodes();
		if (children.getLength()==0)
			return;
		
		else{
			for (int j=0; j<children.getLength(); j++){
				if (children.item(j).getNodeName().equals("name")){
					name = children.item(j).getTextContent();
				}
				else if (children.item(j).getNodeName().equals("position")){
					NodeList positionChildren = children.item(j).getChildNodes();
					if (positionChildren.getLength()==0)
						continue;
					
					else{
						for (int i=0 ; i<positionChildren.getLength(); i++){
							if (positionChildren.item(i).getNodeName().equals("x")){
								x = (parseDoubleString(positionChildren.item(i).getTextContent()));
							}
							else if (positionChildren.item(i).getNodeName().equals("y")){
								y = (parseDoubleString(positionChildren.item(i).getTextContent()));
							}							
						}
						if (x != -1 && y != -1){
							p2d = new Point2D.Double(x,y);
							// Reset so a later position element must supply both x and y again
							// rather than reuse these.
							x=-1;
							y=-1;
						}					
					}
				}

				else if (children.item(j).getNodeName().equals("dimension")){
					NodeList dimensionChildren = children.item(j).getChildNodes();
					if (dimensionChildren.getLength()==0)
						continue;
					else{
						for (int i=0 ; i<dimensionChildren.getLength(); i++){
							if (dimensionChildren.item(i).getNodeName().equals("width")){
								width = (parseDoubleString(dimensionChildren.item(i).getTextContent()));
							}
							else if (dimensionChildren.item(i).getNodeName().equals("height")){
								height = (parseDoubleString(dimensionChildren.item(i).getTextContent()));
							}
						}
						if (width!=-1 && height!=-1){
							// Casting truncates toward zero: a width of 120.9 becomes 120.
							int w = (int) width;
							int h = (int) height;
							dim = new Dimension(w,h);
							width=-1;
							height=-1;
						}
					}
				}
				
				else if (children.item(j).getNodeName().equals("color")){
					color = children.item(j).getTextContent();
				}
				
			}
			// A position is required. A dimension without a position, or neither, changes nothing.
			// The color falls back to light gray when its name is not a Color constant.
			if ((dim!=null) && (p2d!=null)){
				mainView.changeBlockPositionAndSize(name, p2d, dim);
				if(!color.equals(""))
					mainView.changeBlockColor(name, getColor(color, Color.LIGHT_GRAY));
				
			}
			else if ((dim==null) && (p2d!=null)){
				mainView.changeBlockPosition(name, p2d);

				if(!color.equals(""))
					mainView.changeBlockColor(name, getColor(color, Color.LIGHT_GRAY));
			}
		}
	}
	
	/**
	 * This method process 'signalView' node and set its properties
	 * 
	 * @param _signalViewNode 'signalView' node
	 */
	private static void treatSignalViewNode(Node _signalViewNode){
		
		String name = "", sourceBlockName = "", destinationBlockName = "";
		Signal_view _sigView = null;
		int viewID=-1;
		double x = -1, y = -1;

		// Route points are framed by a (0,0) placeholder at each end: points (10,20) and (30,40)
		// are passed as (0,0), (10,20), (30,40), (0,0).
		Vector listP2D = new Vector<Point2D>();
		//first point initialized.
		listP2D.add(new Point2D.Double(0,0));
		
		NodeList children = _signalViewNode.getChildNodes();
		if (children.getLength()==0)
			return;
		
		else{
			// viewID, destinationBlockName and the point list are not reset between connectionView
			// elements, so values from an earlier one carry into the next. The list is restarted
			// only after a matched signal takes its points.
			for(int j=0; j<children.getLength();j++){
				if (children.item(j).getNodeName().equals("name")){
					name = children.item(j).getTextContent();
				}
				else if (children.item(j).getNodeName().equals("sourceBlockName")){
					sourceBlockName = children.item(j).getTextContent();
				}
				else if (children.item(j).getNodeName().equals("connectionView")){
					NodeList connectionViewChildren = children.item(j).getChildNodes();
					if (connectionViewChildren.getLength()==0)
						continue;
					else{
						for(int k=0; k<connectionViewChildren.getLength();k++){
							if (connectionViewChildren.item(k).getNodeName().equals("viewID")){
								// A missing or unparsable viewID stays -1, which sends the lookup
								// to the destination block name.
								viewID = (parseIntString(connectionViewChildren.item(k).getTextContent()));
							}
							else if (connectionViewChildren.item(k).getNodeName().equals("destinationBlockName")){
								destinationBlockName=connectionViewChildren.item(k).getTextContent();
							}
							else if (connectionViewChildren.item(k).getNodeName().equals("pointsList")){

								NodeList pointsListChildren = connectionViewChildren.item(k).getChildNodes();
								if (pointsListChildren.getLength()==0)
									continue;
								else{
									for(int p=0; p<pointsListChildren.getLength();p++){
										if (pointsListChildren.item(p).getNodeName().equals("point")){
											NodeList pointChildren = pointsListChildren.item(p).getChildNodes();
											if (pointChildren.getLength()==0)
												continue;
											else{
												for(int i=0; i<pointChildren.getLength(); i++){
													if (pointChildren.item(i).getNodeName().equals("x")){
														x = parseDoubleString((pointChildren.item(i).getTextContent()));
													}
													else if (pointChildren.item(i).getNodeName().equals("y")){
														y = parseDoubleString((pointChildren.item(i).getTextContent()));
													}
												}
												// A point missing x or y, or with an unreadable
												// coordinate, is dropped.
												if (x!=-1 && y!=-1){
													listP2D.add(new Point2D.Double(x,y));
													x=-1;
													y=-1;
												}
											}
										}
									}
								}						
							}
						}
						//The signal must be found based first, on its ID and second on its destination Block Name
						if(viewID != -1)
							_sigView=mainView.getSignalView(name, viewID);
						else{
							// A destination name of "-1" means none, so without a viewID no lookup
							// is made.
							if (!destinationBlockName.equals("-1"))				
								_sigView=mainView.getSignalView(name, destinationBlockName);
						}
						if (_sigView != null){
							listP2D.add(new Point2D.Double(0,0));

							mainView.addRoutePoints(_sigView, listP2D);
							listP2D = new Vector<Point2D>();
							listP2D.add(new Point2D.Double(0,0));
						}
					}
				}
			}	
		}
	}
	
	/**
	 * Parse a double and return a integer.
	 * If a problem occured, error message is displayed, and -1 is returned by the method.
	 * 
	 * @param _double input double number
	 */
	private static int parseIntDouble(double _double){
		int intValue = -1;
		try {
			 intValue = Integer.parseInt(Double.toString(_double));
		} catch (NumberFormatException exp) {
			System.out.println("ERROR: Incorrect number format (int)."
					+ "\n"
					+ exp.toString());
		}
		return intValue;
	}
	
	
	/**
	 * Parse a String and return a integer.
	 * If a problem occured, error message is displayed, and -1 is returned by the method.
	 * 
	 * @param _intString input string that we want parse into the integer object
	 */
	private static int parseIntString(String _intString) { 
		int intValue=-1;
		try {
			// Unlike Double.parseDouble, this does not accept surrounding whitespace: " 3 " fails
			// and -1 is returned.
			intValue = Integer.parseInt(_intString);
		} catch (NumberFormatException exp) {
			System.out.println("ERROR: Incorrect number format (int)."
					+ "\n"
					+ exp.toString());
		}
		return intValue;
	}
	
	/**
	 * Parse a String and return a double.
	 * If a problem occured, error message is displayed, and -1 is returned by the method.
	 * 
	 * @param _doubleString input string that we want parse into the double value
	 */	
	private static double parseDoubleString(String _doubleString){
		double doubleValue=-1;
		try {
			doubleValue = Double.parseDouble(_doubleString);
		} catch (NumberFormatException exp) {
			System.out.println("ERROR: Incorrect number format (double)."
					+ "\n"
					+ exp.toString());
		}
		return doubleValue;
	}
	
	  /**
	   * Get the static color from Color class.
	   *
	   */
	  public static Color getColor(String colorName) {
	      try {
	          // The name must match a public static field of Color exactly, for example "RED" or
	          // "red". "Red" matches nothing and null is returned.
	          Field field = Class.forName("java.awt.Color").
	                  getField(colorName);
	          return (Color)field.get(null);
	      } catch (Exception e) {
	          return null;
	      }
	  }

	  public static Color getColor(String colorName, Color col) {
	      try {
	          Field field = Class.forName("java.awt.Color").
	                  getField(colorName);
	          return (Color)field.get(null);
	      } catch (Exception e) {
	    	  // Any failure, including an unknown name, gives the caller's default, or null when
	    	  // none is given.
	    	  if(col != null)
	    		  return col;
	    	  else
	    		  return null;
	      }
	  }	
}
