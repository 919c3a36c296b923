/*
 * A page-change listener whose callbacks all do nothing, so attaching it changes no paging
 * behaviour.
 */
package com.telteto.vgame.activity

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

	override fun onPageSelected(position: Int) {
    }

	override fun onPageScrollStateChanged(state: Int) {}
}
