package uz.myid.android.sdk

typealias ThemedContextWrapper = androidx.appcompat.view.ContextThemeWrapper
