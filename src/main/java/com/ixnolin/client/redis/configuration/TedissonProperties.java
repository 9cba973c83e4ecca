/*
 * Binds the tedisson properties: connection mode, node addresses, sentinel master name and nested
 * local cache settings. Without configuration it connects to a single node at one local default
 * address.
 */
package com.ixnolin.client.redis.configuration;

import com.ixnolin.client.redis.enumuration.RedisConnectionType;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

@Data
@ConfigurationProperties(prefix = "tedisson")
public class TedissonProperties {
    private RedisConnectionType connectionType = RedisConnectionType.SINGLE_NODE;
    private List<String>        addresses      = List.of("redis://127.0.0.1:6379");
    /**
     * Used by SENTINEL only.
     */
    private String              masterName;
    @NestedConfigurationProperty
    private LocalProperties     local          = new LocalProperties();
}
