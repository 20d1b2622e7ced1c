/*
 * The only deep-link kind that DynamicLinks.getDeepLinkType recognizes.
 */
package net.dorsara.brivaro.util

enum class DeepLinkType {
    INVITE
}
