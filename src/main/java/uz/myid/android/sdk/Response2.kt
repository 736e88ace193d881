package uz.myid.android.sdk

typealias Response2<T> = retrofit2.Response<T>
