package uz.myid.android.sdk

/** The payment screen of a card application, under the name its back button and method rows give it. */
typealias PaidApplicationDetailsFactory = PaymentStrangerCardFragment
