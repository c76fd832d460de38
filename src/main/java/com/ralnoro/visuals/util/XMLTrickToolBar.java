/*
 * Adapts an XMLToolBar to the XMLToolParent interface by forwarding each added component into that
 * toolbar's dynamic tool slot named by the stored id.
 */
package com.ralnoro.visuals.util;

import java.awt.Component;

public class XMLTrickToolBar implements XMLToolParent {
	XMLToolBar actualToolBar = null;
	String dynamicId = null;
	int position = 0;
	int count = 0;
	
	public XMLTrickToolBar (XMLToolBar toolBar, String id, int pos) {
		actualToolBar = toolBar;
		dynamicId = id;
		position = pos;
	}
	
	public void addItem(Component component) {
		try {
			actualToolBar.addDynamicTool(dynamicId, component);
			// Counts only components the toolbar accepted without throwing.
			count++;
		}
		catch (Exception e) {
			System.out.println(e.toString());
		}
	}
}
