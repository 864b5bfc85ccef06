/*
 * Lets the user pick a remote brand from a searchable list, with up to four shortcut chips above
 * it, and keeps the selection in the activity-scoped MainViewModel. Typing in the search field
 * re-filters the list through viewModel.brands(keyword). Tapping a chip writes its name into that
 * field, so the same text watcher does the filtering. Picking a brand from the list stores a type,
 * a room and the brand in the shared view model, then asks the host MainActivity to open search.
 */
package com.teldavex.kdykwnty.bcf.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.common.base.BaseFragment
import com.teldavex.kdykwnty.bcf.databinding.FragmentBrandPickerBinding
import com.teldavex.kdykwnty.bcf.model.PalmDeviceType
import com.teldavex.kdykwnty.bcf.model.PalmRoom
import com.teldavex.kdykwnty.bcf.ui.MainActivity
import com.teldavex.kdykwnty.bcf.ui.MainViewModel
import com.teldavex.kdykwnty.bcf.ui.adapter.BrandAdapter
import com.selvoto.base.ad.showBanner

class BrandPickerFragment :
    BaseFragment<FragmentBrandPickerBinding>(FragmentBrandPickerBinding::inflate) {

    /**
     * Scoped to the activity, so the selections made here are shared with the host activity and
     * its other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The type and room are overwritten on every pick, replacing any earlier choice, and
     * openSearch runs only after all three selections are stored.
     */
    private val adapter = BrandAdapter { brand ->
        // 固定使用空调和默认房间，只由用户选择品牌。
        viewModel.selectType(PalmDeviceType.AIR_CONDITIONER)
        viewModel.selectRoom(PalmRoom("room", "房间", R.drawable.room_living))
        viewModel.selectBrand(brand)
        hostActivity().openSearch()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle("添加遥控")
        binding.topBar.setOnBackClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.brandRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.brandRecyclerView.adapter = adapter
        // Sets a default type only when none is chosen yet, and does it before renderChips and
        // submitBrands, which both read viewModel.brands().
        if (viewModel.currentType() == null) {
            viewModel.selectType(PalmDeviceType.AIR_CONDITIONER)
        }
        renderChips()
        // The first list is built with the default empty keyword.
        submitBrands()
    }

    override fun bindListeners() {
        binding.searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs after every edit, including setText from a chip, so the list always follows
                // the field; null text becomes an empty keyword.
                override fun afterTextChanged(s: Editable?) {
                    submitBrands(s?.toString().orEmpty())
                }
            },
        )
    }

    override fun statusBarInsetTarget(): View = binding.topBar

    override fun observeData() = Unit

    override fun onResume() {
        super.onResume()
        // Passes false so that resuming does not force a new banner load, while the public default
        // of true does.
        refreshBannerAd(false)
    }

    fun refreshBannerAd(forceReload: Boolean = true) {
        val activity = hostActivity()
        activity.showBanner(
            activity,
            binding.palmBottomBannerAd,
            forceReload = forceReload,
        )
    }

    private fun renderChips() {
        // Clearing first keeps chips from piling up if this runs again.
        binding.chipGroup.removeAllViews()
        // take(4) gives fewer chips when fewer brands exist, and none when the list is empty.
        val brands = viewModel.brands().take(4)
        brands.forEach { brand ->
            val chip = TextView(requireContext()).apply {
                text = brand.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.parseColor("#1A88EE"))
                gravity = Gravity.CENTER
                minHeight = dp(24)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor("#E3EDFF"))
                    cornerRadius = dp(12).toFloat()
                }
                setOnClickListener {
                    // setText fires the TextWatcher, which filters the list; the cursor is then
                    // moved to the end of the name.
                    binding.searchEditText.setText(brand.name)
                    binding.searchEditText.setSelection(brand.name.length)
                }
            }
            val lp = LinearLayout.LayoutParams(dp(60), dp(24)).apply {
                marginEnd = dp(16)
            }
            binding.chipGroup.addView(chip, lp)
        }
    }

    private fun submitBrands(keyword: String = "") {
        adapter.submitList(viewModel.brands(keyword))
    }

    /**
     * Throws if the fragment is detached or its host is not a MainActivity.
     */
    private fun hostActivity(): MainActivity = requireActivity() as MainActivity

    /**
     * Converts dp to pixels and truncates the result; for example, 24 dp at density 2.75 gives 66
     * pixels.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
