/*
 * Immutable pair of ints with value equality, usable as a hash key; toString prints the pair as
 * "(first; second)".
 */
package uz.myid.android.sdk;

public final class IntPair2 {
    public final int first;
    public final int second;

    public IntPair2 (int first, int second) {
        this.first = first;
        this.second = second;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (other instanceof IntPair2) {
            IntPair2 that = (IntPair2) other;
            if (this.first == that.first && this.second == that.second) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Rotating second by 16 bits before the XOR keeps swapped pairs apart: (1, 2) gives
        // 0x20000 ^ 1 = 0x20001, while (2, 1) gives 0x10000 ^ 2 = 0x10002.
        return Integer.rotateLeft(second, 16) ^ first;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(first);
        sb.append("; ");
        sb.append(second);
        sb.append(")");
        return sb.toString();
    }
}
