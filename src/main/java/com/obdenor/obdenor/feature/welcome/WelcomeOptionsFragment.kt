/*
 * Shows a four-page welcome slider with a dot indicator and buttons for registration, sign-in, or
 * purchase without login. Each time its view is created, it logs the screen name and clears stored
 * auth data before wiring the pager. The inner adapter inflates one layout per page and uses the
 * inflated view itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.obdenor.obdenor.feature.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.utilities.CrashUtils
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class WelcomeOptionsFragment : BaseMvvmFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_welcome_options
    /**
     * Array order is the swipe order, and getCount reads this size, so adding a layout adds a
     * page.
     */
    private val pageLayouts by lazy {
        arrayOf(
            R.layout.page_welcome1,
            R.layout.page_welcome2,
            R.layout.page_welcome3,
            R.layout.page_welcome4
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenName = WelcomeOptionsFragment::class.java.simpleName
        CrashUtils.logScreen(screenName)

        // Runs on every view creation, so auth data is cleared whenever this screen is shown
        // again.
        AuthControllerImpl.get.clearAuthData()

        view.findViewById<ViewPager>(R.id.vpWelcome).adapter = SliderPagerAdapter()
        // Must point at the same pager that received the adapter, so the dots match its page
        // count.
        view.findViewById<WormDotsIndicator>(R.id.wdIndicator)
            .setViewPager(view.findViewById(R.id.vpWelcome))
        view.findViewById<AppCompatImageView>(R.id.ivBack)
            .setOnClickListener {
                activity?.onBackPressed()
            }

        view.findViewById<AppCompatButton>(R.id.btnRegister)
            .setOnClickListener {
                findNavController().navigate(R.id.action_welcomeOptionsFragment_to_registerFragment)
            }
        view.findViewById<AppCompatButton>(R.id.btnSignIn)
            .setOnClickListener {
                findNavController().navigate(R.id.action_welcomeOptionsFragment_to_loginFragment)
            }
        view.findViewById<AppCompatTextView>(R.id.btnContinueWithoutLogin)
            .setOnClickListener {
                // Continuing without login passes isLoggedIn false and fromRegister true to the
                // purchase destination.
                val args = bundleOf(
                    "isLoggedIn" to false,
                    "fromRegister" to true
                )
                findNavController()
                    .navigate(
                        R.id.action_welcomeOptionsFragment_to_purchaseFragment,
                        args
                    )
            }
    }

    fun onPostLayout() = Unit

    inner class SliderPagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount() = pageLayouts.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val li = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot false, inflate returns the page rather than the container; the
            // page is then added manually and returned as its key.
            val view = li.inflate(pageLayouts[position], container, false)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the view returned by instantiateItem, so it can be cast and removed directly.
            container.removeView(obj as View)
        }
    }

}
