/*
 * Checks XMLToolBar built from xml/toolbar.xml before each test and compares its components as
 * space-joined texts. The tests cover which items are built, command and help dispatch, lookup and
 * change by item id, and adding and removing in the tdyn slot between Right and Save.
 */
package com.ralnoro.visuals.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

public class XMLToolBarTest
{
	XMLToolBar bar;

	@Before
	public void build() throws XMLVisualException
	{
		bar = new XMLToolBar( "xml/toolbar.xml", "xml/", "" );
	}

	/** the texts of the toolbar's components, "|" for a separator */
	static String texts( XMLToolBar bar )
	{
		StringBuilder s = new StringBuilder();
		// Any component that is not an XMLToolSeparator is cast to AbstractButton, so the bar is
		// expected to hold only buttons and those separators.
		for( Component c : bar.getComponents() )
			s.append( s.length() == 0 ? "" : " " ).append( c instanceof XMLToolSeparator ? "|" : ((AbstractButton)c).getText() );
		return s.toString();
	}

	@Test
	public void buildsTheItemsAsWritten() throws XMLVisualException
	{
		// the items without <command>, <transdesc>, or both <icon> and <text> are left out
		assertEquals( "New | Bold Left Right Save", texts( bar ) );
		XMLButton fresh = (XMLButton)bar.getComponent( 0 );
		assertEquals( "New file", fresh.getToolTipText() );
		assertEquals( "round", fresh.getXMLTag( "shape" ) );
		assertNull( fresh.getIcon() );	// a text-only item gets no broken icon
		// Bold and Left are both selected, so they cannot share a ButtonGroup.
		assertTrue( ((XMLRadioButtonToolItem)bar.getComponent( 2 )).isSelected() );
		assertTrue( ((XMLRadioButtonToolItem)bar.getComponent( 3 )).isSelected() );
		assertFalse( ((XMLRadioButtonToolItem)bar.getComponent( 4 )).isSelected() );
		assertTrue( bar.getComponent( 5 ) instanceof XMLButton );
		// Six matches the six components shown, the separator among them.
		assertEquals( 6, bar.getToolItems().size() );
		assertFalse( bar.isRollover() );
		// The default style leaves rollover off; FLAT turns it on.
		assertTrue( new XMLToolBar( "xml/toolbar.xml", "xml/", "", XMLToolBar.FLAT ).isRollover() );
	}

	@Test
	public void sendsCommandsAndHelpToListeners()
	{
		Recorder r = new Recorder();
		bar.addCommandListener( r );
		bar.addHelpListener( r );
		XMLButton fresh = (XMLButton)bar.getComponent( 0 );
		fresh.doClick();
		MouseEvent e = new MouseEvent( fresh, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false );
		fresh.mouseEntered( e );
		fresh.mouseExited( e );
		assertEquals( Arrays.asList( "command new", "help Make a new file", "unhelp Make a new file" ), r.events );
	}

	@Test
	public void findsItemsById()
	{
		assertTrue( bar.getSelectedItemsState( "bold" ) );
		bar.setSelectedItemsState( "bold", false );
		assertFalse( bar.getSelectedItemsState( "bold" ) );
		// Selecting Right turns Left off through their group, and New, a plain XMLButton, still
		// keeps a selected state of its own.
		bar.setSelectedItemsState( "right", true );
		assertFalse( bar.getSelectedItemsState( "left" ) );
		assertFalse( bar.getSelectedItemsState( "new" ) );
		bar.setSelectedItemsState( "new", true );
		assertTrue( bar.getSelectedItemsState( "new" ) );

		bar.setItemsState( "new", false );
		assertFalse( bar.getItemsState( "new" ) );
		// A separator can be found and hidden by its id like any other item.
		bar.setItemsVisible( "tsep", false );
		assertFalse( bar.getItemsVisible( "tsep" ) );
		bar.remove( "save" );
		assertEquals( "New | Bold Left Right", texts( bar ) );
		// After Save is removed, Left is still component 3, behind New, the separator and Bold.
		assertEquals( bar.getComponent( 3 ), bar.getToolItemsById( "left" ).get( 0 ) );

		final List<String> heard = new ArrayList<String>();
		bar.addActionListener( "left", new ActionListener() {
			public void actionPerformed( ActionEvent e ) { heard.add( e.getActionCommand() ); }
		} );
		((AbstractButton)bar.getComponent( 3 )).doClick();
		assertEquals( Arrays.asList( "Left" ), heard );

		try {
			bar.getItemsState( "nope" );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertEquals( "Item nope not found.", e.getMessage() );
		}
	}

	@Test
	public void dynamicTools()
	{
		// tooldyn.xml puts D1 and D2 in the slot, First goes to slot index 0, and index 3, after
		// First, D1 and D2, is the end of the slot, just before Save.
		bar.addDynamicTool( "tdyn", "tooldyn.xml" );
		JButton first = new JButton( "First" );
		bar.addDynamicTool( "tdyn", first, 0 );
		bar.addDynamicTool( "tdyn", new JButton( "Last" ), 3 );
		assertEquals( "New | Bold Left Right First D1 D2 Last Save", texts( bar ) );
		assertEquals( 0, bar.getDynamicToolPos( "tdyn", first ) );
		// The list grows by two, from six to eight, although four tools were added.
		assertEquals( 8, bar.getToolItems().size() );

		bar.removeDynamicTool( "tdyn", first );
		assertEquals( "New | Bold Left Right D1 D2 Last Save", texts( bar ) );
		// With no tool given, every tool in the slot is removed and the list is back to six.
		bar.removeDynamicTool( "tdyn" );
		assertEquals( "New | Bold Left Right Save", texts( bar ) );
		assertEquals( 6, bar.getToolItems().size() );

		try {
			bar.addDynamicTool( "nope", new JButton( "x" ) );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertTrue( e.getMessage().contains( "Dynamic id nope not found." ) );
		}
	}
}
