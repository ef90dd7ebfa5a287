/*
 * Joins strings, each followed by endChar, and returns emptyValue when the joined text is blank.
 */
package vn.fenridor.fastnail.arch.extentions

fun List<String?>.convertToString(endChar: String = "/", emptyValue: String = "") = this
    .fold(initial = "") { text, str ->
        text + str + endChar
    }
    .takeIf { it.isNotBlank() }
    ?.removeEndChar()
    ?: emptyValue
