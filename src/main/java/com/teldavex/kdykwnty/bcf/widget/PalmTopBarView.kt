/*
 * Inflates the bar's layout into this LinearLayout, reads the XML attributes once in init, and
 * leaves only the title and the back action changeable from code afterwards. The three child views
 * are looked up right after inflation, and init must finish before any setter is called.
 */
package com.teldavex.kdykwnty.bcf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teldavex.kdykwnty.bcf.R

/**
 * The page top bar: back arrow, title and an optional action text. palmTitle, palmShowBack
 * (true when unset) and palmActionText set it up from XML; with no action text the action view is
 * hidden.
 */
class PalmTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Set once in init from the inflated layout and never replaced, so the setters always act on
     * the same child views.
     */
    private val backView: ImageView
    private val titleView: TextView
    private val actionView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // attachToRoot is true, so the layout's views become children of this bar; the
        // findViewById calls below depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.view_palm_top_bar, this, true)
        backView = findViewById(R.id.pageBackView)
        titleView = findViewById(R.id.pageTitleView)
        actionView = findViewById(R.id.actionView)

        // attrs may be null when the view is built in code; every read below then falls back to
        // its default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PalmTopBarView)
        // The finally block recycles the TypedArray even if a read throws.
        try {
            titleView.text = a.getString(R.styleable.PalmTopBarView_palmTitle).orEmpty()
            backView.visibility = if (a.getBoolean(R.styleable.PalmTopBarView_palmShowBack, true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val actionText = a.getString(R.styleable.PalmTopBarView_palmActionText)
            actionView.text = actionText.orEmpty()
            // An empty palmActionText hides the action view just as a missing one does.
            actionView.visibility = if (actionText.isNullOrEmpty()) View.GONE else View.VISIBLE
        } finally {
            a.recycle()
        }
    }

    /**
     * Replaces whatever palmTitle set from XML.
     */
    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setOnBackClick(action: () -> Unit) {
        // Each call replaces the previous listener, so only the latest action runs.
        backView.setOnClickListener { action() }
    }
}
