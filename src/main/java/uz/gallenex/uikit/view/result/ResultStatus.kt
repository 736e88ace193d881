/*
 * Three result states; their declaration order sets the integers read from XML.
 */
package uz.gallenex.uikit.view.result

enum class ResultStatus {
    DEFAULT, SUCCESS, ERROR;
    companion object
}
