/*
 * Converts call entities into call model objects, singly or for a collection. The single form
 * builds the model from the call id and translates the stored state key and media-state name into
 * CallState and CallMediaState enums through their lookup methods. It then copies the remote info
 * and conference membership. The collection form keeps only non-null results.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.SwyxCallEntity;
import com.tallerex.mobile2015.model2.CallMediaState;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.SwyxCall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SwyxCallEntityDataMapper {
    public static SwyxCall transform(SwyxCallEntity entity) {
        SwyxCall call = null;
        if (entity != null) {
            call = new SwyxCall(entity.getCallId());
            call.setState(CallState.fromKey(entity.getCallState()));
            call.setMediaState(CallMediaState.fromPjsuaName(entity.getCallMediaState()));
            call.setRemoteInfo(entity.getRemoteInfo());
            call.setInConference(entity.isInConference());
        }
        return call;
    }

    public static List<SwyxCall> transform(Collection<SwyxCallEntity> entities) {
        List<SwyxCall> calls = new ArrayList<>();
        SwyxCall call;
        for (SwyxCallEntity entity : entities) {
            call = transform(entity);
            if (call != null) {
                calls.add(call);
            }
        }
        return calls;
    }
}
