package okhttp3.internal.http

/**
 * This file stands in the place of OkHttp's own HttpMethod and shadows it on the class path, so it
 * carries the members that OkHttp calls, with the HTTP rules that OkHttp gives them.
 */
object HttpMethod {
    fun invalidatesCache(method: String): Boolean =
        method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"

    @JvmStatic
    fun requiresRequestBody(method: String): Boolean =
        method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"

    @JvmStatic
    fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

    fun redirectsWithBody(method: String): Boolean = method == "PROPFIND"

    fun redirectsToGet(method: String): Boolean = method != "PROPFIND"

    /**
     * Unchecked, so callers need not declare it; open so it can be subclassed.
     */
    open class ParseException : RuntimeException()
}
