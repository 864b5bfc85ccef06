package com.teldavex.kdykwnty.bcf.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.teldavex.kdykwnty.bcf.ad.InterstitialFlowHelper
import com.teldavex.kdykwnty.bcf.common.base.BaseViewModel
import com.teldavex.kdykwnty.bcf.common.base.applyStatusBarInset
import java.lang.reflect.ParameterizedType

/**
 * Sets up binding and view model, draws the content under the status bar and pads
 * statusBarInsetTarget() for it, then calls initView and observeViewModel in that order.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    lateinit var viewModel: VM
        private set

    abstract fun getViewModelClass(): Class<VM>

    /**
     * The view that gets the status-bar height as extra top padding; null adds nothing.
     */
    open fun statusBarInsetTarget(): View? = null

    /**
     * Whether this activity shows the interstitial that the splash flow left pending. Screens that
     * are part of the splash flow itself turn it off.
     */
    open fun enableStayInterstitial(): Boolean = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun observeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding = inflateBinding()
        setContentView(binding.root)
        // ViewModelProvider(this) keeps one instance per activity, which the fragments share
        // through activityViewModels().
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        statusBarInsetTarget()?.applyStatusBarInset()
        initView(savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (enableStayInterstitial()) {
            InterstitialFlowHelper.showPendingSplashFollow(this)
        }
    }

    /**
     * Calls the static inflate(LayoutInflater) of the VB class named in the subclass's declaration.
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type: Class<*> = javaClass
        while (true) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseActivity::class.java) {
                val bindingClass = superType.actualTypeArguments[0] as Class<*>
                return bindingClass.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as VB
            }
            type = type.superclass
        }
    }
}
