/*
 * Wraps an HTTP method name as a value compared only by its string, with shared instances and a
 * list of seven methods.
 */
package uz.myid.android.sdk

public class HttpMethod(public val value: String) {
    public companion object {
        public val GET: HttpMethod = HttpMethod("GET")
        public val POST: HttpMethod = HttpMethod("POST")
        public val HEAD: HttpMethod

        public val ALL: List<HttpMethod>

        /**
         * GET and POST are already set when this runs; PUT, PATCH, DELETE and OPTIONS exist only
         * inside ALL.
         */
        init {
            val put = HttpMethod("PUT")
            val patch = HttpMethod("PATCH")
            val delete = HttpMethod("DELETE")
            HEAD = HttpMethod("HEAD")
            ALL = listOf(GET, POST, put, patch, delete, HEAD, HttpMethod("OPTIONS"))
        }
    }

    /**
     * A new HttpMethod("GET") equals GET, and hashCode agrees with this.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpMethod) return false
        if (value != other.value) return false
        return true
    }

    public override fun hashCode(): Int {
        return value.hashCode()
    }

    public override fun toString(): String {
        return "HttpMethod(value=$value)"
    }
}
