package uz.myid.android.sdk

object FormFieldMapper {

    /**
     * Recursively converts a FormFieldNode tree into a flat list of FormFieldModel items.
     * Every node with a non-empty value is emitted, followed by the matches among its children.
     */
    fun toFieldList(d: FormFieldNode): ArrayList<FormFieldModel> {
        val result = ArrayList<FormFieldModel>()
        // Empty-valued nodes are skipped but their children are still searched, so a match can
        // appear without its parent.
        if (!d.value.isNullOrEmpty()) result.add(toFieldModel(d))
        d.children?.forEach { child -> result.addAll(toFieldList(child)) }
        return result
    }

    fun toFieldModel(d: FormFieldNode): FormFieldModel {
        val fieldType = d.type
        val refKey = d.value
        val subNodes = d.children

        // Text inputs keep the raw value; other types show the label of the selected child
        val value: String  = when (fieldType) {
            // A missing text value becomes an empty string.
            FieldExpression.TEXT_INPUT -> refKey ?: ""

            FieldExpression.DROPDOWN -> {
                // Shows the label of the child whose key equals the stored value; no match or no
                // children gives an empty string.
                subNodes?.firstOrNull { it.key == refKey }?.label ?: ""
            }

            FieldExpression.RADIO_BUTTON -> {
                subNodes?.firstOrNull { it.key == refKey }?.label ?: ""
            }

            else -> {
                subNodes?.firstOrNull { it.key == refKey }?.label ?: ""
            }
        }

        return FormFieldModel(
            type = fieldType,
            key = d.key,
            label = d.label,
            value = value,
            children = subNodes?.map { child -> toFieldModel(child) },
            isRequired = d.isRequired
        )
    }
}
