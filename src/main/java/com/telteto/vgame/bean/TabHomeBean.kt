/*
 * Holds one home tab's fixed name, mutable select and isTabTrend flags, and its uiType.
 */
package com.telteto.vgame.bean

class TabHomeBean( val tabName: String, var select:Boolean = false, var isTabTrend:Boolean = false, var uiType:String) {
}
