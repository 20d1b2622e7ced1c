package net.dorsara.brivaro.util

/** The session under the util package's name (only Kotlin uses it). */
typealias AppState = unnamed.AppState
