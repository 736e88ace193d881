/*
 * Builds the chip row model with exactly two chips, Latest first and Saved second.
 */
package uz.gallenex.feature.transactions.main.data.model.chip

fun chipListModel(): ChipListModel = ChipListModel(
    chipLisItem = buildList {
        add(Latest)
        add(Saved)
    }
)
