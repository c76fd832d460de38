package com.ralnoro.visuals.util;

import java.io.IOException;
import java.net.URL;

/**
 * XMLResourceLocator turns the name of a menu, toolbar or image
 * resource into the URL it is read from.
 */
public interface XMLResourceLocator
{
	public URL getResource( String extReference ) throws IOException;
}
