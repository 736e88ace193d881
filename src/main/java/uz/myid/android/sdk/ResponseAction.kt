/*
 * Function object whose kind selects its action: kind 0 calls the target's handler and returns
 * Unit, and any other kind reads Content-Disposition from the target response.
 */
package uz.myid.android.sdk

class ResponseAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ActionHandler).handle()
            Unit
        }
        else -> {
            val headerValue = (target as ResponseData).headers["Content-Disposition"]
            if (headerValue != null) {
                // When the header parses into several values, only the last is kept; an absent
                // header gives null.
                val parsed = CollectionsKt.last(HeaderValueParser.parseHeaderValue(headerValue))
                ContentDisposition(parsed.value, parsed.params)
            } else null
        }
    }
}
