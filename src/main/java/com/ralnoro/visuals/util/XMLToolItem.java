package com.ralnoro.visuals.util;

import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * XMLToolItem is a tool item built from the XML file, found by its itemid.
 */
public interface XMLToolItem
{
	public String getItemId();
	public void setIconTag( String tag );
	public void setTransDesc( String desc );
	public boolean getState();
	public void setState( boolean state );
	public boolean getEnabled();
	public void setEnabled( boolean enabled );
	public boolean isVisible();
	public void setVisible( boolean visible );
	public void addActionListener( ActionListener listener );
	public void removeActionListener( ActionListener listener );
	public void setAction( Action action );
}
