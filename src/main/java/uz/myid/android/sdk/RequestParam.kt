package uz.myid.android.sdk

typealias RequestParam = retrofit2.http.Query
