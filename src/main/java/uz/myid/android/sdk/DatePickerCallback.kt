package uz.myid.android.sdk

import java.util.Date

/**
 * Function reference whose receiver must be an InsuranceDriverView, or invoke throws
 * ClassCastException.
 */
internal class DatePickerCallback(
    arity: Int,
    receiver: Any,
    reflectionTarget: Class<*>,
    name: String,
    descriptor: String,
    flags: Int
) : FunctionReference(
    arity,
    receiver,
    reflectionTarget,
    name,
    descriptor,
    flags
), Function1<Date, Unit> {

    override fun invoke(p0: Date) {
        (receiver as InsuranceDriverView).setIssueDate(p0)
    }
}
