package uz.myid.android.sdk

typealias FlowCollector4<T> = kotlinx.coroutines.flow.FlowCollector<T>
