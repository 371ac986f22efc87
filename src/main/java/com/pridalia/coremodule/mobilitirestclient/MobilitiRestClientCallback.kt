/*
 * Declares a contract for adding and removing a callback of any type.
 */
package com.pridalia.coremodule.mobilitirestclient

interface MobilitiRestClientCallback {

    fun subscribe(cb: Any)

    fun unsubscribe(cb: Any)



}
