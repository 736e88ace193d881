/*
 * Models the kinds of table cell: a loading skeleton, a balance, labelled text, or two cells side
 * by side.
 */
package uz.myid.android.sdk

sealed interface TableCell {

    data object Skeleton : TableCell

    data class Balance(
        val label: UiText,
        val balanceModel: ComponentSpec,
        val icon: IconValue?
    ) : TableCell

    data class Text(
        val label: UiText,
        val contentText: UiText,
        val subText: UiText? = null,
        override val icon: IconValue? = null
    ) : TableCell, IconItem {

        /**
         * The IconItem view maps id to subText, title to contentText and subtitle to label.
         */
        override val id: UiText?
            get() = subText

        override val title: UiText
            get() = contentText

        override val subtitle: UiText
            get() = label
    }

    /**
     * Either column may be any cell, including another DoubleColumn.
     */
    data class DoubleColumn(
        val startColumn: TableCell,
        val endColumn: TableCell
    ) : TableCell
}
