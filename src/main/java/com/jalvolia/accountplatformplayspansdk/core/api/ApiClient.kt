/*
 * Keeps a networking service in step with the API configuration. Construction starts a coroutine
 * that collects the configuration flow. Each non-null configuration becomes a
 * PlayspanServiceConfiguration, then a DkNetworking service, which is published in the service
 * StateFlow and announced with SERVICE_CREATED on actorChannel. Callers suspend in service() until
 * a service first exists. close stops collection and start restarts it.
 */
package com.jalvolia.accountplatformplayspansdk.core.api

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanServiceConfiguration
import com.jalvolia.accountplatformplayspansdk.core.networking.DefaultPlayspanNetworkEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanDkNetworkingEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanDomain
import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanNetworkEnvironment
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.RetryOptions
import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.tracking.NetworkingTrackingManager
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import okhttp3.Interceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.net.URL

/**
 * Open so that subclasses can override networkEnvironment, which is the only place baseApiUrl
 * reaches.
 */
internal open class ApiClient<Service>(
    private val appInfo: PlayspanAppInfo,
    private val deviceInfo: PlayspanDeviceInfo,
    private val apiConfigurationManager: ApiConfigurationManager,
    private val trackingManager: TrackingManager,
    private val klass: Class<Service>,
    internal val actorChannel: Channel<String> = Channel<String>(),
    dispatcher: CoroutineDispatcher
) {
    /**
     * Stays null until the first configuration is processed, then is replaced on every later
     * configuration.
     */
    internal val service: MutableStateFlow<Service?> = MutableStateFlow<Service?>(null)
    /**
     * Each collection job runs in this scope, and close cancels only that job.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    private var job: Job? = null

    /**
     * Runs after the property initializers above it, so scope and job already exist when start
     * uses them. Moving init above those declarations would leave scope unset.
     */
    init {
        start()
    }

    internal fun createPlayspanServiceConfiguration(
        playspanEnvironment: PlayspanEnvironment,
        interceptors: List<Interceptor>,
        baseApiUrl: URL? = null
    ): PlayspanServiceConfiguration {
        val playspanNetworkEnvironment =
            networkEnvironment(baseApiUrl)
        // The base domain is derived from app info, device info and the chosen network
        // environment.
        val baseDomain = PlayspanDomain(appInfo, deviceInfo, playspanNetworkEnvironment).invoke()
        val playspanDkNetworkingEnvironment = PlayspanDkNetworkingEnvironment(
            sdkEnvironment = playspanEnvironment,
            playspanBaseDomain = baseDomain,
            playspanNetworkEnvironment = playspanNetworkEnvironment,
            interceptors = interceptors,
            playspanUserAgent = appInfo.userAgent
        )
        return PlayspanServiceConfiguration(
            playspanDkNetworkingEnvironment,
            playspanNetworkEnvironment,
            baseDomain
        )
    }

    /**
     * The default ignores url and builds the environment from appInfo.operator alone, so a
     * configured baseApiUrl has effect only in an override.
     */
    open fun networkEnvironment(url: URL? = null): PlayspanNetworkEnvironment =
        DefaultPlayspanNetworkEnvironment(appInfo.operator)

    internal fun createService(
        playspanServiceConfiguration: PlayspanServiceConfiguration,
        trackingManager: TrackingManager
    ): Service {
        // Failed calls retry with exponential back-off, up to 2 times with a 250 ms base delay,
        // and only for GET. Retry tracking reuses the injected trackingManager with events named
        // BaseApiCall built from props supplied by the networking library.
        return DkNetworking(
            environment = playspanServiceConfiguration.playspanDkNetworkingEnvironment,
            retryOptions = RetryOptions(
                trackingProvider = { object : NetworkingTrackingManager<Event> {
                    override fun trackEvent(event: Event) {
                        trackingManager.trackEvent(event)
                    }
                }},
                trackingEventBuilder = { props: Map<String, Any> ->
                    OmnomEvent(
                        requiredProps = OmnomRequiredProps(DkEventType.TRACK, "BaseApiCall"),
                        props = props
                    )
                },
                mechanism = RetryMechanism.ExponentialBackOff,
                retryCount = 2,
                delayInterval = 250L,
                retryMethods = listOf("GET"),
            ),
        ).createService(playspanServiceConfiguration.playspanDomain, klass)
    }

    fun close() {
        job?.cancel()
    }

    /**
     * Returns at once if a service is already set, otherwise suspends until one is published. It
     * never completes if no non-null configuration arrives.
     */
    suspend fun service(): Service = service.filterNotNull().first()

    fun start() {
        // Cancelling first keeps a repeated start from leaving two collectors writing to service.
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels the block for an older configuration when a newer one arrives.
            // With an unbuffered channel, a pending SERVICE_CREATED send can therefore be dropped
            // after its service was already published.
            apiConfigurationManager.getApiConfigurationFlow().filterNotNull().collectLatest { apiConfiguration ->
                // Create configuration
                val serviceConfig = createPlayspanServiceConfiguration(
                    playspanEnvironment = apiConfiguration.environment,
                    interceptors = apiConfiguration.interceptors,
                    baseApiUrl = apiConfiguration.baseApiUrl
                )
                // Create service instance
                val service = createService(
                    playspanServiceConfiguration = serviceConfig,
                    trackingManager = trackingManager
                )
                // The service is published before the message is sent, so anyone reacting to
                // SERVICE_CREATED finds the new service.
                this@ApiClient.service.value = service
                actorChannel.send(PlayspanActorMessage.SERVICE_CREATED.message)
            }
        }
    }
}
