package login

/**
 * Marks the request bodies that a login call accepts.
 */
interface LoginModel
