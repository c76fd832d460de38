package com.ralnoro.visuals.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.event.EventListenerList;

/**
 * A Swing menu bar whose menus come from XML through XMLMenuFactory. It passes itself to the
 * factory as both help listener and menu parent. Help and command events from items arrive here
 * and are refired to this bar's own listeners.
 */
public class XMLMenuBar extends JMenuBar implements XMLHelpListener,XMLMenuParent  {
    	public final static int INHERIT = -1;	//Inherit style of parent items
	public final static int BLANKS = 0;		//No blank left spaces for button without images
	public final static int NOBLANKS = 1;	//Make no blank left spaces for any buttons
	public final static int NOIMAGES = 2;	//Don't use any images for button items
	public final static int MIXED = 3;		//Mix blank left spaces for buttons without images in sub-menus
							//  and no blanks to the left of button items if none of the 
							//  buttons have images.
	int menubarStyle = BLANKS;
    	/**
    	 * Every constructor either assigns this or throws, so the other methods call it without a
    	 * null check.
    	 */
    	XMLMenuFactory menuFactory = null;
    	//hold any dynamic menu items
	ArrayList dynamicMenuList = new ArrayList();

	/** Construct a menu from an XML file
	 *
	 *  @param xmlFile  Name of the XML file for the menu
	 *  @param xmlPath  Sub-paths for menu XML files
	 *  @param imgPath  Sub-paths for icon image files
	 *  
	 */
	public XMLMenuBar(String xmlFile, String xmlPath, String imgPath) throws XMLVisualException {
		// Any failure, such as a bad file name or bad XML, is rethrown as XMLVisualException
		// carrying only the text of the cause.
		try {
			menuFactory = new XMLMenuFactory(XMLUtility.urlFromFile(xmlFile), 
				new XMLSimpleLocator(imgPath), 
				new XMLSimpleLocator(xmlPath),
				this,this);
		} catch (Exception e) { throw new XMLVisualException(e.toString()); }
	}

	/** Construct a menu from an XML file
	 *
	 *  @param xmlFile		Name of the XML file for the menu
	 *  @param xmlLocator  	XMLResourceLocator for the resource
	 *  @param imgLocator 	XMLResourceLocator for image resource
	 *  
	 */
	public XMLMenuBar(String xmlFile, XMLResourceLocator xmlLocator, 
		XMLResourceLocator imgLocator) throws XMLVisualException 
	{
		try {
			menuFactory = new XMLMenuFactory(XMLUtility.urlFromFile(xmlFile), 
				imgLocator, xmlLocator, this, this);
		} catch (Exception e) { 
			throw new XMLVisualException(e.toString()); 
		}
	}

	/** Construct a menu from an XML file
	 *
	 *  @param xmlStream  	URL of the XML document for the menu
	 *  @param xmlLocator  	XMLResourceLocator for the resource
	 *  @param imgLocator 	XMLResourceLocator for image resource
	 *  
	 */
	public XMLMenuBar(URL xmlStream, XMLResourceLocator xmlLocator, 
		XMLResourceLocator imgLocator) throws XMLVisualException 
	{
		try {
			menuFactory = new XMLMenuFactory(xmlStream, 
				imgLocator, xmlLocator, this, this);
		} catch (Exception e) { 
			throw new XMLVisualException(e.toString()); 
		}
	}

	/** Construct a menu from an XML file
	 *
	 *  @param xmlStream  	URL of the XML document for the menu
	 *  @param xmlLocator  	XMLResourceLocator for the resource
	 *  @param imgLocator 	XMLResourceLocator for image resource
	 *  @param codeBase 	The Codebase URL passed on to the menu factory
	 *  
	 */
	public XMLMenuBar(URL xmlStream, XMLResourceLocator xmlLocator, 
		XMLResourceLocator imgLocator, URL codeBase) throws XMLVisualException 
	{
		try {
			menuFactory = new XMLMenuFactory(xmlStream, 
				imgLocator, xmlLocator, this, this, codeBase);
		} catch (Exception e) { 
			throw new XMLVisualException(e.toString()); 
		}
	}

	/** Construct a menu from an XML file
	 *
	 *  @param xmlFile  Name of the XML file for the menu
	 *  @param xmlPath  Sub-paths for menu XML files
	 *  @param imgPath  Sub-paths for icon image files
	 *  @param style	Which menubar style to use
	 *                  (INHERIT, BLANKS, NOBLANKS, NOIMAGES or MIXED).
	 *  
	 */
	public XMLMenuBar(String xmlFile, String xmlPath, 
		String imgPath, int style) throws XMLVisualException 
	{
		try {
			// The style is stored before the factory is built because the factory receives this
			// bar and may ask getMenubarStyle() while it builds menus. Constructors without a
			// style argument leave BLANKS.
			menubarStyle = style;

			menuFactory = new XMLMenuFactory(XMLUtility.urlFromFile(xmlFile), 
				new XMLSimpleLocator(imgPath), 
				new XMLSimpleLocator(xmlPath),
				this,this);
		} catch (Exception e) { throw new XMLVisualException(e.toString()); }
	}


	public XMLMenuBar(String xmlFile, XMLResourceLocator xmlLocator, 
		XMLResourceLocator imgLocator, int style) throws XMLVisualException 
	{
		try {
			menubarStyle = style;

			menuFactory = new XMLMenuFactory(XMLUtility.urlFromFile(xmlFile), 
				imgLocator, xmlLocator, this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString()); 
		}
	}

	public XMLMenuBar(URL urlXML, XMLResourceLocator xmlLocator, 
		XMLResourceLocator imgLocator, int style) throws XMLVisualException 
	{
		try {
			menubarStyle = style;

			menuFactory = new XMLMenuFactory(urlXML, imgLocator, xmlLocator, this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString()); 
		}
	}

	/**
	 * Relays item help to the listeners registered on this bar. The source of the original event
	 * is kept.
	 */
	public void displayHelp(XMLHelpEvent e) {
		fireHelpListener(e,e.getHelp(),true);
	}

	public void unDisplayHelp(XMLHelpEvent e) {
		fireHelpListener(e,e.getHelp(),false);
	}

	public void processCommand(ActionEvent e,String cmd) {
		fireCommandListener(e,cmd);
	}


// -------------------------------------------
//    Methods for event handling of commands
// -------------------------------------------


	EventListenerList listenerList = new EventListenerList();

	public void addCommandListener(XMLCommandListener listener) {
		listenerList.add(XMLCommandListener.class,listener);
	}

	public void removeCommandListener(XMLCommandListener listener) {
		listenerList.remove(XMLCommandListener.class,listener);
	}

    	/**
    	 * The listener array holds pairs (class, listener), so the loop steps by 2 from the end
    	 * and the most recently added listener is notified first. For example, with two listeners
    	 * the length is 4, so i is 2 and then 0. Each command listener gets its own
    	 * XMLCommandEvent with id 0 and the source of the incoming event.
    	 */
    	protected void fireCommandListener(ActionEvent e,String cmd) {
        	// Guaranteed to return a non-null array
        	Object[] listeners = listenerList.getListenerList();
        	// Process the listeners last to first, notifying
        	// those that are interested in this event
        	for (int i = listeners.length-2; i>=0; i-=2) {
            		if (listeners[i]==XMLCommandListener.class) {
                		XMLCommandEvent ce=new XMLCommandEvent(e.getSource(),0,cmd);
                		((XMLCommandListener)listeners[i+1]).processCommand(ce);
            		}
        	}
    	}
	protected void fireHelpListener(ActionEvent e,String help, boolean display) {
        	// Guaranteed to return a non-null array
        	Object[] listeners = listenerList.getListenerList();
        	// Process the listeners last to first, notifying
        	// those that are interested in this event
        	for (int i = listeners.length-2; i>=0; i-=2) {
            		// Only help listeners are notified here. Command listeners in the same list
            		// are skipped.
            		if (listeners[i]==XMLHelpListener.class) {
                		XMLHelpEvent he=new XMLHelpEvent(e.getSource(),0,help);
				if (display)
                			((XMLHelpListener)listeners[i+1]).displayHelp(he);
				else 
                			((XMLHelpListener)listeners[i+1]).unDisplayHelp(he);
            		}
        	}
    	}

	/** Add a listener for processing help information */
	public void addHelpListener(XMLHelpListener listener) {
		listenerList.add(XMLHelpListener.class,listener);
	}

	/** Remove a listener for processing help information */
	public void removeHelpListener(XMLHelpListener listener) {
		listenerList.remove(XMLHelpListener.class,listener);
	}




	/** Get the state of a radio or option item in the menu system
	 * Throws an exception if itemid not found */
	public boolean getSelectedItemsState(String itemid) throws XMLVisualRuntimeException {
		//find the first item with this id and return its state
		ArrayList menuItemList = menuFactory.getMenuButtonList();
		// Only the menu item list is searched, so an id that belongs only to a menu is reported as
		// not found. Items with a null id are skipped, and only the first match is read.
		for (int i=0;i<menuItemList.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menuItemList.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					return menuItem.getState();
				}
		}
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Set the state of a radio or option item in the menu system
	 * Throws an exception if itemid not found */
	public void setSelectedItemsState(String itemid, boolean flag) throws XMLVisualRuntimeException {
		//traverse tree to find all items with this id. Set their state.
		boolean itemFound = false;
		ArrayList menuItemList = menuFactory.getMenuButtonList();
		// Every item with this id is updated, not just the first. The method throws only when none
		// matched.
		for (int i=0;i<menuItemList.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menuItemList.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					menuItem.setState(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Get the enable/disable state of the first item with this id. 
	 * Returns false if there are no menus */
	public boolean getItemsState(String itemid) throws XMLVisualRuntimeException {
		//first search menus, then menu items
		ArrayList menus = menuFactory.getMenuList();
		// A null menu list yields false instead of an exception. Menus are searched before menu
		// items, so a menu that shares an id with an item wins.
		if (menus == null) 
			return false;
		for (int i=0;i<menus.size();i++) {
			XMLMenu menu = (XMLMenu)menus.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(itemid)) {
					return menu.isEnabled();
				}
		}
		// The item list is searched only if no menu had this id.
		menus = menuFactory.getMenuButtonList();
		for (int i=0;i<menus.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menus.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					return menuItem.getEnabled();
				}
		}
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Set the enable/disable state of all items with this id. 
	 * Throws an exception if itemid not found */
	public void setItemsState(String itemid, boolean flag) throws XMLVisualRuntimeException {
		//traverse tree to find all items with this id. Set their state.
		//first search menus
		boolean itemFound = false;
		ArrayList menus = menuFactory.getMenuList();
		// With a null menu list this returns silently. No item is changed and nothing is thrown.
		if (menus == null) 
			return;
		for (int i=0;i<menus.size();i++) {
			XMLMenu menu = (XMLMenu)menus.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(itemid)) {
					menu.setEnabled(flag);
					itemFound = true;
				}
		}
		menus = menuFactory.getMenuButtonList();
		for (int i=0;i<menus.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menus.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					menuItem.setEnabled(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Remove all items with this id. 
	 * Throws an exception if itemid not found */
	public void remove(String itemid) throws XMLVisualRuntimeException {
		//traverse tree to find all items with this id and remove them.
		//first search menus
		boolean itemFound = false;
		ArrayList menus = menuFactory.getMenuList();
		// With a null menu list nothing is removed and no exception is thrown.
		if (menus == null) 
			return;
		for (int i=0;i<menus.size();i++) {
			XMLMenu menu = (XMLMenu)menus.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(itemid)) {
					// This only detaches the menu from its parent. Nothing here removes it from
					// the factory's lists. A match that has no parent still counts as found.
					if (menu.getParent() != null) menu.getParent().remove(menu);
					itemFound = true;
				}
		}
		menus = menuFactory.getMenuButtonList();
		for (int i=0;i<menus.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menus.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					// The cast assumes every XMLMenuItem is an AWT Component, as XMLMenuButton and
					// XMLMenuSeparator are.
					if (((Component)menuItem).getParent() != null) ((Component)menuItem).getParent().remove((Component)menuItem);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Get the visible state of the first item with this id. 
	 * Returns false if there are no menus */
	public boolean getItemsVisible(String itemid) throws XMLVisualRuntimeException {
		//first search menus, then menu items
		ArrayList menus = menuFactory.getMenuList();
		if (menus == null) 
			return false;
		for (int i=0;i<menus.size();i++) {
			XMLMenu menu = (XMLMenu)menus.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(itemid)) {
					return menu.isVisible();
				}
		}
		menus = menuFactory.getMenuButtonList();
		for (int i=0;i<menus.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menus.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					return menuItem.isVisible();
				}
		}
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/** Set the visible state of all items with this id. 
	 * Throws an exception if itemid not found */
	public void setItemsVisible(String id, boolean flag) throws XMLVisualRuntimeException {
		//traverse tree to find all items with this id. Set their state.
		//first search menus
		boolean itemFound = false;
		ArrayList menus = menuFactory.getMenuList();
		// With a null menu list this returns silently without throwing.
		if (menus == null) 
			return;
		for (int i=0;i<menus.size();i++) {
			XMLMenu menu = (XMLMenu)menus.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(id)) {
					menu.setVisible(flag);
					itemFound = true;
				}
		}
		menus = menuFactory.getMenuButtonList();
		for (int i=0;i<menus.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menus.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(id)) {
					menuItem.setVisible(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + id + " not found.");
	}

	/** Get the entire list of menu items */
	public ArrayList getMenuItems() {
		return menuFactory.getMenuButtonList();
	}

	/** Get all menu items by id name */
	public ArrayList getMenuItemsById(String itemid) {
		// A new list is built on each call. It is empty, never null, when nothing matches.
		ArrayList menuItems = new ArrayList();
		// find all items with this id. 
		ArrayList menuItemList = menuFactory.getMenuButtonList();
		for (int i=0;i<menuItemList.size();i++) {
			XMLMenuItem menuItem = (XMLMenuItem)menuItemList.get(i);
			if (menuItem.getItemId() != null)
				if (menuItem.getItemId().equals(itemid)) {
					menuItems.add(menuItem);
				}
		}
		return menuItems;
	}

	/** Get the entire list of menus */
	public ArrayList getMenus() {
		return menuFactory.getMenuList();
	}

	/** Get all menus with this id */
	public ArrayList getMenusById(String itemid) {
		ArrayList menus = new ArrayList();
		// find all items with this id. 
		ArrayList menuList = menuFactory.getMenuList();
		for (int i=0;i<menuList.size();i++) {
			XMLMenu menu = (XMLMenu)menuList.get(i);
			if (menu.getItemId() != null)
				if (menu.getItemId().equals(itemid)) {
					menus.add(menu);
				}
		}
		return menus;
	}

	/** Add an action to all menuItems with this id */
	public void addAction(String itemid,ActionListener action) throws XMLVisualRuntimeException {
		// This throws before touching anything if no item has this id.
		ArrayList items = getMenuItemsById(itemid);
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0;i<items.size();i++) {
			((XMLMenuItem)items.get(i)).addActionListener(action);
		}
	}

	/** Add an action listener to all menuItems with this id */
	public void addActionListener(String itemid,ActionListener action) throws XMLVisualRuntimeException {
		ArrayList items = getMenuItemsById(itemid);
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0;i<items.size();i++) {
			((XMLMenuItem)items.get(i)).addActionListener(action);
		}
	}

	/** Remove an action listener from all menuItems with this id */
	public void removeActionListener(String itemid,ActionListener action) throws XMLVisualRuntimeException {
		ArrayList items = getMenuItemsById(itemid);
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0;i<items.size();i++) {
			((XMLMenuItem)items.get(i)).removeActionListener(action);
		}
	}

	/** Set an action on all menuItems with this id */
	public void addAction(String itemid,Action action) throws XMLVisualRuntimeException {
		// Uses setAction, so any earlier Action on a matching item is replaced, not added to.
		ArrayList items = getMenuItemsById(itemid);
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0;i<items.size();i++) {
			((XMLMenuItem)items.get(i)).setAction(action);
		}
	}

	/** Add an item to the dynamic menu
	*  @param	dynamicid  id of a specific dynamicitem tag.
	*  @param	xmlStream  The XML Stream to create the menuItem
	*/
	public void addDynamicMenuItem(String dynamicid,String xmlStream) 
		throws XMLVisualRuntimeException 
	{
		try {
			menuFactory.addDynamicMenuItem(null,dynamicid,xmlStream);
			// Relayout and repaint so the changed menu structure shows at once.
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Add an item to the dynamic menu
	 *  @param dynamicid  id of a specific dynamicitem tag.
	 *  @param  item      The item to add to the menu.
	 */
	public void addDynamicMenuItem(String dynamicid,Component item) 
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.addDynamicMenuItem(null,dynamicid,item);
			revalidate();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	public void addDynamicMenuItem(String dynamicid,Component item, int position) 
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.addDynamicMenuItem(null,dynamicid,item,position);
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Remove an item from the dynamic menu
	 *  @param	dynamicid  id of a specific dynamicitem tag.
	 */
	public void removeDynamicMenuItem(String dynamicid)
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.removeDynamicMenuItem(dynamicid);
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Remove an item from the dynamic menu
	 *  @param dynamicid  id of a specific dynamicitem tag.
	 *  @param  item      The item to remove from the menu.
	 */
	public void removeDynamicMenuItem(String dynamicid,JComponent item)
		throws XMLVisualRuntimeException 
	{
		try {
			menuFactory.removeDynamicMenuItem(dynamicid,item);
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	public int getDynamicMenuItemPos(String dynamicid,JComponent item) {
		return menuFactory.getDynamicMenuItemPos(dynamicid,item);
	}

	/** Add an item to the dynamic menu
	 *  @param	dynamicid  id of a specific dynamicitem tag.
	 *  @param	item       the JMenu to add
	 */
	public void addDynamicMenu(String dynamicid,JMenu item) 
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.addDynamicMenu(this,dynamicid,item);
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Add an item to the dynamic menu
	 *  @param	dynamicid  id of a specific dynamicitem tag.
	 *  @param	xmlStream  The XML Stream to create the menu
	 */
	public void addDynamicMenu(String dynamicid,String xmlStream) 
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.addDynamicMenu(this,dynamicid,xmlStream);
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Add an item to the dynamic menu at a specific position
	 *  @param	dynamicid  id of a specific dynamicitem tag.
	 *  @param	item       the JMenu to add
	 *  @param	position   An integer position in the menu to add the item
	 */
	public void addDynamicMenu(String dynamicid,JMenu item, int position) 
		throws XMLVisualRuntimeException
	{
		try {
			menuFactory.addDynamicMenu(this,dynamicid,item,position);
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Remove an item from the dynamic menu
	 *  @param	dynamicid  id of a specific dynamicitem tag.
	 */
	public void removeDynamicMenu(String dynamicid) throws XMLVisualRuntimeException {
		try {
			menuFactory.removeDynamicMenu(this,dynamicid);
			revalidate();
			repaint();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	/** Remove an item from the dynamic menu
	 *  @param dynamicid  id of a specific dynamicitem tag.
	 *  @param  item      The item to remove from the menu.
	 */
	public void removeDynamicMenu(String dynamicid,JComponent item)
		throws XMLVisualRuntimeException 
	{
		try {
			menuFactory.removeDynamicMenu(this,dynamicid,item);
			revalidate();
		} catch (Exception e) { throw new XMLVisualRuntimeException(e.toString()); }
	}

	public int getDynamicMenuPos(String dynamicid,JComponent item) {
		return menuFactory.getDynamicMenuPos(this,dynamicid,item);
	}

	/**
	 * Returns the field itself, not a copy, so changes made by the caller stay in this bar.
	 */
	public ArrayList getDynamicMenuList() {
		return dynamicMenuList;
	}

	//XMLMenuParent implementation
	public int getMenubarStyle() {
		//Allow menus to inherit menubar display style
		return menubarStyle;
	}

	/**
	 * Returns the same value as getMenubarStyle().
	 */
	public int getMenuStyle() {
		//Allow menu items to know menubar's preferred style
		return menubarStyle;
	}

	/**
	 * These XMLMenuParent operations do not apply to a menu bar. They only print a message and
	 * change nothing.
	 */
	public void addSeparator() {
		System.out.println("addSeparator() not supported on an XMLMenuBar.");
	}

	public void addMenuItem(Component component) {
		System.out.println("addMenuItem() not supported on an XMLMenuBar.");
	}
	public void addMenu(JMenu menu) {
		this.add(menu);
	}

	public ArrayList getDynamicMenuItemList() {
		System.out.println("getDynamicMenuItemList() not supported on XMLMenuBar.");
		// Always a fresh empty list, so callers can iterate without a null check. Anything added
		// to it is not kept.
		return new ArrayList();
	}

	public Component getMenuComponentByIndex(int position) {
		// Uses the bar's child component order. An index out of range throws
		// ArrayIndexOutOfBoundsException.
		return getComponent(position);
	}

}
