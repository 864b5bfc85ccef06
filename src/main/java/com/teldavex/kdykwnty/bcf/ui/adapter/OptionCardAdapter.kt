/*
 * Shows OptionCardItem cards in a RecyclerView, each with an icon from imageRes and a title. The
 * caller swaps the whole list through submitList. Tapping a card returns that OptionCardItem to
 * onClick, and the caller can tell cards apart by the item's id.
 */
package com.teldavex.kdykwnty.bcf.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldavex.kdykwnty.bcf.databinding.ItemOptionCardBinding

class OptionCardAdapter(
    private val onClick: (OptionCardItem) -> Unit
) : RecyclerView.Adapter<OptionCardAdapter.OptionCardViewHolder>() {

    private val items = mutableListOf<OptionCardItem>()

    /**
     * Clears the list and copies in the new one, then rebinds every card with notifyDataSetChanged
     * because no diff is computed.
     */
    fun submitList(data: List<OptionCardItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionCardViewHolder {
        val binding = ItemOptionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionCardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class OptionCardViewHolder(private val binding: ItemOptionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OptionCardItem) {
            // imageRes must be a valid drawable id, otherwise setImageResource cannot load the
            // icon.
            binding.iconView.setImageResource(item.imageRes)
            binding.titleView.text = item.title
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
