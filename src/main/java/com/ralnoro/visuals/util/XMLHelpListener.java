package com.ralnoro.visuals.util;

import java.util.EventListener;

/**
 * XMLHelpListener is told when the pointer enters an item, to show
 * its help text, and when it leaves, to take that text away.
 */
public interface XMLHelpListener extends EventListener
{
	public void displayHelp( XMLHelpEvent e );

	public void unDisplayHelp( XMLHelpEvent e );
}
