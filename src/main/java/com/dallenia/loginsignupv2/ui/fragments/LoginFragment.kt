/*
 * Runs the login screen as a two-page pager for email and mobile entry, and moves to the home
 * screen once a login succeeds. The view binding exists only between onCreateView and
 * onDestroyView, so initViewPager and showHideTabBar run from onViewCreated, after inflation.
 * TabLayoutMediator takes tab titles from getTabTitle, and AuthFlags decides whether the tab bar
 * is shown. Swiping is turned off, so when the bar is hidden the user has no control for changing
 * pages. onLoginSuccess notifies the app, starts the home intent and finishes the host activity.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import core.CoreApp
import com.dallenia.loginsignup.R
import app.databinding4.FragmentLoginBinding
import app.di.LoginHiltFragment
import com.dallenia.loginsignupv2.ui.LoginPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import flags.AuthFlags

@AndroidEntryPoint
internal class LoginFragment: LoginHiltFragment(), LoginSuccessListener {


    companion object {
        const val EMAIL_TAB_INDEX = 0
        const val MOBILE_TAB_INDEX = 1
    }

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, and so do
     * the tabLayout and viewPager getters that read it.
     */
    val binding: FragmentLoginBinding get() = _binding!!
    private val tabLayout get() = binding.tabLayout
    private val viewPager get() = binding.viewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared, because viewPager reads the binding;
        // afterwards the pager no longer holds the adapter built with this fragment.
        viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onLoginSuccess() {
        val app = requireContext().applicationContext as CoreApp
        app.onUserLoggedIn()
        val intent = app.createHomeIntent(1)
        val extras = requireActivity().intent.extras
        // If the activity has no extras, or the widget flag is false or absent, the home intent
        // starts without extras; the extras are copied onto it only when the flag is true.
        extras?.let {
            // Forward the launch extras when opened from the home screen tracker widget
            if(it.getBoolean("tracker_widget_home_screen")){
                intent.putExtras(it)
                startActivity(intent)
            }else{
                startActivity(intent)
            }
        } ?: startActivity(intent)
        // Finishing the activity here removes the login screen from the back stack once home has
        // started.
        requireActivity().finish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        showHideTabBar()
    }

    private fun showHideTabBar() {
        val showTabs = AuthFlags.isEnabled(requireContext())
        tabLayout.visibility = if (showTabs) View.VISIBLE else View.GONE
    }

    private fun initViewPager() {
        viewPager.adapter = LoginPagerAdapter(this)
        // Only swiping is disabled; tab taps go through the mediator and can still change the
        // page.
        viewPager.isUserInputEnabled = false

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
    }

    /**
     * Only positions 0 and 1 have titles, and any other position throws, so the pager must hold at
     * most two pages.
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            EMAIL_TAB_INDEX -> resources.getString(R.string.login_email_address)
            MOBILE_TAB_INDEX -> resources.getString(R.string.login_mobile_number)
            else -> throw IllegalStateException("Invalid tab index")
        }
    }
}
