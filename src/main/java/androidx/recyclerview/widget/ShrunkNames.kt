package androidx.recyclerview.widget

/** The shrunk build's name of PagerSnapHelper (one card a swipe), which its callers import from this package. */
typealias F = PagerSnapHelper
