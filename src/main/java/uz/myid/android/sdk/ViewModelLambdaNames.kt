package uz.myid.android.sdk

/** The shrunk names under which the main screen's view-model lambdas (R8's classes of `viewModels()`) name their base and their activity. */
typealias xq2 = kotlin.jvm.internal.Lambda<Any>

typealias zs0 = androidx.activity.ComponentActivity
