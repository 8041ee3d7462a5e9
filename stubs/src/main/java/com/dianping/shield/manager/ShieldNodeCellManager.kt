// Stand-in for Shield (Dianping agent framework): lays every agent's cell rows into the container, as child views of a
// plain ViewGroup or through an adapter of a RecyclerView, and redraws them on change.
package com.dianping.shield.manager

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dianping.agentsdk.framework.CellManagerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.dianping.shield.agent.LightAgent

class ShieldNodeCellManager(private val context: Context) : CellManagerInterface<ViewGroup> {
    private data class Row(val cell: SectionCellInterface, val section: Int, val row: Int, val type: Int)

    private var container: ViewGroup? = null
    private val agents = ArrayList<LightAgent>()
    private var rows = listOf<Row>()
    private val views = HashMap<Row, View>()
    private val types = ArrayList<Pair<SectionCellInterface, Int>>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int): Int {
            val row = rows[position]
            val index = types.indexOfFirst { it.first === row.cell && it.second == row.type }
            return if (index >= 0) index else types.size.also { types.add(row.cell to row.type) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val (cell, type) = types[viewType]
            return object : RecyclerView.ViewHolder(cell.onCreateView(parent, type)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            row.cell.updateView(holder.itemView, row.section, row.row, container)
        }
    }

    override fun setAgentContainerView(containerView: ViewGroup) {
        if (container !== containerView) views.clear()
        container = containerView
        if (containerView is RecyclerView) {
            if (containerView.layoutManager == null) containerView.layoutManager = LinearLayoutManager(context)
            containerView.adapter = adapter
        }
        notifyCellChanged()
    }

    override fun updateCells(agents: List<LightAgent>) {
        this.agents.clear()
        this.agents.addAll(agents)
        notifyCellChanged()
    }

    override fun updateAgentCell(agent: LightAgent) = notifyCellChanged()

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyCellChanged() {
        val parent = container ?: return
        rows = agents.flatMap { agent ->
            val cell = agent.getSectionCellInterface() ?: return@flatMap emptyList<Row>()
            (0 until cell.getSectionCount()).flatMap { s ->
                (0 until cell.getRowCount(s)).map { r -> Row(cell, s, r, cell.getViewType(s, r)) }
            }
        }
        if (parent is RecyclerView) {
            adapter.notifyDataSetChanged()
            return
        }
        // Row views are kept and reused, so a redraw keeps what the user typed into them.
        val list = rows.map { row ->
            views.getOrPut(row) { row.cell.onCreateView(parent, row.type) }
                .also { row.cell.updateView(it, row.section, row.row, parent) }
        }
        views.keys.retainAll(rows.toSet())
        if ((0 until parent.childCount).map(parent::getChildAt) != list) {
            parent.removeAllViews()
            list.forEach(parent::addView)
        }
    }
}
