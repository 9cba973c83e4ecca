/*
 * Names the kinds of stream message; clearing the cache is the only one.
 */
package com.ixnolin.client.redis.stream.type;

public enum StreamMessageType {
    CLEAR_CACHE
}
