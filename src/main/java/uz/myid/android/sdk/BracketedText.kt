/*
 * Wraps a string whose text form adds angle brackets, so "ab" prints as <ab>.
 */
package uz.myid.android.sdk

public class BracketedText(public val text: String) {

    public override fun toString(): String = "<$text>"
}
