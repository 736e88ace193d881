/*
 * Payment field for a choice among options. It counts as filled once selectedValue is non-null,
 * and its value is selectedValue or an empty string when nothing is chosen.
 */
package uz.myid.android.sdk

data class SelectableFieldItem(
    override val id: Long,
    val label: Any?,
    override val type: String?,
    val requiredField: String?,
    override val name: String?,
    val displayedValue: String?,
    val selectedValue: String?,
    val allOptions: List<FieldValueOption>,
    val dependentOptions: List<FieldValueOption>
) : PaymentField {


    override val value: String
        get() = selectedValue ?: ""

    override fun isFilled(): Boolean {
        return selectedValue != null
    }
}
