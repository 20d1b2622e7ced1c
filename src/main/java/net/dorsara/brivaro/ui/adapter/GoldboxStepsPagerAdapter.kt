package net.dorsara.brivaro.ui.adapter

/** The gold-box steps screen's name for the guide pager (three steps, the last one starts picking). */
typealias GoldboxStepsPagerAdapter = GuideBoxPagerAdapter
