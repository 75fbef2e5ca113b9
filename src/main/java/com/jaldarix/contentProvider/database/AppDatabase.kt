/*
 * Declares an empty abstract Room database class whose companion object has no members.
 */
package com.jaldarix.contentProvider.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    companion object
}
