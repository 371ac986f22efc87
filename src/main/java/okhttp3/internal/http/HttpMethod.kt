package okhttp3.internal.http

class HttpMethod {
    /**
     * Unchecked, so callers need not declare it; open so it can be subclassed.
     */
    open class ParseException : RuntimeException()
}
