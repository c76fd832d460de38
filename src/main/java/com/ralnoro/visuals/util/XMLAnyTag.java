package com.ralnoro.visuals.util;

/**
 * XMLAnyTag keeps a tag of an item that the factories do not know,
 * with its value, so the caller can read it with getXMLTag.
 */
public class XMLAnyTag
{
	String tagName  = null;
	String tagValue = null;

	public XMLAnyTag( String name, String value )
	{
		tagName = name;
		tagValue = value;
	}

	public String getTagName()
	{
		return tagName;
	}

	public String getTagValue()
	{
		return tagValue;
	}
}
