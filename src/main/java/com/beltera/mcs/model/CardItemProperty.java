/*
 * Holds one card item's int id, int order and name. Nothing here sorts or checks them, so order is
 * just a stored value that starts at 0, as id does.
 */
package com.beltera.mcs.model;

public class CardItemProperty
 {
     /**
      * Package-private, so code in the same package can bypass the setters.
      */
     int id ;
     int order ;
     String name ;

     public int getId()
     {
         return id;
     }

     public String getName()
     {
         return name;
     }

     public int getOrder()
     {
         return order;
     }

     public void setId(int id)
     {
         try
         {
             this.id = id;
         }
         catch (CardItemPropertyException e)
         {
         }
     }

     public void setName(String name)
     {
         try
         {
             this.name = name;
         }
         catch (CardItemPropertyException e)
         {
         }
     }

     public void setOrder(int order)
     {
         try
         {
             this.order = order;
         }
         catch (CardItemPropertyException e)
         {
         }
     }
 }
