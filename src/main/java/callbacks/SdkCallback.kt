package callbacks

/**
 * What the host app hands SdkConfig.configure to hear from the SDK.
 */
interface SdkCallback
