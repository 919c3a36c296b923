/*
 * Holds three required strings, with Code and Message capitalized as written.
 */
package com.telteto.vgame.bean

data class BeanTestRc(val Code: String, val Message: String, val apptype: String)
