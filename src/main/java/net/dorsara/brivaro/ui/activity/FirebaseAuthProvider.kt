/*
 * Supplies FirebaseAuth.getInstance() as a function object for lazy initialization.
 */
package net.dorsara.brivaro.ui.activity

import com.google.firebase.auth.FirebaseAuth

internal object FirebaseAuthProvider: () -> FirebaseAuth {
    override fun invoke(): FirebaseAuth = FirebaseAuth.getInstance()
}
