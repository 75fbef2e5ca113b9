/*
 * Subclasses TypeToken so Gson can see the erased List<Link> type argument.
 */
package np.com.geniussystems.android.stb.tvshows.network.repository.converter

import com.google.gson.reflect.TypeToken

import np.com.geniussystems.android.stb.tvshows.network.model.showcase.Link

class LinksConverterFromlinksListType1 internal constructor() : TypeToken<List<Link>>()
