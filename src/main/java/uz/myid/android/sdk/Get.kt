package uz.myid.android.sdk

typealias Get = retrofit2.http.GET
