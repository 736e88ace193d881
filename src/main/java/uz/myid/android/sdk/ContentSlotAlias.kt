package uz.myid.android.sdk

/** The name under which the screens' deps hand on the [StoreFactory] that their stores are made with. */
typealias ContentSlot = StoreFactory
