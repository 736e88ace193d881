package uz.myid.android.sdk

/** The card settings sheet's row actions, under the names that the sheet gives them. */
typealias DeleteClickAction = DeleteCardClickListener

typealias RenameClickAction = CardOptionClick

typealias RequestClosureClickAction = CardOptionClickHandler
