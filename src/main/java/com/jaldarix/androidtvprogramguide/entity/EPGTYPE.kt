/*
 * Declares three guide modes; no behavior is attached to the constants here.
 */
package com.jaldarix.androidtvprogramguide.entity

enum class EPGTYPE {
    EPG,
    DVR,
    LIVE
}
