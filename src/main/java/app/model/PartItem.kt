package app.model

/** An entry of the "more" list: a titled link opened in the web screen. */
data class PartItem(val title: String?, val link: String?)
