/*
 * Satisfies KeyProvider by reading the token and the config entity from ConfigService, and the DRM
 * entity from DrmService.
 */
package keys

import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import np.com.geniussystems.android.stb.networkcall.service.DrmService

    /**
     * Implementation of [KeyProvider] backed by [ConfigService] and [DrmService].
     */
    class KeyProviderImpl(
            private val configService: ConfigService,
            private val drmService: DrmService
    ) : KeyProvider {

        /**
         * Returns whatever token ConfigService holds at the moment of each call, so nothing is
         * cached here.
         */
        override fun provide(): String {
            return configService.token
        }

        override fun provideConfigEntity(): ConfigEntity = configService.configEntity
        /**
         * Reads the DrmService's entity afresh on every call.
         */
        override fun providerDrmEntity(): DrmEntity = drmService.drmEntity
    }
