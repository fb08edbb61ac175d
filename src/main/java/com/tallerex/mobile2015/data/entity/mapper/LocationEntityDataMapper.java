/*
 * Builds a ServerConfig from a LocationDto by copying six DTO fields into six ServerConfig
 * setters, and returns null for a null DTO. The class also implements RxJava's Func1, so an
 * instance can be passed to an operator such as map; it delegates to the static transform.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.LocationDto;
import com.tallerex.mobile2015.model2.ServerConfig;

import rx.functions.Func1;

public class LocationEntityDataMapper implements Func1<LocationDto,ServerConfig> {
    public static ServerConfig transform(LocationDto locationDto) {
        ServerConfig serverConfig = null;
        if (locationDto != null) {
            serverConfig = new ServerConfig();

            serverConfig.setDomain(locationDto.getAreaCode());
            serverConfig.setHost(locationDto.getCountryCode());
            serverConfig.setScheme(locationDto.getInternationalCallPrefix());
            serverConfig.setPort(locationDto.getLocationId());
            serverConfig.setPath(locationDto.getLongDistCallPrefix());
            serverConfig.setToken(locationDto.getPublicAccessPrefix());
        }

        return serverConfig;
    }


    @Override
    public ServerConfig call(LocationDto locationDto) {
        return transform(locationDto);
    }
}
