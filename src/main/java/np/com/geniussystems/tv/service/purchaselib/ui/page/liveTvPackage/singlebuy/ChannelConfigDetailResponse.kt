/*
 * Named list of ChannelConfigDetailResponseItem that ResourceConfigActivity's channel config
 * request yields and stores.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import androidx.annotation.Keep

import np.com.geniussystems.tv.service.purchaselib.ui.singlebuy.ChannelConfigDetailResponseItem

@Keep
class ChannelConfigDetailResponse : ArrayList<ChannelConfigDetailResponseItem>()
