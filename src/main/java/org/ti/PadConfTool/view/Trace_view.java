package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.ti.PadConfTool.event.BitfieldEvent;
import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Register;

/**
 * Trace view.
 */
public class Trace_view extends JPanel {
    private DefaultTableModel model;
    private int noOfCol;
    private JTable table;
    
    /**
     * Creates an empty Trace_view.
     */
    public Trace_view(){
        super(new BorderLayout());
        initializeTable();
    }

    /**
     * Initializes the Trace table
     */
    private void initializeTable() {
        // This must equal the number of columns added below, because addRowElement sizes and
        // bounds-checks rows with it.
        noOfCol = 5;
        model = new DefaultTableModel();
        model.addColumn("EVENT");
        model.addColumn("REGISTER");
        model.addColumn("BITFIELD");
        model.addColumn("VALUE");
        model.addColumn("DESCRIPTION");
        table = new JTable(model);
        table.getTableHeader().setReorderingAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(400,100));
        table.setDragEnabled(true);
        add(scrollPane, BorderLayout.CENTER);       
        setBorder(BorderFactory.createTitledBorder("Trace"));
    }

    /**
     * Appends a new row to the table (trace)
     * @param row a String[] containing the description of the row added
     */
    void addRow(String[] row) {
        model.addRow(row);
    }
    
    /**
     * Appends the new element over the event column
     */
    public String[] addBlockEvent(String[] _row, String _blockEvent) {
        return(addRowElement(_row, 0, _blockEvent));
    }
    
    /**
     * Appends the new element over the register column
     */
    public String[] addRegisterName(String[] _row, String _register) {
        return(addRowElement(_row, 1, _register));
    }
    
    /**
     * Appends the new element over the bitfield column
     */
    public String[] addBitfieldName(String[] _row, String _bitfield) {
        return(addRowElement(_row, 2, _bitfield));
    }

    /**
     * Appends the new element over the bitfield value column
     */
    public String[] addBitfieldValue(String[] _row, String _bitfieldValue) {
        return(addRowElement(_row, 3, _bitfieldValue));
    }
    
    /**
     * Appends the new element over the bitfield description column
     */
    public String[] addBitfieldDescription(String[] _row, 
                                    String _bitfieldValueDescription){
        return(addRowElement(_row, 4, _bitfieldValueDescription));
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
    private String[] addRowElement(String[] _row, int _pos, String _element){
        // Returns null if _pos is outside 0..noOfCol-1. A new row has "" before _pos and null
        // after it, e.g. addRegisterName(null, "R") gives {"", "R", null, null, null}. An existing
        // row only gets _pos replaced.
        String[] row = null;
        boolean newRow = false;
        if (noOfCol <= 0 || _pos < 0 || _pos >= noOfCol)
            return row;
        else {
            if (_row != null)
                row = _row;
            else {
                row = new String[noOfCol];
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
        int _row = 0;
        int size = model.getRowCount();
        if (size > 0) {
            // This is only done when rows exist, since the interval would be 0..-1 otherwise.
            table.removeRowSelectionInterval(_row, size-1);
            // Each removal shifts the remaining rows up, so index 0 is removed size times.
            for (; _row<size; _row++){
                model.removeRow(0);
            }
        }
    }
    
    /**
     * Processes the value change in a bitfield
     * Separates the relevant information for display from the bitfield.
     * @param _event BitfieldEvent which contains the bitfield new value.
     */
    public void processBitfieldValueChangedEvent(BitfieldEvent _event){
        Bitfield bitfield = (Bitfield) _event.getSource();
        Register register = bitfield.getRegister();
        int startBitPos = bitfield.getStartBitPos();
        int endBitPos = bitfield.getEndBitPos();
        int value = bitfield.getValue();
        String description = bitfield.getDescription();
        // Each call fills one more column of the same array. The EVENT column stays "".
        String[] row = addRegisterName(null, register.getName());
        // The range reads high:low, e.g. "[7:4] NAME".
        row = addBitfieldName(row, "[" +endBitPos+":"+startBitPos+"] "+bitfield.getName());
        // The value is not padded or upper-cased, so 10 shows as "0xa".
        row = addBitfieldValue(row, "0x"+Integer.toHexString(value));
        row = addBitfieldDescription(row, description);
        addRow(row);
    }
}
