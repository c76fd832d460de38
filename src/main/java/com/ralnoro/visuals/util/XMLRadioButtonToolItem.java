package com.ralnoro.visuals.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

/**
 * XMLRadioButtonToolItem is a JToggleButton tool item, with knowledge of the command associated with it.
 * <p>
 *
 */

public class XMLRadioButtonToolItem extends JToggleButton implements 
	MouseListener, XMLToolItem
{
	String transDesc      = null;
	String command        = null;
	String help           = null;
	ArrayList XMLTag      = new ArrayList();
	String iconTag        = null;
	String mnemonicTag    = null;
	String itemId         = null;

	/** 
	 * Create tool button from parameters
	 */
	public XMLRadioButtonToolItem(String iCmd, String iHelp, String iTip, 
		String iId, ImageIcon icon) 
	{
		super();

		// Turning off focus painting, together with the focus overrides below, keeps the button
		// from ever drawing a focus border.
		this.setFocusPainted( false );
		
		this.command 	= iCmd;
		this.help 		= iHelp;
		this.itemId		= iId;
		
		// add a mouse listener
		this.addMouseListener( this );

		this.setIcon(icon);

		// A null tip leaves the tooltip unset rather than clearing an existing one.
		if( iTip != null )
		{
			this.setToolTipText(iTip);
		}
	}

	
	/**
	 * Return the command declared for this tool button
	 */
	public String getCommand() 
	{
		return command; 
	}

	/**
	 * Return the help of this tool button. 
	 */
	public String getHelp() 
	{
		return help; 
	}
	
	/** Return Icon Tag of this tool item */
	public String getIconTag()
	{
		return iconTag;
	}
	
	/** Set Icon Tag for this tool item */
	public void setIconTag(String tag)
	{
		iconTag = tag;
	}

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
		fireHelpListener( evt, getHelp(), false );
	}
	
	public void mouseEntered( MouseEvent evt )
	{
		fireHelpListener( evt, getHelp(), true );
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
		
		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			if (listeners[i]==XMLHelpListener.class) 
			{
				// The event source is this button, not the mouse event's source, and the help text
				// may be null.
				XMLHelpEvent helpEvent = new XMLHelpEvent( this, 0, help );
				
				if( display )
					((XMLHelpListener)listeners[i+1]).displayHelp(helpEvent);
				else
					((XMLHelpListener)listeners[i+1]).unDisplayHelp(helpEvent);
			} 
		}
	}              
	
	public void setXMLTag( ArrayList anytagList )
	{
		// Keeps the given list itself rather than a copy, so later changes to that list are seen
		// here.
		this.XMLTag = anytagList;
	}
	
	/** Get the value of other tags defined in this tool item */
	public String getXMLTag(String anytag)
	{
		// The list is searched from the end, so a repeated tag name yields its last value. Returns
		// null if the name is absent, and anytag must not be null.
		for(int i = XMLTag.size()-1; i>=0; i--)
		{
			if( anytag.equals(((XMLAnyTag)XMLTag.get(i)).getTagName()) )
			{
				return ((XMLAnyTag)XMLTag.get(i)).getTagValue();
			}
		}

		return null;
	}

	public String getMnemonicTag()
	{
		return mnemonicTag;
	}
	public void setMnemonicTag(String tag)
	{
		mnemonicTag = tag;
	}
	
	/** set tool item id for this tool button */
	public void setItemId( String i ) 
	{
		itemId = i; 
	}
	
	/** Return the id of this tool button */
	public String getItemId() 
	{
		return itemId; 
	}

	public boolean getState()
	{
		return super.isSelected();
	}

	public void setState(boolean state)
	{
		super.setSelected(state);
	}

	public boolean getEnabled()
	{
		return super.isEnabled();
	}

	public String getTip()
	{
		return getToolTipText();
	}

	public void setTransDesc(String i) 
	{
		transDesc = i;
	}

	public String getTransDesc() 
	{
		return transDesc;
	}

	// keep the tool button from taking the keyboard focus
	public boolean isFocusable()
	{
		return false;
	}
	
	public boolean isRequestFocusEnabled()
	{
		return false;
	}
	
	/**
	 * Left empty, so explicit focus requests are ignored as well.
	 */
	public void requestFocus()
	{
	}
	
	public boolean isOpaque()
	{
		// Always reports opaque, so the background is painted whatever the look and feel would
		// choose.
		return true;
	}

}
