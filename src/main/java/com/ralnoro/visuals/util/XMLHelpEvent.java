package com.ralnoro.visuals.util;

import java.awt.event.ActionEvent;

/**
 * XMLHelpEvent carries the help text of the item the pointer is over.
 */
public class XMLHelpEvent extends ActionEvent
{
	public XMLHelpEvent( Object source, int id, String help )
	{
		super( source, id, help );
	}

	/** the help text of the item */
	public String getHelp()
	{
		return getActionCommand();
	}
}
