package requests

/**
 * A service-discovery request: the services of the box [requestId] (its serial), asked of the
 * discovery server at [baseurl].
 */
class InitRequest(val requestId: String, val baseurl: String)
