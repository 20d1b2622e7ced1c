/*
 * Reads the signing certificates reported for the running package, hashes each with SHA-1 and
 * returns their Base64 digests joined by colons, or an empty string if the package lookup or the
 * algorithm fails.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {
    @JvmStatic
    fun getAppSignatures(context: Context): String {
        return try {
            val packageName = context.packageName
            val packageManager = context.packageManager
            val signatures: Array<Signature>? =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            val builder = StringBuilder()
            // Reused for every signature; digest() resets it, so each hash covers one signature.
            val md = MessageDigest.getInstance("SHA1")
            for (signature in signatures!!) {
                md.update(signature.toByteArray())
                builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                builder.append(":")
            }
            // Drops the trailing colon, leaving the separator only between digests.
            if (builder.isNotEmpty()) builder.setLength(builder.length - 1)
            builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
