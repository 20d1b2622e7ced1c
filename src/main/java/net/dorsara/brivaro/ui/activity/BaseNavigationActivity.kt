package net.dorsara.brivaro.ui.activity

/** The link-items screen builds its intent through the base activity under this name. */
typealias BaseNavigationActivity = BaseActivity
