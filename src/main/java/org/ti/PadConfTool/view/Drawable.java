package org.ti.PadConfTool.view;

import java.awt.Graphics;

/**
 * An interface that defines the draw operation as an
 * abstract method that is to be implemented by any
 *  class that wants to be drawn using graphics.
 */
//***********************************************************************************************************************
public interface Drawable  {

	/**
	 * defines the method that is used to draw elements according
	 * to the specific implementations.
	 * @param _g a Graphics object, used as a pen to draw a scene.
	 */
	void draw(Graphics _g);
	
}
