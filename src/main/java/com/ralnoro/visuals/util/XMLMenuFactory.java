package com.ralnoro.visuals.util;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class parses the XML file and returns a menu bar.
 *
 */
public class XMLMenuFactory
{

  /**
   * Creates a new <code>XMLMenuFactory</code> instance.
   *
   * @exception IOException if an error occurs
   * @exception SAXException if an error occurs
   * @exception ParserConfigurationException if an error occurs
   */
  public XMLMenuFactory(URL stream, XMLResourceLocator iLocator, XMLResourceLocator xLocator, XMLMenuParent mp, XMLHelpListener c) throws IOException, SAXException,
      ParserConfigurationException
  {
    // A class loaded by the bootstrap loader has no class loader, so blankIcon stays null here,
    // and every later "blank icon" step sets a null icon. Parsing runs last, so every field it
    // reads must be assigned before it.
    if ( getClass().getClassLoader()!= null )blankIcon = new ImageIcon(getClass().getClassLoader().getResource("com/ralnoro/visuals/util/res/Blank.gif"));
    rootMenu = mp;
    xmlStream = stream;
    cntlObject = c;
    imageLocator = iLocator;
    xmlLocator = xLocator;
    menuList = new ArrayList();
    menuItemList = new ArrayList();
    parseMenuStream(stream, mp, false);
  }
  
  public XMLMenuFactory(URL stream, XMLResourceLocator iLocator, XMLResourceLocator xLocator, XMLMenuParent mp, XMLHelpListener c, URL codeBase) throws IOException, SAXException,
    ParserConfigurationException
  {
    // The jar name is appended straight after codeBase, so codeBase must end with a separator. As
    // in the other constructor, fields are set before parsing starts.
    blankURL = new URL("jar:" + codeBase + "sas.swing.xml.jar!/com/ralnoro/visuals/util/res/Blank.gif");
    blankIcon = new ImageIcon(blankURL);
    rootMenu = mp;
    xmlStream = stream;
    cntlObject = c;
    imageLocator = iLocator;
    xmlLocator = xLocator;
    menuList = new ArrayList();
    menuItemList = new ArrayList();
    parseMenuStream(stream, mp, false);
  }

  /**
   * Returns the cache itself, not a copy, so callers see later additions and removals.
   */
  public ArrayList getMenuList()
  {
    return menuList;
  }

  /**
   * Holds every menu item and separator this factory has built.
   */
  public ArrayList getMenuButtonList()
  {
    return menuItemList;
  }

  // if fromBowels = true then add to the bottom of this menu
  private void parseMenuStream(URL inStream, XMLMenuParent parent, boolean fromBowels) throws IOException, SAXException, ParserConfigurationException
  {
    // The shared static builder is rebuilt on every parse, nested isubmenubar parses included.
    setupDocumentBuilder();
    // get the style from the current parent
    // if it does not have, a style assume that it will share it's parents style.
    int oldstyle = style;
    style = parent.getMenuStyle();
    // INHERIT keeps the style that was in force from the previous parse.
    if (style == XMLMenuBar.INHERIT )
    {
      style = oldstyle;
    }
    Document doc = parseXML(inStream);
    // Radio groups are scoped to this call, so only top-level items of this file share a group by
    // name.
    Vector groupList = new Vector();
    NodeList myNodeList = doc.getDocumentElement().getChildNodes();
    Node n;

    n = doc.getDocumentElement();
    // With fromBowels, the root element itself is handled as one menu body whose children are
    // added into parent. Parent must then be an XMLMenu or the cast fails. Otherwise each
    // top-level child element is handled by name, ignoring case.
    if ( fromBowels == true )
    {
      //add to the bottom of this menubar
      HandleMenu((XMLMenu)parent, n, false);
    }
    else
    {
      for (int i = 0; i < myNodeList.getLength(); ++i)
      {
        n = myNodeList.item(i);
        switch (n.getNodeType())
        {
          case Node.ELEMENT_NODE:
             if (n.getNodeName().equalsIgnoreCase("menu"))
             {
              XMLMenu menu = new XMLMenu();
              // this method returning a menu object (submenu).  Add it the XML cached
              // menu structure.
              if ( parent instanceof XMLPopupMenu )
              {
                // Under a popup, top-level menus are treated as submenus. A missing text or
                // transdesc is reported, and under BLANKS a menu with no icon gets the blank one.
                // In a menu bar, such a menu is dropped silently.
                menu = (XMLMenu)HandleMenu(menu, n, true);
              }
              else
              {
                menu = (XMLMenu)HandleMenu(menu, n, false);
              }
              if (menu != null)
              {
                parent.addMenu(menu);
              }
            }
            else if (n.getNodeName().equalsIgnoreCase("isubmenubar"))
            {
              // need to remove leading and trailing whitespace and carriage returns
              String xmlSource = n.getChildNodes().item(0).getNodeValue();
              xmlSource = xmlSource.trim();
              URL url = xmlLocator.getResource(xmlSource);

              // The included file's items go straight into parent at this point, as if written
              // inline.
              parseMenuStream(url, parent, false);
            }
            else if (n.getNodeName().equalsIgnoreCase("menuitem"))
            {
              Component item = HandleMenuItem(n, groupList);
              parent.addMenuItem(item);
            }
            else if (n.getNodeName().equalsIgnoreCase("separator"))
            {
              XMLMenuSeparator sep = HandleSeparator(n);
              parent.addMenuItem(sep);
            }
            else if (n.getNodeName().equalsIgnoreCase("dynamicmenu"))
            {
              boolean found = false;
              String dyn = n.getChildNodes().item(0).getNodeValue();
              // For string tags we need to remove leading and trailing whitespace and carriage returns
              dyn = dyn.trim();
              for ( int k = 0; k < rootMenu.getDynamicMenuList().size(); k++ )
              {
                XMLDynamicItem d = (XMLDynamicItem)rootMenu.getDynamicMenuList().get(k);
                if ( d.getDynamicId().equalsIgnoreCase(dyn) )
                {
                  found = true;
                  break;
                }
              }
              if (found)
              {
                System.out.println("The <dynamicmenu> tag must be unique for each popup menu.");
                System.out.println("<dynamicmenu> tag " + dyn + " is a duplicate name.");
              }
              else
              {
                // The slot starts after the components parent holds so far. It is recorded on
                // rootMenu, and duplicates are checked there, ignoring case. A duplicate is
                // reported and not registered.
                XMLDynamicItem dynamicMenu = new XMLDynamicItem(dyn, parent.getComponentCount());
                rootMenu.getDynamicMenuList().add(dynamicMenu);
              }
            }
            break;
          default:  // other kinds of nodes
            break;
        }
      }
    }
  }

  // return a menu object (submenu)
  private JMenu HandleMenu(XMLMenu menu, Node n, boolean isSubmenu) throws IOException, SAXException, ParserConfigurationException
  {
    // Fills menu from the children of n. It returns menu, and caches it in menuList, only when
    // both text and transdesc are present. Otherwise it returns null, logging the missing tags
    // only for submenus. Unknown tags are kept on the menu as name and trimmed value pairs.
    NodeList nodeList = n.getChildNodes();
    String text = null;
    String id = null;
    String icon = null;
    String help = null;
    String dynamicmenu = null;
    String transdesc = null;
    String accessiblename = null;
    String accessibledesc = null;
    Vector groupList = new Vector();
    ArrayList anytagList = new ArrayList();
    // Under MIXED, these record whether some items have an icon tag and some do not. Both must be
    // true for blanks to be filled in after the loop.
    boolean menuHasIcons = false;
    boolean menuMissingIcons = false;

    // this may be a keyword instead of a descriptive string
    // get the submenu attributes
    for (int j = 0; j < nodeList.getLength(); j++)
    {
      Node menuItemNode = nodeList.item(j);
      // Whitespace text and comment nodes between tags have no children, so they land here and are
      // skipped. Of the empty elements, only <separator/> has any effect.
      if (null == menuItemNode.getChildNodes().item(0) )
      {
        // we have a <menu> tag with no contents so ignore it
        if (menuItemNode.getNodeName().equalsIgnoreCase("separator"))
        {
          XMLMenuSeparator sep = HandleSeparator(menuItemNode);
          menu.add(sep);
        }
          
      }
      else
      {
      if (menuItemNode.getNodeName().equalsIgnoreCase("separator"))
      {
        XMLMenuSeparator sep = HandleSeparator(menuItemNode);
        menu.add(sep);
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("text"))
      {
        text = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        text = text.trim();
        menu.setText(text);
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("help"))
      {
        help = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        help = help.trim();
        menu.setHelp(help);
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("itemid"))
      {
        id = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        id = id.trim();
        menu.setItemId(id);
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("accessiblename"))
      {
        accessiblename = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        accessiblename = accessiblename.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("accessibledesc"))
      {
        accessibledesc = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        accessibledesc = accessibledesc.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("icon"))
      {
        icon = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        icon = icon.trim();
        // The icon is loaded even under NOIMAGES but set only otherwise. A null result from
        // loadIcon clears the menu's icon.
        ImageIcon ic = this.loadIcon(icon);
        if (style != XMLMenuBar.NOIMAGES)
        {
          menu.setIcon(ic);
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("transdesc"))
      {
        transdesc = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        transdesc = transdesc.trim();
        // After trim the value cannot be null. An empty value is reported but still counts as
        // present, so the menu is still built.
        if ((transdesc == null) ||
           ((transdesc != null) && (transdesc.equalsIgnoreCase(""))))
        {
          System.out.println(menuItemNode.getNodeName() + " must have a value describing the function of this item for the translators.");
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("mnemonic"))
      {
        String mnemonic = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        mnemonic = mnemonic.trim();
        try
        {
          // A key code number is tried first, then a single character, then a four-character VK_
          // name, which uses its last letter. Example: "70", "F" and "VK_F" all give F's key code,
          // while "VK_F1" is rejected and reported.
          menu.setMnemonic(Integer.parseInt(mnemonic));
        }
        catch (NumberFormatException numEx)
        {
          if (mnemonic.length() == 1)
          {
            menu.setMnemonic(mnemonic.charAt(0));
          }
          else if ((mnemonic.length() == 4) && (mnemonic.substring(0, 3).equalsIgnoreCase("VK_")))
          {
            menu.setMnemonic(mnemonic.charAt(3));
          }
          else
          {
            System.out.println("Mnemonic " + mnemonic + " is not valid.");
          }
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("menuitem"))
      {
        Component item = HandleMenuItem(menuItemNode, groupList);
        if (item != null)
        {
          // Only menu items count toward the mixed check; nested menus do not.
          if (style == XMLMenuBar.MIXED)
          {
            XMLMenuItem mi = (XMLMenuItem) item;
            if ( mi.getIconTag() == null )
            {
              menuMissingIcons = true;
            }
            else
            {
              menuHasIcons = true;
            }
          }
          menu.add(item);
        }
      }
      // this must come before the menu and submenu tags so that it applies to the menu itself.
      else if (menuItemNode.getNodeName().equalsIgnoreCase("enabled"))
      {
        String state = null;
        state = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        state = state.trim();
        if (state.equalsIgnoreCase("true"))
        {
          menu.setEnabled(true);
        }
        else if (state.equalsIgnoreCase("false"))
        {
          menu.setEnabled(false);
        }
        else
        {
          System.out.println(state + " not valid value for " + menuItemNode.getNodeName());
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("visible"))
      {
        String state = null;
        state = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        state = state.trim();
        if (state.equalsIgnoreCase("true"))
        {
          menu.setVisible(true);
        }
        else if (state.equalsIgnoreCase("false"))
        {
          menu.setVisible(false);
        }
        else
        {
          System.out.println(state + " not valid value for " + menuItemNode.getNodeName());
        }
      }
      // either a recursive call to itself, or a subset if you will
      else if (menuItemNode.getNodeName().equalsIgnoreCase("menu"))
      {
        XMLMenu submenu = new XMLMenu();
        submenu = (XMLMenu)HandleMenu(submenu, menuItemNode, true);

        if (submenu != null)
        {
          menu.add(submenu);
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("isubmenubar"))
      {
        // need to remove leading and trailing whitespace and carriage returns
        String xmlSource = menuItemNode.getChildNodes().item(0).getNodeValue();
        xmlSource = xmlSource.trim();
        URL url = xmlLocator.getResource(xmlSource);

        parseMenuStream(url, menu, false);
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("dynamicmenu"))
      {
        boolean found = false;
        String dyn = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        dyn = dyn.trim();
        // Duplicates are looked up, ignoring case, in every cached menu and in this menu, which is
        // not cached until this method ends.
        for ( int i = 0; i < menuList.size(); i++ )
        {
          XMLMenu xmlmenu = (XMLMenu)menuList.get(i);
          for ( int k = 0; k < xmlmenu.getDynamicMenuItemList().size(); k++ )
          {
            XMLDynamicItem d = (XMLDynamicItem)xmlmenu.getDynamicMenuItemList().get(k);
            if ( d.getDynamicId().equalsIgnoreCase(dyn) )
            {
              found = true;
              break;
            }
          }
        }
        if ( ! found )
        {
          for ( int k = 0; k < menu.getDynamicMenuItemList().size(); k++ )
          {
            XMLDynamicItem d = (XMLDynamicItem)menu.getDynamicMenuItemList().get(k);
            if ( d.getDynamicId().equalsIgnoreCase(dyn) )
            {
              found = true;
              break;
            }
          }
        }
        if (found)
        {
          System.out.println("The <dynamicmenu> tag must be unique for each menu bar.");
          System.out.println("<dynamicmenu> tag " + dyn + " is a duplicate name.");
        }
        else
        {
          // The slot starts after the items added to this menu so far.
          XMLDynamicItem dynamicMenu = new XMLDynamicItem(dyn, menu.getItemCount());
          menu.getDynamicMenuItemList().add(dynamicMenu);
        }
      }
      else
      {
        String anytag = menuItemNode.getNodeName();
        String anytagvalue = menuItemNode.getChildNodes().item(0).getNodeValue();
        anytagvalue = anytagvalue.trim();
        XMLAnyTag a = new XMLAnyTag(anytag,anytagvalue);
        anytagList.add(a);
      }
      }
    }
    if ((text != null) && (transdesc != null))
    {
      // Under MIXED, once items with and without icon tags are both present, every button child
      // without an icon gets the blank one. Nested menus are included.
      if ( (style == XMLMenuBar.MIXED) && (menuMissingIcons) && (menuHasIcons))
      {
        Component[] c = menu.getMenuComponents();
        for (int k = 0; k < c.length; k++)
        {
          if (!(c[k] instanceof javax.swing.AbstractButton)) continue;
          javax.swing.AbstractButton m = (javax.swing.AbstractButton)c[k];
          if ( m.getIcon() == null )
          {
            m.setIcon(blankIcon);
          }
        }
      }
      menu.setXMLTag(anytagList);
      // add this new widget to the cache list too
      menuList.add(menu);

      // The accessible name defaults to the text, and the description defaults to the help.
      if ( accessiblename == null )
      {
        accessiblename = text;
      }
      if ( accessibledesc == null )
      {
        accessibledesc = help;
      }
      javax.accessibility.AccessibleContext aCtxt = menu.getAccessibleContext();
      if (aCtxt != null)
      {
        if ( accessiblename != null )
        {
          aCtxt.setAccessibleName(accessiblename);
        }
        if ( accessibledesc != null )
        {
          aCtxt.setAccessibleDescription(accessibledesc);
        }
      }
      // Under BLANKS, a submenu with no icon tag gets the blank icon. Top-level menu-bar menus do
      // not.
      if ((isSubmenu == true) && (icon == null) && (style == XMLMenuBar.BLANKS))
      {
        menu.setIcon(blankIcon);
      }
      return menu;
    }
    else
    {
      if ( isSubmenu == false )
      {
        return null;
      }
      if (text == null)
      {
        System.out.println("A text tag is required on each menu.");
      }
      if (transdesc == null)
      {
        System.out.println("A <TRANSDESC> tag is required on each menu.");
        System.out.println("No <TRANSDESC> tag for the \"" + text + "\" <MENU>");
      }
    }
    return null;
  }

  /**
   * Builds a radio, checkbox or plain item from the children of n. Text, transdesc and command are
   * all required; otherwise each missing one is logged and null is returned. An item with a
   * radiogroup joins the group of that name in groupList, which is created on first use. Every
   * built item is cached in menuItemList.
   */
  private Component HandleMenuItem(Node n, Vector groupList) throws IOException
  {
    NodeList nodeList = n.getChildNodes();
    String text = null;
    String itemId = null;
    String icon = null;
    String help = null;
    String command = null;
    String transdesc = null;
    String accelerator = null;
    String mnemonic = null;
    String radiogroup = null;
    String accessiblename = null;
    String accessibledesc = null;
    boolean checkbox = false;
    boolean enabled = true;
    boolean visible = true;
    boolean selected = false;
    ArrayList anytagList = new ArrayList();

    // get the menu item attributes
    for (int j = 0; j < nodeList.getLength(); j++)
    {
      Node menuItemNode = nodeList.item(j);
      // Whitespace and comment nodes have no children and fall through here. An empty <checkbox/>
      // is the only empty element that counts, and it turns the item into a checkbox.
      if (null == menuItemNode.getChildNodes().item(0) )
      {
        if (menuItemNode.getNodeName().equalsIgnoreCase("checkbox"))
        {
          checkbox = true;
        }
      }
      else
      {

      if (menuItemNode.getNodeName().equalsIgnoreCase("text"))
      {
        text = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        text = text.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("help"))
      {
        help = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        help = help.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("id"))
      {
        itemId = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        itemId = itemId.trim();
        // This is read into the same field as itemid, so whichever tag comes later wins.
        System.out.println("The id tag is deprecated.  Change your xml menuitem to use itemid instead.");
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("itemid"))
      {
        itemId = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        itemId = itemId.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("accessiblename"))
      {
        accessiblename = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        accessiblename = accessiblename.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("accessibledesc"))
      {
        accessibledesc = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        accessibledesc = accessibledesc.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("icon"))
      {
        icon = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        icon = icon.trim();
        // the icon itself is loaded after everything is parsed
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("command"))
      {
        command = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        command = command.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("mnemonic"))
      {
        mnemonic = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        mnemonic = mnemonic.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("accelerator"))
      {
        accelerator = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        accelerator = accelerator.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("checkbox"))
      {
        String box = null;
        box = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        box = box.trim();
        if (box.equalsIgnoreCase("true"))
        {
          checkbox = true;
        }
        else if (box.equalsIgnoreCase("false"))
        {
          checkbox = false;
        }
        else
        {
          // Any value other than "false" makes the item a checkbox, unlike enabled or visible,
          // which log bad values.
          checkbox = true;
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("selected"))
      {
        String state = null;
        state = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        state = state.trim();
        if (state.equalsIgnoreCase("true"))
        {
          selected = true;
        }
        else if (state.equalsIgnoreCase("false"))
        {
          selected = false;
        }
        else
        {
          System.out.println(state + " not valid value for " + menuItemNode.getNodeName());
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("transdesc"))
      {
        transdesc = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        transdesc = transdesc.trim();
        if ((transdesc == null) ||
            ((transdesc != null) && (transdesc.equalsIgnoreCase(""))))
        {
          System.out.println(menuItemNode.getNodeName() + " must have a value describing the function of this item for the translators.");
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("radiogroup"))
      {
        radiogroup = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        radiogroup = radiogroup.trim();
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("enabled"))
      {
        String state = null;
        state = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        state = state.trim();
        if (state.equalsIgnoreCase("true"))
        {
          enabled = true;
        }
        else if (state.equalsIgnoreCase("false"))
        {
          enabled = false;
        }
        else
        {
          System.out.println(state + " not valid value for " + menuItemNode.getNodeName());
        }
      }
      else if (menuItemNode.getNodeName().equalsIgnoreCase("visible"))
      {
        String state = null;
        state = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        state = state.trim();
        if (state.equalsIgnoreCase("true"))
        {
          visible = true;
        }
        else if (state.equalsIgnoreCase("false"))
        {
          visible = false;
        }
        else
        {
          System.out.println(state + " not valid value for " + menuItemNode.getNodeName());
        }
      }
      else
      {
        String anytag = menuItemNode.getNodeName();
        String anytagvalue = menuItemNode.getChildNodes().item(0).getNodeValue();
        anytagvalue = anytagvalue.trim();
        XMLAnyTag a = new XMLAnyTag(anytag,anytagvalue);
        anytagList.add(a);
      }
      }
    }
    if (( text != null ) && ( transdesc != null ) && ( command != null ))
    {
      XMLMenuItem menuItem = null;
      javax.swing.AbstractButton menuItemB = null;
      // A radiogroup makes a radio item only when the item is not a checkbox. A checkbox with a
      // radiogroup still joins that group below.
      if ((radiogroup != null) && (checkbox != true))
      {
        // JRadioButtonMenuItem
        XMLRadioButtonMenuItem m = new XMLRadioButtonMenuItem();
        menuItem = m;
        menuItemB = m;
        m.addHelpListener(this.cntlObject);
        m.setXMLTag(anytagList);
        if (accelerator != null)
        {
          // KeyStroke.getKeyStroke(String) takes forms like "control O" and returns null for text
          // it cannot parse, which leaves the item without an accelerator.
          m.setAccelerator(KeyStroke.getKeyStroke(accelerator));
        }
      }
      else if (checkbox == true)
      {
        // JCheckBoxMenuItem
        XMLCheckBoxMenuItem m = new XMLCheckBoxMenuItem();
        m.setState(selected);
        menuItem = m;
        menuItemB = m;
        m.addHelpListener(this.cntlObject);
        m.setXMLTag(anytagList);
        if (accelerator != null)
        {
          m.setAccelerator(KeyStroke.getKeyStroke(accelerator));
        }
      }
      else
      {
        XMLMenuButton m = new XMLMenuButton();
        menuItem = m;
        menuItemB = m;
        m.addHelpListener(this.cntlObject);
        m.setXMLTag(anytagList);
        if (accelerator != null)
        {
          m.setAccelerator(KeyStroke.getKeyStroke(accelerator));
        }
        if ( selected != false )
        {
          System.out.println("<selected> tag ignored.  This tag only applies to RadioButton and CheckBox menu items");
        }
      }
      if (radiogroup != null)
      {
        boolean found = false;
        // Group names match ignoring case, and the loop stops at the first match.
        for (int i = 0; ((i < groupList.size()) && (found == false)); i++)
        {
          if (((XMLButtonGroup) groupList.get(i)).getName().
              equalsIgnoreCase(radiogroup))
          {
            ((XMLButtonGroup) groupList.get(i)).add(menuItemB);
            // Selecting through the ButtonGroup deselects the group's other items, so the last
            // selected item read wins.
            if (selected == true)
            {
              ((XMLButtonGroup) groupList.get(i)).getBtnGroup().
                  setSelected(menuItemB.getModel(), true);
            }
            found = true;
          }
        }
        if (found == false)
        {
          XMLButtonGroup group = new XMLButtonGroup(radiogroup);
          group.getBtnGroup().add(menuItemB);
          if (selected == true)
          {
            group.getBtnGroup().setSelected(menuItemB.getModel(), true);
          }
          groupList.add(group);
        }
      }
      menuItem.setText(text);
      menuItem.setHelp(help);
      menuItem.setIconTag(icon);
      menuItem.setMnemonicTag(mnemonic);
      menuItem.setAcceleratorTag(accelerator);
      menuItem.setTransDesc(transdesc);
      menuItem.setCommand(command);

      menuItemB.addActionListener(new XMLButtonAction(this.cntlObject, command));
      menuItemB.setEnabled(enabled);
      menuItemB.setVisible(visible);
      if ( accessiblename == null )
      {
        accessiblename = text;
      }
      if ( accessibledesc == null )
      {
        accessibledesc = help;
      }
      javax.accessibility.AccessibleContext aCtxt = menuItemB.getAccessibleContext();
      if (aCtxt != null)
      {
        if ( accessiblename != null )
        {
          aCtxt.setAccessibleName(accessiblename);
        }
        if ( accessibledesc != null )
        {
          aCtxt.setAccessibleDescription(accessibledesc);
        }
      }
      if (mnemonic != null)
      {
        try
        {
          menuItemB.setMnemonic(Integer.parseInt(mnemonic));
        }
        catch (NumberFormatException numEx)
        {
          if (mnemonic.length() == 1)
          {
            menuItemB.setMnemonic(mnemonic.charAt(0));
          }
          else if ((mnemonic.length() == 4) && (mnemonic.substring(0, 3).equalsIgnoreCase("VK_")))
          {
            menuItemB.setMnemonic(mnemonic.charAt(3));
          }
          else
          {
            System.out.println("Mnemonic " + mnemonic + " is not valid.");
          }
        }
      }
      if ( itemId != null )
      {
        menuItem.setItemId(itemId);
      }
      // Under BLANKS, an item with no icon tag gets the blank icon. Under NOIMAGES, the icon is
      // loaded but never set.
      if ( icon == null )
      {
        if (style == XMLMenuBar.BLANKS)
        {
          menuItemB.setIcon(blankIcon);
        }
      }
      else
      {
        ImageIcon ic = this.loadIcon(icon);
        if (style != XMLMenuBar.NOIMAGES)
        {
          menuItemB.setIcon(ic);
        }
      }
      menuItemList.add(menuItem);
      return (Component)menuItem;
    }
    else
    {
      if ( text == null )
      {
        System.out.println("A text tag is required on each menu item.");
      }
      if ( transdesc == null )
      {
        System.out.println("A transdesc tag is required on each menu item.");
      }
      if ( command == null )
      {
        System.out.println("A command tag is required on each menu item.");
      }
    }
    return null;
  }

  /**
   * Only "false", ignoring case, hides the separator. It is cached in menuItemList as soon as it
   * is built.
   */
  private XMLMenuSeparator HandleSeparator(Node n)
  {
    NodeList nodeList = n.getChildNodes();
    String itemId = null;
    String visible = null;

    for (int j = 0; j < nodeList.getLength(); j++)
    {
      Node menuItemNode = nodeList.item(j);
      if ( menuItemNode.getNodeName().equalsIgnoreCase("itemid") )
      {
        itemId = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        itemId = itemId.trim();
      }
      if ( menuItemNode.getNodeName().equalsIgnoreCase("visible") )
      {
        visible = menuItemNode.getChildNodes().item(0).getNodeValue();
        // For string tags we need to remove leading and trailing whitespace and carriage returns
        visible = visible.trim();
      }
    }
    XMLMenuSeparator sep = new XMLMenuSeparator(itemId);
    if (( visible != null ) && (visible.equalsIgnoreCase("false")))
    {
      sep.setVisible(false);
    }
    menuItemList.add(sep);
    return sep;
  }


  /**
   * Uses the static builder, so setupDocumentBuilder must have run first.
   */
  private static Document parseXML(URL inStream) throws SAXException, IOException
  {
    return docBuilder.parse(inStream.openStream());
  }

  private void setupDocumentBuilder() throws ParserConfigurationException
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

    // keep external entities and external DTDs out of the parse
    try
    {
      // If the factory rejects one of these features, the exception is swallowed, the features
      // after it in this block are not set, and the builder is still created.
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (ParserConfigurationException e)
    {
    }
    docBuilder = dbf.newDocumentBuilder();
  }

  /**
   * Returns null when the attribute is absent, since getNamedItem then returns null.
   */
  private static String getAttribute(String attributeName, NamedNodeMap node)
  {
    String returnValue = null;
    try
    {
      returnValue = node.getNamedItem(attributeName).getNodeValue();
    }
    catch (NullPointerException e)
    {
    }
    return returnValue;
  }

  /**
   * Returns null when there is no imageLocator or it finds no resource.
   */
  private ImageIcon loadIcon(String icName) throws IOException
  {
    ImageIcon ic = null;
    URL icURL = null;

    if (this.imageLocator != null)
    {
      icURL = this.imageLocator.getResource(icName);
    }
    if (icURL != null)
    {
      ic = new ImageIcon(icURL);
    }
    return ic;
  }

  /**
   * Parses the resource that xmlLocator finds for xmlStream as a menu body and inserts its
   * children into the slot named dynamicId. The slots of mp are searched first, then those of
   * every cached menu, with ids matched ignoring case. Throws XMLVisualRuntimeException when no
   * slot matches.
   */
  public void addDynamicMenuItem(XMLMenuParent mp, String dynamicId, String xmlStream) throws IOException, SAXException, ParserConfigurationException, XMLVisualRuntimeException
  {
    int index = 0;
    if (mp != null)
    {
      for (int i = 0; i < mp.getDynamicMenuList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)mp.getDynamicMenuList().get(i);
        // Positions stored at parse time do not count items added to slots since then, so the
        // counts of earlier slots are summed in. Example: with slots at 2 and 5, and 3 items added
        // to the first, the second slot's start is 5 + 3 = 8. Here the matching slot's own count
        // is summed too, so new content goes after its existing items.
        index += d.getIndex();
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // offset the position to the menubar level, this is where XMLTrickMenu will start adding
          XMLTrickMenu trickMenu = new XMLTrickMenu(this.rootMenu, dynamicId, d.getPosition() + index);
          this.parseMenuStream(this.xmlLocator.getResource(xmlStream), trickMenu, true);
          return;
        }
      }
    }
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        index += d.getIndex();
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // offset the position to the menubar level, this is where XMLTrickMenu will start adding
          XMLTrickMenu trickMenu = new XMLTrickMenu(this.rootMenu, dynamicId, d.getPosition() + index);
          this.parseMenuStream(this.xmlLocator.getResource(xmlStream), trickMenu, true);
          return;
        }
      }
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }

  /**
   * Inserts one component into the named slot and counts it there. Searches mp's slots first, then
   * those of the cached menus.
   */
  public void addDynamicMenuItem(XMLMenuParent mp, String dynamicId, Component menuItem) throws XMLVisualRuntimeException
  {
    int index = 0;

    if (mp != null)
    {
      for (int i = 0; i < mp.getDynamicMenuList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)mp.getDynamicMenuList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // The offset is summed before the matching slot's own count is added, so the component
          // goes to the slot's first position, ahead of ones added earlier.
          mp.add(menuItem, d.getPosition() + index);
          d.setIndex(d.getIndex() + 1);
          return;
        }
        index += d.getIndex();
      }
    }
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        // Here the matching slot's own count is included, so the component goes after the slot's
        // existing items.
        index += d.getIndex();
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          m.add(menuItem, d.getPosition() + index);
          d.setIndex(d.getIndex() + 1);
          return;
        }
      }
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }

  /**
   * Inserts at pos within the named slot, where 0 is the slot's first position.
   */
  public void addDynamicMenuItem(XMLMenuParent mp, String dynamicId, Component menuItem, int pos) throws XMLVisualRuntimeException
  {
    int index = 0;

    if (mp != null)
    {
      for (int i = 0; i < mp.getDynamicMenuList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)mp.getDynamicMenuList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // Pos counts from the slot's first position. A larger pos is clamped to the slot's end.
          // Example: a slot at 4 holding 2 items, with no earlier slot filled, puts pos 5 at 4 + 0
          // + 2 = 6.
          if ( pos <= d.getIndex() )
          {
            mp.add(menuItem, d.getPosition() + index + pos);
          }
          else
          {
            mp.add(menuItem, d.getPosition() + index + d.getIndex());
          }
          d.setIndex(d.getIndex() + 1);
          return;
        }
        index += d.getIndex();
      }
    }
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          if ( pos <= d.getIndex() )
          {
            m.add(menuItem, d.getPosition() + index + pos);
          }
          else
          {
            m.add(menuItem, d.getPosition() + index + d.getIndex());
          }
          d.setIndex(d.getIndex() + 1);
          return;
        }
        index += d.getIndex();
      }
    }
    throw new XMLVisualRuntimeException("Dynamic item " + dynamicId + " not found.");
  }

  /**
   * Removes every component in the named slot. Only the cached menus are searched, and it throws
   * if no slot matches.
   */
  public void removeDynamicMenuItem(String dynamicId) throws XMLVisualRuntimeException
  {
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      int index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // work our way down the list of components for a dynamic menu so that
          // if we remove them one-by-one they all will get removed.
          for (int h = d.getIndex(); h > 0; h--)
          {
            // Example: a slot at position 3 holding 2 items removes index 4, then 3, and its count
            // ends at 0. Each component leaves both caches before it leaves the menu.
            remove(m.getMenuComponent(d.getPosition() + index + h - 1));
            m.remove(d.getPosition() + index + h - 1);
            d.setIndex(d.getIndex() - 1);
          }
          return;
        }
        index += d.getIndex();
      }
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }

  /**
   * Removes only the given component, matched with equals, from the named slot. Throws when no
   * matching slot holds it.
   */
  public void removeDynamicMenuItem(String dynamicId, JComponent component) throws XMLVisualRuntimeException
  {
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      int index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // search the components of this dynamic menu for the given one
          for (int h = d.getIndex(); h > 0; h--)
          {
            JComponent jc = (JComponent)m.getMenuComponent(d.getPosition() + index + h - 1);
            if ( jc.equals(component) )
            {
              // remove references to both the XML cache and the main Vector
              this.remove(jc);
              m.remove(d.getPosition() + index + h - 1);
              d.setIndex(d.getIndex() - 1);
              return;
            }
          }
        }
        index += d.getIndex();
      }
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }
  
  /**
   * Returns the component's 0-based offset inside the named slot, not its index in the menu, or -1
   * when it is not found.
   */
  public int getDynamicMenuItemPos(String dynamicId, JComponent component)
  {
    for (int j = 0; j < this.menuList.size(); j++)
    {
      XMLMenu m = (XMLMenu)this.menuList.get(j);
      int index = 0;
      for (int i = 0; i < m.getDynamicMenuItemList().size(); i++)
      {
        XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuItemList().get(i);
        if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
        {
          // search the components of this dynamic menu for the given one
          for (int h = d.getIndex(); h > 0; h--)
          {
            JComponent jc = (JComponent)m.getMenuComponent(d.getPosition() + index + h - 1);
            if ( jc.equals(component) )
            {
              return h - 1;
            }
          }
        }
        index += d.getIndex();
      }
    }
    return -1;
  }
  
  /**
   * Only m's own slots are searched, and menuItem goes after the slot's existing items.
   */
  public void addDynamicMenu(XMLMenuParent m, String dynamicId, javax.swing.JMenu menuItem) throws XMLVisualRuntimeException
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      index += d.getIndex();
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        m.add(menuItem, d.getPosition() + index);
        d.setIndex(d.getIndex() + 1);
        return;
      }
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }

  /**
   * Builds a new XMLMenu from the resource and inserts it after the items already in the slot.
   * Searches m's slots, then every cached menu's.
   */
  public void addDynamicMenu(XMLMenuParent m, String dynamicId, String xmlStream) throws IOException, SAXException, ParserConfigurationException, XMLVisualRuntimeException
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      // this first for loop only finds the current menu's dynamic tags
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      // total up the index in the parents array of dynamic menus plus this one to allow for nested dynamic menus for a given menu bar.
      index += d.getIndex();
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        XMLMenu newMenu = new XMLMenu();
        // With fromBowels true, the root element is the menu body, so its text, transdesc and
        // children sit directly under the root.
        this.parseMenuStream(this.xmlLocator.getResource(xmlStream), newMenu, true);
        
        m.add(newMenu, d.getPosition() + index);
        d.setIndex(d.getIndex() + 1);
        return;
      }
    }
    for (int i = 0; i < this.menuList.size(); i++)
    {
      // this for loop spans the current menu's dynamic tags and its submenus
      XMLMenu xmlmenu = (XMLMenu)this.menuList.get(i);
      index = 0;
      for ( int k = 0; k < xmlmenu.getDynamicMenuItemList().size(); k++ )
      {
        // this third for loop only finds the current menu's dynamic tags
        XMLDynamicItem d = (XMLDynamicItem)xmlmenu.getDynamicMenuItemList().get(k);
        // total up the index in the parents array of dynamic menus plus this one to allow for nested dynamic menus for a given menu bar.
        index += d.getIndex();
        if ( d.getDynamicId().equalsIgnoreCase(dynamicId) )
        {
          XMLMenu newMenu = new XMLMenu();
          this.parseMenuStream(this.xmlLocator.getResource(xmlStream), newMenu, true);
          xmlmenu.add(newMenu, d.getPosition() + index);
          d.setIndex(d.getIndex() + 1);
          // Only menus placed into a cached menu's slot get the blank icon here.
          if (this.style == XMLMenuBar.BLANKS)
          {
            newMenu.setIcon(this.blankIcon);
          }
          return;
        }
      }
    }
    throw new XMLVisualRuntimeException("Dynamic item " + dynamicId + " not found.");
  }

  /**
   * Only m's slots are searched. A pos equal to or above the slot's count goes to the slot's end.
   */
  public void addDynamicMenu(XMLMenuParent m, String dynamicId, javax.swing.JMenu menuItem, int pos) throws XMLVisualRuntimeException
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        if ( pos < d.getIndex() )
        {
          m.add(menuItem, d.getPosition() + index + pos);
        }
        else
        {
          m.add(menuItem, d.getPosition() + index + d.getIndex());
        }
        d.setIndex(d.getIndex() + 1);
        return;
      }
      index += d.getIndex();
    }
    throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
  }

  /**
   * Removes all of the slot's components. When m has no such slot, the cached menus' slots are
   * tried instead, and any failure there is rethrown as XMLVisualRuntimeException carrying the
   * original's toString.
   */
  public void removeDynamicMenu(XMLMenuParent m, String dynamicId) throws XMLVisualRuntimeException
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        // work our way down the list of components for a dynamic menu so that
        // if we remove them one-by-one they all will get removed.
        for (int h = d.getIndex(); h > 0; h--)
        {
          remove(m.getMenuComponentByIndex(d.getPosition() + index + h - 1));
          m.remove(d.getPosition() + index + h - 1);
          d.setIndex(d.getIndex() - 1);
        }
        return;
      }
      index += d.getIndex();
    }
    // go off and see if it is a dynamic menu item
    try
    {
      this.removeDynamicMenuItem(dynamicId);
      return;
    }
    catch (Exception e)
    {
      throw new XMLVisualRuntimeException(e.toString());
    }
  }
  
  /**
   * If m has no slot holding the component, the cached menus are tried, and any failure is
   * rethrown as XMLVisualRuntimeException.
   */
  public void removeDynamicMenu(XMLMenuParent m, String dynamicId, JComponent component) throws XMLVisualRuntimeException
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        // search the components of this dynamic menu for the given one
        for (int h = d.getIndex(); h > 0; h--)
        {
          JComponent jc = (JComponent)m.getMenuComponentByIndex(d.getPosition() + index + h - 1);
          if ( jc.equals(component) )
          {
            // remove references to both the XML cache and the main Vector
            this.remove(jc);
            m.remove(d.getPosition() + index + h - 1);
            d.setIndex(d.getIndex() - 1);
            return;
          }
        }
      }
      index += d.getIndex();
    }
    // go off and see if it is a dynamic menu item
    try
    {
      this.removeDynamicMenuItem(dynamicId, component);
      return;
    }
    catch (Exception e)
    {
      throw new XMLVisualRuntimeException(e.toString());
    }
  }
  
  /**
   * Returns the component's 0-based offset inside m's slot, or -1.
   */
  public int getDynamicMenuPos(XMLMenuParent m, String dynamicId, JComponent component)
  {
    int index = 0;
    for (int i = 0; i < m.getDynamicMenuList().size(); i++)
    {
      XMLDynamicItem d = (XMLDynamicItem)m.getDynamicMenuList().get(i);
      if (dynamicId.equalsIgnoreCase(d.getDynamicId()))
      {
        // search the components of this dynamic menu for the given one
        for (int h = d.getIndex(); h > 0; h--)
        {
          JComponent jc = (JComponent)m.getMenuComponentByIndex(d.getPosition() + index + h - 1);
          if ( jc.equals(component) )
          {
            return h -1;
          }
        }
      }
      index += d.getIndex();
    }
    return -1;
  }

  private XMLResourceLocator imageLocator = null;
  private XMLResourceLocator xmlLocator = null;
  /**
   * The parent passed to the constructor. Top-level dynamicmenu slots are recorded on it.
   */
  private XMLMenuParent rootMenu = null;
  /**
   * Shared by all instances and replaced on every parse.
   */
  private static DocumentBuilder docBuilder = null;
  private URL xmlStream = null;
  private XMLHelpListener cntlObject = null;
  /**
   * Menus accepted by HandleMenu, in the order they were completed, so a submenu comes before the
   * menu that holds it.
   */
  ArrayList menuList = null;
  ArrayList menuItemList = null;
  /**
   * The style in force for the current parse, taken from its parent unless the parent returns
   * INHERIT.
   */
  int style;
  ImageIcon blankIcon = null;
  URL blankURL;
  
  /**
   * Drops obj from both caches; a list that does not hold it is left unchanged.
   */
  private void remove(Object obj)
  {
    this.menuItemList.remove(obj);
    this.menuList.remove(obj);
  }

}
