/*
 * A check box menu item that holds its command, item id, help text, tag names for its icon,
 * mnemonic and accelerator, and a list of tag name/value pairs. It registers itself as its own
 * mouse listener, so that moving the pointer onto or off the item sends its help text to every
 * registered XMLHelpListener through displayHelp or unDisplayHelp. Unlike the button, it leaves
 * focus handling to the Swing default.
 */
package com.ralnoro.visuals.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.event.EventListenerList;

/**
 * Extension of JCheckBoxMenuItem used to link it back to the XML file.
 */
public class XMLCheckBoxMenuItem extends JCheckBoxMenuItem implements MouseListener, XMLMenuItem {

  String command = null;
  String itemId = null;
  String help = null;
  String mnemonicTag = null;
  String acceleratorTag = null;
  String iconTag = null;

  /**
   * Holds XMLAnyTag elements only; setXMLTag swaps in the caller's list as it is.
   */
  ArrayList XMLTag = new ArrayList();

  String transDesc = null;
  public String getTransDesc(){
  	return transDesc;
  }
  public void setTransDesc(String tag){
 	transDesc = tag;
  }

  /**
   * Every string property stays null until its setter is called, so getHelp can send a null help
   * text to listeners.
   */
  public XMLCheckBoxMenuItem() {
    addMouseListener(this);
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
  public boolean getEnabled() {
    return super.isEnabled();
  }



  public String getIconTag() {
    return iconTag;
  }

  public void setIconTag(String tag) {
    iconTag = tag;
  }

  public String getMnemonicTag() {
    return mnemonicTag;
  }
  public void setMnemonicTag(String tag) {
    mnemonicTag = tag;
  }

  public String getAcceleratorTag() {
    return acceleratorTag;
  }

  public void setAcceleratorTag(String tag) {
    acceleratorTag = tag;
  }

  
  /**
   * Scans from the last entry, so for duplicate tag names the later value is returned; returns
   * null if nothing matches.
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
  
  public void mouseClicked(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {
    fireHelpListener(e, getHelp(), false);

  }
  public void mouseEntered(MouseEvent e) {
    fireHelpListener(e, getHelp(), true);
  }

  /** List for help messages and display or remove them. */

  EventListenerList listenerList = new EventListenerList();

  public void addHelpListener(XMLHelpListener l) {
    listenerList.add(XMLHelpListener.class, l);
  }

  public void removeHelpListener(XMLHelpListener l) {
    listenerList.remove(XMLHelpListener.class, l);
  }

  protected void fireHelpListener(MouseEvent e, String help, boolean display) {
    Object[] listeners = listenerList.getListenerList();

    // Walks the class/listener pairs from the end in steps of two, so listeners are notified in
    // reverse order of registration.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == XMLHelpListener.class) {
        XMLHelpEvent helpEvent = new XMLHelpEvent(this, 0, help);
        if (display) {
          ( (XMLHelpListener) listeners[i + 1]).displayHelp(helpEvent);
        }
        else {
          ( (XMLHelpListener) listeners[i + 1]).unDisplayHelp(helpEvent);
        }
      }
    }
  }

}
