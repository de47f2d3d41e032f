/*
 * Wraps a titled, scrollable JList that shows sorted data and relays selections to registered
 * ActionListeners. The panel listens to its own list: once a selection settles and something is
 * selected, each listener added through addActionListener gets an ActionEvent whose source is this
 * panel. That listener can then read the chosen items with getSelectedElements. Single or
 * multiple-interval selection is fixed at construction.
 */
package org.ti.PadConfTool.view.misc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SearchListPanel extends JPanel implements ListSelectionListener{

	private JList list;
	private JScrollPane scroll;
	private String title;
	
	/**
	 * Raw list of ActionListener objects, called in insertion order; duplicates are kept and
	 * notified twice.
	 */
	private ArrayList listeners = new ArrayList();
	private boolean multiSelection;
	
	
	
	public SearchListPanel(String _title, ListCellRenderer _cellRenderer, boolean _multiSelection) {
		super(new BorderLayout());
		this.setSize(new Dimension(100, 100));
		this.setBorder(BorderFactory.createTitledBorder(_title));
		this.title = _title;
		this.list = new JList();
		this.list.setBorder(BorderFactory.createEtchedBorder());
		this.list.setFixedCellWidth(500);
		
		this.multiSelection = _multiSelection;
		
		if(_multiSelection)
		this.list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
			this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		if(_cellRenderer!=null)
		this.list.setCellRenderer(_cellRenderer);
		
		this.scroll = new JScrollPane(this.list);
		
		this.add(scroll,BorderLayout.CENTER);		
		
		this.list.addListSelectionListener(this);
	}
	
	public void setDataList(Object[] _dataList){
		// Sorts the caller's array in place, so elements must be mutually Comparable or the sort
		// throws; the caller's original order is lost.
		Arrays.sort(_dataList);
		this.list.setListData(_dataList);
		
	}

	public Object[] getSelectedElements(){
		return this.list.getSelectedValues();
	}

	public void valueChanged(ListSelectionEvent _event) {
		// Skips intermediate events during a drag; clearing the selection leaves getSelectedValue
		// null, so no event fires.
		if (_event.getValueIsAdjusting() == false) {
			Object src = this.list.getSelectedValue();
			
			//  If a value is present, notify the listeners.
			if (src != null) {									
	           this.fireActionPerformed(new ActionEvent(this, 1,  null));
			}
	    }		
		
	}
	
	public void addActionListener(ActionListener _listener){
		this.listeners.add(_listener);
	}
	
	public void fireActionPerformed(ActionEvent event){		
		for(int i=0; i<this.listeners.size(); i++){
			((ActionListener)this.listeners.get(i)).actionPerformed(event);		
		}		
	}
	
	public String toString(){
		return "SearchListPanel: " + this.title;
	}


}
