package uz.myid.android.sdk

/** The card repository under the name that AppComponent6 and the installment view model give it. */
typealias CardsRepository2 = CardsRepository
