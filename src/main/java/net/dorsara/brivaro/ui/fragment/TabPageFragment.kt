package net.dorsara.brivaro.ui.fragment

/** The pages of a [TabViewPagerFragment] are the refreshable list fragments. */
typealias TabPageFragment = RefreshableFragment
