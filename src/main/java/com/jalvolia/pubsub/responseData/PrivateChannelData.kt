package com.jalvolia.pubsub.responseData

/**
 * Marks a payload type that comes on a private channel. A subscription whose type implements this
 * is made on a private channel, which needs the authorizer (see PusherClient).
 */
interface PrivateChannelData
