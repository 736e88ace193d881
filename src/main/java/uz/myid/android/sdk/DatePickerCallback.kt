package uz.myid.android.sdk

import java.util.Date
import kotlin.jvm.internal.FunctionReference

/**
 * Function reference whose receiver must be a DriverFormContract, or invoke throws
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
), Function1<Date, Any?> {

    override fun invoke(p0: Date) {
        (receiver as DriverFormContract).setIssueDate(p0)
    }
}
