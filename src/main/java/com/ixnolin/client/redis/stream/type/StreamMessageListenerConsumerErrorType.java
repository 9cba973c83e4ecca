/*
 * Classifies stream listener consumer errors, such as a missing group or replica.
 */
package com.ixnolin.client.redis.stream.type;

public enum StreamMessageListenerConsumerErrorType {
    NO_GROUP, NO_REPLICA, UNKNOWN,
    OTHER
}
