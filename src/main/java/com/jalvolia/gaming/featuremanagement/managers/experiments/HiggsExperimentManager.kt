/*
 * Resolves experiment membership by reading a JWT cookie for the account domain and translating
 * its numeric claims into names through two id maps. Both maps are first read from the
 * coordinator's cache. When the repository fetch launched at construction returns data, they are
 * replaced and re-cached. Until both maps are non-null, getValue returns null. getValue and
 * isMemberOf resolve one experiment, and getUserMappings decodes every dke claim. touch forwards
 * at most one repository touch per name per session, and a session ends each time the process
 * lifecycle resumes.
 */
package com.jalvolia.gaming.featuremanagement.managers.experiments

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class HiggsExperimentManager(
    private val experimentsRepository: ExperimentsRepository,
    private val cookieJar: DkMobileBaseCookieJar,
    private val appConfigManager: AppConfigManager,
    private val brandConfig: IBrandConfig,
    private val appExperimentCoordinator: ExperimentCoordinator,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : ExperimentManager,
    DefaultLifecycleObserver {

    /**
     * Observers must be added to the process lifecycle on the main thread, so init posts the
     * registration through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Maps experiment id to experiment name; it is null when nothing is cached or the cache read
     * throws.
     */
    private var experimentMap: Map<Int, String>? =
        loadExperimentMappingsFromCache(EXPERIMENT_MAP_KEY)
    private var experimentGroupMap: Map<Int, String>? =
        loadExperimentMappingsFromCache(EXPERIMENT_GROUP_MAP_KEY)

    /**
     * Holds the names touched since the last onResume, guarded by synchronizing on the set itself
     * in both touch and onResume.
     */
    private val experimentTouchesInSession: HashSet<String> = HashSet()

    init {
        coroutineScope.launch {
            mainHandler.post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@HiggsExperimentManager)
            }

            experimentsRepository.getMappings()?.let {
                experimentMap = it.experimentMap
                experimentGroupMap = it.experimentGroupMap
                saveExperimentMappingsToCache(experimentMap, EXPERIMENT_MAP_KEY)
                saveExperimentMappingsToCache(experimentGroupMap, EXPERIMENT_GROUP_MAP_KEY)
            }
        }
    }

    private fun isMappingInitialized(): Boolean {
        return (experimentMap != null) && (experimentGroupMap != null)
    }

    private fun loadExperimentMappingsFromCache(key: String): Map<Int, String>? {
        var cachedData: Map<Int, String>? = null
        try {
            cachedData =
                appExperimentCoordinator.loadExperimentMappings(key)
        } catch (e: Exception) {
            DkLog.e(TAG, "Failed to load Experiment mappings from cache.", e)
        }
        return cachedData
    }

    private fun saveExperimentMappingsToCache(experimentMap: Map<Int, String>?, key: String) {
        try {
            experimentMap?.let { appExperimentCoordinator.saveExperimentMappings(key, it) }
        } catch (e: Exception) {
            DkLog.e(TAG, "Failed to save Experiment mappings to cache.", e)
        }

    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        synchronized(experimentTouchesInSession) {
            experimentTouchesInSession.clear()
        }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun getValue(name: String): String? {
        if (!isMappingInitialized()) {
            return null
        }

        return try {
            val jwt =
                cookieJar.getCookie(brandConfig.getDomain(ACCOUNT_SUB_DOMAIN,
                    appConfigManager.stateFlow.value.environment), HIGGS_COOKIE_NAME).toJWT()
            // Reverse lookup by name, with 0 for an unknown name. Example: if experimentMap holds
            // 12 to foo, name foo gives claim dke-12; a claim value of 3 with the group map
            // holding 3 to GroupB returns GroupB.
            val experimentId =
                experimentMap?.entries?.find { it.value == name }?.key ?: 0
            // A missing cookie or claim gives a null value, and looking up null in the group map
            // returns null.
            val experimentValue = jwt?.getClaim("dke-$experimentId")?.asInt()
            experimentGroupMap?.get(experimentValue)
        } catch (error: Error) {
            DkLog.e(TAG, error.message, error)
            null
        }
    }

    /**
     * A null bucket matches whenever no value resolves, including before the mappings load.
     */
    override fun isMemberOf(name: String, bucket: String?): Boolean {
        return getValue(name) == bucket
    }

    override fun touch(name: String): Boolean {
        // add returns false for a name already in the set, so repeat touches return false without
        // a repository call.
        if (synchronized(experimentTouchesInSession) { experimentTouchesInSession.add(name) }) {
            return try {
                // Blocks the calling thread until the repository answers. The name stays recorded
                // even if this fails, so it is not retried before the next onResume.
                runBlocking {
                    experimentsRepository.touch(name)
                }
            } catch (e: IllegalStateException) {
                DkLog.e(TAG, "Failed to perform touch for experiment $name", e)
                false
            }
        }
        return false
    }

    override fun getPriority(): Int {
        return HIGGS_PRIORITY
    }

    override fun getUserMappings(): Map<String, String> {
        val experimentMapping: MutableMap<String, String> = mutableMapOf()
        try {

            val jwt =
                cookieJar.getCookie(brandConfig.getDomain(
                    ACCOUNT_SUB_DOMAIN,
                    appConfigManager.stateFlow.value.environment
                ), HIGGS_COOKIE_NAME).toJWT()
            // Claims are keyed "dke-<experiment id>" and hold the experiment group id.
            jwt?.claims
                ?.filter { it.key.startsWith(DKE) }
                ?.forEach { claim ->
                    val experimentName =
                        experimentMap?.get(claim.key.replace("dke-", "").toIntOrNull())
                    val experimentValue = experimentGroupMap?.get(claim.value.asInt())
                    if (experimentName != null && experimentValue != null) {
                        experimentMapping[experimentName] = experimentValue
                    }
                }
        } catch (error: Error) {
            DkLog.e(TAG, error.message, error)
        }
        // A copy is returned, so callers cannot change the working map; on Error, entries added
        // before the failure are kept.
        return experimentMapping.toMap()
    }

    private fun String?.toJWT(): JWT? {
        if (this == null) {
            return null
        }
        return try {
            JWT(this)
        } catch (e: DecodeException) {
            DkLog.e(TAG, e.message, e)
            null
        }
    }

    companion object {
        private const val TAG = "HiggsExperimentManager"
        private const val HIGGS_PRIORITY = 1
        private const val HIGGS_COOKIE_NAME = "hgg"
        private const val DKE = "dke"
        private const val ACCOUNT_SUB_DOMAIN = "myaccount"
        private const val EXPERIMENT_MAP_KEY = "higgs_experiment_map"
        private const val EXPERIMENT_GROUP_MAP_KEY = "higgs_experiment_group_map"
    }
}
