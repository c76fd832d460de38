/*
 * A menu that holds a command, item id, help text and tag name/value pairs, and serves as a menu
 * parent by adding child items and submenus straight into itself. Child lookup by index goes
 * through the JMenu popup.
 */
package com.ralnoro.visuals.util;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JMenu;

/**
 * Extension of JMenu.  Used to link it back to the XML file.
 */
public class XMLMenu extends JMenu implements XMLMenuParent {

  String command = null;
  String itemId = null;
  String help = null;
  
  ArrayList XMLTag  = new ArrayList();        
  /**
   * getDynamicMenuItemList returns this same list object, so callers read and change the menu's
   * own list.
   */
  ArrayList dynamicMenuItemList = new ArrayList();

  public XMLMenu() {
    super();
  }
  public void setCommand(String c) {
      command = c;
  }
  public void setItemId(String i) {
      itemId = i;
  }
  public void setHelp(String h) {
      help = h;
  }
  public String getCommand() {
      return command;
  }
  public String getItemId() {
      return itemId;
  }
  public String getHelp() {
      return help;
  }
  public ArrayList getDynamicMenuItemList(){
      return dynamicMenuItemList;
  }
    
 public javax.swing.JMenu getMenu(int n){
    return null;
 }
 public ArrayList getDynamicMenuList(){
     return null;
 }
 
 public void addMenuItem(Component c){
     this.add(c);
 }

 public void addMenu(JMenu c){
     this.add(c);
 }

  /* (non-Javadoc)
   * @see com.ralnoro.visuals.util.XMLMenuParent#getMenuStyle()
   */
  public int getMenuStyle() {
    // Reports XMLMenuBar.INHERIT for every instance.
    return XMLMenuBar.INHERIT;
  }
  
  public void addDynamicMenuItem(String dynamicMenuId, Component component, int itemIndex) throws XMLVisualRuntimeException {
    
  }
  
  /**
   * Delegates to JMenu.getMenuComponent, so n counts the popup components in the order they were
   * added.
   */
  public Component getMenuComponentByIndex(int n){
      return this.getMenuComponent(n);
  }  
    
  /**
   * The last entry with a matching name wins; null means no match.
   */
  public String getXMLTag(String anytag){
      for (int i = XMLTag.size() -1; i >=0 ; --i){
          if (anytag.equals(((XMLAnyTag)XMLTag.get(i)).getTagName())){
              return ((XMLAnyTag)XMLTag.get(i)).getTagValue();
          }
      }
      return null; 
     } 
  
  public void setXMLTag(java.util.ArrayList anytagList){
      XMLTag = anytagList;
  }

    
}
