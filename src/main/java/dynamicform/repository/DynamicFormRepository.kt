/*
 * Forwards each call unchanged to DynamicFormNetworkRepository, so callers get the same Resource
 * results and the same Success, Error and Failure mapping.
 */
package dynamicform.repository

/**
 * Adds no caching, checks or threading of its own. Each method is a one-line delegate whose return
 * type is inferred from the network method it calls.
 */
class DynamicFormRepository(private val networkRepository: DynamicFormNetworkRepository) {
    suspend fun fetchDynamicFormFields(url:String?) = networkRepository.fetchDynamicFormFields(url)
    suspend fun submitDynamicFormData(url:String?,map: HashMap<String, String>) = networkRepository.submitDynamicFormData(url,map)
    suspend fun getFieldChangeAPIRequestData( url:String? ,map: HashMap<String, String>) = networkRepository.getFieldChangeAPIRequestData(url,map)
    suspend fun reGenerateOtp(url:String?, map: HashMap<String, String>) = networkRepository.reGenerateOtp(url,map)
    suspend fun fetchTikTokData(url:String) = networkRepository.fetchTikTokData(url)
    suspend fun socialSaveForTikTok(authCode:String?,authorized:String?,platform:Int) = networkRepository.socialSaveForTikTok(authCode,authorized,platform)
    suspend fun socialSave(socialAccounts: HashMap<String, String>) = networkRepository.socialSave(socialAccounts)
    suspend fun saveFbPage(map: HashMap<String, String>) = networkRepository.saveFbPage(map)
}
