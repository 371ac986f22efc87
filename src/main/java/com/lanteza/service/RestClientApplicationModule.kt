package com.lanteza.service

import android.content.Context
import com.lanteza.features.authentication.services.TokenManager
import com.lanteza.features.sslpinning.ArchitectSSLPinningConfiguration
import com.lanteza.utils.OkHttpClientManagerUtils
import com.lanteza.utils.ServiceApiManagerUtils
import com.pridalia.coremodule.Session
import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler
import com.pridalia.restclient.DefaultRequestInterceptor
import com.pridalia.restclient.Endpoint
import com.pridalia.restclient.RequestInterceptor
import com.pridalia.restclient.RestClientAdapter
import com.pridalia.restclient.RestClientCallback
import com.pridalia.restclient.RestSSLPinningConfiguration
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor

/**
 * The REST client of the application: the bank's endpoint, the interceptors, the HTTP client and
 * the adapter that turns the service interfaces into calls.
 */
@Module
object RestClientApplicationModule {

    @Provides fun provideArchitectSSLPinningConfiguration(context: Context) = ArchitectSSLPinningConfiguration(context)

    @Provides fun provideDefaultRequestInterceptor() = DefaultRequestInterceptor()

    @Provides fun provideOkhttpInterceptor(session: Session, tokenManager: TokenManager): Interceptor =
        ArchitectInterceptor(session, tokenManager)

    @Provides fun provideInterceptorManager(okhttpInterceptor: Interceptor) = InterceptorManagerUtils(okhttpInterceptor)

    @Provides fun provideOkHttpClientManagerUtils(interceptorManagerUtils: InterceptorManagerUtils) =
        OkHttpClientManagerUtils(interceptorManagerUtils)

    @Provides fun provideMobilitiResponseHandler(iBus: Bus) = MobilitiResponseHandler(iBus)

    @Provides fun provideRestClientBuilder() = RestClientAdapter()

    @Provides fun provideRestServiceEndpoint() = RestServiceEndpoint()

    /**
     * The adapter sends each call to the endpoint through the interceptor and the app's HTTP client
     * (which carries the interceptor manager's interceptor), and hands each response to the callback.
     */
    @Provides fun provideServiceApiManagerUtils(
        adapter: RestClientAdapter, endpoint: Endpoint, interceptor: RequestInterceptor,
        callback: RestClientCallback, configuration: RestSSLPinningConfiguration,
        interceptorManagerUtils: InterceptorManagerUtils, okHttpClientManagerUtils: OkHttpClientManagerUtils
    ) = ServiceApiManagerUtils(
        adapter.setEndpoint(endpoint).setRequestInterceptor(interceptor).setCallback(callback)
            .setClient(okHttpClientManagerUtils.okHttpClient, configuration)
    )
}
