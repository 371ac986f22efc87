package com.pridalia.dps.mobile.sdk.interfaces

/** Set by the host on Bridge.genericTag: answers the tags that the bridged page asks for. */
interface GenericTag {
    fun fetchTag(tag: String)
}
