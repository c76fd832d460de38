package com.ralnoro.visuals.util;

/**
 * XMLVisualException is thrown when a menu, popup or toolbar
 * can not be built from its XML file.
 */
public class XMLVisualException extends Exception
{
	public XMLVisualException( String message )
	{
		super( message );
	}
}
