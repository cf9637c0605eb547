package com.velvetec.client

/** [VelveTecClient.requestGeolocation] was called while a geolocation is still running (614). */
class GeolocationInProgressException(message: String? = null) : Exception(message)

/** A platform service the client needs (location, connectivity) is missing on this device. */
class DependenciesNotFoundException(message: String? = null) : Exception(message)

/** The device has no network connection (602). */
class NetworkConnectionException(message: String? = null) : Exception(message)

/** The licence given to the client is missing or not in the licence format (606). */
class InvalidLicenseFormatException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** No device-config listener was set on the client before a request (617). */
class ClientDeviceConfigListenerNotFoundException(message: String? = null) : Exception(message)

/** The app holds no location permission (615). */
class PermissionNotGrantedException(message: String? = null) : Exception(message)

/** The client is busy updating the location (630). */
class IsUpdatingLocationException(message: String? = null) : Exception(message)
