/*
 * Binds onboarding pages into RecyclerView rows, one page per position. Each bind sets the text
 * and icon and clears the extra container, then inflates the page's optional extra layout into it.
 */
package com.example.smsreminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class OnboardingAdapter(private val pages: List<OnboardingPage>) :
    RecyclerView.Adapter<OnboardingAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvOnboardingTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvOnboardingDesc)
        val ivIcon: ImageView = view.findViewById(R.id.ivOnboardingIcon)
        /**
         * Holds per-page extra views; bind empties it each time so recycled rows do not keep
         * another page's views.
         */
        val extraContainer: ViewGroup = view.findViewById(R.id.extraContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pages[position]
        holder.tvTitle.text = page.title
        holder.tvDesc.text = page.desc

        try {
            // A missing or invalid icon resource hides the image instead of crashing the page; a
            // recycled holder shows it again.
            holder.ivIcon.visibility = View.VISIBLE
            holder.ivIcon.setImageResource(page.iconRes)
        } catch (e: Exception) {
            holder.ivIcon.visibility = View.GONE
        }
        // Background and padding are reset on every bind, whether or not the icon loaded.
        holder.ivIcon.background = null
        holder.ivIcon.setPadding(0, 0, 0, 0)

        // Ukloni prethodni extra sadržaj
        holder.extraContainer.removeAllViews()

        // Dodaj extra layout ako postoji
        if (page.showExtra && page.extraLayoutRes != 0) {
            // Attaches the extra layout directly into the container. If inflation fails, the
            // container stays empty.
            try {
                LayoutInflater.from(holder.itemView.context)
                    .inflate(page.extraLayoutRes, holder.extraContainer, true)
            } catch (e: Exception) {
                // Ignoriraj ako layout ne može da se inflatira
            }
        }
    }

    override fun getItemCount() = pages.size
}
