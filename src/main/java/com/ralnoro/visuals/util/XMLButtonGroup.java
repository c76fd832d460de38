package com.ralnoro.visuals.util;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * XMLButtonGroup is the named radiogroup of the XML file; its
 * ButtonGroup keeps one of its items selected.
 */
public class XMLButtonGroup
{
	String name = null;
	ButtonGroup btnGroup = new ButtonGroup();

	public XMLButtonGroup( String groupName )
	{
		name = groupName;
	}

	public String getName()
	{
		return name;
	}

	public void add( AbstractButton button )
	{
		btnGroup.add( button );
	}

	public ButtonGroup getBtnGroup()
	{
		return btnGroup;
	}
}
