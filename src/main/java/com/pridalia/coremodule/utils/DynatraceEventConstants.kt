package com.pridalia.coremodule.utils

object DynatraceEventConstants {

    open class ArrayOutOfBoundsException : RuntimeException()
}
