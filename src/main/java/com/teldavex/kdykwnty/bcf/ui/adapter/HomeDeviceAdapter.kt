/*
 * Shows PalmDevice entries with a type icon, a name and the air-conditioner state. submitList
 * replaces the list wholesale and triggers a full rebind. bind derives the temperature text, the
 * subtitle and the mode icon from the nullable acState. A row tap hands the device to onClick.
 */
package com.teldavex.kdykwnty.bcf.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldavex.kdykwnty.bcf.R
import com.teldavex.kdykwnty.bcf.databinding.ItemHomeDeviceBinding
import com.teldavex.kdykwnty.bcf.ir.AcMode
import com.teldavex.kdykwnty.bcf.model.PalmDevice

class HomeDeviceAdapter(
    private val onClick: (PalmDevice) -> Unit
) : RecyclerView.Adapter<HomeDeviceAdapter.HomeDeviceViewHolder>() {

    private val items = mutableListOf<PalmDevice>()

    fun submitList(data: List<PalmDevice>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeDeviceViewHolder {
        val binding = ItemHomeDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class HomeDeviceViewHolder(private val binding: ItemHomeDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PalmDevice) {
            binding.deviceImageView.setImageResource(item.type.iconRes)
            binding.deviceNameView.text = item.name
            val acState = item.acState
            val mode = acState?.mode
            // A null acState gives empty text rather than "null℃". A temperature of 26 shows as
            // "26℃".
            binding.temperatureView.text = acState?.let { "${it.temperature}℃" }.orEmpty()
            // Only HEAT is labelled 制热. COOL, any other mode and a missing state all fall back to
            // 制冷.
            binding.deviceSubtitleView.text = if (mode == AcMode.HEAT) "制热" else "制冷"
            // The icon uses the same fallback as the subtitle, so a null or unlisted mode shows
            // the cold icon and stays consistent with the 制冷 label.
            val iconRes: Int = when (mode) {
                AcMode.COOL -> R.drawable.cold
                AcMode.HEAT -> R.drawable.hot
                else -> R.drawable.cold
            }
            binding.modeView.setImageResource(iconRes)
            // The listener is reassigned on every bind so a recycled holder reports its current
            // device.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
