package net.dorsara.brivaro.util

/** The user preferences under the util package's name (only Kotlin uses it). */
typealias UserPreferences = unnamed.UserPreferences
