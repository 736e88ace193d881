package uz.myid.android.sdk

/** The parent-recipient screen, under the name that the payment screens open it by. */
typealias ParentRecipientFragment = ParentRecipientFragment2
