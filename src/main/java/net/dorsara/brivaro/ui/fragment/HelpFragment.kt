/*
 * Shows a help screen where each row opens a page. Ten rows start WebViewActivity with a URL
 * constant from CardFormatter and a localized title. The contact row goes to the contact form or
 * the login screen, depending on login state. onViewCreated sets up the host's toolbar and
 * navigation button, writes the app version text, then attaches one click listener per row. Every
 * open method is reached only through those listeners, so all navigation starts from a user tap
 * after the view exists.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.databinding.FragmentHelpBinding
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.ContactUsActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.activity.WebViewActivity
import unnamed.AppState
import unnamed.CardFormatter

class HelpFragment : BaseFragment(R.layout.fragment_help) {

    companion object {
        /**
         * TAG holds the class's simple name, and the tag property's getter returns that same
         * value.
         */
        val TAG = HelpFragment::class.java.simpleName
        val tag: String
            get() = TAG

        /**
         * The factory sets no arguments, so every instance it returns starts in the same state.
         */
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    /**
     * The binding is built by binding FragmentHelpBinding to the fragment's view, so its fields
     * can only be read once the view exists, as onViewCreated does.
     */
    private val viewBinding: FragmentHelpBinding by viewBindingFragment({ FragmentHelpBinding.bind(it) })

    /**
     * Builds the web view intent from the about-us URL, using the localized string as the page
     * title. The nine other web open methods follow the same shape and differ only in the URL
     * constant and title resource.
     */
    private fun openAboutUs() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.ABOUT_US_URL,
                getString(R.string.helpFragment_aboutUs),
                true,
                )
        )
    }

    /**
     * Does nothing when the fragment has no host activity. Otherwise the login check picks the
     * target, so a logged-out user lands on the login screen instead of the contact form.
     */
    private fun openContactUsOrLogin() {
        activity?.let { activity ->
            if (AppState.instance.isLoggedIn()) {
                activity.startActivity(ContactUsActivity.newContactUsIntent(activity, false))
            } else {
                activity.startActivity(SocialLoginActivity.newIntent(activity, false))
            }
        }
    }

    private fun openPlans() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.PLANS_URL,
                getString(R.string.helpFragment_plans),
                true,
                )
        )
    }

    private fun openPoints() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.POINTS_URL,
                getString(R.string.helpFragment_points),
                true,
            )
        )
    }

    private fun openPricing() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.PRICING_URL,
                getString(R.string.helpFragment_pricing),
                true,
                )
        )
    }

    private fun openPrivacy() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.PRIVACY_URL,
                getString(R.string.helpFragment_privacy),
                true,
                )
        )
    }

    private fun openReturns() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.RETURNS_URL,
                getString(R.string.helpFragment_returns),
                true,
                )
        )
    }

    private fun openSalesReport() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.SALES_REPORT_URL,
                getString(R.string.helpFragment_salesReport),
                true,
                )
        )
    }

    private fun openSeasons() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.SEASONS_URL,
                getString(R.string.helpFragment_seasons),
                true,
                )
        )
    }

    private fun openShipping() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.SHIPPING_URL,
                getString(R.string.helpFragment_shipping),
                true,
                )
        )
    }

    private fun openTerms() {
        startActivity(
            WebViewActivity.newIntent(
                activity,
                false,
                CardFormatter.TERMS_URL,
                getString(R.string.helpFragment_terms),
                true,
                )
        )
    }

    /**
     * The resource string is the format pattern and the version name fills its placeholder. For a
     * pattern "Version %s" and a name "3.2", the view shows "Version 3.2".
     */
    private fun setVersionText() {
        viewBinding.version.text = String.format(
            getString(R.string.helpFragment_version),
            BrivaroApp.instance.getApp().getVersionName()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup runs, the safe casts apply the toolbar setup only when the host is
        // a BaseActivity and the navigation button only when it is a MainActivity. Any other host
        // skips them without error.
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.setupToolbar(
            false,
            getString(R.string.helpFragment_toolbarTitle)
        )
        (activity as? MainActivity)?.setupNavigationButton()

        setVersionText()

        // Each of the eleven rows gets one listener that calls its own open method. run only
        // scopes the setOnClickListener call to that row's view.
        viewBinding.aboutUs.run {
            setOnClickListener { openAboutUs() }
        }

        viewBinding.contactUs.run {
            setOnClickListener { openContactUsOrLogin() }
        }

        viewBinding.returns.run {
            setOnClickListener { openReturns() }
        }
        viewBinding.salesReport.run {
            setOnClickListener { openSalesReport() }
        }
        viewBinding.points.run {
            setOnClickListener { openPoints() }
        }
        viewBinding.plans.run {
            setOnClickListener { openPlans() }
        }
        viewBinding.seasons.run {
            setOnClickListener { openSeasons() }
        }
        viewBinding.pricing.run {
            setOnClickListener { openPricing() }
        }
        viewBinding.shipping.run {
            setOnClickListener { openShipping() }
        }
        viewBinding.privacy.run {
            setOnClickListener { openPrivacy() }
        }
        // Adding another help row means adding a view to the layout, which appears in the binding,
        // plus a listener here and a matching open method.
        viewBinding.terms.run {
            setOnClickListener { openTerms() }
        }
    }
}
