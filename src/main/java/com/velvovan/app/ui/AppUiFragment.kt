package com.velvovan.app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.MultiTypeAdapter
import app.community.rows.ToolGridElementModel
import app.engine.database.tools.ToolEntity
import com.bumptech.glide.Glide
import com.velvovan.app.R
import com.velvovan.app.data.viewmodels.AppViewModel
import resource.Success

/**
 * The home tools: the "home" section of the tools and filters that AppViewModel fetches.
 */
class AppUiFragment : Fragment(R.layout.fragment_app_ui) {

    private val viewModel: AppViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_home_tools)
        recycler.layoutManager = GridLayoutManager(requireContext(), 4)
        viewModel.homeTools.observe(viewLifecycleOwner) { result ->
            val tools = (result as? Success)?.data?.data?.home?.tools.orEmpty()
            MultiTypeAdapter(tools, recycler).addViewType(R.layout.row_app_tool, { true }) { row, tool, _ -> bindTool(row, tool, "home") }
        }
        viewModel.fetchToolsAndFiltersFromAPI(requireContext(), "")
    }

    companion object {
        /**
         * A tool row opens what the tool names, as the tool grid does.
         */
        fun bindTool(row: View, tool: ToolEntity, source: String) {
            row.findViewById<TextView>(R.id.txt_tool_title).text = tool.title
            Glide.with(row).load(tool.image).into(row.findViewById<ImageView>(R.id.img_tool))
            row.setOnClickListener { ToolGridElementModel(tool, source, Glide.with(row)).handleClick(it) }
        }
    }
}
