package com.beltera.mcs;

/** A country the travel-plan screen offers: its name, its code and its flag. */
public class CountryEntry {

    private final String name;
    private final String code;
    private final String flag;

    public CountryEntry(String name, String code, String flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getFlag() { return flag; }
}
