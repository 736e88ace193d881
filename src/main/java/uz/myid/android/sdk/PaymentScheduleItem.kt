/*
 * Defines the payment schedule entry as a singleton BaseItem with a fixed id, a string-resource
 * title and a calendar icon, and it never reports loading.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

object PaymentScheduleItem : BaseItem() {
    const val ID: String = "PaymentSchedule"
    val TITLE = IText(R.string.installment_main_payment_schedule)
    val ICON: IconValue = IconValue(R.drawable.calendar)

    override val id: String
        get() = ID

    override val text: IText
        get() = TITLE

    override val icon: IconValue
        get() = ICON

    override val isLoading: Boolean
        get() = false

    /**
     * Every PaymentScheduleItem reference is the same object, so any instance counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is PaymentScheduleItem
    }

    /**
     * A fixed hash stays consistent with the type-only equality above.
     */
    override fun hashCode(): Int {
        return 1981639909
    }

    override fun toString(): String {
        return ID
    }
}
