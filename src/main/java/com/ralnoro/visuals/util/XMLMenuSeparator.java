/*
 * Separator that can sit in the same lists as real menu items, so XMLMenuBar's id searches can
 * find, hide or remove it. It keeps only its item id; every other getter returns null, and every
 * other setter, listener and action method does nothing.
 */
package com.ralnoro.visuals.util;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JSeparator;

public class XMLMenuSeparator extends JSeparator implements XMLMenuItem {
	String itemId = null;
	public XMLMenuSeparator(String id) {
		super();
		itemId = id;
	}


//XMLMenuItem implementation stuff

    	public String getCommand() {
		return null;
    	}
	public String getHelp() {
		return null;
	}
	public String getIconTag() {
		return null;
	}
	public String getAcceleratorTag() {
		return null;
	}
	public void setIconTag(String tag) {
	}
	public void setHelp(String help) {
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
	public void setCommand(String tag) {
	}
	public void setText(String tag) {
	}
	public void setAcceleratorTag(String tag) {
	}
	public void setItemId(String id) {
		this.itemId = id;
	}
	public void setTransDesc(String desc) {
	}
	public String getTransDesc() {
		return null;
	}
	public String getItemId() {
		return itemId;
	}
	/**
	 * Both getState and getEnabled report true, unlike XMLMenuButton, whose getState reports
	 * false.
	 */
	public boolean getState() {
		return true;
	}
	public void setState(boolean state) {
	}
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
