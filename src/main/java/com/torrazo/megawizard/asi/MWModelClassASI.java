/*
 * Describes the ASI module to the library as both an element class and a catalog card. newInstance
 * builds an MWModelASI through BeanElementClass and links it back to this class. Name, display
 * name, description and version are fixed strings. getExtension, hasExtension and getObject all
 * hand back this same object. getTag answers only the authorship and connection-type keys.
 */
package com.torrazo.megawizard.asi;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.librarianinterfaces.ECatalogCardTag;
import com.torrazo.librarianinterfaces.ICatalogCard;
import com.torrazo.librarianinterfaces.IVersion;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.util.Version;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/** The MWModelClassASI class provides meta class type information about MWModelASI class. */
public class MWModelClassASI implements IElementClass, ICatalogCard {

   /** Catalog author */
   final static String author = "Example Vendor Inc.";

   /** IElementClass Methods */
   /** Class name */
   private String name                = "ASI";
   private String displayName         = "Example Vendor ASI Compiler";
   private String description         = "Example Vendor's ASI Compiler MegaCore Function";
   private IVersion version           = Version.create("10.0");
   
   
   /**
    * Each call creates a fresh BeanElementClass and module, and attaches this class to the module
    * as its element class extensions.
    */
   public MWModelASI newInstance() {
      IElementClass ieCls = BeanElementClass.create(MWModelASI.class);

      MWModelASI result = (MWModelASI) ieCls.newInstance();
      result.setElementClassExtensions(this);
      return result;
   }

   public String getName() {
      return name;
   }
   
   public String getDisplayName(){
      return  displayName;
   }

   public IVersion getVersion()
   {
      return  version;
   }

   public String getDescription()
   {
      return description;
   }


   // This will place the module into the Interface Protocols section of the library.
   public Collection getCategories()
   {
      Collection cCategories = new ArrayList();
      cCategories.add("Interface Protocols/ASI");
      return cCategories;
   }
   
      
   public String getAuthorship()
   {
      return null;
   }


   /**
    * Returns null rather than an empty collection, as getSourceFiles also does.
    */
   public Collection getParameterStatics()
   {
      return null;
   }

   public Collection getSourceFiles()
   {
      return null;
   }

   public boolean instanceHasExtension(Class clazz)
   {
      // Always false, whatever class is asked about.
      return false;
   }

   @Override
   public boolean hasExtension(Class clazz) {
      // True exactly when getExtension gives a non-null result.
      return getExtension(clazz) != null;
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T> T getExtension(Class<T> clazz) {
      // The test is true when clazz is IElementClass or one of its supertypes, so
      // getExtension(Object.class) returns this but getExtension(ICatalogCard.class) returns null.
      if (clazz.isAssignableFrom(IElementClass.class)) {
         return (T) this;
      }
      return null;
   }

   /** ICatalogCard methods */
   public Class<?> getType() {
      // The card lists itself with type IElementClass and subtype IModule.
      return IElementClass.class;
   }

   public Class<?> getSubtype() {
      return IModule.class;
   }

   @SuppressWarnings("unchecked")
   @Override
   public <X> X getObject(Class<X> type) {
      // Returns this for any requested type; because of erasure, a mismatched type only fails at
      // the caller's assignment.
      return (X) this;
   }

   @Override
   public Map<ECatalogCardTag, String> getTags() {
      // Returns null even though getTag answers two keys.
      return null;
   }

   @Override
   public String getTag(ECatalogCardTag key) {
      // A null key throws NullPointerException, as any switch on an enum does.
      switch (key) {
         case AUTHORSHIP :
               return author;
         case CONNECTION_TYPES:
               return "avalon";
         default:
            return null;
      }    
   } 

}
