/*
 * A callable that, each time it is invoked, sends onSelected an OptionSelected event pairing
 * source's selectableFieldId with the fixed option config.
 */
package uz.myid.android.sdk

internal class OpenDetailsAction(
    private val onSelected: (ScreenEvent7) -> Unit,
    private val source: ScreenState6,
    private val config: FieldValueOption,
) : () -> Unit {

    override fun invoke() = onSelected(
        ScreenEvent7.OptionSelected(
            selectableFieldId = source.selectableFieldId,
            option = config,
        )
    )
}
