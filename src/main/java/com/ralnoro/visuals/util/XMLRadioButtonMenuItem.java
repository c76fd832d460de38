package com.ralnoro.visuals.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.EventListenerList;

/**
 * XMLRadioButtonMenuItem is a radio button menu item that knows its
 * command, id and help text, and reports help on mouse hover.
 *
 */

public class XMLRadioButtonMenuItem extends JRadioButtonMenuItem implements 
	MouseListener, XMLMenuItem
{
	String command = null;
	String itemId  = null;
	String help    = null;
	
	String mnemonicTag    = null;
	String acceleratorTag = null;
	String iconTag        = null;
	
	// to store any XML tag other than the above
	ArrayList XMLTag      = new ArrayList();
	
	String transDesc      = null;
	public String getTransDesc() 
	{
		return transDesc;
	}
	public void setTransDesc(String tag) 
	{
		transDesc = tag;
	}

	public XMLRadioButtonMenuItem()
	{
		super();

		// The item listens to its own mouse events so that entering and leaving it shows and
		// clears its help text.
		addMouseListener( this );
	}
	
	/**
	 * Set the command for this menu item
	 */
	public void setCommand( String c ) 
	{
		command = c; 
	}
	
	/**
	 * Set item id for this menu item
	 */
	public void setItemId( String i ) 
	{
		itemId = i; 
	}
	
	/**
	 * Set help text for this menu item
	 */
	public void setHelp( String h ) 
	{
		help = h; 
	}
	
	/**
	 * Return the command declared for this menu item
	 */
	public String getCommand() 
	{
		return command; 
	}
	
	/**
	 * Return the id of this menu item
	 */
	public String getItemId() 
	{
		return itemId; 
	}

	/**
	 * Return the help of this menu item. 
	 */
	public String getHelp() 
	{
		return help; 
	}
	
	/**
	 * Returns the state of this menu item
	 */
	public boolean getState()
	{
		// For a radio item, the selection state is the value exposed as its state.
		return super.isSelected();
	}
	
	/**
	 * Returns the enable/disable state of this menu
	 * item.
	 */
	public boolean getEnabled()
	{
		return super.isEnabled();
	}
	
	/**
	 * Sets the state of this menu item.
	 */
	public void setState(boolean s)
	{
		super.setSelected(s);
	}
	
	public String getIconTag()
	{
		return iconTag;
	}
	public void setIconTag(String tag)
	{
		iconTag = tag;
	}

	public String getMnemonicTag()
	{
		return mnemonicTag;
	}
	public void setMnemonicTag(String tag)
	{
		mnemonicTag = tag;
	}

	/**
	 * Return the Accelerator Tag of this menu item.
	 */
	public String getAcceleratorTag()
	{
		return acceleratorTag;
	}
	
	/**
	 * Set the accelerator Tag of this menu item.
	 */
	public void setAcceleratorTag(String tag)
	{
		acceleratorTag = tag;
	}

	/** Get the value of other tags defined in this menu item */
	public String getXMLTag(String anytag)
	{
		// The list is searched from the end, so when a tag name appears twice the later value
		// wins. Returns null if the name is absent, and anytag must not be null.
		for(int i = XMLTag.size()-1; i>=0; i--)
		{
			if( anytag.equals(((XMLAnyTag)XMLTag.get(i)).getTagName()) )
			{
				return ((XMLAnyTag)XMLTag.get(i)).getTagValue();
			}
		}

		return null;
	}
	
	/** Set any tag to this menu item */
	public void setXMLTag( ArrayList anytagList )
	{
		// Keeps the given list itself rather than a copy, so later changes to that list are seen
		// here.
		this.XMLTag = anytagList;
	}
	
	// implement MouseListener
	public void mouseClicked( MouseEvent evt )
	{
	}
	
	public void mousePressed( MouseEvent evt )
	{
	}
	
	public void mouseReleased( MouseEvent evt )
	{
	}
	
	public void mouseExited( MouseEvent evt )
	{
		fireHelpListener( evt, this.getHelp(), false );
	}
	
	public void mouseEntered( MouseEvent evt )
	{
		fireHelpListener( evt, this.getHelp(), true );
	}
	
	/** Listener to report help tips **/
	EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Add help listener
	 * 
	 * @param l XMLHelpListener object
	 */
	public void addHelpListener(XMLHelpListener l) 
	{
		listenerList.add(XMLHelpListener.class, l);
	}
	
	/**
	 * Remove help listener
	 * 
	 * @param l XMLHelpListener object
	 */
	public void removeHelpListener(XMLHelpListener l) 
	{
		listenerList.remove(XMLHelpListener.class, l);
	}
	
	/**
	 * Forwards the help message to the underlying help listeners
	 */
	protected void fireHelpListener( MouseEvent e, String help, boolean display) 
	{
		Object[] listeners = listenerList.getListenerList();
		
		// Pairs of class and listener are walked from the end, so the newest help listener hears
		// first.
		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			if (listeners[i]==XMLHelpListener.class) 
			{
				// The event source is this item, not the mouse event's source, and the help text
				// may be null. The mouse event itself is not used.
				XMLHelpEvent helpEvent = new XMLHelpEvent( this, 0, help );
				
				if( display )
					((XMLHelpListener)listeners[i+1]).displayHelp(helpEvent);
				else
					((XMLHelpListener)listeners[i+1]).unDisplayHelp(helpEvent);
			} 
		}
	}              
}
