package com.teldavex.kdykwnty.bcf.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding, then runs initArgs, initView, bindListeners and observeData in
 * that order each time the view is created. binding is only valid between onCreateView and
 * onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var _binding: VB? = null

    /**
     * Throws if read while the fragment has no view.
     */
    val binding: VB
        get() = checkNotNull(_binding) { "${javaClass.simpleName} has no view" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs(arguments)
        initView(savedInstanceState)
        bindListeners()
        observeData()
        statusBarInsetTarget()?.applyStatusBarInset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun initArgs(arguments: Bundle?) {}

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun bindListeners()

    abstract fun observeData()

    /**
     * The view that gets the status-bar height added to its top padding; null adds nothing.
     */
    open fun statusBarInsetTarget(): View? = null
}

/**
 * Adds the status-bar height to the view's own top padding whenever insets arrive. The padding
 * from the layout is kept aside, so repeated insets do not add up.
 */
internal fun View.applyStatusBarInset() {
    val baseTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, baseTop + top, view.paddingRight, view.paddingBottom)
        insets
    }
    // A view added after the window's insets went out gets none until asked for again.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
