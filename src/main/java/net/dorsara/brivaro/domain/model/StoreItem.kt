package net.dorsara.brivaro.domain.model

/** The store item lists name Product this way. */
typealias StoreItem = unnamed.Product
