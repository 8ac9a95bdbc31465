/*
 * Backs a Spinner whose item at position 0 is a placeholder. In the closed spinner, position 0
 * shows its string as a grey hint with empty text. In the dropdown, position 0 uses a separate
 * empty layout, and the other positions show their string normally.
 */
package de.jalmetix.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import de.jalmetix.package_placeholder.R
import de.jalmetix.utils.RMLayoutInflater

/**
 * A custom Spinner adapter that shows the first item as a hint for the empty selection
 */
class SpinnerAdapterWithHint(context: Context, resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items) {
    /**
     * Ignores convertView and inflates a new view each time. The two layouts differ, so a recycled
     * view of the wrong kind is never reused.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v: View
        val inflater = RMLayoutInflater.from(
            context
        )
        if (position == 0) {
            v = inflater.inflate(R.layout.spinner_empty_item, parent, false)
        } else {
            v = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false)
            val tv = v.findViewById<TextView>(android.R.id.text1)
            tv.text = "" + getItem(position)
        }
        return v
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getView(position, convertView, parent)
        val tv = v.findViewById<TextView>(android.R.id.text1)
        // A recycled view may still carry text from another position. Clearing it lets the hint
        // show, while the else branch sets real text that hides the hint.
        if (position == 0) {
            tv.text = ""
            tv.hint = (getItem(position))
        } else {
            tv.text = getItem(position)
        }
        return v
    }
}
