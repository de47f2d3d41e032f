/*
 * Loads an HTML page, given as a URL or as a file path, into the read-only editor pane inherited
 * from the text-area info screen. A path is turned into a URL and handed to the URL loader. Load
 * failures are reported on standard error instead of being thrown, so the window is still built
 * and may stay empty.
 */
package org.ti.PadConfTool.infoScreen;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/** ***************************************************************************************
 * This class prints the content of a HTML file
 * Parameter: @param _parentThread, @param _filePath
 **************************************************************************************** */
public class InfoScreen_HTMLFile extends InfoScreen_txtArea
{
	public InfoScreen_HTMLFile(Thread _parentThread, URL _url)
	{
		super(_parentThread);
		this.loadFileToEditorPane(_url);
	}

	public InfoScreen_HTMLFile(Thread _parentThread, String _filePath)
	{
		super(_parentThread);
		this.loadFileToEditorPane(_filePath);
	}
	
	private void loadFileToEditorPane(String _filePath)
	{
        File file = new File(_filePath);
        URL url = null;
        try
        {
          // File.toURL builds a file: URL from the path; a MalformedURLException is swallowed,
          // leaving the pane empty with no message.
          url = file.toURL();
		  if(url!=null)
		  {
			this.loadFileToEditorPane(url);
		  } 
        } 
        catch (MalformedURLException e) 
        { 
        }
	}
	
	private void loadFileToEditorPane(URL _url)
	{
        URL url = _url;
        try 
        {
          // setPage reads the page into the pane; a null URL or an IOException only prints an
          // error line and leaves the pane as it was.
          if(url!=null) editorPane.setPage(url);
          else          System.err.println("ERROR: File not found!");
        } 
        catch (IOException e) 
        {
          System.err.println(new StringBuilder().append("ERROR: Bad  URL ").append(url).append(" !").toString());
        }	
	}
}
