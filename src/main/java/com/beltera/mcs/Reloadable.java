package com.beltera.mcs;

/** Something that can load its page again (a web view's client asks it after a failed load). */
public interface Reloadable {
    void reload();
}
