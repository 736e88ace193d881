package uz.myid.android.sdk

typealias FName = retrofit2.http.GET
