package com.dallenia.report.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.ConsumableValue
import com.dallenia.community.data.models.ParentTownReports
import com.dallenia.utils.network.ListResponse
import com.dallenia.utils.network.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import reporting.ReportCallback
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * The report screen's data: the reasons of a report type and the result of sending a report, each
 * posted once as Success (status true), Error (the server's refusal) or Failure (no answer).
 */
class ReportViewModel : ViewModel() {
    @JvmField
    var reportCallback = ReportCallback()

    private val disposables = CompositeDisposable()
    private val list = MutableLiveData<ConsumableValue<Resource<ListResponse<ParentTownReports>>>>()
    private val reportResult = MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()

    fun getList(): LiveData<ConsumableValue<Resource<ListResponse<ParentTownReports>>>> = list

    fun getReportResult(): LiveData<ConsumableValue<Resource<Response<Any>>>> = reportResult

    fun fetchReportReasons(type: String?) {
        disposables.add(reportCallback.getReasons(type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list.value = ConsumableValue(if (it.isSuccess) Success(it) else Error(it)) },
                { list.value = ConsumableValue(Failure(it)) }))
    }

    /** Null values are never sent: the screen fills every field it puts in the map. */
    @Suppress("UNCHECKED_CAST")
    fun submitReport(params: HashMap<String, String?>) {
        disposables.add(reportCallback.report(params as HashMap<String, String>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reportResult.value = ConsumableValue(if (it.isSuccess) Success(it) else Error(it)) },
                { reportResult.value = ConsumableValue(Failure(it)) }))
    }

    override fun onCleared() = disposables.clear()
}
