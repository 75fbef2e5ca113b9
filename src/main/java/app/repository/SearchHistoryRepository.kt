package app.repository

/**
 * The VOD app's store of past search queries (SearchHistoryRepositoryImpl keeps it in DataStore).
 */
interface SearchHistoryRepository
