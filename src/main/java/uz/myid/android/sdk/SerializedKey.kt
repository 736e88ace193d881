package uz.myid.android.sdk

typealias SerializedKey = com.google.gson.annotations.SerializedName
