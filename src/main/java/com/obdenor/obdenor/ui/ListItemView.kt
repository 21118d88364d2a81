/*
 * Builds a vertical row that inflates a title-and-icon layout into itself, fills both from XML
 * attributes when given, and lets callers replace the title later.
 */
package com.obdenor.obdenor.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obdenor.obdenor.R

class ListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_option_adapter, this, true)

        orientation = VERTICAL

        // Without attrs, as when the view is created in code, neither view is filled here.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.listItemView,
                0,
                0
            )

            // Index 1 of the styleable holds the title and index 0 the icon; if either is unset,
            // R.string.empty or R.drawable.icon_circle is used.
            val stringText = this.resources.getText(typedArray.getResourceId(
                1, R.string.empty))
            // The two-argument getDrawable overload exists only from Lollipop on, so older devices
            // use the one-argument form.
            val imageDrawable = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                this.resources.getDrawable(typedArray.getResourceId(0, R.drawable.icon_circle),null)
            } else {
                this.resources.getDrawable(typedArray.getResourceId(0, R.drawable.icon_circle))
            }

            this.findViewById<AppCompatTextView>(R.id.titleProfileItem).apply {
                text = stringText
            }
            this.findViewById<AppCompatImageView>(R.id.iconProfileItem).apply {
                this.setImageDrawable(imageDrawable)
            }

            // Recycled only after both values are read, because a recycled TypedArray must not be
            // used.
            typedArray.recycle()
        }

    }

    /**
     * Overwrites any title set from XML.
     */
    fun setTitle(title: String) {
        this.findViewById<AppCompatTextView>(R.id.titleProfileItem).apply {
            text = title
        }
    }

}
