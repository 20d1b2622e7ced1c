package net.dorsara.brivaro.domain.dto

/** An auto-picked gold-box item with its sizes, as the pick-for-me screen names it. */
typealias GoldboxAutoPickItem = unnamed.PickItemResponse
