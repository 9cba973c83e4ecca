/*
 * Names five Redis deployment topologies for choosing how to connect.
 */
package com.ixnolin.client.redis.enumuration;

public enum RedisConnectionType {
    SINGLE_NODE,
    CLUSTER,
    MASTER_SLAVE,
    SENTINEL,
    REPLICATED
}
