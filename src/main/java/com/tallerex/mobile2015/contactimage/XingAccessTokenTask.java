package com.tallerex.mobile2015.contactimage;

import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Second OAuth step. It trades the token and verifier from the callback query for an access token.
 * It runs on its own thread because the HTTP request blocks.
 */
final class XingAccessTokenTask implements Runnable
{
    final String callbackQuery;

    final AccountSettings settings;

    final Context context;

    XingAccessTokenTask( String callbackQuery, AccountSettings settings, Context context )
    {
        this.callbackQuery = callbackQuery;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run()
    {
        Map<String, String> callbackParams = XingAuthHelper.parseQuery( callbackQuery );

        Map<String, String> params = new HashMap<>();
        params.put( "oauth_consumer_key", "YOUR_XING_CONSUMER_KEY" );
        params.put( "oauth_token", callbackParams.get( "oauth_token" ) );
        params.put( "oauth_verifier", callbackParams.get( "oauth_verifier" ) );
        params.put( "oauth_signature_method", "PLAINTEXT" );
        // A PLAINTEXT signature is the consumer secret and the token secret joined by a
        // percent-encoded "&". Here the token secret part comes from getXingRequestTokenSecret().
        params.put( "oauth_signature", "YOUR_XING_CONSUMER_SECRET%26" + settings.getXingRequestTokenSecret() );

        HttpClient.HttpResponse response = HttpClient.request( "https://api.xing.com/v1/access_token", "POST", params );

        XingAuthHelper.log.debug( "aquireAccessToken " + response.toString() );

        // Only status 201 counts as success. On success the access token and the signed secret
        // are stored as the Xing access token and its secret. Any other status clears both, plus
        // the request token secret. Both paths reset the phonebook timestamp to 0.
        if( response.getStatusCode() == 201 )
        {
            Map<String, String> accessTokens = XingAuthHelper.parseQuery( response.getBody() );

            settings.setXingAccessToken( accessTokens.get( "oauth_token" ) );
            settings.setXingAccessTokenSecret( "YOUR_XING_CONSUMER_SECRET%26" + accessTokens.get( "oauth_token_secret" ) );
            settings.setPhonebookTimestamp( 0 );

            XingAuthHelper.log.debug( "aquireAccessToken OK" );

            Intent broadcast = new LoginStateChangedIntent( ProviderType.XING, RegistrationStatus.OK );
            broadcast.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

            context.sendBroadcast( broadcast );
        }
        else
        {
            XingAuthHelper.log.debug( "aquireAccessToken Error: " + response.getStatusCode() + " " + response.getMessage() );

            settings.setXingAccessToken( null );
            settings.setXingAccessTokenSecret( null );
            settings.setXingRequestTokenSecret( null );
            settings.setPhonebookTimestamp( 0 );
        }
    }
}
