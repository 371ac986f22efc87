/*
 * Holds three shared string tables that are filled once, in the static initializer, by passing
 * each entry through StringDecryptor.decrypt. The primary table has 50 entries, the secondary 3
 * and the private 13. Each array is assigned only after its whole initializer expression
 * completes, and the tables are built in the order primary, secondary, private. A ParseException
 * therefore leaves the failing table, and every table after it, null. The catch block is empty, so
 * that failure is silent and is seen only as a null from the getters.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.utils.MySpendConstants$ParseException;

public class EncodedStrings {
   /**
    * Stays null if decoding fails anywhere during static initialization.
    */
   private static String[] privateStrings;
   /**
    * Stays null if decoding of the primary or secondary table fails.
    */
   protected static String[] secondaryStrings;
   /**
    * Stays null if any of its entries fails to decode.
    */
   protected static String[] primaryStrings;

   /**
    * Returns the shared array itself, not a copy, so a change made by any caller is seen by all of
    * them.
    */
   public static String[] getPrimaryStrings() {
      return primaryStrings;
   }

   public static String[] getSecondaryStrings() {
      return secondaryStrings;
   }

   public static String[] getPrivateStrings() {
      return privateStrings;
   }

   static {
      try {
         primaryStrings = new String[]{StringDecryptor.decrypt(87, ""), StringDecryptor.decrypt(-123, ""), StringDecryptor.decrypt(279, ""), StringDecryptor.decrypt(315, ""), StringDecryptor.decrypt(2, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(945, ""), StringDecryptor.decrypt(817, ""), StringDecryptor.decrypt(-79, ""), StringDecryptor.decrypt(1029, ""), StringDecryptor.decrypt(105, ""), StringDecryptor.decrypt(-84, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(1677, ""), StringDecryptor.decrypt(129, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(-96, ""), StringDecryptor.decrypt(114, ""), StringDecryptor.decrypt(385, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(94, ""), StringDecryptor.decrypt(210, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(81, ""), StringDecryptor.decrypt(-36, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(210, ""), StringDecryptor.decrypt(7, ""), StringDecryptor.decrypt(189, ""), StringDecryptor.decrypt(45, ""), StringDecryptor.decrypt(171, ""), StringDecryptor.decrypt(1683, ""), StringDecryptor.decrypt(663, ""), StringDecryptor.decrypt(16, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(63, ""), StringDecryptor.decrypt(65, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(325, ""), StringDecryptor.decrypt(2703, ""), StringDecryptor.decrypt(187, ""), StringDecryptor.decrypt(645, ""), StringDecryptor.decrypt(-8, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(2365, ""), StringDecryptor.decrypt(121, ""), StringDecryptor.decrypt(5, "")};
         
         secondaryStrings = new String[]{StringDecryptor.decrypt(8, ""), StringDecryptor.decrypt(-17, ""), StringDecryptor.decrypt(2279, "")};
         
         privateStrings = new String[]{StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(19, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(-45, ""), StringDecryptor.decrypt(14, ""), StringDecryptor.decrypt(52, ""), StringDecryptor.decrypt(741, ""), StringDecryptor.decrypt(-19, ""), StringDecryptor.decrypt(1591, ""), StringDecryptor.decrypt(33, "")};
      } catch (MySpendConstants$ParseException e) {
      }
   }
}
