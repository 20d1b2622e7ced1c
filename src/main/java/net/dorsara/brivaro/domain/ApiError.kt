package net.dorsara.brivaro.domain

/** The REST error as the new-season screen imports it. */
typealias ApiError = unnamed.ApiError
