/*
 * Runs a two-step OAuth 1.0 login with PLAINTEXT signatures, each HTTP step on a new thread.
 * startLogin launches XingRequestTokenTask, which stores the request token secret. finishLogin
 * later launches XingAccessTokenTask with the callback query, and that task signs with the stored
 * secret, so the two must run in this order.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class XingAuthHelper
{
    static final Log2 log = Log2.forClass( XingAuthHelper.class );

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );

    private XingAuthHelper()
    {
    }

    private static void requestToken(AccountSettings settings, Context context)
    {
        Map<String, String> params = new HashMap<>();
        params.put( "oauth_consumer_key", "YOUR_XING_CONSUMER_KEY" );
        params.put( "oauth_callback", "vendor://xing-callback.example" );
        params.put( "oauth_signature_method", "PLAINTEXT" );
        // With no token yet, the signature is the consumer secret followed by an encoded "&" and
        // an empty token secret.
        params.put( "oauth_signature", "YOUR_XING_CONSUMER_SECRET%26" );

        new Thread(new XingRequestTokenTask( params, settings, context )).start();
    }

    public static void startLogin(AccountSettings settings, Context context)
    {
        requestToken(settings, context);
    }

    public static void finishLogin(AccountSettings settings, Context context, String callbackQuery )
    {
        if(callbackQuery == null)
        {
            return;
        }

        new Thread(new XingAccessTokenTask( callbackQuery, settings, context )).start();
    }

    /**
     * Splits at "&" and then at each pair's first "=", so "a=1&b=x=y" gives a to "1" and b to
     * "x=y". Values are not URL-decoded, and a repeated key keeps its first position but takes its
     * last value.
     */
    static Map<String, String> parseQuery(String query)
    {
        Map<String, String> params = new LinkedHashMap<>();

        String[] paramArray = query.split("&");

        for(String param : paramArray)
        {
            int separator = param.indexOf("=");
            params.put(param.substring(0, separator), param.substring(separator + 1));
        }

        return params;
    }
}
