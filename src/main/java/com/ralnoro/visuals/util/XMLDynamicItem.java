package com.ralnoro.visuals.util;

/**
 * XMLDynamicItem marks a dynamicmenu or dynamictool slot: its id, the
 * position where it stands in its parent, and how many items stand
 * in it now.
 */
public class XMLDynamicItem
{
	String dynamicId = null;
	int position = 0;
	int index = 0;

	public XMLDynamicItem( String id, int pos )
	{
		dynamicId = id;
		position = pos;
	}

	public String getDynamicId()
	{
		return dynamicId;
	}

	public int getPosition()
	{
		return position;
	}

	/** how many items stand in this slot */
	public int getIndex()
	{
		return index;
	}

	public void setIndex( int i )
	{
		index = i;
	}
}
