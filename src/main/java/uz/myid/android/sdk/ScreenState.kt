package uz.myid.android.sdk

/** Ekran holati */
sealed interface ScreenState
