package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/** The shrunk build's name for kotlinx-coroutines' FlowCollector. */
typealias Ys1<T> = FlowCollector<T>
