/*
 * Stores ints last-in-first-out in a growable array.
 */
package uz.myid.android.sdk

class IntStack {

    var data = IntArray(10)
    var size = 0

    fun pop(): Int {
        return data[--size]
    }

    fun push(value: Int) {
        if (size >= data.size) {
            // When full, capacity doubles, so the 11th push grows it from 10 to 20.
            data = data.copyOf(data.size * 2)
        }
        data[size++] = value
    }

}
