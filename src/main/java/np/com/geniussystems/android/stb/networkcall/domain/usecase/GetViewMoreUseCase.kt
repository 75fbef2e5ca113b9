/*
 * Requests one page of a section's view-more list. It forwards the section id, page number, filter
 * and page size, together with the current config entity, to the repository and returns its Result
 * as is.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetViewMoreUseCase @Inject constructor(
    private var viewMoreRepository: ViewMoreRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(
        sectionId: String,
        pageNo: Int,
        filter: String,
        pageSize: Int
    ): Result<ViewMoreModel> {
        // The arguments are passed by position, so they must follow getViewMore's parameter order:
        // section, page, filter, size, then config.
        return viewMoreRepository.getViewMore(
            sectionId,
            pageNo,
            filter,
            pageSize,
            keyProvider.provideConfigEntity()
        )
    }
}
