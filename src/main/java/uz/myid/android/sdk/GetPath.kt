package uz.myid.android.sdk

typealias GetPath = retrofit2.http.GET
