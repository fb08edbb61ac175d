/*
 * Performs the request-token step on a background thread by posting the prepared parameters. On
 * status 201 it saves the returned token secret and opens the authorization page for the returned
 * token in a browser activity. Any other status is only logged and leaves the settings unchanged.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tallerex.mobile2015.helper.AccountSettings;

import java.util.Map;

final class XingRequestTokenTask implements Runnable
{
    final Map<String, String> params;

    final AccountSettings settings;

    final Context context;

    XingRequestTokenTask( Map<String, String> params, AccountSettings settings, Context context )
    {
        this.params = params;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run()
    {
        HttpClient.HttpResponse response = HttpClient.request( "https://api.xing.com/v1/request_token", "POST", params );

        if(
            response.getStatusCode() == 201 )
        {
            XingAuthHelper.log.debug( "authorize OK: " + response.getStatusCode() + " " + response.getMessage() );

            Map<String, String> responseParams = XingAuthHelper.parseQuery( response.getBody() );
            // Saved before the browser opens so that XingAccessTokenTask can build its signature
            // from it once the callback arrives.
            settings.setXingRequestTokenSecret(responseParams.get( "oauth_token_secret" ) );

            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://api.xing.com/v1/authorize?oauth_token=" + responseParams.get( "oauth_token" ) ) );
            // Needed because the given Context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            context.startActivity( intent );
        }
        else
        {
            XingAuthHelper.log.debug( "authorize Error: " + response.getStatusCode() + " " + response.getMessage() );
        }
    }
}
