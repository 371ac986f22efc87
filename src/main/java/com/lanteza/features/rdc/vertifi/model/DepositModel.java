package com.lanteza.features.rdc.vertifi.model;

import java.util.HashMap;

/**
 * One deposit being captured: its item (front and back images) and, for each side, the names of the
 * string resources that explain an image error code to the user.
 */
public class DepositModel {

    public final DepositItem item = new DepositItem();
    public final HashMap<String, String> dictErrorsFront = new HashMap<>();
    public final HashMap<String, String> dictErrorsBack = new HashMap<>();
}
