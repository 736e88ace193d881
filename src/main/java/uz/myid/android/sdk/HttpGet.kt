package uz.myid.android.sdk

typealias HttpGet = retrofit2.http.GET
