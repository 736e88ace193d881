package uz.myid.android.sdk

typealias GetRequest = retrofit2.http.GET
