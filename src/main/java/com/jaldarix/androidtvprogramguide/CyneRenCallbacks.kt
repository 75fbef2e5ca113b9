/*
 * Exposes an implementer's data source, loaded flag and grid view, and accepts a possibly null
 * schedule.
 */
package com.jaldarix.androidtvprogramguide

import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule

interface CyneRenCallbacks<T : Any> {
    fun getDataSource(): CyneRenDataSource<T>
    fun isDataLoaded(): Boolean
    fun getGridView(): CyneRenGridView<T>
    fun setSchedule(schedule: CyneRenSchedule<T>?)
}
