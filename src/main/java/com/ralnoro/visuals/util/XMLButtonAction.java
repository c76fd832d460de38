package com.ralnoro.visuals.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

public class XMLButtonAction implements ActionListener {

  Object obj = null;
  String cmd = null;
  String method = null;
  
  /** 
   * Creates an XMLButtonAction, which allows reflection to be used to 
   * call command routine with the command item.
   * 
   * @param adaptee
   * @param command
   */
    public XMLButtonAction(Object adaptee, String command ) {
        obj = adaptee;
        cmd = command;
        method = "processCommand";
    }   
     /** 
      * Creates an XMLButtonAction, which allows reflection to be used to  
      * call command routine with the command item.
      * 
      * @param adaptee
      * @param command
      * @param method
      */
     public XMLButtonAction(Object adaptee, String command, String method ) {
         obj = adaptee;
         cmd = command;
         this.method = method;
     }   
    
    public void actionPerformed(ActionEvent e){
        try{
            Class[] parmClassArray = new  Class[]{e.getClass(),cmd.getClass()};
            Object[] actualParmArray = new Object[]{e, cmd};
        
            Method  callback = obj.getClass().getMethod(method, parmClassArray);

            callback.invoke(obj, actualParmArray);
        }
        catch(Exception ee){
            System.out.println(ee);
            ee.printStackTrace();
        }
    }
    
}
