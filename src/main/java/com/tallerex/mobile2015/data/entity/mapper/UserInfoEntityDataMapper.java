package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.UserInfoDto;
import com.tallerex.mobile2015.model2.AccountSettings;

import rx.functions.Func1;

/**
 * Builds AccountSettings from a user info DTO and hands each nested section to its own mapper. It
 * can also be used as an Rx Func1.
 */
public class UserInfoEntityDataMapper implements Func1<UserInfoDto, AccountSettings> {

    /**
     * Returns null for a null DTO. The nested location, presence, inquiry and tenant mappers
     * return null for a missing section, so that setting stays null instead of failing.
     */
    public static AccountSettings transform(UserInfoDto userInfoDto) {
        AccountSettings accountSettings = null;
        if (userInfoDto != null) {
            accountSettings = new AccountSettings();
            accountSettings.setCallConfiguration(CallConfigurationEntityDataMapper.transform(userInfoDto.getCallConfiguration()));
            accountSettings.setComment(userInfoDto.getComment());
            accountSettings.setCtiConfiguration(CtiConfigurationEntityDataMapper.transform(userInfoDto.getCtiConfiguration()));
            accountSettings.setEmailAddress(userInfoDto.getEmailAddress());
            accountSettings.setEnabledPermissions(userInfoDto.getEnabledPermissions());
            accountSettings.setFavorites(FavoriteListEntityDataMapper.transform(userInfoDto.getFavorites()));

            accountSettings.setFaxConfiguration(FaxConfigurationEntityDataMapper.transform(userInfoDto.getFaxConfiguration()));
            accountSettings.setFeatureProfile(FeatureProfileEntityDataMapper.transform(userInfoDto.getFeatureProfile()));
            accountSettings.setForwardingConfiguration(ForwardingConfigurationEntityDataMapper.transform(userInfoDto.getForwardingConfiguration()));
            accountSettings.setGroups(GroupsEntityDataMapper.transform(userInfoDto.getGroups()));
            accountSettings.setLocked(userInfoDto.isIsLocked());
            accountSettings.setName(userInfoDto.getName());
            accountSettings.setNumbers(NumbersEntityDataMapper.transform(userInfoDto.getNumbers()));
            accountSettings.setLocation(LocationEntityDataMapper.transform(userInfoDto.getLocation()));
            // The DTO-typed overload is chosen here, so the result is the PresenceConfiguration
            // model.
            accountSettings.setPresenceConfiguration(PresenceConfigurationEntityDataMapper.transform(userInfoDto.getPresenceConfiguration()));
            accountSettings.setRemoteInquiryConfiguration(RemoteInquiryConfigurationEntityDataMapper.transform(userInfoDto.getRemoteInquiryConfiguration()));
            accountSettings.setTenant(TenantEntityDataMapper.transform(userInfoDto.getTenant()));
            accountSettings.setUniquePrincipalName(userInfoDto.getUniquePrincipalName());
            accountSettings.setLoginUserId(userInfoDto.getLoginUserId());
        }
        return accountSettings;
    }

    @Override
    public AccountSettings call(UserInfoDto userInfoDto) {
        return transform(userInfoDto);
    }
}
