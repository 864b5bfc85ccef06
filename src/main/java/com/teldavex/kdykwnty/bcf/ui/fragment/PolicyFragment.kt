/*
 * Shows a title and a block of text passed in as arguments, with a back button that goes through
 * the activity's back dispatcher. newInstance stores both strings in the arguments Bundle.
 * initArgs reads them back into fields, and initView puts them on the screen.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.os.Bundle
import android.view.View
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentPolicyBinding

class PolicyFragment : BaseFragment<FragmentPolicyBinding>(FragmentPolicyBinding::inflate) {

    /**
     * Starts as an empty string and is filled by initArgs.
     */
    private var title: String = ""
    private var content: String = ""

    override fun initArgs(arguments: Bundle?) {
        // If the Bundle or a key is missing, orEmpty turns the value into an empty string.
        title = arguments?.getString(ARG_TITLE).orEmpty()
        content = arguments?.getString(ARG_CONTENT).orEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(title)
        // Going through onBackPressedDispatcher lets any registered back callbacks handle the
        // press first.
        binding.topBar.setOnBackClick { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.contentView.text = content
    }

    override fun bindListeners() = Unit

    override fun observeData() = Unit

    override fun statusBarInsetTarget(): View = binding.topBar

    companion object {
        /**
         * The keys are private, so newInstance is the only way to supply these values.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"

        fun newInstance(title: String, content: String): PolicyFragment {
            return PolicyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                }
            }
        }
    }
}
