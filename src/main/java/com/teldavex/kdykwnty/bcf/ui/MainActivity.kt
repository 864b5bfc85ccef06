package com.teldavex.kdykwnty.bcf.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.teldavex.kdykwnty.bcf.databinding.ActivityMainBinding
import com.teldavex.kdykwnty.bcf.model.PalmDevice
import com.teldavex.kdykwnty.bcf.ui.fragment.AirConditionerRemoteFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.BrandPickerFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.HomeFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.RoomPickerFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.SearchDeviceFragment
import com.teldavex.kdykwnty.bcf.ui.fragment.SettingsFragment

/**
 * Hosts every screen in one container. Home is the root and never on the back stack; each other
 * screen is pushed on top of it, so back returns to the screen before.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager restores its own screens.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, HomeFragment(), TAG_HOME)
                .commit()
        }
    }

    override fun observeViewModel() = Unit

    /**
     * Drops every screen above home. With requestPrepare, home's banner and feed are put back once
     * home is resumed, if they went missing meanwhile.
     */
    fun openHome(requestPrepare: Boolean = false) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (!requestPrepare) {
            return
        }
        val home = supportFragmentManager.findFragmentByTag(TAG_HOME) as? HomeFragment ?: return
        // A home that is already resumed gets ON_RESUME straight away while the observer is added.
        home.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    home.lifecycle.removeObserver(this)
                    home.restorePageAdsIfMissing()
                }
            }
        })
    }

    fun openBrandPicker() {
        push(BrandPickerFragment())
    }

    fun openSearch() {
        push(SearchDeviceFragment())
    }

    fun openRoomPicker() {
        push(RoomPickerFragment())
    }

    fun openSettings() {
        push(SettingsFragment())
    }

    /**
     * The remote always sits straight on home, so back from a newly matched remote goes home
     * rather than into the finished add flow.
     */
    fun openRemote(device: PalmDevice) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        push(AirConditionerRemoteFragment.newInstance(device))
    }

    private fun push(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val TAG_HOME = "home"

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
