package com.telteto.vgame.bean

/** A photo of a profile's album strip; more marks the tile that opens the whole album. */
data class PhotoModel(val image: String?, val more: Boolean)
