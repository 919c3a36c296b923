/*
 * Holds mutable title, image, type and isSelect values, plus a seek that the two constructors set
 * differently.
 */
package com.telteto.vgame.bean

/**
 *
 * @FileName:
 *          com.telteto.vgame.bean.BeautyBean
 *
 */
class BeautyBean(var title: String, var image: Int, var type: Int, var isSelect: Boolean) {
    var seek: Int = 0

    /**
     * Passes the first four values to the primary constructor, then sets seek, which otherwise
     * stays 0.
     */
    constructor(title: String, image: Int, type: Int, isSelect: Boolean, seek: Int) : this(
        title,
        image,
        type,
        isSelect
    ) {
        this.seek = seek
    }
}
