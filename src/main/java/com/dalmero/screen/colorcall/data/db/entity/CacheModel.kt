package com.dalmero.screen.colorcall.data.db.entity

/**
 * Only id is required; the other fields fall back to empty strings, never null.
 */
data class CacheModel (
    val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
    )
