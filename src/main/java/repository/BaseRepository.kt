package repository

/**
 * Common superclass of the client SDK's repositories.
 */
open class BaseRepository
