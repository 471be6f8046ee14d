package com.dalmero.screen.colorcall.data.db.entity

/**
 * Instances built without an explicit id all share id 999.
 */
data class CacheResHome(
    val id: Int = 999,
    val data: String,
    val lastUpdate: String
)
