package com.velvovan.app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.community.rows.ToolGridElementModel
import app.engine.database.tools.ToolEntity
import com.bumptech.glide.Glide
import com.dallenia.community.ui.CommunityPagerFragment
import com.velvovan.app.R
import com.velvovan.app.data.viewmodels.AppViewModel

/**
 * The home: the community feed's tabs (CommunityPagerFragment) over the feed filters that
 * AppViewModel fetches with the home tools, once they are stored; a tab's tool row shows the
 * "home" tools.
 */
class AppUiFragment : Fragment(R.layout.fragment_app_ui) {

    private val viewModel: AppViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an answer (offline, say) the tabs stored at the last start show.
        viewModel.homeTools.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentById(R.id.home_feed) == null) {
                childFragmentManager.beginTransaction().replace(R.id.home_feed, CommunityPagerFragment()).commit()
            }
        }
        // Fetched once the config has answered: a new wheel version clears the stored tools first.
        viewModel.appConfig.observe(viewLifecycleOwner) { viewModel.fetchToolsAndFiltersFromAPI(requireContext(), "") }
    }

    companion object {
        /**
         * A tool row (the menu's) opens what the tool names.
         */
        fun bindTool(row: View, tool: ToolEntity, source: String) {
            row.findViewById<TextView>(R.id.txt_tool_title).text = tool.title
            Glide.with(row).load(tool.image).into(row.findViewById<ImageView>(R.id.img_tool))
            row.setOnClickListener { ToolGridElementModel(tool, source, Glide.with(row)).handleClick(it) }
        }
    }
}
