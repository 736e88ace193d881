/*
 * Writes the given filter string under "filter" and the fixed value "All_services" under
 * "entry_point" on the supplied MessageSink.
 */
package uz.myid.android.sdk

class ServicesFilterBuilder(
    private val filter: String
) : Lambda2(arity = 1), Function1<MessageSink, Unit> {
    override fun invoke(builder: MessageSink) {
        builder.run {
            setNamedValue(filter, "filter")
            setNamedValue("All_services", "entry_point")
        }
    }
}
