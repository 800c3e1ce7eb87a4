/*
 * Shows the menu sections from AppViewModel.menuTools as one flat list in which each section row
 * is followed by its own tools. The observer is registered first, and fetchMoreTools is called
 * only after that. Every emission builds a new MultiTypeAdapter, and tool rows are bound through
 * AppUiFragment.bindTool with the source "menu".
 */
package com.velvovan.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltBaseActivity
import app.common2.MultiTypeAdapter
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity
import com.velvovan.app.R
import com.velvovan.app.data.viewmodels.AppViewModel

/**
 * The app's menu: every section of the stored menu tools, with its tools.
 */
class AppMenuActivity : HiltBaseActivity() {

    private val viewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_menu)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.recycler_menu_tools)
        recycler.layoutManager = LinearLayoutManager(this)
        // Sections flatten in order: section A with tools t1 and t2, then section B with a null
        // tool list, gives the rows [A, t1, t2, B].
        viewModel.menuTools.observe(this) { sections ->
            val rows = sections.getValue().flatMap { listOf<Any>(it) + it.toolEntityList.orEmpty() }
            // Each view type is chosen by its predicate on the row's class, so ToolEntity and
            // MenuToolsEntity rows get different layouts.
            MultiTypeAdapter(rows, recycler)
                .addViewType(R.layout.row_app_tool, { it is ToolEntity }) { row, tool, _ -> AppUiFragment.bindTool(row, tool as ToolEntity, "menu") }
                .addViewType(R.layout.row_app_menu_section, { it is MenuToolsEntity }) { row, section, _ ->
                    (row as TextView).text = (section as MenuToolsEntity).sectionTitle
                }
        }
        viewModel.fetchMoreTools()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AppMenuActivity::class.java)
    }
}
