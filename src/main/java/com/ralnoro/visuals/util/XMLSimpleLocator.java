package com.ralnoro.visuals.util;

import java.io.IOException;
import java.net.URL;

/**
 * XMLSimpleLocator resolves resources relative to a parent path
 *
 */


public class XMLSimpleLocator implements XMLResourceLocator
{
	String parentPath = null;

	/**
	 * set a parent path in string format
	 */
	public XMLSimpleLocator( String pp )
	{
		parentPath = pp;
	}

	public URL getResource( String extReference ) 
		throws IOException
	{
		return XMLUtility.urlFromFile(
			parentPath + extReference );
	}
}
