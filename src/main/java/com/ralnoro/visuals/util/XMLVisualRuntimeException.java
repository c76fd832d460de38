package com.ralnoro.visuals.util;

/**
 * XMLVisualRuntimeException is thrown when an item or dynamic id
 * is not found, or a dynamic item can not be added or removed.
 */
public class XMLVisualRuntimeException extends RuntimeException
{
	public XMLVisualRuntimeException( String message )
	{
		super( message );
	}
}
