/*
 * Supplies the main ViewPager2 with one page: FragmentStateAdapter calls createFragment for it,
 * which always returns a new HomeFragment.
 */
package com.dalmero.screen.colorcall.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.HomeFragment

class MainPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = VIEW_PAGE_COUNT

    override fun createFragment(position: Int): Fragment = HomeFragment()

    companion object {
        private const val VIEW_PAGE_COUNT = 1
    }
}
