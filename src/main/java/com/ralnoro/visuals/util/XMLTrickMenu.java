/*
 * A menu that forwards every item added to it into a named dynamic slot of another menu parent, so
 * code that fills a menu can fill a slot instead. Each successful add passes the running count as
 * the position within the slot and then increments it, which keeps items in the order they were
 * added.
 */
package com.ralnoro.visuals.util;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class XMLTrickMenu extends XMLMenu implements XMLMenuParent {

   XMLMenuParent actualMenu = null;
   String dynamicId = null;
   int position = 0;
   int count = 0;

   public XMLTrickMenu(XMLMenuParent menu, String id, int position) {
      actualMenu = menu;
      dynamicId = id;
      this.position = position;
   }

   public JMenu getMenu(int pos) {
      return null;
   }

   public ArrayList getDynamicMenuList(){
      return null;
   }

   public void addDynamicMenuItem(String dynamicid, Component item, int pos) throws XMLVisualRuntimeException {
   }

   /**
    * On failure the exception is printed and count stays the same, so the next item takes the same
    * position.
    */
   public void addMenuItem(Component component) {
      try {
         actualMenu.addDynamicMenuItem(dynamicId,component,count);
         count++;
      } catch (Exception e) {
         System.out.println(e.toString());
      }
   }

   public JMenuItem add(JMenuItem component) {
      try {
         actualMenu.addDynamicMenuItem(dynamicId,component,count);
         count++;
      } catch (Exception e) {
         System.out.println(e.toString());
      }
      return null;
   }

   /**
    * Ignores the position and adds nothing; like the other add methods, it returns null.
    */
   public Component add(Component component, int pos) {
      return null;
   }
   public Component add(Component component) {
      try {
         actualMenu.addDynamicMenuItem(dynamicId,component,count);
         count++;
      } catch (Exception e) {
         System.out.println(e.toString());
      }
      return null;
   }
   public void addMenu(JMenu menu) {
      addMenuItem(menu);
   }
   public void addSeparator() {
      try {
         actualMenu.addDynamicMenuItem(dynamicId,new JSeparator(),count);
         count++;
      } catch (Exception e) {
         System.out.println(e.toString());
      }
   }

   public ArrayList getDynamicMenuItemList() {
      return new ArrayList();
   }

   /**
    * Reports INHERIT rather than a style of its own.
    */
   public int getMenuStyle() {
      return XMLMenuBar.INHERIT;
   }

   /**
    * Index lookups go to the wrapped menu parent, so indexes refer to its components, not to items
    * in this slot.
    */
   public Component getMenuComponentByIndex(int index) {
      return actualMenu.getMenuComponentByIndex(index);
   }
}
