/*
 * Stands in for the native libraries crypto, ssl and pjsua2 that PjsipManagerImpl loads before
 * "data": empty, so that System.loadLibrary finds them. The SIP stack stand-in (data.c) needs none
 * of them.
 */
