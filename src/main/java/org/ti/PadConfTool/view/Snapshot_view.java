package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.misc.MuxingMode;
import org.ti.PadConfTool.model.misc.PadDatabaseHandler;
import org.ti.PadConfTool.view.misc.SnapshotTableModel;

/**
 * Snapshot view.
 * It displays a list of all configurable pads for the given PadConf. 
 * The list is sorted by register addresses.   
 */
public class Snapshot_view extends JPanel implements ListSelectionListener {
    private int noOfCol;
    private JTable table;
    private PadConf blockDB;
    private ArrayList padDB;
    private boolean allowSelectPad = false;
    
    /**
     * Creates a Snapshot_view given a PadConf.
     *
     * @param _blockDB the PadConf used to fill in the values.
     */
    public Snapshot_view(PadConf _blockDB) {
        super(new BorderLayout());
        blockDB = _blockDB;
        // Rows are added in this list's order, so a table row index is also the index of its pad
        // here. valueChanged and updatePad depend on that.
        padDB = PadDatabaseHandler.getPadDBSortedByAddress(blockDB);
        /* initialize the Snapshot (register & value) table */
        initializeTable();
        /* fill in the table with the current PadConf's register values */
        fillTableWithAllPadValues();
    }

    /**
     * Initializes the Snapshot table
     */
    private void initializeTable() {
        /* columns of the table */
        String[] colNames = {"PAD", "ADDRESS", 
                             "VALUE", "SELECTED MODE", "SAFE_MODE AVAILABLE"}; 
        this.table =  new JTable(new SnapshotTableModel(colNames));                      
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().setResizingAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Only one contiguous block can be selected. valueChanged uses only the first selected
        // row.
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(400, 100));
        table.setDragEnabled(true);
        add(scrollPane, BorderLayout.CENTER);  
        setBorder(BorderFactory.createTitledBorder("Registers Snapshot"));
        table.getSelectionModel().addListSelectionListener(this);       
    }
    
    /**
     * Fills in the table with all padconf registers for a PadConf; Then it sets the
     * current values for those registers
     */
    public void fillTableWithAllPadValues() {
        // Clearing and re-adding rows can fire selection events, and those must not select a pad.
        // Forwarding is therefore switched off until all rows are in.
        allowSelectPad = false;
        /* Clean table from old settings */
        this.clear();
        /* add one row to the table for each register */
        for (int index = 0; index < padDB.size(); index++) {
            Block_Pad pad = (Block_Pad) padDB.get(index);
            Boolean isLSB = pad.isLSB();
            Object[] newRow = formatRow(pad, isLSB.booleanValue());
            addRow(newRow);
        }
        allowSelectPad = true;
    }
    
    /**             
     * Updates the table with the values for the block b.
     * @param b the block for which the table row needs to be updated
     */ 
    public void updatePad(Block b) {
        // Replacing the row may fire selection events, so the same guard as in
        // fillTableWithAllPadValues applies.
        allowSelectPad = false;
        Block_Pad pad = (Block_Pad) b;
        Boolean isLSB = pad.isLSB();
        // The pad has to be in padDB, because its position there is its row in the table.
        int index = padDB.indexOf(pad);
        Object[] newRow = formatRow(pad, isLSB.booleanValue());
        this.updateRow(index, newRow);
        allowSelectPad = true;
          
    }
    
    /**
     * Appends a new row to the table (pads snapshot)
     * @param row an Object[] containing the description of the row added
     */
    void addRow(Object[] row) {
        ((SnapshotTableModel)table.getModel()).addRow(row);
    }
    
    /**
     * Updates the row at position index in the table
     * @param index the row that needs to be updated
     * @param row the new description 
     */
    void updateRow(int index, Object[] row) {
        ((SnapshotTableModel)table.getModel()).updateRow(index, row);
    }
    
    /**
     * Method used to appropriately format the pad name before 
     * being added to the Snapshot table.
     * @_text the pad name that needs to be added to the table
     * @return the formated pad name
     */
    public Object formatPadName(String _text) {
        return _text;
    }
    
    /**
     * Method used to appropriately format the register address before 
     * being diplayed in the Snapshot table.
     */
    public Object formatPadAddress(long _address, boolean _isLSB) {
        // A 32-bit register holds two pads. The LSB pad shows the register address and the other
        // pad shows it 2 bytes higher, e.g. 0x4A002030 gives 0x4A002032.
        if (_isLSB) {
            return "0x" + Long.toHexString(_address).toUpperCase();
        } else {
            // The string round trip gives back _address, so this is _address + 2.
            return "0x" + 
                   Long.toHexString(
                           Long.valueOf(_address + "").longValue()+2).toUpperCase();
        }
        
    }
    
    /**
     * Method used to appropriately format the register value before 
     * being displayed in the table.
     */
    public Object formatRegisterValue(long _value, boolean _isLSB) {
        /* leave only the 16 LSB, or the upper bits shifted down by 16 */
        if (_isLSB) {
            // For example, value 0x01180107 shows 0x107 for the LSB pad and 0x118 for the other
            // one. Leading zeros are dropped.
            return "0x" + Long.toHexString(_value & 65535L).toUpperCase();
        } else {
            return "0x" + Long.toHexString((_value & (0XFFFF0000)) >> 16).toUpperCase();
        }

    }
    
    /**
     * Method used to appropriately format the selected mode for the pad
     * @_mode String representing the selected mode name
     * @return String representing the formatted mode name 
     */
    public Object formatSelectedMode(String _mode) {
        return _mode;
    }
    
    /**
     * Method used to tell whether the pad offers a safe mode
     * @_modes ArrayList containing the MuxingMode entries of the pad
     * @return Boolean true if one of the modes has the "safe_mode" signal
     */
    public Object formatSafeModeAvailable(ArrayList _modes) {
        // An empty mode list gives false. The signal name must match "safe_mode" exactly, case
        // included.
        for (int i = 0; i < _modes.size(); i++) {
            MuxingMode m = (MuxingMode)_modes.get(i);
            if (m.getSignal().equals("safe_mode")) {
                return new Boolean(true);
            }
        }
        return new Boolean(false);
        
    }
    
    /**
     * Formats the row for the pad pad
     * @param pad the pad needed to be formated
     * @param isLSB whether the pad uses the lower 16 bits of its register
     * @return Object[] containing the formated result
     */
    private Object[] formatRow(Block_Pad pad, boolean isLSB) {
        // The entry order must follow colNames in initializeTable.
        Object[] newRow = new Object[5];
        newRow[0] = this.formatPadName(pad.getName()); //PAD IDENTIFICATION
        newRow[1] = this.formatPadAddress(pad.getAssociatedRegister().getPhysicalAddress(), isLSB);  //PAD ADDRESS
        newRow[2] = this.formatRegisterValue(pad.getAssociatedRegister().getValue(), isLSB); //PAD VALUE  
        newRow[3] = this.formatSelectedMode(pad.getSelectedModeName());
        newRow[4] = this.formatSafeModeAvailable(pad.getMuxModes());             
        return newRow;
    }
    
    /**
     * Inserts the element _element to the row _row at the position _pos.
     * If _row is null, a new row is created and the elements before
     * _pos are set to ""
     *
     * @param _row the row to which the element needs to be inserted
     * @param _pos the position in the row where the insertion needs to be done
     * @param _element the element to be added to the row
     * @return the modified row
     */
    private Object[] addRowElement(Object[] _row, int _pos, Object _element) {
        Object[] row = null;
        boolean newRow = false;
        // Returns null when noOfCol is not positive or _pos is outside 0..noOfCol-1. A new row
        // gets "" before _pos and null after it. An existing row only has _pos replaced.
        if (noOfCol <= 0 || _pos < 0 || _pos >= noOfCol)
            return row;
        else {
            if (_row != null)
                row = _row;
            else {
                row = new Object[noOfCol];
                newRow = true;
            }
            for (int i=0; i<noOfCol; i++) {
                if (i == _pos) {
                    row[i] = _element;
                    return row;
                }
                if (newRow)
                    row[i] = "";
            }
            return row;
        }
    }
    
    /**
     * Clears the table
     */
    public void clear() {
        ((SnapshotTableModel)table.getModel()).clear();  
    }
    
    /**
     * React to item list selection changed. 
     * Ensures that when an item from the Snapshot table is being selected
     * the central part of the GUI allows to edit that item.
     * Without this method, we could have a row selected but a different item 
     * being edited
     */
    public void valueChanged(ListSelectionEvent e) {
        // getSelectedRow returns -1 when nothing is selected, hence the check. The row index is
        // used directly as the padDB index.
        int selectedRow = this.table.getSelectedRow();
        if (allowSelectPad && selectedRow >= 0)
            ((Block_Pad)padDB.get(selectedRow)).select();
       
    }


}
