package com.ralnoro.visuals.util;

import java.util.EventListener;

/**
 * XMLCommandListener receives the command of each item that is chosen.
 */
public interface XMLCommandListener extends EventListener
{
	public void processCommand( XMLCommandEvent e );
}
