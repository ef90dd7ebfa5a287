/*
 * Adds TextView helpers for capping input length and hard-wrapping text by an estimated number of
 * characters per line.
 */
package vn.fenridor.fastnail.arch.extentions

import android.text.InputFilter
import android.widget.TextView

fun TextView.setMaxLength(maxLength: Int) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

fun TextView.wrapText(text: String) {
    // Assumes each character is three fifths of the text size wide; width 300 and textSize 50 give
    // 10 characters.
    val singleLineLength = (width / (textSize / 5 * 3)).toInt()
    // Before layout the width is 0, so the text is set unwrapped.
    if (singleLineLength <= 0) {
        setText(text)
        return
    }
    val lineCount = (text.length.toFloat() / singleLineLength).toInt()
    val builder = StringBuilder(text.length + lineCount)
    var line = 0
    var start = 0
    while (start < text.length) {
        builder.append(text.subSequence(start, (start + singleLineLength).coerceAtMost(text.length)))
        if (line++ < lineCount) {
            builder.append("\n")
        }
        start += singleLineLength
    }
    setText(builder.toString())
}
