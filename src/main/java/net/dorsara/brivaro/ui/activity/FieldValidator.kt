package net.dorsara.brivaro.ui.activity

/** The screens in this package reach [unnamed.FieldValidator] under this name. */
typealias FieldValidator = unnamed.FieldValidator
