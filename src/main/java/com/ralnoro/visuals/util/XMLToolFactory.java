/*
 * Builds the buttons, separators and dynamic slots of a tool bar from an XML document, and later
 * inserts or removes components in those slots. The constructor walks the root element's children
 * in order. Each toolitem becomes a button wired to the help listener and to a command action.
 * Each separator becomes a spacer, each dynamictool records the tool bar's current component count
 * as an insertion point, and each isubtoolbar is parsed recursively into the same parent. Built
 * items collect in buttonList and named radio groups in groupList. The addDynamicTool,
 * removeDynamicTool and getDynamicToolPos methods locate a slot by summing the item counts of the
 * slots before it, so the counts kept here must match what is actually on the tool bar.
 */
package com.ralnoro.visuals.util;

import java.awt.Component;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLToolFactory {

   //the XML parser to parse the XML stream
   private static DocumentBuilder docBuilder = null;
    
   /**
    * Must also be an XMLToolParent and an XMLToolBar: the constructor and parseXMLStream cast it
    * to both, so any other JToolBar fails with a ClassCastException.
    */
   private JToolBar               toolBar = null;
   /**
    * Receives help events from every built button, and is passed to each XMLButtonAction together
    * with the item's command.
    */
   private XMLHelpListener        ctrlObject = null;
   /**
    * Resolves icon names to URLs in loadIcon; when it is null, no icons are loaded.
    */
   private XMLResourceLocator     imageLocator = null;
   /**
    * Resolves isubtoolbar names and dynamic sub tool bar names to XML URLs; unlike the image
    * locator, it is used without a null check.
    */
   private XMLResourceLocator     xmlLocator = null;
   /**
    * Every XMLToolItem built, separators included, in parse order; getToolList hands out this same
    * list and removeTool drops entries from it.
    */
   ArrayList                      buttonList = null;
                   
   // group name to button group mapping.
   Vector groupList = new Vector();
   // List of XMLDynamicItem objects
   ArrayList dynamicToolItemList = new ArrayList();

   /**
    * Fields are set before parsing because parseXMLStream reads them; the whole tool bar is built
    * before the constructor returns, and any IO, parser or XML error aborts construction.
    */
   public XMLToolFactory(URL stream,XMLResourceLocator iLocator,XMLResourceLocator xLocator,JToolBar tb,XMLHelpListener helpListener) throws IOException, ParserConfigurationException, SAXException {
      toolBar = tb;
      ctrlObject = helpListener;
      imageLocator = iLocator;
      xmlLocator = xLocator;
      buttonList = new ArrayList();
      parseXMLStream(stream,(XMLToolParent) toolBar);
   }

   /**
    * Returns the live list, so later removals through removeTool are visible to the caller.
    */
   public ArrayList getToolList() {
      return buttonList;
   }

   /**
    * Walks only the direct children of the root element; text nodes, comments and unrecognised
    * element names fall through the switch and are skipped. logicalParent receives the built items
    * and is either the tool bar itself or an XMLTrickToolBar supplied by addDynamicTool.
    */
   private void parseXMLStream(URL xmlStream, XMLToolParent logicalParent) throws IOException, SAXException, ParserConfigurationException {
      XMLToolBar xmlToolBar = (XMLToolBar) toolBar;
      // The style decides the separator layout in XMLToolSeparator.
      int style = xmlToolBar.getToolbarStyle();

      // Must run before parseXML, which uses the shared static builder; the recursive call for
      // isubtoolbar rebuilds it, which does not affect the outer document since that is already
      // parsed.
      setupDocumentBuilder();

      String itemId = null;
      String icon = null;
      String help = null;
      String tip = null;
      String command = null;
      Document doc = parseXML(xmlStream);
      NodeList myNodeList = doc.getDocumentElement().getChildNodes();
      for (int i = 0; i < myNodeList.getLength(); i++) {
         Node n = myNodeList.item(i);
         switch (n.getNodeType()) {
            case Node.ELEMENT_NODE:
               if (n.getNodeName().equalsIgnoreCase("toolitem")) {
                  NodeList nodeList = n.getChildNodes();
                  // Reset for each toolitem so values from the previous item never carry over.
                  command = null;
                  help = null;
                  icon = null;
                  tip = null;
                  itemId = null;
                  String text = null;
                  String visible = null;
                  String state = null;
                  String selected = null;
                  String transdesc = null;
                  String mnemonic = null;
                  String radiogroup = null;
                  String accessiblename = null;
                  String accessibledesc = null;
                  boolean toggleButton = false;
                  // Collects child elements with unrecognised names as name/value pairs, which are
                  // handed to the button through setXMLTag.
                  ArrayList anytagList = new ArrayList();
                  for (int j = 0; j < nodeList.getLength(); j++) {
                     Node toolItemNode = nodeList.item(j);
                     // Nodes with no child are empty elements and the whitespace text nodes
                     // between elements; all of them are ignored except an empty togglebutton, so
                     // <togglebutton/> turns the item into a toggle.
                     if (null == toolItemNode.getChildNodes().item(0)) {
                        if (toolItemNode.getNodeName().equalsIgnoreCase("togglebutton")) {
                           toggleButton = true;
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("togglebutton")) {
                        String box = null;
                        box = toolItemNode.getChildNodes().item(0).getNodeValue();
                        box = box.trim();
                        if (box.equalsIgnoreCase("true")) {
                           toggleButton = true;
                        } else if (box.equalsIgnoreCase("false")) {
                           toggleButton = false;
                        } else {
                           // Any value other than true or false still counts as a toggle, e.g.
                           // yes.
                           toggleButton = true;
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("command")) {
                        // Each recognised tag below reads only its first child node's value and
                        // trims it.
                        command = toolItemNode.getChildNodes().item(0).getNodeValue();
                        command = command.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("icon")) {
                        icon = toolItemNode.getChildNodes().item(0).getNodeValue();
                        icon = icon.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("text")) {
                        text = toolItemNode.getChildNodes().item(0).getNodeValue();
                        text = text.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("help")) {
                        help = toolItemNode.getChildNodes().item(0).getNodeValue();
                        help = help.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("tip")) {
                        tip = toolItemNode.getChildNodes().item(0).getNodeValue();
                        tip = tip.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("itemid")) {
                        itemId = toolItemNode.getChildNodes().item(0).getNodeValue();
                        itemId = itemId.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("enabled")) {
                        state = toolItemNode.getChildNodes().item(0).getNodeValue();
                        state = state.trim();
                        // A bad value for enabled, visible or selected only prints a warning; the
                        // later checks act only on an exact true or false, so e.g. no leaves the
                        // default in place.
                        if (state.equalsIgnoreCase("true") || state.equalsIgnoreCase("false")) {
                           // valid tag value - continue
                        } else {
                           System.out.println(state + " not valid value for " + toolItemNode.getNodeName());
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("visible")) {
                        visible = toolItemNode.getChildNodes().item(0).getNodeValue();
                        visible = visible.trim();
                        if (visible.equalsIgnoreCase("true") || visible.equalsIgnoreCase("false")) {
                           // valid tag value - continue
                        } else {
                           System.out.println(visible + " not valid value for " + toolItemNode.getNodeName());
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("selected")) {
                        selected = toolItemNode.getChildNodes().item(0).getNodeValue();
                        selected = selected.trim();
                        if (selected.equalsIgnoreCase("true") || selected.equalsIgnoreCase("false")) {
                           // valid tag value - continue
                        } else {
                           System.out.println(selected + " not valid value for " + toolItemNode.getNodeName());
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("transdesc")) {
                        transdesc = toolItemNode.getChildNodes().item(0).getNodeValue();
                        transdesc = transdesc.trim();
                        // After trimming, a value of only spaces becomes empty and prints a
                        // warning; it is non-null, so the item is still built.
                        if ((transdesc == null) || ((transdesc != null) && (transdesc.equalsIgnoreCase("")))) {
                           System.out.println(toolItemNode.getNodeName() + " must have a value describing the function of this item for the translators.");
                        }
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("mnemonic")) {
                        mnemonic = toolItemNode.getChildNodes().item(0).getNodeValue();
                        mnemonic = mnemonic.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("radiogroup")) {
                        radiogroup = toolItemNode.getChildNodes().item(0).getNodeValue();
                        radiogroup = radiogroup.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("accessiblename")) {
                        accessiblename= toolItemNode.getChildNodes().item(0).getNodeValue();
                        accessiblename = accessiblename.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("accessibledesc")) {
                        accessibledesc= toolItemNode.getChildNodes().item(0).getNodeValue();
                        accessibledesc = accessibledesc.trim();
                     } else {
                     // system tag define by user.
                       String anytag = toolItemNode.getNodeName();
                       // Unrecognised tags such as <group>edit</group> become an XMLAnyTag; an
                       // empty unrecognised element never reaches here because the first branch
                       // catches it.
                       String anytagvalue = toolItemNode.getChildNodes().item(0).getNodeValue();
                       anytagvalue = anytagvalue.trim();
                       XMLAnyTag anyTagItem = new XMLAnyTag(anytag,anytagvalue);
                       anytagList.add(anyTagItem);
                     }
                  }
                  // An item is built only when it has a command, a transdesc, and an icon or text;
                  // otherwise the missing tags are reported below and the item is dropped.
                  if (((command != null) && ((icon != null) || (text != null))) && (transdesc !=null)) {
                     // Without explicit accessibility tags, the tooltip and help text are reused.
                     if (accessiblename == null) accessiblename = tip;
                     if (accessibledesc == null) accessibledesc = help;
                     XMLToolItem btn = null;
                     AbstractButton btnB = null;
                     // loadIcon may return null; the icon name is still stored on the button by
                     // setIconTag below.
                     ImageIcon ic = (icon != null) ? loadIcon(icon) : null;

                     // A plain button is built only when there is neither a radiogroup nor a
                     // toggle flag; either one gives an XMLRadioButtonToolItem instead.
                     if ((radiogroup == null) && !toggleButton) {
                        XMLButton b = new XMLButton(command, help, tip, itemId, ic);
                        b.setFocusPainted(false);
                        btn = b;
                        btnB = b;
                        b.addHelpListener(ctrlObject);
                        b.setXMLTag(anytagList);
                     } else {
                        XMLRadioButtonToolItem b = new XMLRadioButtonToolItem (command,help,tip,itemId,ic);
                        b.setFocusPainted(false);
                        btn = b;
                        btnB = b;
                        b.addHelpListener(ctrlObject);
                        b.setXMLTag(anytagList);
                        if (radiogroup == null) {
                           // no radio button group, make the case of only one item
                           // within the group.
                           if ((selected != null) && selected.equalsIgnoreCase("true")) {
                              b.setSelected(true);
                           }
                        } else {
                           boolean found = false;
                           // Group names match case-insensitively, so Align and align share one
                           // group; the first match ends the search.
                           for (int k = 0; (k < groupList.size()) && !found; k++) {
                              if (((XMLButtonGroup)groupList.get(k)).getName().equalsIgnoreCase(radiogroup)) {
                                 ((XMLButtonGroup)groupList.get(k)).add(b);
                                 // Selection goes through the group's ButtonGroup model, so a
                                 // previously selected member of the group is cleared.
                                 if ((selected != null) && selected.equalsIgnoreCase("true")) {
                                    ((XMLButtonGroup)groupList.get(k)).getBtnGroup().setSelected(btnB.getModel(),true);
                                 }
                                 found = true;
                              }
                           }
                           // The first item that names a group creates it; later items with the
                           // same name join it.
                           if (!found) {
                              XMLButtonGroup group = new XMLButtonGroup(radiogroup);
                              group.add(btnB);
                              if ((selected != null) && selected.equalsIgnoreCase("true")) {
                                 group.getBtnGroup().setSelected(b.getModel(),true);
                              }
                              groupList.add(group);
                           }
                        }
                     }

                     // Only an exact false, in any case, changes visibility, enabling or
                     // selection; absent or other values leave the Swing defaults.
                     if ((visible != null) && visible.equalsIgnoreCase("false")) {
                        btnB.setVisible(false);
                     }
                     if ((state != null) && state.equalsIgnoreCase("false")) {
                        btnB.setEnabled(false);
                     }
                     if ((selected != null) && selected.equalsIgnoreCase("false")) {
                        btnB.setSelected(false);
                     }
                     if (text != null) {
                        btnB.setText(text);
                     }
                     if (icon != null) {
                        btn.setIconTag(icon);
                     }
                     if (transdesc != null) {
                        btn.setTransDesc(transdesc);
                     }
                     // With both text and icon, the text is centred under the icon.
                     if ((text != null) && (icon != null)) {
                        btnB.setHorizontalTextPosition(SwingConstants.CENTER);
                        btnB.setVerticalTextPosition(SwingConstants.BOTTOM);
                     }
                     // The value is tried first as a numeric key code, e.g. 83, then as a single
                     // character, e.g. S, then as a four-character VK_ name whose last character
                     // is used, so VK_S gives S. A single digit such as 5 parses as key code 5,
                     // not as the character 5.
                     if (mnemonic != null) {
                        try {
                           btnB.setMnemonic(Integer.parseInt(mnemonic));
                        } catch (NumberFormatException numEx) {
                           // we may have a char mnemonic
                           if (mnemonic.length() == 1) {
                              btnB.setMnemonic(mnemonic.charAt(0));
                           } else if ((mnemonic.length() == 4) && (mnemonic.substring(0,3).equalsIgnoreCase("VK_"))) {
                              btnB.setMnemonic(mnemonic.charAt(3));
                           } else {
                              System.out.println("Mnemonic " + mnemonic + " is not valid.");
                           }
                        }
                     }
                     btnB.setMargin(new Insets(0,0,0,0));
                     // Clicks are reported through XMLButtonAction with this item's command and
                     // the help listener.
                     btnB.addActionListener(new XMLButtonAction(ctrlObject,command));
                     AccessibleContext aCtxt = btnB.getAccessibleContext();
                     if (aCtxt != null) {
                        if (accessiblename != null) aCtxt.setAccessibleName(accessiblename);
                        if (accessibledesc != null) aCtxt.setAccessibleDescription(accessibledesc);
                     }
                     // The item goes to the logical parent rather than the tool bar, so an
                     // XMLTrickToolBar passed by addDynamicTool receives it through addItem.
                     logicalParent.addItem(btnB);
                     buttonList.add(btn);
                  } else {
                     // Each missing required tag gets its own message, so an item lacking several
                     // tags prints several lines.
                     if (command == null) {
                        System.out.println ("A <command> tag is required on each tool item.");
                     }
                     if (transdesc == null) {
                        System.out.println ("A <transdesc> tag is required on each tool item.");
                     }
                     if ((icon == null) && (text == null)) {
                        System.out.println ("An <icon> or <text> tag is required on each tool item.");
                     }
                  }
                  break;
               } else if (n.getNodeName().equalsIgnoreCase("separator")) {
                  String visible = null;
                  NodeList nodeList = n.getChildNodes();
                  itemId = null;
                  for (int j = 0; j < nodeList.getLength(); j++) {
                     Node toolItemNode = nodeList.item(j);
                     if (toolItemNode.getNodeName().equalsIgnoreCase("itemid")) {
                        itemId = toolItemNode.getChildNodes().item(0).getNodeValue();
                        itemId = itemId.trim();
                     } else if (toolItemNode.getNodeName().equalsIgnoreCase("visible")) {
                        visible = toolItemNode.getChildNodes().item(0).getNodeValue();
                        visible = visible.trim();
                     }
                  }
                  XMLToolSeparator sep = new XMLToolSeparator(itemId,style);
                  if ((visible != null) && visible.equalsIgnoreCase("false")) {
                     sep.setVisible(false);
                  }
                  // Separators are added to the logical parent and to buttonList in the same way
                  // as buttons.
                  logicalParent.addItem(sep);
                  buttonList.add(sep);
                  break;
               } else if (n.getNodeName().equalsIgnoreCase("dynamictool")) {
                  boolean found = false;
                  // The slot name is the element's trimmed text.
                  String dyn = n.getChildNodes().item(0).getNodeValue();
                  dyn = dyn.trim();
                  // Names are compared case-insensitively; a repeated name prints a warning and
                  // adds no slot.
                  for (int k = 0; k < dynamicToolItemList.size(); k++) {
                     XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(k);
                     if (dynamicItem.getDynamicId().equalsIgnoreCase(dyn)) {
                        found = true;
                        break;
                     }
                  }
                  if (found) {
                     System.out.println("The <dynamictool> tag must be unique for each tool bar.");
                     System.out.println("<dynamictool> tag " + dyn + " is a duplicate name.");
                     break;
                  }
                  // The slot position is the number of components on the tool bar at this point,
                  // which is the index the next item would take; e.g. after three buttons and a
                  // separator it is 4.
                  XMLDynamicItem dynamicTool = new XMLDynamicItem(dyn,toolBar.getComponentCount());
                  dynamicToolItemList.add(dynamicTool);
                  break;
               } else if (n.getNodeName().equalsIgnoreCase("isubtoolbar")) {
                  // Resolves the named file through the XML locator and parses it into the same
                  // logical parent, so its items appear inline at this point.
                  String xmlSource = n.getChildNodes().item(0).getNodeValue();
                  xmlSource = xmlSource.trim();
                  URL url = xmlLocator.getResource(xmlSource);
                  parseXMLStream(url,logicalParent);
                  break;
               }
         }

      }
   } 

   /**
    * Uses the static builder, so setupDocumentBuilder must have run first; the stream from
    * openStream goes straight to the parser.
    */
   private static Document parseXML(URL inStream) throws SAXException, IOException {
      return docBuilder.parse(inStream.openStream());
   }

   private void setupDocumentBuilder() throws ParserConfigurationException {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // do not resolve external entities
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // Replaces the shared static builder on every parse, so all instances use the one built most
      // recently.
      docBuilder = dbf.newDocumentBuilder();
   }

   /**
    * Returns null when the attribute is absent or the map itself is null, since either case throws
    * the NullPointerException caught here.
    */
   private static String getAttribute(String attributeName, NamedNodeMap attributes) {
      String returnValue = null;
      try {
         returnValue = attributes.getNamedItem(attributeName).getNodeValue();
      } catch (NullPointerException e) {
         returnValue = null;
      }
      return returnValue;
   }

   /**
    * Returns null when there is no image locator or it gives no URL; the caller then builds the
    * button without an icon.
    */
   private ImageIcon loadIcon(String icName) throws IOException{
      ImageIcon ic = null;
      URL icURL = null;
      if (imageLocator != null) {
         icURL = imageLocator.getResource(icName);
      }
      if (icURL != null) {
         ic = new ImageIcon(icURL);
      }
      return ic;
   }

   /**
    * Slots are kept in parse order, and each slot's getIndex is its number of dynamically added
    * components. Summing the counts up to and including the matching slot gives that slot's end,
    * and the component is appended there. For example, with slot A at 2 holding 1 item and slot B
    * at 5 holding 2 items, adding to B uses 5 + 1 + 2 = 8.
    */
   public void addDynamicTool(String dynamicId, Component toolItem) throws XMLVisualRuntimeException {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         index += dynamicItem.getIndex();
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
               toolBar.add(toolItem,dynamicItem.getPosition() + index);
               // The count must rise with each insert, or later slots would compute positions that
               // are too low.
               dynamicItem.setIndex(dynamicItem.getIndex()+1);
               return;
         }
      }
      // Reached when no slot matches the id case-insensitively.
      throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
   }

   /**
    * Finds the slot as in the other overload, then parses the named XML file with an
    * XMLTrickToolBar as the logical parent, starting at the slot's current end; each toolitem in
    * the file is then passed to the trick bar through addItem.
    */
   public void addDynamicTool(String dynamicId, String xmlStream) throws IOException, ParserConfigurationException, SAXException, XMLVisualRuntimeException {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         index += dynamicItem.getIndex();
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
               // with a dynamic subtoolbar
               // we supply a trickBar as the logical parent.
               // this will allow us to keep track of the individual buttons
               // added to a dynamic tool item.
               XMLTrickToolBar trickBar = new XMLTrickToolBar((XMLToolBar)toolBar,dynamicId,dynamicItem.getPosition()+index);
               // The name is resolved through the XML locator, the same way as isubtoolbar names.
               parseXMLStream(xmlLocator.getResource(xmlStream),trickBar);
               return;
         }
      }
      throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
   }

   /**
    * Inserts at an offset within the slot; here index excludes the matching slot's own count
    * because it is summed after the check. A pos at or beyond the count appends instead. For
    * example, for a slot at 5 after 1 earlier item and holding 2 items, pos 0 gives 6 and pos 7
    * gives 8.
    */
   public void addDynamicTool(String dynamicId, Component toolItem, int pos) throws XMLVisualRuntimeException {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
               if (pos < dynamicItem.getIndex()) {
                  toolBar.add(toolItem,dynamicItem.getPosition()+index+pos);
               } else {
                  toolBar.add(toolItem,dynamicItem.getPosition()+index+dynamicItem.getIndex());
               }
               dynamicItem.setIndex(dynamicItem.getIndex()+1);
               return;
         }
         index += dynamicItem.getIndex();
      }
      throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
   }

   /**
    * Removes every component in the slot from last to first, so the indexes of those still to be
    * removed don't shift; each one is also dropped from buttonList. For example, for a slot at 5
    * after 1 earlier item and holding 2 items, it removes index 7 and then index 6.
    */
   public void removeDynamicTool(String dynamicId) throws XMLVisualRuntimeException {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
            for (int h = dynamicItem.getIndex(); h > 0 ; h--) {
               removeTool(toolBar.getComponent(dynamicItem.getPosition()+index+h-1));
               toolBar.remove(dynamicItem.getPosition()+index+h-1);
               dynamicItem.setIndex(dynamicItem.getIndex()-1);
            }
            return;
         }
         index += dynamicItem.getIndex();
      }
      throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
   }

   /**
    * Searches the slot from its last component downwards and removes only the first one equal to
    * component. If the id matches but the component is not found, the loop moves on to later slots
    * and ends in the not-found exception.
    */
   public void removeDynamicTool(String dynamicId, JComponent component) throws XMLVisualRuntimeException {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
            for (int h = dynamicItem.getIndex(); h > 0 ; h--) {
               JComponent jc = (JComponent)toolBar.getComponent(dynamicItem.getPosition()+index+h-1);
               if (jc.equals(component)) {
                  removeTool(jc);
                  toolBar.remove(dynamicItem.getPosition()+index+h-1);
                  dynamicItem.setIndex(dynamicItem.getIndex()-1);
                  return;
               }
            }
         }
         index += dynamicItem.getIndex();
      }
      throw new XMLVisualRuntimeException("Dynamic id " + dynamicId + " not found.");
   }

   /**
    * Returns the component's zero-based offset within the slot, e.g. 0 for the slot's first item,
    * or -1 when either the id or the component is not found.
    */
   public int getDynamicToolPos(String dynamicId, JComponent component) {
      int index = 0;
      for (int i = 0; i < dynamicToolItemList.size(); i++) {
         XMLDynamicItem dynamicItem = (XMLDynamicItem) dynamicToolItemList.get(i);
         if (dynamicId.equalsIgnoreCase(dynamicItem.getDynamicId())) {
            for (int h = dynamicItem.getIndex(); h > 0 ; h--) {
               JComponent jc = (JComponent)toolBar.getComponent(dynamicItem.getPosition()+index+h-1);
               if (jc.equals(component)) {
                  return h-1;
               }
            }
         }
         index += dynamicItem.getIndex();
      }
      return -1;
   }

   /**
    * Removes by equals; a component not in the list leaves the list unchanged.
    */
   private void removeTool(Object toolItem) {
      buttonList.remove(toolItem);
   }
}
