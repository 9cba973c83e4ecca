/*
 * Spring Boot auto-configuration that builds the Redisson client from the tedisson properties and
 * wraps it in the cache manager. The client bean is only created when the application defines
 * none, and its shutdown method runs when the context closes. The manager bean takes that client,
 * the local cache provider from the nested local properties, and every CacheListener bean in
 * declared order.
 */
package com.ixnolin.client.redis.configuration;

import com.ixnolin.client.redis.api.TedissonCacheManager;
import com.ixnolin.client.redis.api.listener.CacheListener;
import com.ixnolin.client.redis.impl.redisson.TedissonCacheManagerImpl;

import java.util.Arrays;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@AutoConfiguration
@EnableConfigurationProperties(TedissonProperties.class)
public class TedissonAutoConfiguration {

    @Bean(destroyMethod = "shutdown")
    @ConditionalOnMissingBean
    public RedissonClient redissonClient(TedissonProperties properties) {
        Config   config = new Config();
        String[] all    = properties.getAddresses().toArray(String[]::new);
        // Each connection type picks one Redisson server mode; SINGLE_NODE and MASTER_SLAVE read
        // all[0], so the address list must not be empty for them.
        switch (properties.getConnectionType()) {
            case SINGLE_NODE  -> config.useSingleServer().setAddress(all[0]);
            case CLUSTER      -> config.useClusterServers().addNodeAddress(all);
            case REPLICATED   -> config.useReplicatedServers().addNodeAddress(all);
            // The first address becomes the master and the rest become slaves, e.g. [a, b, c]
            // gives master a and slaves b and c.
            case MASTER_SLAVE -> config.useMasterSlaveServers().setMasterAddress(all[0])
                    .addSlaveAddress(Arrays.copyOfRange(all, 1, all.length));
            case SENTINEL     -> config.useSentinelServers().setMasterName(properties.getMasterName()).addSentinelAddress(all);
        }
        return Redisson.create(config);
    }

    @Bean
    public TedissonCacheManager tedissonCacheManager(RedissonClient redissonClient, TedissonProperties properties,
                                                     ObjectProvider<CacheListener> listeners) {
        // orderedStream sorts listeners by their Ordered or @Order value, and that order is the
        // order the manager attaches them.
        return new TedissonCacheManagerImpl(redissonClient, properties.getLocal().getCacheProvider(),
                listeners.orderedStream().toList());
    }
}
