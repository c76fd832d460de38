package com.ralnoro.visuals.util;

import java.util.ArrayList;
import java.util.List;

/** Records the commands and help a bar hands on, as "command x", "help x" and "unhelp x". */
class Recorder implements XMLCommandListener, XMLHelpListener
{
	List<String> events = new ArrayList<String>();
	Object lastSource = null;

	public void processCommand( XMLCommandEvent e )
	{
		// Only commands keep their source, so a test can check that it is the clicked item itself,
		// not a copy.
		lastSource = e.getSource();
		events.add( "command " + e.getActionCommand() );
	}

	public void displayHelp( XMLHelpEvent e )
	{
		events.add( "help " + e.getHelp() );
	}

	public void unDisplayHelp( XMLHelpEvent e )
	{
		events.add( "unhelp " + e.getHelp() );
	}
}
