/*
 * Reads one JSON element, choosing by the lexer's next token: strings and other literals become
 * values, and objects and lists go to the tree reader.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class ReadDeepRecursiveCoroutine(private val treeReader: JsonTreeReader) {
    suspend fun DeepRecursiveScope<Unit, JsonElement>.readDeepRecursive(): JsonElement {
        return when (treeReader.lexer.peekNextToken()) {
            // The flag is true for a string token and false for any other literal token.
            TC_STRING -> treeReader.readValue(true)
            TC_OTHER -> treeReader.readValue(false)
            TC_BEGIN_OBJ -> {
                // Only object reading is passed the recursive scope; lists are read without it.
                treeReader.readObject(this)
            }

            TC_BEGIN_LIST -> {
                treeReader.readArray()
            }

            else -> fail(treeReader.lexer, "Can't begin reading element, unexpected token")
        }
    }
}
