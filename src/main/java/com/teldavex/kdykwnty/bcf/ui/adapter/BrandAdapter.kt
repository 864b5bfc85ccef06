/*
 * Shows PalmBrand entries in a RecyclerView, one ItemBrandBinding row per brand with its name. The
 * caller replaces the whole list through submitList. Tapping a row or its connect button passes
 * the same brand to the onClick callback given to the constructor.
 */
package com.teldavex.kdykwnty.bcf.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldavex.kdykwnty.bcf.databinding.ItemBrandBinding
import com.teldavex.kdykwnty.bcf.model.PalmBrand

class BrandAdapter(
    private val onClick: (PalmBrand) -> Unit
) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    private val items = mutableListOf<PalmBrand>()

    /**
     * The incoming items are copied into the adapter's own list, so later changes to the caller's
     * list appear only after another submit. notifyDataSetChanged rebinds every row because no
     * diff is computed.
     */
    fun submitList(data: List<PalmBrand>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val binding = ItemBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class BrandViewHolder(private val binding: ItemBrandBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PalmBrand) {
            binding.brandNameView.text = item.name
            // Listeners are set again on each bind because holders are recycled across positions,
            // and each lambda captures the item bound at that moment.
            binding.root.setOnClickListener { onClick(item) }
            binding.connectButton.setOnClickListener { onClick(item) }
        }
    }
}
