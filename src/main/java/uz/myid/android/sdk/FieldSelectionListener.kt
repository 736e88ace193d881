/*
 * Handles a click on a choice in a payment form. It reads the chosen value from values and may
 * copy it, or a number taken from its title, into the adapter's number view. It then stores the
 * value in the clicked field and re-filters every field whose requireField names that field.
 * Dependent fields keep only the options whose filterBy equals the chosen value, take that value
 * automatically when exactly one remains, and the whole list is redrawn.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AdapterView
import uz.gallenex.legacy.payment.model.FieldValue

internal class FieldSelectionListener(
    private val values: List<FieldValue>?,
    private val data: PaymentField,
    private val holder: FieldListAdapter.FieldViewHolder,
    private val adapter: FieldListAdapter
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        with(Logger2.Log2) {
            log("sortedDependValues -> \$$values ")
            log("selectedValue indeed -> ${values?.get(position)?.value} ")
        }

        // An out-of-range position throws from get; a null list or a null value ends the click
        // with no change.
        val selectedValue = values?.get(position)?.value ?: return

        /**
         *      UPDATE NUMBER FIELD
         *
         *  if the selected field is the linked number field, put the selected value in it,
         *  otherwise, for recipients with json content id 4012, put the numeric part
         *  after "-" of the selected title in the number field
         */
        if (data.field().name == holder.linkedFieldName) {
            adapter.numberView?.setText(selectedValue)
        } else if (adapter.recipient.jsonContent?.id == 4012L) {

            val selectedPrefix = values[position].titles[adapter.titleKey]
            if (selectedPrefix?.contains("-") == true) {
                // For a title such as "Code-93" the part after the last dash is "93", which
                // matches. "A-B" gives "B" and a trailing dash gives "", so in those cases the
                // number view is left alone.
                val prefix = selectedPrefix.split("-").last()

                if (prefix.matches("-?\\d+".toRegex())) {
                    adapter.numberView?.setText(prefix)
                }
            }
        }

        /**
         *      UPDATE DEPENDENCIES
         *
         *  if selected value is different from input value
         *  put it in input field
         *  refilter and reset the fields that depend on this field
         */
        with(Logger2.Log2) {

            log("updateFields ------------------------------------------> ")

            log("inputtedValue -> ${data.inputtedValue()}")
            log("selectedValue -> ${selectedValue}")

            // For this one field id the value is stored on data with no dependent handling and no
            // redraw. For every other field nothing happens when the value is unchanged.
            if (data.field().id == 394856569L) {
                data.updateValue(selectedValue)
            } else if (data.inputtedValue() != selectedValue) {
                adapter.currentList[holder.absoluteAdapterPosition].updateValue(selectedValue)

                adapter.currentList.forEach { dependencyField ->

                    if (
                        adapter.currentList[holder.absoluteAdapterPosition].field().name == dependencyField.field().requireField
                    ) {
                        val dependencyFieldPosition: Int = adapter.currentList.indexOfFirst {
                            it.field().id == dependencyField.field().id
                        }

                        val newDependingFieldValues = mutableListOf<FieldValue>()

                        // Each option must be a FieldValue or the cast throws. Options with no
                        // title under titleKey, or with a blank one, are dropped.
                        adapter.currentList[dependencyFieldPosition].options()?.forEach { oldField ->
                            val option = oldField as FieldValue
                            if (option.titles[adapter.titleKey]?.let {
                                    selectedValue == option.filterBy && it.isNotBlank()
                                } == true
                            ) {
                                newDependingFieldValues.add(option)
                            }
                        }

                        // A single match is selected automatically. Zero or several matches, or a
                        // blank field name, clear both the value and the number view; for example,
                        // two matching options give null.
                        adapter.currentList[dependencyFieldPosition].updateValue(
                            if (dependencyField.field().name.isNullOrBlank() || newDependingFieldValues.size != 1) {
                                adapter.numberView?.setText(null)
                                null
                            } else {
                                newDependingFieldValues.last().value
                            }
                        )

                        val dependingField = adapter.currentList[dependencyFieldPosition]
                        // Only an OptionsPaymentField gets the narrowed list; other field types
                        // only have their value reset.
                        if (dependingField is OptionsPaymentField) {
                            dependingField.optionValues = newDependingFieldValues
                        }
                    }
                }

                // A full refresh is needed because the clicked row and any number of dependents
                // may have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

}
