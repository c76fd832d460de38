package com.ralnoro.visuals.util;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JMenu;

/**
 * XMLMenuParent takes the menus and menu items the XMLMenuFactory builds,
 * and keeps the dynamicmenu slots that stand in it.
 */
public interface XMLMenuParent
{
	public int getMenuStyle();
	public void addMenu( JMenu menu );
	public void addMenuItem( Component item );
	public ArrayList getDynamicMenuList();
	public void addDynamicMenuItem( String dynamicId, Component item, int pos ) throws XMLVisualRuntimeException;
	public int getComponentCount();
	public Component add( Component component, int pos );
	public void remove( int pos );
	public Component getMenuComponentByIndex( int pos );
}
