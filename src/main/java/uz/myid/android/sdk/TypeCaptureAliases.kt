package uz.myid.android.sdk

// The shrunk names of Gson's TypeToken, subclassed to keep a generic type at runtime.
typealias TypeCapture<T> = com.google.gson.reflect.TypeToken<T>
typealias TypeTokenBase<T> = com.google.gson.reflect.TypeToken<T>
typealias GenericTypeToken<T> = com.google.gson.reflect.TypeToken<T>
typealias GenericTypeHolder<T> = com.google.gson.reflect.TypeToken<T>
typealias TypeHolder<T> = com.google.gson.reflect.TypeToken<T>
