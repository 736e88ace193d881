package uz.myid.android.sdk

/** Marks the models that the bank's API returns (cards, wallets, recipients, ...). */
interface ApiResponse
