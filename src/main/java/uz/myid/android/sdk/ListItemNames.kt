package uz.myid.android.sdk

/*
 * The list item kit's classes under the shrunk names that some models import them by (the
 * transfers recipients' Transaction, as the built transactions cell Transaction names them).
 */

typealias kh0 = AvatarListItem

typealias ih0 = ViewState

typealias K51 = ComposableContent

typealias nh0 = CardItemStyle

typealias oh0 = StatusColors

/** A past transfer as the transfers service sends it. */
typealias EY3 = TransactionSource
