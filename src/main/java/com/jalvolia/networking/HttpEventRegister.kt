/*
 * Pairs a status code with the UUID keying one registered callback.
 */
package com.jalvolia.networking

import java.util.UUID

data class HttpEventRegister(val statusCode: Int, val id: UUID)
