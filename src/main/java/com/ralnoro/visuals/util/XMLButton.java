/*
 * A toolbar button that carries a command string, help text, an item id and a list of tag
 * name/value pairs, and reports the mouse entering and leaving it as help events. The constructor
 * registers the button as its own mouse listener. Entering calls displayHelp and leaving calls
 * unDisplayHelp on every registered XMLHelpListener, each time with the help string current at
 * that moment. Focus is refused by overriding the focus queries and by making requestFocus do
 * nothing, so clicking the button leaves keyboard focus where it was.
 */
package com.ralnoro.visuals.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.event.EventListenerList;

public class XMLButton extends JButton implements MouseListener, XMLToolItem {

	String transDesc = null;
	String command   = null;
	String help      = null;
 	       
	/**
	 * Elements must be XMLAnyTag, because getXMLTag casts each one; setXMLTag replaces the whole
	 * list with the caller's list.
	 */
	ArrayList XMLTag  = new ArrayList();   
	String iconTag = null;
	String mnemonicTag = null;
	String itemId = null;	
	
  public XMLButton(String iCmd, String iHelp, String iTip, String iId, ImageIcon icon) {
	
	// Along with the focus overrides below, this keeps any focus ring from being painted.
	setFocusPainted(false);

	command = iCmd;
	help    = iHelp;
	itemId = iId;
	addMouseListener(this);
	setIcon(icon);
	// A null tip leaves the tooltip unset rather than clearing one.
	if (iTip != null){
	  setToolTipText(iTip);
	}  
  	  
  }	
  
  
  public String getCommand(){
	return command;
	}
	
	public String getHelp(){
		return help;
	}
  	
  public String getIconTag(){
  	return iconTag;
  }
  
  public void setIconTag(String tag){
  	iconTag = tag;
  }    
  

  public boolean isFocusable(){
    return false;
  }
  public boolean isRequestFocusEnabled(){
    return false;
  }
  /**
   * Left empty so that no caller can move focus onto the button.
   */
  public void requestFocus(){}
  public boolean isOpaque(){
    return true;
  }


  public void mouseClicked(MouseEvent e){}
  public void mousePressed(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseExited(MouseEvent e){
  	fireHelpListener(e, getHelp(), false);
  
  }
  public void mouseEntered(MouseEvent e){
  	fireHelpListener(e, getHelp(), true);
  }
  
  /** List for help messages and display or remove them. */
 	     
  EventListenerList listenerList = new EventListenerList();
  
  public void addHelpListener(XMLHelpListener l){
  	listenerList.add(XMLHelpListener.class, l);
  }
  
  public void removeHelpListener(XMLHelpListener l){
  	listenerList.remove(XMLHelpListener.class, l);
  }
  
  protected void fireHelpListener(MouseEvent e, String help, boolean display){
  	 Object[] listeners = listenerList.getListenerList();

	   // EventListenerList keeps a flat array of class/listener pairs, so i steps by two from the
	   // last pair: with two listeners the array has length 4, and i takes 2 and then 0, so the
	   // listener added last is told first.
	   for (int i = listeners.length - 2; i >= 0; i -= 2) {
	      if (listeners[i] == XMLHelpListener.class) {
				// A fresh event with id 0 and the help text is built for each matching listener.
				XMLHelpEvent helpEvent = new XMLHelpEvent(this, 0, help);
				if (display){
		 	     ((XMLHelpListener)listeners[i + 1]).displayHelp(helpEvent);
				}
          else{
            ((XMLHelpListener)listeners[i + 1]).unDisplayHelp(helpEvent);
          }   
	     }
   	}
 }
 
  public void setXMLTag(java.util.ArrayList anytagList){
       XMLTag = anytagList;
     }
  
  
   public String getXMLTag(String anytag){
    // Searching from the end means that when two entries share a tag name, the later one wins; an
    // empty list or no match returns null, and anytag must be non-null.
    for (int i = XMLTag.size() -1; i >=0 ; --i){
        if (anytag.equals(((XMLAnyTag)XMLTag.get(i)).getTagName())){
            return ((XMLAnyTag)XMLTag.get(i)).getTagValue();
        }
    }
    return null; 
   }
   
   /** Returns the mnemonicTag property value.
     * @return Returns the mnemonicTag.
     */
    public String getMnemonicTag() {
        return mnemonicTag;
    }
    /** Sets the mnemonicTag property value.
     * @param tag The mnemonicTag to set.
     */
    public void setMnemonicTag(String tag) {
        this.mnemonicTag = tag;
    }
	
	  public void setItemId(String i){
    		itemId = i;
  	}
  	
	  public void setTransDesc(String i){
		transDesc = i;
	}  	

	  public String getTransDesc(){
		return transDesc;
	}  	

  public String getItemId(){
    return itemId;
  }  	
  
  /**
   * Reads the selected flag of the button model, so getState and setState act on the same value as
   * isSelected and setSelected.
   */
  public boolean getState(){
    return super.isSelected();
  }
  
  public void setState(boolean state){
    super.setSelected(state);
  }
   
  public boolean getEnabled(){
    return isEnabled();
  }
  
   public String getTip(){
    return getToolTipText();
  }
  
}
