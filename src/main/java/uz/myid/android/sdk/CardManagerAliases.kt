package uz.myid.android.sdk

/** R8's name of the wallet type that AnorWallet and CashbackWallet copy themselves from. */
typealias xU = WalletDetails
