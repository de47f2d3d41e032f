/*
 * Shows a scaled-down copy of the pad graph and lays a filled blue rectangle over it, drawn in XOR
 * mode, to mark the part of the main panel that is currently visible. On each paint, updateScale
 * fits the graph into the panel. calculateNewRectangle then derives the thumbnail/main scale
 * factors and maps the main panel's visible rectangle into thumbnail coordinates. Change flags
 * kept by the main panel are read and acknowledged here, so work is redone only after something
 * changed. setMainGraph must be called before the first paint or updateThumbNailRect, since both
 * dereference mainPCPan. redrawThumbNailRect goes the other way, turning a thumbnail point into a
 * location on the main panel.
 */
package org.ti.PadConfTool.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;

import org.jgraph.JGraph;

/**
 * This class provides a thumbnail view of the whole PadConf used by the 
 * Pad-Conf Tool. 
 * It overlays a rectangle on this view to indicate the current view.
 */
public class ThumbNailPadConf_Panel extends JPanel{
    /**
     * Main panel supplying the full-size rectangle, visible rectangle and change flags; null until
     * setMainGraph.
     */
    MainPadConf_Panel mainPCPan;
    /**
     * Thumbnail size divided by main full size per axis; zero until calculateNewRectangle first
     * computes them.
     */
    private double scaleX;
    private double scaleY;
    /**
     * Last mapped overlay in thumbnail pixels, kept as doubles and truncated to int only when the
     * Rectangle is built.
     */
    private double topX;
    private double topY;
    private double width;
    private double height;
    /**
     * Set when the scale is recomputed and cleared once the overlay is remapped, so a new scale
     * forces a remap even if the main view did not scroll.
     */
    private boolean scaleChanged;
    /**
     * True while an XOR overlay is on screen; erasing works only over a drawn rectangle, because
     * XOR-filling where none exists would draw one instead.
     */
    private boolean oldRectangleExists;
    private boolean fullSizeRectangleChanged;
    private PadConfThumb_view graph;
    /**
     * Graph bounds last accepted by updateFullSizeRectangle, and the overlay last drawn in graph
     * coordinates.
     */
    Rectangle fullSizeRectangle;
    Rectangle thumbNailRectangle;
    
    /* drag point */
    Point thRectDragPoint;
    Point thRectScalePoint;

    /**
     * Creates a new thumb-nail view of the whole PadConf.
     * It overlays a rectangle on this view to show the position of the 
     * current view relative to the whole GUI.
     *
     * @param _graph the graph used to show a thumb nail view
     *        for the whole gui
     */
    public ThumbNailPadConf_Panel(PadConfThumb_view _graph){
        this.graph = _graph;
        scaleChanged = false;
        oldRectangleExists = false;
        scaleX = 0;
        scaleY = 0;
        topX = 0;
        topY = 0;
        width = 0;
        height = 0;
        // The graph is made read-only so the thumbnail cannot edit, move or select cells.
        this.graph.setEditable(false);
        this.graph.setMoveable(false);
        this.graph.setSelectionEnabled(false);

        add(graph);

        fullSizeRectangle = graph.getBounds();
        thumbNailRectangle = new Rectangle(0,0,0,0);
        // Fits the graph to the panel once; paint refits it on every repaint.
        updateScale();
    }

    class MyAdjustmentListener implements AdjustmentListener{
        public void adjustmentValueChanged(AdjustmentEvent e){
            drawThumbNailRect();
        }

    }
    /**
     * Must run before the first paint, since calculateNewRectangle reads this panel
     * unconditionally.
     */
    public void setMainGraph(MainPadConf_Panel _mainGraphPanel){
        this.mainPCPan = _mainGraphPanel;
    }

    public void drawThumbNailRect(){
    }


    private void setThumbNailRectangle(Rectangle _rect){
        this.thumbNailRectangle = _rect;
    }

    public JGraph getGraph(){
        return this.graph;
    }
    public Rectangle getFullSizeRectangle(){
        return this.fullSizeRectangle;
    }
    
    /**
     * Returns null when neither the scale nor the visible area changed; callers read null as "keep
     * the current overlay". Example: with scale 0.2, a visible rectangle 300x200 at (100,50) maps
     * to (20,10,60,40).
     */
    private Rectangle calculateNewRectangle(){
        Rectangle newRectangle = null;

        // updateFullSizeRectangle is evaluated first so the stored bounds are refreshed on every
        // call. The scale is thumbnail size over main view size, e.g. 200 / 1000 gives 0.2. Both
        // change flags are cleared so the scale is only recomputed on the next change, and a new
        // scale has the rectangle mapped again below.
        if((updateFullSizeRectangle())||(isMainViewFullSizeRectangleChanged())){
            scaleX = fullSizeRectangle.getWidth()/mainPCPan.getFullSizeRectangle().getWidth();
            scaleY = fullSizeRectangle.getHeight()/mainPCPan.getFullSizeRectangle().getHeight();
            scaleChanged = true;
            fullSizeRectangleChanged = false;
            ackMainViewFullSizeRectangleChanged();
        }

        if((scaleChanged)||(isMainViewVisibleRectangleChanged())){
            topX = this.mainPCPan.getVisibleRectangle().getX()*scaleX;
            topY = this.mainPCPan.getVisibleRectangle().getY()*scaleY;
            width = this.mainPCPan.getVisibleRectangle().getWidth()*scaleX;
            height = this.mainPCPan.getVisibleRectangle().getHeight()*scaleY;
            newRectangle = new Rectangle((int)topX,(int)topY,(int)width,(int)height);
            ackMainViewVisibleRectangleChanged();
            ackScaleChanged();
        }
        return newRectangle;
    }

    /**
     * True when x, y, width or height differ by more than 3 pixels, e.g. widths 200 and 203 stay
     * within, 200 and 204 do not.
     */
    private boolean outOfThreshold(Rectangle _rect1, Rectangle _rect2){
        int offset = 3;
        if ((_rect1.getHeight() > _rect2.getHeight() + offset) ||
                (_rect1.getHeight() < _rect2.getHeight() - offset) ||
                (_rect1.getWidth() > _rect2.getWidth() + offset) ||
                (_rect1.getWidth() < _rect2.getWidth() - offset) ||
                (_rect1.getX() > _rect2.getX() + offset) ||
                (_rect1.getX() < _rect2.getX() - offset) ||
                (_rect1.getY() > _rect2.getY() + offset) ||
                (_rect1.getY() < _rect2.getY() - offset)){
            return true;
        }
        else return false;
    }

    private void ackScaleChanged(){
        this.scaleChanged = false;
    }
    /**
     * These wrappers read and clear flags owned by the main panel, so the thumbnail consumes each
     * change once.
     */
    private boolean isMainViewFullSizeRectangleChanged(){
        return this.mainPCPan.isFullSizeRectangleChanged();
    }
    private void ackMainViewVisibleRectangleChanged(){
        this.mainPCPan.ackVisibleRectangleChanged();
    }
    private void ackMainViewFullSizeRectangleChanged(){
        this.mainPCPan.ackFullSizeRectangleChanged();
    }
    private boolean isMainViewVisibleRectangleChanged(){
        return this.mainPCPan.isVisibleRectangleChanged();
    }
    /**
     * Accepts new bounds only the first time or when they moved past the threshold, so jitter of a
     * few pixels does not trigger a rescale; returns true on acceptance.
     */
    private boolean updateFullSizeRectangle(){
        Rectangle newRectangle = null;
        newRectangle = this.graph.getBounds();
        if ((newRectangle != null) &&
                ((this.fullSizeRectangle == null) ||
                 ((!this.fullSizeRectangle.equals(newRectangle)) &&
                  (this.outOfThreshold(this.fullSizeRectangle, newRectangle))))){
            this.fullSizeRectangle = newRectangle;
            this.fullSizeRectangleChanged = true;
            return true;
        }
        return false;
    }


    /**
     * Draws straight onto the screen outside paint; when nothing changed the current overlay is
     * left as it is.
     */
    public void updateThumbNailRect(){
        drawRectangle(calculateNewRectangle());
    }

    /**
     * Erases the old overlay first only when one is shown, keeping each XOR fill paired with its
     * erase.
     */
    private void drawRectangle(Rectangle _newRect){
        if(_newRect!=null){
            if(oldRectangleExists){
                removeOldRectangle();
            }
            drawNewRectangle(this.graph.getGraphics(), _newRect);
        }
    }

    /**
     * Color and XOR color are swapped relative to drawNewRectangle, which gives the same
     * blue-XOR-background mix, so filling the last rectangle again restores the pixels beneath it.
     */
    private void removeOldRectangle(){
        Graphics g = this.graph.getGraphics();
        Color bg = this.graph.getBackground();
        Color fg = Color.BLUE;
        g.setColor(fg);
        g.setXORMode(bg);
        overlay(g, thumbNailRectangle);
        oldRectangleExists = false;
        g.dispose();
    }


    /**
     * Draws into g, which is the graph's own Graphics or one placed at the graph's origin, and
     * disposes it.
     */
    private void drawNewRectangle(Graphics g, Rectangle _newRect){
        Color bg = this.graph.getBackground();
        Color fg = Color.BLUE;
        g.setColor(bg);
        g.setXORMode(fg);
        overlay(g, _newRect);
        thumbNailRectangle = _newRect;
        oldRectangleExists = true;
        g.dispose();
    }
    

    /**
     * super.paint repaints the graph and wipes any overlay, so oldRectangleExists is reset first
     * and no erase is attempted; the graph's scale is then refitted before the overlay is mapped.
     */
    public void paint(Graphics g){
        super.paint(g);
        oldRectangleExists = false;
        updateScale();
        Rectangle newRectangle = calculateNewRectangle();
        // With no change the last rectangle is drawn again, since super.paint wiped it.
        if(newRectangle == null){
            newRectangle = thumbNailRectangle;
        }
        if((!oldRectangleExists) && (newRectangle != null)){
            // Drawn into g moved to the graph's origin: what is drawn through getGraphics during
            // a paint is covered when the painted area is shown.
            drawNewRectangle(g.create(graph.getX(), graph.getY(), graph.getWidth(), graph.getHeight()), newRectangle);
        }
    }


    /**
     * Also records the rectangle as thumbNailRectangle, so after an erase it still holds the
     * rectangle just removed.
     */
    private void overlay(Graphics g,  Rectangle _Rect){
        if (_Rect != null){
            g.fillRect((int)_Rect.getX(),
                       (int)_Rect.getY(),
                       (int)_Rect.getWidth(),
                       (int)_Rect.getHeight());
            thumbNailRectangle = _Rect;
        }
    }
    
    public Point getDragPoint(){
        return this.thRectDragPoint;
    }
    public Point getScalePoint(){
        return this.thRectScalePoint;
    }

    /**
     * Centres the overlay on the point and forwards a move to the main panel only when that
     * centred rectangle lies fully inside the thumbnail bounds; otherwise it just prints a
     * message. Example: for a 60x40 overlay, point (30,20) gives top-left (0,0) and is accepted,
     * while (29,20) gives x -1 and is rejected.
     */
    public void redrawThumbNailRect(Point _point){
        double topX = _point.getX() - thumbNailRectangle.getWidth()/2;
        double topY = _point.getY() - thumbNailRectangle.getHeight()/2;
        double width = thumbNailRectangle.getWidth();
        double height = thumbNailRectangle.getHeight();
        if  ((topX < 0) ||
             (topY < 0) ||
             (topX + thumbNailRectangle.getWidth() > this.fullSizeRectangle.getWidth()) ||
             (topY + thumbNailRectangle.getHeight() > this.fullSizeRectangle.getHeight() )){
            System.out.print("out of limits\n");
        }
        else{
            //translate from Inv Coordinates to Direct Coordinates;
            Point pointMain = translateInvToMain(_point);
            this.mainPCPan.updateLocation(pointMain);
        }
    }

    /**
     * Scales the top-left of the overlay centred on the point by the ratio of main visible size to
     * overlay size, without mirroring.
     */
    private Point translateToMain(Point _point){
        double topX = _point.getX() - thumbNailRectangle.getWidth()/2;
        double topY = _point.getY() - thumbNailRectangle.getHeight()/2;
        double scaleX = this.mainPCPan.getVisibleRect().getWidth()/thumbNailRectangle.getWidth();
        double scaleY = this.mainPCPan.getVisibleRect().getHeight()/thumbNailRectangle.getHeight();
        double newX = topX*scaleX;
        double newY = topY*scaleY;

        return new Point((int)newX, (int)newY);

    }

    /**
     * Mirrors the centred top-left about the overlay, then scales by main visible size over
     * overlay size. Example: with overlay (20,10,60,40), point (60,40) and a 300x200 main view,
     * the top-left is (30,20), mirrored to (70,40), and scaled by 5 to (350,200).
     */
    private Point translateInvToMain(Point _point){
        double topX = _point.getX() - thumbNailRectangle.getWidth()/2;
        double topY = _point.getY() - thumbNailRectangle.getHeight()/2;
        double topInvX = thumbNailRectangle.getWidth() - topX + 2*thumbNailRectangle.getX();
        double topInvY = thumbNailRectangle.getHeight() - topY + 2*thumbNailRectangle.getY();
        double scaleX = this.mainPCPan.getVisibleRect().getWidth()/thumbNailRectangle.getWidth();
        double scaleY = this.mainPCPan.getVisibleRect().getHeight()/thumbNailRectangle.getHeight();
        double newX = topInvX*scaleX;
        double newY = topInvY*scaleY;

        return new Point((int)newX, (int)newY);

    }

    public void initializeThumbNailRect(){
        System.out.println("ThumbNailPadConf_Panel: initializeThumbNailRect()");
    }
    
    /**
     * Divides the current size by the current scale to get the graph size at scale 1, then takes
     * the smaller panel/graph ratio so both axes fit, with a 10% margin. Example: panel height 300
     * and width 400 against a graph 600 high and 1000 wide gives ratios 0.5 and 0.4, so the scale
     * becomes 0.36.
     */
    void updateScale(){
        int panV = this.getHeight();
        int panH = this.getWidth();
        int vewV = (int)(this.graph.getHeight()/this.graph.getScale());
        int vewH = (int)(this.graph.getWidth()/this.graph.getScale());
        double scaleV = (double)panV/vewV;
        double scaleH = (double)panH/vewH;
        
        if(scaleV < scaleH){
            this.graph.setScale(scaleV*0.9);
        }
        else{
            this.graph.setScale(scaleH*0.9);
        }
    }
}
