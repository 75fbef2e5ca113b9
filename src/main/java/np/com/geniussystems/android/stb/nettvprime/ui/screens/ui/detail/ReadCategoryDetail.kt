package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.State
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

/** The detail currently held by the screen's collected state (null until it has loaded). */
fun readCategoryDetail(categoryDetail: State<CategoryDetailModel?>): CategoryDetailModel? = categoryDetail.value
