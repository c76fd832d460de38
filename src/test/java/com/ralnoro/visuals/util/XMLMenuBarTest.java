/*
 * Checks XMLMenuBar against xml/menubar.xml, which is rebuilt before each test so no test sees
 * another test's changes. Menus are compared as space-joined texts, which shows order, separators
 * and left-out items in one string. The tests cover the built tree, command and help dispatch,
 * lookup and change by item id, not-found errors, dynamic slots in a menu and in the bar, removal
 * by id, the MIXED icon style and the choice of a localized file.
 */
package com.ralnoro.visuals.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

public class XMLMenuBarTest
{
	XMLMenuBar bar;
	JMenu file;

	@Before
	public void build() throws XMLVisualException
	{
		bar = new XMLMenuBar( "xml/menubar.xml", "xml/", "" );
		file = bar.getMenu( 0 );
	}

	/** the texts of a menu's components, "-" for a separator */
	static String texts( JMenu menu )
	{
		return texts( menu.getMenuComponents() );
	}

	/**
	 * Every component that is not a JSeparator is cast to JMenuItem, which a JMenu also is, so a
	 * submenu shows as its own text; any other component type would throw ClassCastException.
	 */
	static String texts( Component[] components )
	{
		StringBuilder s = new StringBuilder();
		// A space goes before every text but the first, so an empty array gives an empty string.
		for( Component c : components )
			s.append( s.length() == 0 ? "" : " " ).append( c instanceof JSeparator ? "-" : ((JMenuItem)c).getText() );
		return s.toString();
	}

	static String menuTexts( XMLMenuBar bar )
	{
		StringBuilder s = new StringBuilder();
		for( int i = 0; i < bar.getMenuCount(); i++ )
			s.append( i == 0 ? "" : " " ).append( bar.getMenu( i ).getText() );
		return s.toString();
	}

	@Test
	public void buildsTheTreeAsWritten()
	{
		assertEquals( "File Help", menuTexts( bar ) );
		assertEquals( 'F', file.getMnemonic() );
		// the items without <command> or <transdesc> are left out
		assertEquals( "Open Wrap - Size Exit", texts( file ) );
		XMLMenuButton open = (XMLMenuButton)file.getMenuComponent( 0 );
		assertEquals( KeyStroke.getKeyStroke( "control O" ), open.getAccelerator() );
		assertEquals( 'O', open.getMnemonic() );
		assertEquals( "io", open.getXMLTag( "category" ) );
		assertEquals( 16, open.getIcon().getIconWidth() );	// Blank.gif in the BLANKS style
		// Wrap is a check box item that starts selected, and Small and Large share one group with
		// only Small selected.
		assertTrue( ((XMLCheckBoxMenuItem)file.getMenuComponent( 1 )).getState() );
		assertTrue( file.getMenuComponent( 2 ) instanceof XMLMenuSeparator );
		XMLMenu size = (XMLMenu)file.getMenuComponent( 3 );
		assertEquals( "Small Large", texts( size ) );
		assertTrue( ((XMLRadioButtonMenuItem)size.getMenuComponent( 0 )).isSelected() );
		assertFalse( ((XMLRadioButtonMenuItem)size.getMenuComponent( 1 )).isSelected() );
		assertEquals( "About", texts( bar.getMenu( 1 ) ) );
		assertEquals( 7, bar.getMenuItems().size() );
	}

	@Test
	public void sendsCommandsAndHelpToListeners()
	{
		Recorder r = new Recorder();
		bar.addCommandListener( r );
		bar.addHelpListener( r );
		XMLMenuButton open = (XMLMenuButton)file.getMenuComponent( 0 );
		// doClick sends the item's command, and the synthetic enter and exit events go straight to
		// the button's mouse handlers, so the recorded order is command, help, unhelp, and the
		// command's source is the clicked item itself.
		open.doClick();
		MouseEvent e = new MouseEvent( open, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false );
		open.mouseEntered( e );
		open.mouseExited( e );
		assertEquals( Arrays.asList( "command open", "help Open a file", "unhelp Open a file" ), r.events );
		assertSame( open, r.lastSource );
	}

	@Test
	public void findsItemsById()
	{
		assertTrue( bar.getSelectedItemsState( "small" ) );
		// Selecting Large turns Small off through their shared group.
		bar.setSelectedItemsState( "large", true );
		assertTrue( bar.getSelectedItemsState( "large" ) );
		assertFalse( bar.getSelectedItemsState( "small" ) );

		bar.setItemsState( "open", false );
		assertFalse( bar.getItemsState( "open" ) );
		// setItemsState also takes a submenu id and disables the JMenu itself, component 3 of
		// File.
		bar.setItemsState( "size", false );
		assertFalse( bar.getItemsState( "size" ) );
		assertFalse( file.getMenuComponent( 3 ).isEnabled() );

		bar.setItemsVisible( "exit", false );
		assertFalse( bar.getItemsVisible( "exit" ) );
		assertFalse( file.getMenuComponent( 4 ).isVisible() );

		assertSame( file.getMenuComponent( 1 ), bar.getMenuItemsById( "wrap" ).get( 0 ) );
		assertSame( file, bar.getMenusById( "file" ).get( 0 ) );

		final List<String> heard = new ArrayList<String>();
		// A listener added by id hears the item's own action events, and Wrap reports its text as
		// the command.
		bar.addActionListener( "wrap", new ActionListener() {
			public void actionPerformed( ActionEvent e ) { heard.add( e.getActionCommand() ); }
		} );
		((JMenuItem)file.getMenuComponent( 1 )).doClick();
		assertEquals( Arrays.asList( "Wrap" ), heard );
	}

	@Test
	public void unknownItemIdThrows()
	{
		try {
			bar.getSelectedItemsState( "nope" );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertEquals( "Item nope not found.", e.getMessage() );
		}
		try {
			bar.setItemsVisible( "nope", true );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertEquals( "Item nope not found.", e.getMessage() );
		}
	}

	@Test
	public void dynamicItemsInAMenuSlot()
	{
		// The slot sits after Size: recent.xml puts One and Two in it, Last goes to its end, First
		// goes to slot index 0, and index 9, past the slot's four items, still lands at the end,
		// before Exit.
		bar.addDynamicMenuItem( "recent", "recent.xml" );
		JMenuItem last = new JMenuItem( "Last" );
		bar.addDynamicMenuItem( "recent", last );
		JMenuItem first = new JMenuItem( "First" );
		bar.addDynamicMenuItem( "recent", first, 0 );
		bar.addDynamicMenuItem( "recent", new JMenuItem( "End" ), 9 );
		assertEquals( "Open Wrap - Size First One Two Last End Exit", texts( file ) );
		// Positions count within the slot: First is 0 and Last is 3, after First, One and Two; a
		// removed item reports -1.
		assertEquals( 0, bar.getDynamicMenuItemPos( "recent", first ) );
		assertEquals( 3, bar.getDynamicMenuItemPos( "recent", last ) );

		bar.removeDynamicMenuItem( "recent", last );
		assertEquals( "Open Wrap - Size First One Two End Exit", texts( file ) );
		assertEquals( -1, bar.getDynamicMenuItemPos( "recent", last ) );
		// Without an item, the whole slot is emptied, including what came from recent.xml.
		bar.removeDynamicMenuItem( "recent" );
		assertEquals( "Open Wrap - Size Exit", texts( file ) );
		try {
			bar.getItemsState( "recent1" );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertEquals( "Item recent1 not found.", e.getMessage() );
		}
	}

	@Test
	public void dynamicMenusInTheBarSlot()
	{
		JMenu edit = new JMenu( "Edit" );
		// The bar slot follows Help: Edit is appended, toolsmenu.xml adds Tools, Window goes to
		// slot index 0 and Last to index 3, the end of the slot.
		bar.addDynamicMenu( "bardyn", edit );
		bar.addDynamicMenu( "bardyn", "toolsmenu.xml" );
		JMenu window = new JMenu( "Window" );
		bar.addDynamicMenu( "bardyn", window, 0 );
		bar.addDynamicMenu( "bardyn", new JMenu( "Last" ), 3 );
		assertEquals( "File Help Window Edit Tools Last", menuTexts( bar ) );
		assertEquals( 0, bar.getDynamicMenuPos( "bardyn", window ) );
		assertEquals( 1, bar.getDynamicMenuPos( "bardyn", edit ) );
		// A menu loaded into the slot from a file can be found by its id.
		assertEquals( 1, bar.getMenusById( "tools" ).size() );

		bar.removeDynamicMenu( "bardyn", edit );
		assertEquals( "File Help Window Tools Last", menuTexts( bar ) );
		bar.removeDynamicMenu( "bardyn" );
		assertEquals( "File Help", menuTexts( bar ) );
	}

	@Test
	public void removesNestedItemsAndSubmenusById()
	{
		// Removing size takes its whole submenu, with Small and Large in it.
		bar.remove( "open" );
		bar.remove( "size" );
		assertEquals( "Wrap - Exit", texts( file ) );
		try {
			bar.remove( "nope" );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertEquals( "Item nope not found.", e.getMessage() );
		}
	}

	@Test
	public void mixedStyleGivesBlanksOnlyInMenusWithIcons() throws XMLVisualException
	{
		// Copy in Edit is expected to carry a blank icon 16 wide, while the first item of the
		// second menu has none.
		XMLMenuBar mixed = new XMLMenuBar( "xml/mixed.xml", "", "", XMLMenuBar.MIXED );
		JMenu edit = mixed.getMenu( 0 );
		assertEquals( "Cut Copy -", texts( edit ) );
		assertEquals( 16, ((JMenuItem)edit.getMenuComponent( 1 )).getIcon().getIconWidth() );
		assertEquals( null, ((JMenuItem)mixed.getMenu( 1 ).getMenuComponent( 0 )).getIcon() );
	}

	@Test
	public void dynamicSlotsInTwoMenus() throws XMLVisualException
	{
		XMLMenuBar two = new XMLMenuBar( "xml/twoslots.xml", "xml/", "" );
		two.addDynamicMenuItem( "recent", new JMenuItem( "r1" ) );
		two.addDynamicMenuItem( "recent", new JMenuItem( "r2" ) );
		two.addDynamicMenuItem( "plugins", new JMenuItem( "p1" ) );
		two.addDynamicMenuItem( "plugins", new JMenuItem( "p0" ), 0 );
		// Each item goes to the slot named, each slot in its own menu; the expected text puts One
		// and Two from recent.xml ahead of p0 and p1, and the Tools menu after them in the same
		// slot.
		two.addDynamicMenuItem( "plugins", "recent.xml" );
		two.addDynamicMenu( "plugins", "toolsmenu.xml" );
		assertEquals( "Open r1 r2 Exit", texts( two.getMenu( 0 ) ) );
		assertEquals( "Opts One Two p0 p1 Tools", texts( two.getMenu( 1 ) ) );
	}

	@Test
	public void unknownDynamicIdThrows()
	{
		try {
			bar.addDynamicMenuItem( "nope", new JMenuItem( "x" ) );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			// Only part of the message is checked, so it may carry more text.
			assertTrue( e.getMessage().contains( "Dynamic id nope not found." ) );
		}
		try {
			bar.addDynamicMenu( "nope", new JMenu( "x" ) );
			fail();
		} catch( XMLVisualRuntimeException e ) {
			assertTrue( e.getMessage().contains( "Dynamic id nope not found." ) );
		}
	}

	@Test
	public void picksTheLocalizedFileAndFailsOnAMissingOne() throws XMLVisualException
	{
		Locale old = Locale.getDefault();
		try {
			// The default locale is JVM-wide, so it is restored in finally even when the French
			// build fails, which keeps later tests on the old locale.
			Locale.setDefault( Locale.FRANCE );
			assertEquals( "Fichier", new XMLMenuBar( "locale/menu.xml", "", "" ).getMenu( 0 ).getText() );
		} finally {
			Locale.setDefault( old );
		}
		assertEquals( "File", new XMLMenuBar( "locale/menu.xml", "", "" ).getMenu( 0 ).getText() );
		try {
			new XMLMenuBar( "locale/missing.xml", "", "" );
			fail();
		} catch( XMLVisualException e ) {
		}
	}
}
