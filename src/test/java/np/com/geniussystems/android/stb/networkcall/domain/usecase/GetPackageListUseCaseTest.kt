/*
 * Checks the package-list use case against the stub backend after pointing the API at the
 * resources service that service discovery returns. Each test signs in a fresh session, moves the
 * base URL, then invokes the use case with a device number. The stub lists the packages of the
 * subscriber's device. For a device it does not know it answers 404, which reaches the caller as
 * an ApiException carrying the server's code and message.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageListModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.domain.entity.BtbnEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetPackageListUseCaseTest {

    private fun packageList(session: StubSession) = GetPackageListUseCase(
        PackageListModule.providePackageListRepository(PackageListModule.providePackageListDataSource(session.apiService)),
        session.keyProvider
    )

    /** Service discovery, then the resources service as the base URL, as the VOD app's start does. */
    private suspend fun atResourcesService(session: StubSession) {
        val btbn = BtbnModule.provideBtnUsecase(
            BtbnModule.provideBtbnRepository(BtbnModule.provideBtbnDataSource(session.apiService))
        )
        // first throws if no service is named resources, which fails the test before the base URL
        // moves.
        val resources = btbn(BtbnEntity("STB0001")).getOrThrow().services.first { it.name == "resources" }
        SyvoBexModule.provideUpdateBaseUrl(session.apiService).updateBaseUrl(resources.baseURL)
    }

    @Test
    fun listsThePackagesOfTheBoxAtTheResourcesServiceBtbnNames() = runBlocking {
        val session = StubSession()
        atResourcesService(session)

        // 5001 is the demo subscriber's device at the stub; the logged path below puts it after
        // namespace 12 and subscriber demo, both taken from the session's config entity.
        val packages = packageList(session).invoke(5001).getOrThrow()

        assertEquals(listOf("Basic", "Cinema"), packages.map { it.name })
        assertEquals(565.0, packages[0].packageForSale[0].priceWithVat, 0.0)
        assertTrue(session.backend.log.any { it.startsWith("GET /subscriber/package/v2/namespaces/12/subscribers/demo/devices/5001/packages") })
    }

    @Test
    fun aBoxOfAnotherSubscriberFailsWithTheServersCodeAndMessage() = runBlocking {
        val session = StubSession()
        atResourcesService(session)

        val error = packageList(session).invoke(9999).exceptionOrNull() as ApiException

        assertEquals(404, error.responseCode)
        assertEquals("Device not found", error.info)
    }
}
