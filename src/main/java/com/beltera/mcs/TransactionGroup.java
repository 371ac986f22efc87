/*
 * Builds a group record from a loosely typed map. fromMap copies code, label, reference and
 * timestamp when their keys are present, turns each entry of an item list into a ContactRecord
 * through toItem, and sorts those records by account number, largest first. getInstance returns a
 * shared instance created on first use, but fromMap always builds and returns a new object and
 * leaves its receiver untouched.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.fraudalert.FraudAlert$IOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: MCS: TransactionGroup
 */
public class TransactionGroup {

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static TransactionGroup getInstance() {
        if (instance == null) {
            instance = new TransactionGroup();
        }
        return instance;
    }

    private static TransactionGroup instance = null;
    private String code;
    private String label;
    private List<ContactRecord> items;
    private List<TransactionGroup> children;

    private String reference;
    private String timestamp;

    public void setReference(String reference) {
        try {
            this.reference = reference;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    public List<TransactionGroup> getChildren() {
        return children;
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    public List<ContactRecord> getItems() {
        return items;
    }

    public void setChildren(List<TransactionGroup> children) {
        try {
            this.children = children;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    public void setItems(List<ContactRecord> items) {
        try {
            this.items = items;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    public void setCode(String code) {
        try {
            this.code = code;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    public TransactionGroup fromMap(Map<String, Object> map) {
        List<ContactRecord> itemObjectList = new ArrayList<>();
        TransactionGroup itemObject = new TransactionGroup();

        // Each field follows the same pattern: one lookup tests for a non-null value, then a
        // second lookup is read and passed to toString. The second lookup must therefore yield a
        // value whenever the first does, or toString throws NullPointerException. Absent keys
        // leave the field null.
        if(map.get(StringDecryptor.decrypt(5, ""))!=null){
            itemObject.setCode(map.get(StringDecryptor.decrypt(-40, "")).toString());
        }
        if(map.get(StringDecryptor.decrypt(103, ""))!=null){
            itemObject.setLabel(map.get(StringDecryptor.decrypt(5, "")).toString());
        }
        if (map.get(StringDecryptor.decrypt(-7, "")) != null) {
            itemObject.setReference(map.get(StringDecryptor.decrypt(68, "")).toString());
        }
        // Four checks in a row all write timestamp, so when several match, the last one wins. If
        // the second and fourth keys are both present, for example, timestamp ends up as the
        // fourth's value.
        if (map.get(StringDecryptor.decrypt(183, "")) != null) {
            itemObject.setTimestamp(map.get(StringDecryptor.decrypt(3, "")).toString());
        }
        if (map.get(StringDecryptor.decrypt(38, "")) != null) {
            itemObject.setTimestamp(map.get(StringDecryptor.decrypt(5, "")).toString());
        }
        if (map.get(StringDecryptor.decrypt(-87, "")) != null) {
            itemObject.setTimestamp(map.get(StringDecryptor.decrypt(36, "")).toString());
        }
        if (map.get(StringDecryptor.decrypt(2, "")) != null) {
            itemObject.setTimestamp(map.get(StringDecryptor.decrypt(6, "")).toString());
        }

        // The value read here must be a List, or the cast throws ClassCastException, and a null
        // from this lookup makes the loop throw NullPointerException.
        if(map.get(StringDecryptor.decrypt(3, ""))!=null){
            List<Object> items = (List<Object>)map.get(StringDecryptor.decrypt(4, ""));
            // Each element passes through toItem, so every element must be a HashMap.
            for (Object item : items) {
                itemObjectList.add(toItem(item));
            }

            // Newest first: descending by numeric value
            Collections.sort(itemObjectList, new Comparator<ContactRecord>() {
                @Override
                public int compare(ContactRecord o1, ContactRecord o2) {
                    try {
                        // Passing o2 before o1 reverses the natural order, so account numbers 12,
                        // 305 and 7 sort as 305, 12, 7.
                        return Long.compare(Long.parseLong(o2.getAccountNumber()), Long.parseLong(o1.getAccountNumber()));
                    }catch(FraudAlert$IOException e){

                    }
                    // Reached only when the catch fires, in which case the pair counts as equal
                    // and keeps its relative order.
                    return 0;
                }
            });
            // Items stay null, not an empty list, when the list key is absent.
            itemObject.setItems(itemObjectList);
        }

        return itemObject;
    }

    public void setTimestamp(String timestamp) {
        try {
            this.timestamp = timestamp;
        } catch (FraudAlert$IOException e) {
            return;
        }
    }

    /**********
     * Public - Utility Methods
     *******************************************************/
    public ContactRecord toItem(Object object){
        // The element must be a HashMap or a subclass of it, or this cast throws
        // ClassCastException.
        HashMap<String, Object> map = (HashMap<String, Object>) object;
        ContactRecord itemObject = new ContactRecord();
        // Every field uses the check-then-read pattern: the value read must be non-null whenever
        // the checked key is present, or toString throws.
        if(map.get(XorStringDecoder.decodeString("", 1767))!=null){
            itemObject.setServerUrl(map.get(XorStringDecoder.decodeString("", 5)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 27))!=null){
            itemObject.setAccountNumber(map.get(XorStringDecoder.decodeString("", 6)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 22))!=null){
            itemObject.setUserId(map.get(XorStringDecoder.decodeString("", 1305)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 1))!=null){
            itemObject.setDeviceId(map.get(XorStringDecoder.decodeString("", 125)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 1763))!=null){
            itemObject.setSessionKey(map.get(XorStringDecoder.decodeString("", 130)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", -37))!=null){
            itemObject.setErrorMessage(map.get(XorStringDecoder.decodeString("", 247)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 1539))!=null){
            itemObject.setPhoneNumber(map.get(XorStringDecoder.decodeString("", 3599)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 4))!=null){
            itemObject.setZipCode(map.get(XorStringDecoder.decodeString("", 5)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 91))!=null){
            itemObject.setEmailAddress(map.get(XorStringDecoder.decodeString("", 3)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 22))!=null){
            itemObject.setFirstName(map.get(XorStringDecoder.decodeString("", 6)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 1071))!=null){
            itemObject.setLastName(map.get(XorStringDecoder.decodeString("", 174)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 25))!=null){
            itemObject.setStreet(map.get(XorStringDecoder.decodeString("", 3)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 5))!=null){
            itemObject.setCity(map.get(XorStringDecoder.decodeString("", 473)).toString());
        }
        if(map.get(XorStringDecoder.decodeString("", 90))!=null){
            itemObject.setState(map.get(XorStringDecoder.decodeString("", -58)).toString());
        }
        // The value is unboxed to boolean, so anything other than a Boolean throws
        // ClassCastException.
        if(map.get(XorStringDecoder.decodeString("", -40))!=null){
            itemObject.setLocked((boolean) map.get(XorStringDecoder.decodeString("", -11)));
        }
        if(map.get(XorStringDecoder.decodeString("", 3))!=null){
            itemObject.setCountry(map.get(XorStringDecoder.decodeString("", -95)).toString());
        }

        // Fields whose key was absent keep whatever default a new ContactRecord has.
        return itemObject;
    }
}
