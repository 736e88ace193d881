package uz.myid.android.sdk

/** kotlinx.coroutines' Flow, under the name the card manager's flows of another version give it. */
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
