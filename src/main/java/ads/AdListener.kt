package ads

/**
 * Listener that an AdView hands its ad events to; AdView keeps none yet (its adListener reads null).
 */
interface AdListener
