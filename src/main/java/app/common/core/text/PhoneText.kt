package app.common.core.text

/**
 * 13800138000 -> 138****8000; other lengths are left as they are.
 */
fun String.formatPhone(): String = if (length == 11) replaceRange(3, 7, "****") else this
