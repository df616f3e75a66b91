/*
 * Runs the ASI wizard GUI on its own in a JFrame. It builds an MWModelASI module through
 * BeanElementClass, takes the module's IMegaWizard extension and installs its root component as
 * the frame's content. It then sets preferences, device family and tool context before showing the
 * frame. The launcher is both message logger and event handler, and it reads the same static
 * megaWizard in processEvent. A Finished or Canceled event, or closing the window, ends the JVM.
 */
package com.torrazo.megawizard.asi;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.IMessage;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEventHandler;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/** The utility for running a test MegaWizard GUI.
*/
public class ASITestLauncher implements IMessageLogger, IMegaWizardEventHandler {

   /**
    * Set in main, then read again by processEvent when a Finished event arrives.
    */
   private static IMegaWizard megaWizard = null;

   /** Private constructor so that the class cannot be instantiated by any other class.
   */
   private ASITestLauncher(){
   }

   /** Test the MegaWizard GUI
    */
   public static void main(String args[])
   {
      IElementClass ieCls = BeanElementClass.create(MWModelASI.class);

      IModule m_module = (IModule)ieCls.newInstance();
      
      JFrame myframe = new JFrame("MegaWizard2");

      megaWizard = m_module.getExtension(IMegaWizard.class);
      ASITestLauncher me = new ASITestLauncher();
      
      if ( megaWizard != null ) {
         // The launcher is passed for both arguments because it implements both IMessageLogger and
         // IMegaWizardEventHandler.
         myframe.setContentPane(megaWizard.getMegaWizardRoot(me,me));
      }
      
      
      Map<String, String> userPreferences = new HashMap<String, String>();
      userPreferences.put("testTime", "ms");
      userPreferences.put("testMemory","KBytes");
      userPreferences.put("testFrequency","Hz");
      
      // The preferences go over as one string in HashMap's toString form, such as {testTime=ms,
      // ...}, with entries in hash order rather than insertion order.
      megaWizard.setPreferences(userPreferences.toString());  
      megaWizard.setDeviceFamily(DeviceFamily.getDeviceFamily(IDeviceFamily.EDeviceFamily.STRATIXGX));
      megaWizard.setAllowedDeviceFamilies( DeviceFamily.getDeviceFamilies() );
      
      // run the GUI as a standalone tool
      megaWizard.setToolContext(IMegaWizard.EToolContext.STANDALONE);
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // This runs before pack, while the new frame's size is still zero, so x and y come out as a
      // quarter and a fifth of the screen size: 480 and 216 on a 1920x1080 screen.
      int x = (int) ((d.getWidth() - myframe.getWidth()  ) / 4 );
      int y = (int) ((d.getHeight() - myframe.getHeight()) / 5);
      myframe.setLocation(x,y);
      myframe.pack();
      myframe.setVisible(true);

      // Closing the frame ends the whole JVM, not just the window.
      myframe.addWindowListener(new WindowAdapter(){
         public void windowClosing(WindowEvent winEvt)
         {
            System.exit(0);
         }
      });
   }

   public void receiveMessage( IMessage message )
   {
      System.out.println("message received from GUI " + message);
   }

   public void processEvent( IMegaWizardEvent event )
   {
      System.out.println("event received from GUI " + event);

      // Shutdown the program if finish is clicked
      if (event.getState().toString().equalsIgnoreCase(EMegaWizardState.Finished.toString()))
      {
         megaWizard.getPreferences();
         System.exit(0);
      }
      else // if cancel clicked, exit.
       if (event.getState().toString().equalsIgnoreCase(EMegaWizardState.Canceled.toString()))
      {
         System.exit(0);
      }
   }
}
