/*
 * Holds one mutable, package-level list of products, null until assigned.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.Product

var items: List<Product>? = null
