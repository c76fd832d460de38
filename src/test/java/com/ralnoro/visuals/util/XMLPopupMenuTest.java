/*
 * Checks XMLPopupMenu built from xml/popup.xml, using the menu bar test's texts helper on the
 * popup's own components: its items and the More submenu, listener dispatch, id lookup, the pdyn
 * slot after More and the mdyn slot inside it.
 */
package com.ralnoro.visuals.util;

import static com.ralnoro.visuals.util.XMLMenuBarTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

public class XMLPopupMenuTest
{
	XMLPopupMenu popup;

	@Before
	public void build() throws XMLVisualException
	{
		popup = new XMLPopupMenu( "xml/popup.xml", "xml/", "" );
	}

	@Test
	public void buildsSendsCommandsAndFindsItemsById()
	{
		// The popup holds Copy, the More submenu and Close at its top level; Pin lives inside
		// More.
		assertEquals( "Copy More Close", texts( popup.getComponents() ) );
		assertEquals( "Pin", texts( (JMenu)popup.getComponent( 1 ) ) );

		Recorder r = new Recorder();
		popup.addCommandListener( r );
		popup.addHelpListener( r );
		XMLMenuButton copy = (XMLMenuButton)popup.getComponent( 0 );
		copy.doClick();
		copy.mouseEntered( new MouseEvent( copy, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false ) );
		assertEquals( Arrays.asList( "command copy", "help Copy the selection" ), r.events );

		assertFalse( popup.getSelectedItemsState( "pin" ) );
		popup.setSelectedItemsState( "pin", true );
		assertTrue( popup.getSelectedItemsState( "pin" ) );
		popup.setItemsState( "more", false );
		assertFalse( popup.getItemsState( "more" ) );
		popup.setItemsVisible( "close", false );
		assertFalse( popup.getComponent( 2 ).isVisible() );
	}

	@Test
	public void dynamicRoundTripInThePopupSlot()
	{
		popup.addDynamicMenuItem( "pdyn", "recent.xml" );
		JMenuItem mid = new JMenuItem( "Mid" );
		// Slot index 2 comes after One and Two from recent.xml, and both position calls report the
		// same index for the item.
		popup.addDynamicMenuItem( "pdyn", mid, 2 );
		assertEquals( "Copy More One Two Mid Close", texts( popup.getComponents() ) );
		assertEquals( 2, popup.getDynamicMenuItemPos( "pdyn", mid ) );
		assertEquals( 2, popup.getDynamicMenuPos( "pdyn", mid ) );
		popup.removeDynamicMenuItem( "pdyn", mid );
		assertEquals( "Copy More One Two Close", texts( popup.getComponents() ) );

		JMenu sub = new JMenu( "Sub" );
		// A menu can go into the same slot at index 0, ahead of One and Two.
		popup.addDynamicMenu( "pdyn", sub, 0 );
		assertEquals( "Copy More Sub One Two Close", texts( popup.getComponents() ) );
		popup.removeDynamicMenu( "pdyn", sub );
		assertEquals( "Copy More One Two Close", texts( popup.getComponents() ) );

		// Index 5 is past the slot's two items, so End goes last in the slot, just before Close.
		popup.addDynamicMenuItem( "pdyn", new JMenuItem( "End" ), 5 );
		assertEquals( "Copy More One Two End Close", texts( popup.getComponents() ) );
		// With no item given, the whole slot is cleared, the items from the file included.
		popup.removeDynamicMenuItem( "pdyn" );
		assertEquals( "Copy More Close", texts( popup.getComponents() ) );

		// a slot in one of the popup's menus, with the pdyn slot filled
		popup.addDynamicMenuItem( "pdyn", "recent.xml" );
		JMenuItem inner = new JMenuItem( "Inner" );
		popup.addDynamicMenuItem( "mdyn", inner );
		assertEquals( "Pin Inner", texts( (JMenu)popup.getComponent( 1 ) ) );
		assertEquals( 0, popup.getDynamicMenuItemPos( "mdyn", inner ) );
		popup.removeDynamicMenuItem( "mdyn", inner );
		assertEquals( "Pin", texts( (JMenu)popup.getComponent( 1 ) ) );
	}
}
