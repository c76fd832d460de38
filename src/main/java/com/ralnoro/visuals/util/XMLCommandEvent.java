package com.ralnoro.visuals.util;

import java.awt.event.ActionEvent;

/**
 * XMLCommandEvent carries the command of the chosen item, read with
 * getActionCommand().
 */
public class XMLCommandEvent extends ActionEvent
{
	public XMLCommandEvent( Object source, int id, String command )
	{
		super( source, id, command );
	}
}
