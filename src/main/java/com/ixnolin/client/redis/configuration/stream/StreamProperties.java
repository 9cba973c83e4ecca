/*
 * Holds stream settings with their defaults: off unless enabled is set true, plus a nested thread
 * pool group. Lombok generates the getters, setters, equality and toString.
 */
package com.ixnolin.client.redis.configuration.stream;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.boot.context.properties.NestedConfigurationProperty;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class StreamProperties {
    private boolean enabled=false;
    private Long maxMessageSize =20L;
    private Integer trimRateSecond=3600; //apply TRIM command per this seccond
    /**
     * Marks the pool as a nested group, so its fields bind as their own property group.
     */
    @NestedConfigurationProperty
    private ThreadPoolProperties threadPool=new ThreadPoolProperties();
}
