/*
 * Registers the ASI element class with the library: addToLibrary adds one new MWModelClassASI to
 * the given Conan and does not use the message logger.
 */
package com.torrazo.megawizard.asi;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopclibrary.conan.Conan;
import com.torrazo.sopclibrary.library.ILibraryInitializer;

public class MWModelASILibraryInitializer implements ILibraryInitializer {
  
   public void addToLibrary(Conan conan, IMessageLogger iMessageLogger) {
      addIElementClass(conan);
   }
  
   private void addIElementClass(Conan conan) {
      conan.addItem(new MWModelClassASI());
   }
}
