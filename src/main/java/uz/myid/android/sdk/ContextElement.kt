package uz.myid.android.sdk

typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
