/*
 * Inflates ActivityMainBinding from a LayoutInflater; MainActivity passes it to
 * viewBindingActivity as the inflater.
 */
package net.dorsara.brivaro.ui.activity

import android.view.LayoutInflater
import net.dorsara.brivaro.databinding.ActivityMainBinding

object MainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(p1: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(p1)
}
