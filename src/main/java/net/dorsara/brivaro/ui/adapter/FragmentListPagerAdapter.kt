/*
 * Pages through a list of RefreshableFragment instances with FragmentStatePagerAdapter. Assigning
 * fragmentList refreshes the pager, and each tab title is the string resource whose id
 * getListLayoutRes returns, resolved through the application instance.
 */
package net.dorsara.brivaro.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.properties.Delegates
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.ui.fragment.RefreshableFragment

class FragmentListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

  var fragmentList: List<RefreshableFragment>
      by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

  override fun getCount() = fragmentList.size

  /**
   * Each entry must also be a Fragment, or this cast throws.
   */
  override fun getItem(position: Int): Fragment = fragmentList[position] as Fragment

  override fun getPageTitle(position: Int): CharSequence {
    val context = BrivaroApp.instance
    return context.getString(fragmentList[position].getListLayoutRes())
  }
}
