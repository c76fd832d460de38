/*
 * A tool bar separator that also implements XMLToolItem, so XMLToolFactory can keep it in its item
 * list next to buttons. It carries only an item id; its button-related methods return null, do
 * nothing, or report true.
 */
package com.ralnoro.visuals.util;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class XMLToolSeparator extends JToolBar.Separator implements XMLToolItem {

   String itemId = null;

   /**
    * FLAT style draws a 2-pixel vertical line between two 2-pixel struts, capped at 6 pixels wide;
    * any other style leaves a 4-pixel gap capped at 8 pixels wide.
    */
   public XMLToolSeparator(String id, int style) {
      itemId = id;
      if (style == XMLToolBar.FLAT) {
         add(Box.createHorizontalStrut(2));
         JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
         sep.setMaximumSize(new Dimension(2, 200));
         sep.setMinimumSize(new Dimension(2, 200));
         add(sep);
         add(Box.createHorizontalStrut(2));
         setMaximumSize(new Dimension(6,200));
      } else {
         add(Box.createHorizontalStrut(4));
         setMaximumSize(new Dimension(8,200));
      }
   }

   public String getCommand() {
      return null;
   }

   public String getHelp() {
      return null;
   }

   public String getIconTag() {
      return null;
   }
   public void setIconTag(String tag) {
   }
   public void setXMLTag(ArrayList anytagList) {
   }
   public String getXMLTag(String anytag) {
      return null;
   }
   public String getMnemonicTag() {
      return null;
   }
   public void setMnemonicTag(String tag) {
   }

   public void setItemId(String id) {
      itemId = id;
   }

   public void setTransDesc(String transDesc) {
   }
   public String getTransDesc() {
      return null;
   }

   public String getItemId() {
      return itemId;
   }

   /**
    * Reports true so that a separator always counts as on.
    */
   public boolean getState() {
      return true;
   }

   public void setState(boolean state) {
   }

   /**
    * Reports true so that a separator always counts as enabled.
    */
   public boolean getEnabled() {
      return true;
   }

   public String getTip() {
      return null;
   }

   public String getText() {
      return null;
   }

   public void addActionListener(ActionListener listener) {
   }

   public void setAction(Action action) {
   }

   public void removeActionListener(ActionListener listener) {
   }
}
