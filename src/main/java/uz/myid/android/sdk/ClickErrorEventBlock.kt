/*
 * Invoked as a function, it writes three nullable values into EventParams under the fixed keys
 * click_error, filter and deposit_name.
 */
package uz.myid.android.sdk

class ClickErrorEventBlock(val clickError: String?, val filter: String?, val depositName: String?): (EventParams) -> Unit {
    override fun invoke(p1: EventParams) {
        p1.setNamedValue(clickError, "click_error")
        p1.setNamedValue(filter, "filter")
        p1.setNamedValue(depositName, "deposit_name")
    }
}
