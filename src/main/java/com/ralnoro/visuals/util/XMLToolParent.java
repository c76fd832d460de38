package com.ralnoro.visuals.util;

import java.awt.Component;

/**
 * XMLToolParent takes the tool items the XMLToolFactory builds.
 */
public interface XMLToolParent
{
	public void addItem( Component component );
}
