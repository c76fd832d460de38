/*
 * Menu item built from XML that shows and hides its help text as the mouse passes over it. The
 * constructor registers the item as its own mouse listener, so mouseEntered and mouseExited pass
 * the stored help string to each registered XMLHelpListener through fireHelpListener. The other
 * fields only hold tag strings that callers set and read back.
 */
package com.ralnoro.visuals.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.event.EventListenerList;

public class XMLMenuButton extends JMenuItem 
	implements MouseListener,XMLMenuItem  
{
	String command	= null;
	String itemId	= null;
	String help		= null;
	String mnemonicTag = null;
	String acceleratorTag = null;
	String iconTag		= null;
	String transDesc	= null;	//translator wizard description
	/**
	 * Holds XMLAnyTag entries; getXMLTag casts each element, so any other element type fails
	 * there.
	 */
	ArrayList XMLTag = new ArrayList();

	public XMLMenuButton() {
		super();
		// Without this registration the enter and exit handlers below never run, and no help is
		// shown.
		addMouseListener(this);
	}

	public void setCommand(String cmd) {
		command = cmd;
	}

	public void setItemId(String id) {
		itemId = id;
	}

	public void setHelp(String helpText) {
		help = helpText;
	}

	public String getCommand() {
		return command;
	}

	public String getItemId() {
		return itemId;
	}

	public String getHelp() {
		return help;
	}

	/**
	 * A plain item has no on/off state: this always reports false and setState ignores its
	 * argument, so an id lookup of state on this item gets false.
	 */
	public boolean getState() {
		return false;
	}

	public boolean getEnabled() {
		return super.isEnabled();
	}

	public void setState(boolean state) {
	}

	public String getIconTag() {
		return iconTag;
	}

	public void setIconTag(String tag) {
		iconTag = tag;
	}

	public String getTransDesc() {
		return transDesc;
	}

	public void setTransDesc(String tag) {
		transDesc = tag;
	}

	public String getMnemonicTag() {
		return mnemonicTag;
	}

	public void setMnemonicTag(String tag) {
		mnemonicTag = tag;
	}

	public String getAcceleratorTag() {
		return acceleratorTag;
	}

	public void setAcceleratorTag(String tag) {
		acceleratorTag = tag;
	}

	public String getXMLTag(String anytag) {
		// Searched from the end, so the later of two entries with the same name wins; tags a=1
		// then a=2 give 2. Returns null when no name matches.
		for (int i=XMLTag.size()-1;i>=0;i--) {
			if (anytag.equals(((XMLAnyTag)XMLTag.get(i)).getTagName())){
				return ((XMLAnyTag)XMLTag.get(i)).getTagValue();
			}
		}
		return null;
	}

	public void setXMLTag(ArrayList anytagList) {
		// Keeps the caller's list itself rather than a copy.
		XMLTag = anytagList;
	}

	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
			fireHelpListener(e,getHelp(),false);
	}
	public void mouseEntered(MouseEvent e) {
			fireHelpListener(e,getHelp(),true);
	}

	// -------------------------------------------
	//    Methods for event handling of help
	// -------------------------------------------

	EventListenerList listenerList = new EventListenerList();

	/** Add a listener for processing help information */
	public void addHelpListener(XMLHelpListener listener) {
		listenerList.add(XMLHelpListener.class,listener);
	}

	/** Remove a listener for processing help information */
	public void removeHelpListener(XMLHelpListener listener) {
		listenerList.remove(XMLHelpListener.class,listener);
	}

	/**
	 * The mouse event is unused; each help event names this button as its source. Listener pairs
	 * are read from the last added to the first.
	 */
	protected void fireHelpListener(MouseEvent e,String help, boolean display) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
				if (listeners[i]==XMLHelpListener.class) {
					XMLHelpEvent he=new XMLHelpEvent(this,0,help);
					if (display)
						((XMLHelpListener)listeners[i+1]).displayHelp(he);
					else 
						((XMLHelpListener)listeners[i+1]).unDisplayHelp(he);
				}
		}
	}
}
