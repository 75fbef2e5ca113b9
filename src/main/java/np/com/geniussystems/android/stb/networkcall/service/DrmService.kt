/*
 * An injected singleton that holds one DrmEntity; reading drmEntity before it is assigned throws.
 */
package np.com.geniussystems.android.stb.networkcall.service

import javax.inject.Inject
import javax.inject.Singleton

import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity

@Singleton
class DrmService @Inject constructor(){
    lateinit var drmEntity : DrmEntity
}
