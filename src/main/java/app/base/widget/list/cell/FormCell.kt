/*
 * Single-row section cell whose whole content is built in onCreateView: an optional label, one
 * input field, then one button per action pair, in the order given. updateView does nothing, so
 * the row is never rebound after creation. With no buttons, the row is only the label and field.
 */
package app.base.widget.list.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dianping.agentsdk.framework.SectionCellInterface

/**
 * A form row: an optional line of text, one field and buttons; a tap hands the field's trimmed text to the button's action.
 */
class FormCell(
    private val context: Context,
    private val text: String,
    private val hint: String,
    private val inputType: Int,
    private vararg val buttons: Pair<String, (String) -> Unit>
) : SectionCellInterface {
    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        // 16 dp converted to pixels and truncated; at density 2.75 this is 44 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // An empty text adds no label, so the field becomes the first child.
            if (text.isNotEmpty()) addView(TextView(context).also { it.text = text })
            val field = EditText(context).also { it.hint = hint; it.inputType = inputType }
            addView(field)
            for ((label, action) in buttons) {
                // Each click reads the field at tap time rather than at build time, so the action
                // gets the current input, trimmed.
                addView(Button(context).apply { text = label; setOnClickListener { action(field.text.toString().trim()) } })
            }
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
}
