package com.dallenia.vip.members.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastHelper
import app.prefs.TickledPrefs
import com.dallenia.vip.members.ui.fragments.VipJobBoardFragment
import com.dallenia.vip.members.ui.fragments.VipOnboardingFragment
import com.velvovan.app.R.id as Id
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringRes
import core.NavigationHost
import repository.VIPInteractorViewModel
import resource.Success

/**
 * The VIP home (screen 11): asks for the account's VIP status, keeps the programme's pages it
 * names (how it works, the sign-up form), and shows the job board to an approved member, else
 * the onboarding page with its welcome page and the sign-up button.
 */
class VIPActivity : AppCompatActivity(), NavigationHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_vip)
        if (savedInstanceState != null) return
        val interactor = ViewModelProvider(this, SavedStateViewModelFactory(application, this))[VIPInteractorViewModel::class.java]
        interactor.checkVipStatusV2().observe(this) { result ->
            val status = (result as? Success)?.data?.data
            if (status == null) {
                ToastHelper.showToast(this, getString(StringRes.recycler_something_went_wrong), 2)
                return@observe
            }
            TickledPrefs.setVipHowItWorksUrl(this, status.web_view_urls?.how_it_works)
            TickledPrefs.setVipSignUpFormUrl(this, status.form_urls?.vipSignUpForm)
            val page = if (status.status == "approved") VipJobBoardFragment.newInstance()
            else VipOnboardingFragment.newInstance(status.web_view_urls?.welcome_page.orEmpty())
            supportFragmentManager.beginTransaction().replace(Id.parent_container, page).commit()
        }
    }

    override fun onToolbarNavigationClick() = finish()
}
