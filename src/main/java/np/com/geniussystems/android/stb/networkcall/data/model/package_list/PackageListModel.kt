/*
 * Gson can read a JSON array of PackageListModelItem straight into this list.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

class PackageListModel : ArrayList<PackageListModelItem>()
