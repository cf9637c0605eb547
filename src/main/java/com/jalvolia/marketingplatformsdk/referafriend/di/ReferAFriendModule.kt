/*
 * Supplies the Refer-a-Friend repository and the web view error use case to the subcomponent, one
 * instance each per ReferAFriendScope. AppInfo and GenerateProductBaseUrl must come from elsewhere
 * in the graph, since this module does not provide them.
 */
package com.jalvolia.marketingplatformsdk.referafriend.di

import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.referafriend.data.repository.DefaultReferAFriendRepository
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository
import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase
import dagger.Module
import dagger.Provides

@Module
internal class ReferAFriendModule {

    @Provides
    @ReferAFriendScope
    fun provideReferAFriendRepository(
        appInfo: AppInfo,
        generateProductBaseUrl: GenerateProductBaseUrl,
    ): ReferAFriendRepository {
        // Named arguments matter here because the constructor takes the two dependencies in the
        // opposite order to this method's parameters.
        return DefaultReferAFriendRepository(generateProductBaseUrl = generateProductBaseUrl, appInfo = appInfo)
    }

    @Provides
    @ReferAFriendScope
    fun provideGenerateWebViewErrorMessageUseCase(): GenerateWebViewErrorMessageUseCase {
        return GenerateWebViewErrorMessageUseCase()
    }
}
