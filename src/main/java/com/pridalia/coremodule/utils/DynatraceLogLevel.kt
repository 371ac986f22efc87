/*
 * Groups a nested, open unchecked exception type under a singleton object.
 */
package com.pridalia.coremodule.utils

object DynatraceLogLevel {

    open class NullPointerException : RuntimeException()

}
