/*
 * A static lookup of a fragment manager's first non-hidden fragment. It delegates to
 * TextStyleUtils.firstVisibleFragment and is also exposed as an extension property.
 */
package net.dorsara.brivaro.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentUtils {
    companion object {

        @JvmStatic
        fun findVisibleFragment(fm: FragmentManager): Fragment? {
            return TextStyleUtils.firstVisibleFragment(fm)
        }
    }
}

/** The manager's first non-hidden fragment (see [FragmentUtils.findVisibleFragment]). */
val FragmentManager.firstVisibleFragment: Fragment?
    get() = FragmentUtils.findVisibleFragment(this)
