/*
 * Parses a JSON array into RecentCallDto objects with a fresh Jackson ObjectMapper per call. Parse
 * failures surface as IOException, and the returned list is fixed-size.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tallerex.mobile2015.data.entity.dto.RecentCallDto;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class RecentCallEntityJsonMapper {

    public static List<RecentCallDto> transformRecentCallEntityCollection(String response) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return Arrays.asList(objectMapper.readValue(response, RecentCallDto[].class));
    }
}
