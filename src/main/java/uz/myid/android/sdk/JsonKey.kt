package uz.myid.android.sdk

typealias JsonKey = com.google.gson.annotations.SerializedName
