package com.ralnoro.visuals.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.event.EventListenerList;

/**
 *	The XMLToolBar class is a subclass of the Swing JToolbar that is able
 *	to build and construct toolbars specifed in an XML control file.
 */
public class XMLToolBar extends JToolBar implements XMLHelpListener,
													XMLToolParent {

	XMLToolFactory		  toolFactory = null;
	EventListenerList	  listenerList = new EventListenerList();
	/**
	 * DEFAULT is a compile-time constant, so this initializer may use it even though it is
	 * declared further down.
	 */
	int toolbarStyle = DEFAULT;
	
	public static final int DEFAULT = 0; //normal 
	public static final int FLAT    = 1; //flat rollover style.


	/**
	 *	Constructor simple toolbar exposing the xml pathname and the image
	 *	prefix pathname.
	 *
	 *	@param		xmlFile		XML Toolbar Pathname.
	 *	@param		xmlPath		Path to the XML Files.
	 * 	@param		imgPath		Path to the Image Files.
   * 	@exception 	XMLVisualException
	 */
	public XMLToolBar(String xmlFile, String xmlPath, String imgPath)
		throws XMLVisualException {
		try {
			// This toolbar is passed twice, once for each role it implements. Any failure,
			// including a bad path or XML, surfaces as XMLVisualException carrying only the
			// original exception's text.
			toolFactory = new XMLToolFactory(
				XMLUtility.urlFromFile(xmlFile),
				new XMLSimpleLocator (imgPath),
				new XMLSimpleLocator (xmlPath), this, this);
        
		} catch ( Exception e ) {
			throw new XMLVisualException(e.toString());
		}
	}

	/**
	 *	Constructor using Resource Locators to call
	 *  Resource Bundles or stream-based Locators.
	 */
	public XMLToolBar(String xmlFile, XMLResourceLocator xmlLocator,
		XMLResourceLocator imgLocator) throws XMLVisualException {

		try {
			toolFactory = new XMLToolFactory(XMLUtility.urlFromFile(xmlFile),
				imgLocator, xmlLocator, this, this);

		} catch (Exception e) {
			throw new XMLVisualException(e.toString());
		}
	}

	/**
	 *	Constructor using Resource Locators to call
	 *  Resource Bundles or stream-based Locators.
	 */
	public XMLToolBar(URL xmlStream, XMLResourceLocator xmlLocator,
		XMLResourceLocator imgLocator) throws XMLVisualException {
		try {
			toolFactory = new XMLToolFactory(xmlStream,
				imgLocator, xmlLocator, this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString());
		}
	}
	
	/**
	 *	Constructor exposing the xml pathname and the image prefix
	 *	pathname, with a toolbar style.
	 */
	public XMLToolBar(String xmlFile,String xmlPath, String imgPath,int style)
		throws XMLVisualException {
		try {
			// Style is stored and rollover set before the factory runs, so the toolbar is already
			// in its final mode when the factory builds the tools.
			toolbarStyle = style;
			// Only FLAT changes appearance. Any other value is kept as given and returned by
			// getToolbarStyle, but leaves rollover untouched.
			if (style == FLAT) setRollover(true);
			
			toolFactory = new XMLToolFactory(
				XMLUtility.urlFromFile(xmlFile),
				new XMLSimpleLocator (imgPath),
				new XMLSimpleLocator (xmlPath), this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString());
		}
	}

	/**
	 *	Constructor using Resource Locators to call
	 *  Resource Bundles or stream-based Locators.
	 */
	public XMLToolBar(String xmlFile, XMLResourceLocator xmlLocator,
		XMLResourceLocator imgLocator, int style) throws XMLVisualException {
		try {
			toolbarStyle = style;
			if (style == FLAT) setRollover(true);
			
			toolFactory = new XMLToolFactory(XMLUtility.urlFromFile(xmlFile),
				imgLocator, xmlLocator, this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString());
		}
	}

	/**
	 *	Constructor using Resource Locators to call
	 *  Resource Bundles or stream-based Locators.
	 */
	public XMLToolBar(URL xmlStream, XMLResourceLocator xmlLocator,
		XMLResourceLocator imgLocator, int style) throws XMLVisualException {
		try {
			toolbarStyle = style;
			if (style == FLAT) setRollover(true);
			toolFactory = new XMLToolFactory(xmlStream,
								imgLocator, xmlLocator, this, this);
		} catch (Exception e) {
			throw new XMLVisualException(e.toString());
		}
	}

	/**
	 *	Called from the XMLToolFactory to display help information.
	 */
	public void displayHelp(XMLHelpEvent e) {
		// The factory reports help to this toolbar, which then relays the text to its own
		// registered help listeners.
		fireHelpListener(e, e.getHelp(), true);
	}

	/**
	 *	Called from the XMLToolFactory to undisplay help information.
	 */
	public void unDisplayHelp(XMLHelpEvent e) {
		fireHelpListener(e, e.getHelp(), false);
	}

	/**
	 *	Process Toolbar command.
	 *
	 *	@param		e			Always an action event for an XMLToolButton.
	 *	@param		cmd			XML control file's command attribute value.
	 */
	public void processCommand(ActionEvent e, String cmd) {
		fireCommandListener(e, cmd);
	}

	/**
	 *	Interface definition to add a XMLCommandListener.
	 *
	 *	@param		l			Instance of an XMLCommandListener.
	 */
	public void addCommandListener(XMLCommandListener l) {
		listenerList.add(XMLCommandListener.class, l);
	}

	/**
	 *	Interface definition to remove current listener.
	 *
	 *	@param		l			Instance of an XMLCommandListener.
	 */
	public void removeCommandListener(XMLCommandListener l) {
		listenerList.remove(XMLCommandListener.class, l);
	}

	/**
	 *	Loops through the instances of XMLCommandListener.
	 *
	 *	@param		e			Type of event.
	 *	@param		cmd			XML control file's command attribute value.
	 */
	protected void fireCommandListener(ActionEvent e, String cmd) {
		Object[] listeners = listenerList.getListenerList();
		// The listener array holds class/listener pairs, so even slots are types and odd slots are
		// instances. Walking down from length-2 notifies the newest listener first: with two
		// listeners the length is 4, so i visits 2 and then 0.
		for ( int i=listeners.length-2; i>=0; i-=2 ) {
			if ( listeners[i]==XMLCommandListener.class ) {
				// A fresh event is built for each matching listener. Its source is the original
				// button's and its id is always 0, so listeners cannot tell tool events apart by
				// id.
				XMLCommandEvent ce = new XMLCommandEvent(e.getSource(), 0, cmd);
				((XMLCommandListener)listeners[i+1]).processCommand(ce);
			}
		}
	}

	/**
	 *	Repsonding to XMLToolFactory's help display and undisplay methods.
	 *
	 *	@param		e			Type of event.
	 *	@param		help		Help text.
	 *	@param		display		Boolean value to diplay or undisplay.
	 */
	protected void fireHelpListener(ActionEvent e, String help, boolean display) {
		Object[] listeners = listenerList.getListenerList();
		// Same paired, newest-first walk as for command listeners; only entries registered under
		// XMLHelpListener.class are notified.
		for ( int i=listeners.length-2; i>=0; i-=2 ) {
			if ( listeners[i]==XMLHelpListener.class ) {
				XMLHelpEvent helpEvent = new XMLHelpEvent(e.getSource(), 0, help);
				if (display)
					((XMLHelpListener)listeners[i+1]).displayHelp(helpEvent);
				else
					((XMLHelpListener)listeners[i+1]).unDisplayHelp(helpEvent);
			}
		}
	}

	/**
	 *	Interface definition to add a XMLHelpListener.
	 *
	 *	@param		l			Instance of an XMLHelpListener.
	 */
	public void addHelpListener(XMLHelpListener l) {
		listenerList.add(XMLHelpListener.class, l);
	}

	/**
	 *	Interface definition to remove current listener.
	 *
	 *	@param		l			Instance of an XMLHelpListener.
	 */
	public void removeHelpListener(XMLHelpListener l) {
		listenerList.remove(XMLHelpListener.class, l);
	}

	/**
	 *	Return a toggle button's state.
	 *
	 *	@param		itemid		Identifier of the control file's toggle button.
	 *	@exception	XMLVisualRuntimeException	is thrown if action id name is not found
	 */
	public boolean getSelectedItemsState(String itemid)
		throws XMLVisualRuntimeException {
		XMLToolItem   toolItem;
		ArrayList     toolList;

    toolList = toolFactory.getToolList();
		for (int i=0; i < toolList.size(); i++) {
			// Items without an id are skipped. The first item whose id matches decides the result,
			// even if later items share that id.
			toolItem = (XMLToolItem)toolList.get(i);
			if (toolItem.getItemId() != null)
				if ( toolItem.getItemId().equals(itemid) )
					return toolItem.getState();
		}
		// Reached only when no item matched, including when the list is empty.
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/**
	 *	Return a selected button's enabled state.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@exception	XMLVisualRuntimeException	is thrown if action id name is not found
	 */
	public boolean getItemsState(String itemid)
		throws XMLVisualRuntimeException {

		XMLToolItem   toolItem;
		ArrayList     toolList;

    toolList = toolFactory.getToolList();

		for (int i=0; i < toolList.size(); i++) {
			toolItem = (XMLToolItem)toolList.get(i);
			if (toolItem.getItemId() != null)
				if ( toolItem.getItemId().equals(itemid) )
					return toolItem.getEnabled();
		}
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/**
	 *	Return a selected button's visible state.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@exception	XMLVisualRuntimeException	is thrown if action id name is not found
	 */
	public boolean getItemsVisible(String itemid)
		throws XMLVisualRuntimeException {
		XMLToolItem   toolItem;
		ArrayList     toolList;

    toolList = toolFactory.getToolList();

		for (int i=0; i < toolList.size(); i++) {
			toolItem = (XMLToolItem)toolList.get(i);
			if (toolItem.getItemId() != null)
				if ( toolItem.getItemId().equals(itemid) )
					return toolItem.isVisible();
		}
		throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/**
	 *	Set a toggle button's selected state.
	 *
	 *	@param		itemid		Identifier of the control file's toggle button.
	 *	@param		flag		Boolean value to set its selected state.
	 *	@exception	XMLVisualRuntimeException	is thrown if toggle id name is not found
	 */
	public void setSelectedItemsState(String itemid, boolean flag)
		throws XMLVisualRuntimeException {
		ArrayList	  toolList;
		boolean		  itemFound = false;
		XMLToolItem   toolItem;

    toolList = toolFactory.getToolList();

		// Every item with a matching id is updated, not just the first. The exception is raised
		// only if none matched.
		for (int i=0; i < toolList.size(); i++) {
			toolItem = (XMLToolItem)toolList.get(i);
			if (toolItem.getItemId() != null)
				if ( toolItem.getItemId().equals(itemid) ) {
					toolItem.setState(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
	}

	/**
	 *	Set selected buttons and toggle buttons to enabled state.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@exception	XMLVisualRuntimeException	is thrown if toggle id name is not found
	 */
	public void setItemsState(String itemid, boolean flag)
		throws XMLVisualRuntimeException {
		XMLToolItem   btn;
		ArrayList 	  toolList;
		boolean		  itemFound = false;

    toolList = toolFactory.getToolList();
		// A null tool list returns quietly, without the not-found exception.
		if (toolList == null ) return;
		for (int i=0; i < toolList.size(); i++) {
			btn = (XMLToolItem)toolList.get(i);
			if (btn.getItemId() != null)
				if ( btn.getItemId().equals(itemid) ) {
					btn.setEnabled(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");

	}

	/**
	 *	Remove button.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@exception	XMLVisualRuntimeException	is thrown if toggle id name is not found
	 */
	public void remove(String itemid)
		throws XMLVisualRuntimeException {
		XMLToolItem   btn;
		ArrayList 	  toolList;
		boolean		  itemFound = false;

    toolList = toolFactory.getToolList();

		if (toolList == null ) return;

		for (int i=0; i < toolList.size(); i++) {
			btn = (XMLToolItem)toolList.get(i);
			if (btn.getItemId() != null)
				if ( btn.getItemId().equals(itemid) ) {
					// This detaches every matching item from the toolbar container. The cast
					// requires each tool item to be a Component.
					remove((Component) btn);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");

	}

	/**
	 *	Set selected buttons and toggle buttons to visible state.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@param		flag		Flag to set the button to be visible.
	 *	@exception	XMLVisualRuntimeException	is thrown if toggle id name is not found
	 */
	public void setItemsVisible(String itemid, boolean flag)
		throws XMLVisualRuntimeException {
		XMLToolItem   btn;
		ArrayList 	  toolList;
		boolean		  itemFound = false;

    toolList = toolFactory.getToolList();
		// A null list returns quietly; otherwise all items with this id change visibility
		// together.
		if (toolList == null ) return;
		for (int i=0; i < toolList.size(); i++) {
			btn = (XMLToolItem)toolList.get(i);
			if (btn.getItemId() != null)
				if ( btn.getItemId().equals(itemid) ) {
					btn.setVisible(flag);
					itemFound = true;
				}
		}
		if (!itemFound)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");

	}

	/**
	 *	Return all tool items of this toolbar.
	 *
	 *	@return		ArrayList	Array of XMLToolItem's.
	 */
	public ArrayList getToolItems() {
  	return toolFactory.getToolList();
	}

	/**
	 *	Return the tool items with the given identifier.
	 *
	 *	@param		itemid		Identifier of the control file's button.
	 *	@return		ArrayList	Array of XMLToolItem's.
	 */
	public ArrayList getToolItemsById(String itemid) {
		XMLToolItem   toolItem;
		ArrayList     toolList;
		// Always returns a new list, which is empty when nothing matches.
		ArrayList 		toolItems = new ArrayList();

    toolList = toolFactory.getToolList();

		for (int i=0; i < toolList.size(); i++) {
			toolItem = (XMLToolItem)toolList.get(i);
			if (toolItem.getItemId() != null)
				if ( toolItem.getItemId().equals(itemid) ) {
						toolItems.add(toolItem);
					}
		}
		return toolItems;
	}

	/**
	 *	Process a Toolbar action commands.  This routine uses the command
	 *	attribute in the XML control file.
	 *
	 *	@param		itemid		Identifier of the control file's button or toggle button.
	 *	@param		action		Instance of the action listener.
	 *	@exception	XMLVisualRuntimeException	is thrown if cannot set the action
	 */
	public void addAction(String itemid, ActionListener action) 
		throws XMLVisualRuntimeException {
		ArrayList 	  	items;
		items = getToolItemsById(itemid);
		// The id is checked before any item is touched, so an unknown id leaves every item
		// unchanged.
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0; i < items.size(); i++)
			((XMLToolItem)items.get(i)).addActionListener(action);
	}

	/**
	 *	Process a Toolbar actionlistener commands.  This routine uses the command
	 *	attribute in the XML control file.
	 *
	 *	@param		itemid		Identifier of the control file's button or toggle button.
	 *	@param		action		Instance of the action listener.
	 *	@exception	XMLVisualRuntimeException	is thrown if cannot set the action
	 */
	public void addActionListener(String itemid, ActionListener action) 
		throws XMLVisualRuntimeException {
		ArrayList 	  	items;
		items = getToolItemsById(itemid);
		// Adds the listener to every item sharing this id, the same as addAction with an
		// ActionListener.
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		for (int i=0; i < items.size(); i++)
			((XMLToolItem)items.get(i)).addActionListener(action);
	}

	/**
	 *	Process a Toolbar removeactionListener commands.  This routine uses the command
	 *	attribute in the XML control file.
	 *
	 *	@param		itemid		Identifier of the control file's button or toggle button.
	 *	@param		action		Instance of the action listener.
	 *	@exception	XMLVisualRuntimeException	is thrown if cannot remove the action listener
	 */
	public void removeActionListener(String itemid, ActionListener action) 
		throws XMLVisualRuntimeException {
		ArrayList 	  	items;
		items = getToolItemsById(itemid);
		// If the id is unknown, the exception is thrown even when there is no listener to remove.
		if (items.size() < 1)
			throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
			
		for (int i=0; i < items.size(); i++)
			((XMLToolItem)items.get(i)).removeActionListener(action);
	}


	 /**
	  *	Process a Toolbar action using the Action interface implementation.  This routine uses the command
	  *	attribute in the XML control file.
	  *
	  *	@param		itemid		Identifier of the control file's button or toggle button.
	  *	@param		action		Instance of the action to be applied.
	  *	@exception	XMLVisualRuntimeException	is thrown if cannot set the action
	  */
	 public void addAction(String itemid, Action action)
						throws XMLVisualRuntimeException {
		 ArrayList 	  	items;
		 items = getToolItemsById(itemid);
		 if (items.size() < 1)
			 throw new XMLVisualRuntimeException("Item " + itemid + " not found.");
		 // Every item with this id receives the same Action instance.
		 for (int i=0; i < items.size(); i++)
			((XMLToolItem)items.get(i)).setAction(action);
	 }


	/**
	 *	Dynamically generate tools via an XML control fragment.
	 *
	 *	@param		dynamicid	Identifier of the control file button.
	 *	@param		fragment	XML control file stream.
	 *	@exception	XMLVisualRuntimeException	is thrown if dynamic partition name is not found
	 */
	public void addDynamicTool(String dynamicid, String fragment)
		throws XMLVisualRuntimeException {
		try {
			// Any failure from the factory, including an unknown partition or a bad fragment, is
			// rethrown unchecked with only its text.
			toolFactory.addDynamicTool(dynamicid, fragment);
		} catch (Exception e) {
			throw new XMLVisualRuntimeException(e.toString());
		}
	}
	
	/**
	 *	Dynamically add a component to a dynamic partition.
	 *
	 *	@param		dynamicid	Identifier of the control file button.
	 *	@param		item		Component to add.
	 *	@exception	XMLVisualRuntimeException	is thrown if dynamic partition name is not found
	 */
	public void addDynamicTool(String dynamicid, Component item)
		throws XMLVisualRuntimeException {
		try {
			toolFactory.addDynamicTool(dynamicid, item);
			// The toolbar may already be showing, so layout is redone and the toolbar redrawn to
			// bring the new component into view.
			revalidate();
			repaint();
		} catch (Exception e) {
			throw new XMLVisualRuntimeException(e.toString());
		}
	}

	/**
	 *	Dynamically add a component to a dynamic partition at a position.
	 *
	 *	@param		dynamicid	Identifier of the control file button.
	 *	@param		item		Component to add.
	 *	@param		pos			Position of the component.
	 *	@exception	XMLVisualRuntimeException	is thrown if dynamic partition name is not found
	 */
	public void addDynamicTool(String dynamicid, Component item, int pos) throws XMLVisualRuntimeException 
	{
		try {
			// The position is passed to the factory unchanged; what counts as a valid range is up
			// to the factory.
			toolFactory.addDynamicTool(dynamicid, item, pos);
			revalidate();
			repaint();
		} catch (Exception e) {
			throw new XMLVisualRuntimeException(e.toString());
		}
	}
	
	public void removeDynamicTool(String dynamicid)	throws XMLVisualRuntimeException {
		try {
			// Layout and repaint follow so the freed space closes up at once.
			toolFactory.removeDynamicTool(dynamicid);
			revalidate();
		 	repaint();
		} catch (Exception e) {
			throw new XMLVisualRuntimeException(e.toString());
		}
	}	
	
	public void removeDynamicTool(String dynamicid, JComponent item)	throws XMLVisualRuntimeException {
		try {
			toolFactory.removeDynamicTool(dynamicid, item);
			revalidate();
		 	repaint();
	} catch (Exception e) {
			throw new XMLVisualRuntimeException(e.toString());
		}
	}
	
	public int getDynamicToolPos(String dynamicid, JComponent item) {
		// Passes straight through to the factory, with no exception wrapping.
		return toolFactory.getDynamicToolPos(dynamicid, item);
	}
	
	public int getToolbarStyle() {
		return toolbarStyle;
	}
		
	public void addItem(Component component)
	{
		// The component goes straight into the container without passing through the factory.
		add(component);
	}
}
