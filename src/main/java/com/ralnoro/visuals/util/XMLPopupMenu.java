package com.ralnoro.visuals.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;

/**
 * XMLPopupMenu is JPopupMenu that is generated from an xml file.
 * Command listeners added to this popup receive the commands of its items.
 *
 */


public class XMLPopupMenu extends JPopupMenu implements
		XMLHelpListener, XMLMenuParent
{
	
	XMLMenuFactory menuFactory      = null;
	// for command and help listener
	EventListenerList listenerList  = new EventListenerList();
	
	//tracks all dynamically added menu items
	ArrayList dynamicMenuItemList =
		new ArrayList();
	
	// defines the style of the popup
	int popupStyle = XMLMenuBar.BLANKS;


	/**
	 * Create popup menu from xml file. icons and others resources
	 * are defined in the xmlPath
	 *
	 * @param xmlFile: xml file name including path
	 * @param xmlPath: parent path of resources
	 * @param defResourcePath: parent path of images
	 * @see addCommandListener
	 */
	public XMLPopupMenu( String xmlFile, 
		String xmlPath,
		String defResourcePath ) throws XMLVisualException
	{
		try
		{
			// The factory takes the resource locator before the xml locator, so defResourcePath
			// goes first and xmlPath second. The popup is passed twice: once as the parent that
			// receives the built items and once as the help listener for them.
			this.menuFactory = new XMLMenuFactory(
				XMLUtility.urlFromFile(xmlFile), 
				new XMLSimpleLocator( defResourcePath ), 
				new XMLSimpleLocator( xmlPath ), 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			// Any failure while reading or building the menu, checked or unchecked, is rethrown as
			// XMLVisualException carrying only the text of the cause.
			throw new XMLVisualException( e.toString() );
		}
	}
	
	/**
	 * Create popup menu from xml file. Use specified locator to find all
	 * the resources. 
	 *
	 * @param xmlFile: xml file name including path
	 * @param xmlLocator: locating the xml resources
	 * @param resourceLocator: locating other resources
	 * @see addCommandListener
	 */
	public XMLPopupMenu( String xmlFile, 
		XMLResourceLocator xmlLocator,
		XMLResourceLocator resourceLocator ) throws XMLVisualException
	{
		try
		{
			// The factory takes resourceLocator before xmlLocator, the reverse of this
			// constructor's parameter order.
			this.menuFactory = new XMLMenuFactory(
				XMLUtility.urlFromFile(xmlFile), 
				resourceLocator, 
				xmlLocator, 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			throw new XMLVisualException( e.toString() );
		}
	}
	
	/**
	 * Create popup menu from xml file. Use specified locator to find all
	 * the resources. User can specify the input stream as a URL object.
	 *
	 * @param xmlStream: xml URL object
	 * @param xmlLocator: locating the xml resources
	 * @param resourceLocator: locating other resources
	 * @see addCommandListener
	 */
	public XMLPopupMenu( URL xmlStream, 
		XMLResourceLocator xmlLocator,
		XMLResourceLocator resourceLocator ) throws XMLVisualException
	{
		try
		{
			// The factory takes resourceLocator before xmlLocator, the reverse of this
			// constructor's parameter order.
			this.menuFactory = new XMLMenuFactory(
				xmlStream, 
				resourceLocator, 
				xmlLocator, 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			throw new XMLVisualException( e.toString() );
		}
	}
	
	/**
	 * Create popup menu from xml file, specifying a menu style rather than
	 * using the default. Other resources are defined in the xmlPath
	 *
	 * @param xmlFile: xml file name including path
	 * @param xmlPath: parent path of resources
	 * @param defResourcePath: parent path of images
	 * @param style: Menu style is one of XMLMenuBar.BLANKS, NOBLANKS,
	 * NOIMAGES or MIXED.
	 * @see addCommandListener
	 */
	public XMLPopupMenu( String xmlFile, 
		String xmlPath,
		String defResourcePath,
		int style) throws XMLVisualException
	{
		try
		{
			// The style is stored before the factory is built because the factory is handed this
			// popup and can read getMenuStyle while it creates the items.
			this.popupStyle = style;
			
			this.menuFactory = new XMLMenuFactory(
				XMLUtility.urlFromFile(xmlFile), 
				new XMLSimpleLocator( defResourcePath ), 
				new XMLSimpleLocator( xmlPath ), 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			throw new XMLVisualException( e.toString() );
		}
	}
	
	/**
	 * Create popup menu from xml file, specifying a menu style rather than
	 * using the default. Use specified locator to find all
	 * the resources. 
	 *
	 * @param xmlFile: xml file name including path
	 * @param xmlLocator: locating the xml resources
	 * @param resourceLocator: locating other resources
	 * @param style: Menu style is one of XMLMenuBar.BLANKS, NOBLANKS,
	 * NOIMAGES or MIXED.
	 * @see addCommandListener
	 */
	public XMLPopupMenu( String xmlFile, 
		XMLResourceLocator xmlLocator, 
		XMLResourceLocator resourceLocator,
		int style ) throws XMLVisualException
	{
		try
		{
			// The style is set before the factory is built, since the factory can read it through
			// getMenuStyle.
			this.popupStyle = style;
			
			this.menuFactory = new XMLMenuFactory(
				XMLUtility.urlFromFile(xmlFile), 
				resourceLocator, 
				xmlLocator, 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			throw new XMLVisualException( e.toString() );
		}
	}
	
	/**
	 * Create popup menu from xml file, specifying a menu style rather than
	 * using the default. Use specified locator to find all
	 * the resources. User can specify the input stream as a URL object.
	 *
	 * @param xmlStream: xml URL object
	 * @param xmlLocator: locating the xml resources
	 * @param resourceLocator: locating other resources
	 * @param style: Menu style is one of XMLMenuBar.BLANKS, NOBLANKS,
	 * NOIMAGES or MIXED.
	 * @see addCommandListener
	 */
	public XMLPopupMenu( URL xmlStream, 
		XMLResourceLocator xmlLocator, 
		XMLResourceLocator resourceLocator,
		int style ) throws XMLVisualException
	{
		try
		{
			// The style is set before the factory is built, since the factory can read it through
			// getMenuStyle.
			this.popupStyle = style;
			
			this.menuFactory = new XMLMenuFactory(
				xmlStream, 
				resourceLocator, 
				xmlLocator, 
				this, 
				this
			);
		}
		catch( Exception e )
		{
			throw new XMLVisualException( e.toString() );
		}
	}
	

	/**
	 * Implements XMLHelpListener, when there are help available,
	 * display it.
	 */
	public void displayHelp(XMLHelpEvent e) 
	{
		// Help from any item is re-fired to this popup's own help listeners, keeping the item as
		// the event source.
		fireHelpListener(e, e.getHelp(), true);
	}

	/** Implements XMLHelpListener, to clear the help */
	public void unDisplayHelp(XMLHelpEvent e) 
	{
		fireHelpListener(e, e.getHelp(), false);
	}


	/**
	 * Process command from menu item by forwarding it to the
	 * command listeners of this popup.
	 *
	 * @param e source action event
	 * @param cmd command string
	 * <p>
	 * @see addCommandListener
	 */
	public void processCommand( ActionEvent e, String cmd ) 
	{
		fireCommandListener(e, cmd);
	}

	/**
	 * Add command listener to process menu action
	 *
	 * @param l XMLCommandListener
	 **/
	public void addCommandListener(XMLCommandListener l ) 
	{
		listenerList.add(XMLCommandListener.class, l);
	}

	/**
	 * Remove command listener
	 *
	 * @param l XMLCommandListener
	 **/
	public void removeCommandListener(XMLCommandListener l) 
	{
		listenerList.remove(XMLCommandListener.class, l);
	}


	/** Fires a command event to all command listeners */
	protected void fireCommandListener( ActionEvent e, String cmd) 
	{
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList keeps one array of pairs, each a class followed by its listener. The
		// loop therefore steps by two from the last pair, and listeners added last are notified
		// first.
		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			if (listeners[i]==XMLCommandListener.class) 
			{
				// A new event is built for each listener, with id 0 and the source of the item's
				// action event. The command string is passed through unchanged.
				XMLCommandEvent ce = new XMLCommandEvent(
					e.getSource(),
					0,
					cmd
				);
				
				((XMLCommandListener)listeners[i+1]).processCommand(ce);
			} 
		}
	}

	/** Fires a help event to all help listeners */
	protected void fireHelpListener( ActionEvent e, String help, boolean display) 
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			// Only entries registered as XMLHelpListener are called, so command listeners kept in
			// the same list are skipped.
			if (listeners[i]==XMLHelpListener.class) 
			{
				XMLHelpEvent helpEvent = new XMLHelpEvent(
					e.getSource(),
					0,
					help
				);
				if( display )
				{
					((XMLHelpListener)listeners[i+1]).displayHelp(helpEvent);
				}
				else
				{
					((XMLHelpListener)listeners[i+1]).unDisplayHelp(helpEvent);
				}
			} 
		}
	}

	/**
	 * Add help listener
	 *
	 * @param l XMLHelpListener
	 */
	public void addHelpListener(XMLHelpListener l) 
	{
		listenerList.add(XMLHelpListener.class, l);
	}

	/**
	 * Remove help listener
	 *
	 * @param l XMLHelpListener
	 */
	public void removeHelpListener(XMLHelpListener l) 
	{
		listenerList.remove(XMLHelpListener.class, l);
	}
	
	/**
	 * Returns the state of the specified button. If itemid matched
	 * more than one item, only the state of first item is returned.
	 */
	public boolean getSelectedItemsState( String itemid ) throws XMLVisualRuntimeException
	{

		 // get a list of AbstractButton
		 ArrayList menuItemList = this.menuFactory.getMenuButtonList();

		 XMLMenuItem menuItem; 

		 for (int i = 0 ; i < menuItemList.size() ; i++) 
		 {
			 menuItem = ((XMLMenuItem)menuItemList.get(i));

			 // Items without an id are never matched, so a null itemid always ends in the
			 // exception.
			 if( menuItem.getItemId() != null ) 
			 { 
				 if (menuItem.getItemId().equals(itemid)) 
				 {
					 // Returns on the first match in list order. Later items with the same id are
					 // not looked at.
					 return menuItem.getState();
				 }
			 } 
		 }
		 
		 throw new XMLVisualRuntimeException( "Item " + itemid + " not found." );
	}
	
	/**
	 * Sets the state of the specified button. Must be either 
	 * 'true' or 'false'. 
	 */
	public void setSelectedItemsState( String itemid, boolean flag ) throws XMLVisualRuntimeException
	{
		
			XMLMenuItem menuItem; 
			boolean itemFound = false;

			// get a list of AbstractButton
			ArrayList menuItemList = this.menuFactory.getMenuButtonList();

			for (int i = 0 ; i < menuItemList.size() ; i++) 
			{ 
				menuItem = ((XMLMenuItem)menuItemList.get(i)); 

				if( menuItem.getItemId() != null ) 
				{ 
					// Unlike the getter, every item with this id is updated, and the exception is
					// thrown only when none matched.
					if (menuItem.getItemId().equals(itemid)) 
					{ 
						menuItem.setState(flag); 
						itemFound = true;
					} 
				} 
			}
			
			if( !itemFound )
			{
				throw new XMLVisualRuntimeException( "Item " + itemid + " not found." );
			}
	}

	/**
	 * Returns the enable/disable state of this menu or menu
	 * item.  If itemid matched more than one item, only the enable/disable
	 * state of first item is returned.
	 */
	public boolean getItemsState( String itemid ) throws XMLVisualRuntimeException
	{
		// first, check from the menus
		ArrayList menus = menuFactory.getMenuList();
		// With no menu list the method returns false at once, without searching the items and
		// without throwing.
		if( menus == null )
			return false;
		
		// Menus are searched before items, so a menu that shares an id with an item decides the
		// result.
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenu menu = ((XMLMenu)menus.get(i)); 
			
			if( menu.getItemId() != null ) 
			{ 
				if (menu.getItemId().equals(itemid)) 
				{
					return menu.isEnabled();
				}
			} 
		}
		
		// no menu, check from the menu items
		menus = menuFactory.getMenuButtonList();
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenuItem menuItem = ((XMLMenuItem)menus.get(i)); 
			
			if( menuItem.getItemId() != null ) 
			{ 
				if (menuItem.getItemId().equals(itemid)) 
				{
					return menuItem.getEnabled();
				}
			} 
		}
		
		
		throw new XMLVisualRuntimeException( "Item " + itemid + " not found." );

	}
	
	/**
	 * Set enable/disable of the specified menu/item
	 */
	public void setItemsState(String id, boolean flag) throws XMLVisualRuntimeException
	{
		// first, set state of menu
		boolean itemFound = false;
		
		ArrayList menus = menuFactory.getMenuList();
		// With no menu list nothing is changed and no exception is thrown, even if items carry the
		// id.
		if( menus == null )
			return;
		
		// Every menu and every item with the id is changed. One match in either list is enough to
		// avoid the exception.
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenu menu = ((XMLMenu)menus.get(i)); 
			
			if( menu.getItemId() != null ) 
			{ 
				if (menu.getItemId().equals(id)) 
				{
					menu.setEnabled(flag);
					itemFound = true;
				}
			} 
		}

		// then second, set state of menu items
		menus = menuFactory.getMenuButtonList();
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenuItem menuItem = ((XMLMenuItem)menus.get(i)); 
			
			if( menuItem.getItemId() != null ) 
			{ 
				if (menuItem.getItemId().equals(id)) 
				{
					menuItem.setEnabled(flag);
					itemFound = true;
				}
			} 
		}

		// if not found, throw exception
		if( !itemFound )
		{
			throw new XMLVisualRuntimeException( "Item " + id + " not found." );
		}
	}
	
	/**
	 * Return a list of XMLMenuItem objects
	 * @return ArrayList list of XMLMenuItem objects
	 */
	public ArrayList getMenuItems()
	{
		return menuFactory.getMenuButtonList();
	}

	/**
	 * Return a list of XMLMenuItem objects with the matching itemid.
	 * @return ArrayList list of XMLMenuItem objects
	 */
	public ArrayList getMenuItemsById( String itemid )
	{

		// Always returns a new list, empty when nothing matches, never null.
		ArrayList menuItems = new ArrayList();
		ArrayList menuItemList = menuFactory.getMenuButtonList();

		for( int i = 0; i < menuItemList.size(); i++ )
		{
			XMLMenuItem menuItem = ((XMLMenuItem)menuItemList.get(i));

			if( menuItem.getItemId() != null )
			{
				if( menuItem.getItemId().equals(itemid) )
				{
					menuItems.add( menuItem );
				}
			}
		}

		return menuItems;
	}

	/**
	 * Add ActionListener to all items which match the specified id in the
	 * popup menu
	 *
	 * @see addActionListener(String itemid, ActionListener action)
	 */
	public void addAction( String itemid, ActionListener action ) throws XMLVisualRuntimeException
	{
		ArrayList items = getMenuItemsById( itemid );

		// At least one item must match, otherwise nothing is added and the exception is thrown.
		if( items.size() < 1 ) throw new XMLVisualRuntimeException(
			"Item " + itemid + " not found."  );

		for( int i = 0; i < items.size(); i++ )
		{
			((AbstractButton)items.get(i)).addActionListener( action );
		}
	}

	/**
	 * Add ActionListener to all items which match the specified id in the
	 * popup menu
	 *
	 * @see addAction(String itemid, ActionListener action)
	 */
	public void addActionListener( String itemid, ActionListener action ) throws XMLVisualRuntimeException
	{
		ArrayList items = getMenuItemsById( itemid );

		if( items.size() < 1 ) throw new XMLVisualRuntimeException(
			"Item " + itemid + " not found."  );

		for( int i = 0; i < items.size(); i++ )
		{
			((XMLMenuItem)items.get(i)).addActionListener( action );
		}
	}
		
	/**
	 * Removes ActionListener from all items which match the specified id in the
	 * popup menu.
	 * <p>
	 * @param itemid String id of the item
	 * @param action ActionListener object
	 */
	public void removeActionListener( String itemid, ActionListener action ) throws XMLVisualRuntimeException
	{
		ArrayList items = getMenuItemsById( itemid );

		if( items.size() < 1 ) throw new XMLVisualRuntimeException(
			"Item " + itemid + " not found."  );

		for( int i = 0; i < items.size(); i++ )
		{
			((XMLMenuItem)items.get(i)).removeActionListener( action );
		}
	}

	/**
	 * Sets the Action of all items which match the specified id in the
	 * popup menu.
	 * <p>
	 * @param itemid String id of the item
	 * @param action Action object
	 */
	public void addAction( String itemid, Action action ) throws XMLVisualRuntimeException
	{
		ArrayList items = getMenuItemsById( itemid );

		if( items.size() < 1 ) throw new XMLVisualRuntimeException(
			"Item " + itemid + " not found."  );

		// setAction replaces each item's current Action, whereas the listener methods add
		// alongside existing ones.
		for( int i = 0; i < items.size(); i++ )
		{
			((AbstractButton)items.get(i)).setAction( action );
		}
	}
	
	/**
	 * Add component to popup menu as dynamic menu item
	 */
	public void addDynamicMenuItem(String dynamicId, Component menuItem) 
		throws XMLVisualRuntimeException
	{
		try
		{
			// Any factory failure is rethrown as the unchecked XMLVisualRuntimeException with only
			// the cause's text.
			menuFactory.addDynamicMenuItem(this, dynamicId, menuItem);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}
	
	
	/**
	 * Add component to popup menu as dynamic menu item into a
	 * certain position of menu
	 */
	public void addDynamicMenuItem(String dynamicId, Component menuItem, int pos) 
		throws XMLVisualRuntimeException
	{
		try
		{
			menuFactory.addDynamicMenuItem(this, dynamicId, menuItem, pos);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * Remove menu items of the specified dynamic id, the menu to 
	 * remove should be already set/added by addDynamicMenuItem method
	 */
	public void removeDynamicMenuItem(String dynamicId) 
		throws XMLVisualRuntimeException
	{
		try
		{
			menuFactory.removeDynamicMenu(this, dynamicId);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * Remove the specified menu items of the specified dynamic id
	 * if the menu to remove one of the items added by 
	 * addDynamicMenuItem
	 */
	public void removeDynamicMenuItem(String dynamicId, 
		JComponent component) throws XMLVisualRuntimeException
	{
		try
		{
			menuFactory.removeDynamicMenu(this, dynamicId, component);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}
	
	/**
	 * get the position of dynamic menu item
	 */
	public int getDynamicMenuItemPos(String dynamicId,
		JComponent menuItem)
	{
		int pos = menuFactory.getDynamicMenuPos(this, dynamicId, menuItem);
		// A result of -1 from the menu-level lookup means not found there. The item-level position
		// is then tried and its result returned as it is.
		return (pos != -1) ? pos : menuFactory.getDynamicMenuItemPos(dynamicId, menuItem);
	}

	/**
	 * Add dynamic menu with sub-menus at the specified position.
	 */
	public void addDynamicMenu(String dynamicid, JMenu item, 
		int pos) throws XMLVisualRuntimeException
	{
		try 
		{
			menuFactory.addDynamicMenu(this, dynamicid, item, pos);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * Remove all dynamic menus which matche the specified dynamic id.
	 * Note the dynamic menu MUST be added by previous addDynamicMenu(...)
	 * method.
	 */
	public void removeDynamicMenu(String dynamicid) 
		throws XMLVisualRuntimeException
	{
		try 
		{
			menuFactory.removeDynamicMenu(this, dynamicid);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * Remove the specified menu items of the specified dynamic id
	 * if the menu to remove one of the items added by 
	 * addDynamicMenu
	 * @param dynamicid dynamic menu id
	 */
	public void removeDynamicMenu(String dynamicid, 
		JComponent item) throws XMLVisualRuntimeException
	{
		try 
		{
			menuFactory.removeDynamicMenu(this, dynamicid, item);
		}
		catch (Exception e)
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * get the position of dynamic menu item
	 */
	public int getDynamicMenuPos(String dynamicid, 
		JComponent item)
	{
		return menuFactory.getDynamicMenuPos(this, dynamicid, item);
	}

	/**
	 * Sets the visible state of this menu or menu
	 * item.  This is similar to hide or show a menu or menu
	 * item in the popup menu.  All items matching itemid are changed.
	 * @exception XMLVisualRuntimeException if the itemid not found
	 */
	public void setItemsVisible(String id, boolean flag) throws XMLVisualRuntimeException 
	{
		// first, set state of menu
		boolean itemFound = false;
		
		ArrayList menus = menuFactory.getMenuList();
		// With no menu list nothing is changed and no exception is thrown, even if items carry the
		// id.
		if( menus == null )
			return;
		
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenu menu = ((XMLMenu)menus.get(i)); 
			
			if( menu.getItemId() != null ) 
			{ 
				if (menu.getItemId().equals(id)) 
				{
					menu.setVisible(flag);
					itemFound = true;
				}
			} 
		}

		// then second, set state of menu items
		menus = menuFactory.getMenuButtonList();
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenuItem menuItem = ((XMLMenuItem)menus.get(i)); 

			if( menuItem.getItemId() != null ) 
			{ 
				if (menuItem.getItemId().equals(id)) 
				{
					menuItem.setVisible(flag);
					itemFound = true;
				}
			} 
		}

		// if not found, throw exception
		if( !itemFound )
		{
			throw new XMLVisualRuntimeException( "Item " + id + " not found." );
		}
	}

	/**
	 * Returns the visible state of this menu or menu
	 * item.  The menu items with no itemid are not searched.  In case itemid matches more than
	 * one item, only the visible state of first item is returned
	 */
	public boolean getItemsVisible(String itemid) throws XMLVisualRuntimeException 
	{
		// first, check from the menus
		ArrayList menus = menuFactory.getMenuList();
		// With no menu list this returns false without searching the items and without throwing.
		if( menus == null )
			return false;
		
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenu menu = ((XMLMenu)menus.get(i)); 
			
			if( menu.getItemId() != null ) 
			{ 
				if (menu.getItemId().equals(itemid)) 
				{
					return menu.isVisible();
				}
			} 
		}
		
		// no menu, check from the menu items
		menus = menuFactory.getMenuButtonList();
		for (int i = 0 ; i < menus.size() ; i++) 
		{ 
			XMLMenuItem menuItem = ((XMLMenuItem)menus.get(i)); 
			
			if( menuItem.getItemId() != null ) 
			{ 
				if (menuItem.getItemId().equals(itemid)) 
				{
					return menuItem.isVisible();
				}
			} 
		}
		
		
		throw new XMLVisualRuntimeException( "Item " + itemid + " not found." );

	}

	/**
	 * Add dynamic menu item. There is no mark added in the xml file to
	 * sign it as dynamic item. The parent id and position to be added is
	 * also defined in the xmlStream.
	 * This xmlStream should be a valid transfer xml if the dynamic id
	 * is null, or a single menuItem node. 
	 */
	
	public void addDynamicMenuItem( String dynamicid, String transStream ) throws XMLVisualRuntimeException
	{
		try
		{
			menuFactory.addDynamicMenuItem(this, dynamicid, transStream);
			
			// need to revalidate the menu panel
			this.revalidate();
			this.repaint();
		}
		catch( Exception e )
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
	}

	/**
	 * Add dynamic menu. There is no mark added in the xml file to sign it
	 * as dynamic menu. The parent id and position to be added is also
	 * defined in the xmlSource.
	 * This xmlSource should be a valid transfer xml if the dynamic id
	 * is null, or a single menuItem node.
	 */
	public void addDynamicMenu( String dynamicid, String xmlSource ) throws XMLVisualRuntimeException
	{
		try
		{
			menuFactory.addDynamicMenu(this, dynamicid, xmlSource);
		
			// revalidate the menu
			this.revalidate();
		repaint();
		}
		catch( Exception e )
		{
			throw new XMLVisualRuntimeException( e.toString() );
		}
		
	}
	
	/**
	 * Return an integer that specifies how this popup menu should be displayed.
	 * 
	 * @return integer representing current menu style
	 */
	public int getPopupStyle()
	{
		return popupStyle;
	}
	
	/** XMLMenuParent interface: */
	/**
	 * Return an integer that specifies how this menu should be displayed.
	 * Return one of XMLMenuBar.BLANKS, NOBLANKS, 
	 * NOIMAGES or MIXED.
	 *
	 * @return one of XMLMenuBar.BLANKS, NOBLANKS, 
	 * NOIMAGES or MIXED.
	 */
	public int getMenuStyle()
	{
		return this.popupStyle;
	}
	
	/**
	 * Adds <code>mi</code> to the end of this menu.
	 *
	 * @param mi the component to be added
	 */
	public void addMenuItem(Component mi)
	{
		// Appends at the end. Positioned inserts go through the factory's dynamic methods instead.
		this.add(mi);
	}
	
	/** Gets the array list of dynamic menu items */
	public ArrayList getDynamicMenuItemList()
	{
		return this.dynamicMenuItemList;
	}
	
	/**
	 * Appends a menu to the end of this popup menu.
	 *
	 * @param c the menu component to add
	 */
	public void addMenu(JMenu c)
	{
		this.add(c);
	}
	
	/** Gets the array list of dynamic menu */
	public ArrayList getDynamicMenuList()
	{
		return this.dynamicMenuItemList;
	}
	
	/**
	 * A popup menu has no menu bar menus, so this always returns null.
	 *
	 * @param pos the position of the menu to be returned.
	 * @return null
	 */
	public JMenu getMenu(int pos)
	{
		return null;
	}
	
	/**
	 * Returns the component at the specified index.
	 *
	 * @param index the menu's position, where 0 is the first 
	 * @return the Component at the given position
	 */
	public Component getMenuComponentByIndex(int index)
	{
		// getComponent throws ArrayIndexOutOfBoundsException when index is outside 0 to
		// getComponentCount()-1.
		return this.getComponent( index );
	}
	
}
