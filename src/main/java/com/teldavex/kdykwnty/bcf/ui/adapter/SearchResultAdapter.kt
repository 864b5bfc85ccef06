/*
 * Shows PalmSearchResult entries in a RecyclerView, one row per result with its label. submitList
 * replaces the current list and redraws every row. Both the row and its connect button forward the
 * same result to the onClick callback, so either tap leads to one action.
 */
package com.teldavex.kdykwnty.bcf.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldavex.kdykwnty.bcf.databinding.ItemSearchResultBinding
import com.teldavex.kdykwnty.bcf.model.PalmSearchResult

class SearchResultAdapter(
    private val onClick: (PalmSearchResult) -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    private val items = mutableListOf<PalmSearchResult>()

    /**
     * The list is copied into the adapter's own storage, so an empty list clears the display, and
     * a list submitted twice is simply copied again.
     */
    fun submitList(data: List<PalmSearchResult>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val binding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class SearchResultViewHolder(private val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PalmSearchResult) {
            binding.resultLabelView.text = item.label
            // The row and the button both get listeners on every bind, so a recycled holder never
            // reports the result it held before.
            binding.root.setOnClickListener { onClick(item) }
            binding.connectButton.setOnClickListener { onClick(item) }
        }
    }
}
