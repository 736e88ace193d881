package uz.myid.android.sdk

typealias BodyParam = retrofit2.http.Body
