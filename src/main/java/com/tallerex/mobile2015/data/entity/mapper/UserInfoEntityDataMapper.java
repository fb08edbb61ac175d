/*
 * Assembles AccountSettings from a UserInfoDto. Plain fields are copied directly, while each
 * nested configuration or list is handed to its own mapper: call, CTI, favorites, fax, feature
 * profile, forwarding, groups, numbers, location, presence, remote inquiry and tenant. The class
 * also implements Func1, so an instance can serve as an RxJava map function that delegates to the
 * static transform.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.UserInfoDto;
import com.tallerex.mobile2015.model2.AccountSettings;

import rx.functions.Func1;

public class UserInfoEntityDataMapper implements Func1<UserInfoDto, AccountSettings> {

    public static AccountSettings transform(UserInfoDto userInfoDto) {
        AccountSettings accountSettings = null;
        if (userInfoDto != null) {
            accountSettings = new AccountSettings();
            accountSettings.setAccountInfo(CallConfigurationEntityDataMapper.transform(userInfoDto.getCallConfiguration()));
            accountSettings.setName(userInfoDto.getComment());
            accountSettings.setServerInfo(CtiConfigurationEntityDataMapper.transform(userInfoDto.getCtiConfiguration()));
            accountSettings.setAddress(userInfoDto.getEmailAddress());
            accountSettings.setCodes(userInfoDto.getEnabledPermissions());
            accountSettings.setEntries(FavoriteListEntityDataMapper.transform(userInfoDto.getFavorites()));

            accountSettings.setStatus(FaxConfigurationEntityDataMapper.transform(userInfoDto.getFaxConfiguration()));
            accountSettings.setMode(FeatureProfileEntityDataMapper.transform(userInfoDto.getFeatureProfile()));
            accountSettings.setPresenceState(ForwardingConfigurationEntityDataMapper.transform(userInfoDto.getForwardingConfiguration()));
            accountSettings.setItems(GroupsEntityDataMapper.transform(userInfoDto.getGroups()));
            accountSettings.setEnabled(userInfoDto.isIsLocked());
            accountSettings.setLabel(userInfoDto.getName());
            // Which NumbersEntityDataMapper overload runs depends on the declared type of
            // getNumbers(). The collection overload throws NullPointerException on a null
            // collection, unlike the single-item one.
            accountSettings.setRules(NumbersEntityDataMapper.transform(userInfoDto.getNumbers()));
            // Location and presence reuse the static transforms of the mappers shown in this
            // package, and each of those returns null when its DTO is null.
            accountSettings.setOptions(LocationEntityDataMapper.transform(userInfoDto.getLocation()));
            accountSettings.setSettings(PresenceConfigurationEntityDataMapper.transform(userInfoDto.getPresenceConfiguration()));
            accountSettings.setPolicy(RemoteInquiryConfigurationEntityDataMapper.transform(userInfoDto.getRemoteInquiryConfiguration()));
            accountSettings.setProfile(TenantEntityDataMapper.transform(userInfoDto.getTenant()));
            accountSettings.setToken(userInfoDto.getUniquePrincipalName());
            accountSettings.setRevision(userInfoDto.getLoginUserId());
        }
        return accountSettings;
    }

    @Override
    public AccountSettings call(UserInfoDto userInfoDto) {
        return transform(userInfoDto);
    }
}
