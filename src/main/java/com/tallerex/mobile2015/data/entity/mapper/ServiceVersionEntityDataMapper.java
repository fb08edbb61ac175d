/*
 * Converts a ServiceVersionDto into a Version by copying build, major, minor and revision, and
 * returns null for a null DTO.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.ServiceVersionDto;
import com.tallerex.mobile2015.model2.Version;

import rx.functions.Func1;

public class ServiceVersionEntityDataMapper implements Func1<ServiceVersionDto, Version> {

    public static Version transform(ServiceVersionDto serviceVersionDto) {
        Version version = null;
        if (serviceVersionDto != null){
            version = new Version();
            version.setBuild(serviceVersionDto.getBuild());
            version.setMajor(serviceVersionDto.getMajor());
            version.setMinor(serviceVersionDto.getMinor());
            version.setRevision(serviceVersionDto.getRevision());
        }

        return version;
    }

    /**
     * Func1 entry point, so an instance can be handed to an RxJava operator. It adds no behavior
     * beyond the static transform.
     */
    @Override
    public Version call(ServiceVersionDto serviceVersionDto) {
        return transform(serviceVersionDto);
    }
}
