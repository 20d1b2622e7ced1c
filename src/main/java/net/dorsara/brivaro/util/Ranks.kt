package net.dorsara.brivaro.util

/** A plan without a rank (0, or none) shows in the unranked colours. */
fun isUnranked(rank: Int): Boolean = rank <= 0
