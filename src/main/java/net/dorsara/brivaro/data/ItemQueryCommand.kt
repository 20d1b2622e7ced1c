package net.dorsara.brivaro.data

/** ItemQueryBar imports the item query commands from here. */
typealias ItemQueryCommand = unnamed.ItemQueryCommand
