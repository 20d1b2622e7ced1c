package net.dorsara.brivaro.domain

/** StoreColorView imports the store colour theme from here. */
typealias Tribe = unnamed.Tribe
