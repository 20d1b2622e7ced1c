package net.dorsara.brivaro.domain.model

/** The store item list names Store this way. */
typealias StoreProfile = unnamed.Store
