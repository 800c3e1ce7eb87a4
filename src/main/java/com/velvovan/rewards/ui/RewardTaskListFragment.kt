package com.velvovan.rewards.ui

import android.os.Bundle
import android.view.View
import app.ads.AdsManager
import app.base2.BaseRecyclerFragment
import app.callbacks.ReminderCallback
import app.common2.NetworkUtils
import app.items.TaskItem
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.velvovan.rewards.data.dtos.Task

/**
 * A simple [Fragment] subclass.
 * Use the [RewardTaskListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RewardTaskListFragment : BaseRecyclerFragment(), ReminderCallback {

    private var taskList: ArrayList<Task> = ArrayList()
    private var listener: TaskClickListener ?= null

    interface TaskClickListener {
        fun onTaskClicked(task: Task)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments yield an empty list.
        taskList = (arguments
                ?.getParcelableArrayList<Task>("task_list")
                ?: ArrayList())
        showTasks(taskList)
        // Refresh is off; all tasks come from arguments and loadData does nothing.
        disableRefresh()
    }

    fun showTasks(taskModels: ArrayList<Task>) {
        resetPaging()
        // Indices come from taskModels but items are read from taskList, so both must be the same
        // list or the same size.
        taskModels.indices.forEach {
            // Nothing is added while the listener is unset, so setListener must run before
            // onViewCreated.
            listener?.run {
                val task = taskList[it]
                val item = TaskItem(task, this, Glide.with(this@RewardTaskListFragment))
                addItem(item)
            }
        }
        // Ads are requested only when the network is up; the loaded rows arrive through accept.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            AdsManager.load(viewModel, this)
        }
    }

    fun setListener(listener: TaskClickListener) {
        this.listener = listener
    }

    override fun loadData() {}

    override fun accept(viewModel: BaseRowItem) {
        this.viewModel.addItem(viewModel)
    }

    override fun onClick(view: View) {}

    /**
     * Use this factory method to load a new instance of this fragment
     * using the provided parameters.
     *
     * @param model The tasks to show.
     * @return A new instance of RewardTaskListFragment.
     */
    companion object {
        fun newInstance(model: ArrayList<Task>) =
                RewardTaskListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("task_list", model)
                    }
                }
    }
}
