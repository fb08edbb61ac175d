/*
 * Stands in for the native SIP stack (pjsua2 with its JNI glue, library "data") behind
 * data/repository/PjsipManagerImpl, and for the TLS connector behind CloudConnectorImpl.
 * Keeps the SIP account and the calls (ids, states, media states, hold, mute, conference) and
 * answers through the Java callbacks the real stack calls: account creation and registration
 * report sipAccountLoginCallback(true, 200) from the stack's own thread; a placed call goes
 * CALLING -> CONFIRMED when the far end answers (after a second); hang-up goes DISCONNCTD.
 * An incoming call, as the server's INVITE brings it, is raised through standin.sip.IncomingCall
 * (refused as busy while the busy override is on).
 * The TLS connector reserves a local port for the tunnel and reports it via onPortsChanged.
 * No audio and no network traffic. Built by the Maven build (pom.xml, antrun) with gcc.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>
#include <sys/socket.h>
#include <netinet/in.h>
#include <arpa/inet.h>

#define P(name) Java_com_tallerex_mobile2015_data_repository_PjsipManagerImpl_##name
#define C(name) Java_com_tallerex_mobile2015_data_repository_CloudConnectorImpl_##name
#define MAX_CALLS 8
#define ANSWER_DELAY_MS 1000
#define REGISTER_DELAY_MS 50

typedef struct {
    int used;
    int id;
    char state[16];  /* CALLING, INCOMING, EARLY, CONNECTING, CONFIRMED, DISCONNCTD */
    char media[32];  /* PJSUA_CALL_MEDIA_NONE, _ACTIVE, _LOCAL_HOLD */
    char remote[256];
    int conference;
    int audio;
    time_t confirmedAt;
} call_t;

static JavaVM *jvm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static call_t calls[MAX_CALLS];
static int nextCallId = 0;
static int lastModified = -1;
static jobject callback;         /* the account's callback object (global ref) */
static int initialized, accountValid, registered, micOn = 1, busyOverride, ringCallbacks;
static char registrar[256], accountId[256], transport[8];
static int ringMode;
static int tunnelSocket = -1;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static void copy(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s != NULL) {
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(out, size, "%s", c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

static call_t *find(int id) {
    for (int i = 0; i < MAX_CALLS; i++) {
        if (calls[i].used && calls[i].id == id) {
            return &calls[i];
        }
    }
    return NULL;
}

static call_t *add(const char *state, const char *remote) {
    for (int i = 0; i < MAX_CALLS; i++) {
        if (!calls[i].used) {
            memset(&calls[i], 0, sizeof(call_t));
            calls[i].used = 1;
            calls[i].id = nextCallId++;
            snprintf(calls[i].state, sizeof(calls[i].state), "%s", state);
            snprintf(calls[i].media, sizeof(calls[i].media), "PJSUA_CALL_MEDIA_NONE");
            snprintf(calls[i].remote, sizeof(calls[i].remote), "%s", remote);
            lastModified = calls[i].id;
            return &calls[i];
        }
    }
    return NULL;
}

static void setState(call_t *c, const char *state, const char *media) {
    if (state) snprintf(c->state, sizeof(c->state), "%s", state);
    if (media) snprintf(c->media, sizeof(c->media), "%s", media);
    if (state && strcmp(state, "CONFIRMED") == 0 && c->confirmedAt == 0) c->confirmedAt = time(NULL);
    lastModified = c->id;
}

/* A conference of fewer than two calls is no conference. */
static void settleConference(void) {
    int members = 0;
    for (int i = 0; i < MAX_CALLS; i++) members += calls[i].used && calls[i].conference;
    if (members < 2) for (int i = 0; i < MAX_CALLS; i++) calls[i].conference = 0;
}

/* Calls back into Java; env is NULL on the stack's own threads, which attach for the call. */
static void invoke(JNIEnv *env, jobject target, const char *method, const char *sig, ...) {
    int attached = 0;
    if (target == NULL) return;
    if (env == NULL) {
        if ((*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL) != JNI_OK) return;
        attached = 1;
    }
    jclass cls = (*env)->GetObjectClass(env, target);
    jmethodID m = (*env)->GetMethodID(env, cls, method, sig);
    if (m != NULL) {
        va_list args;
        va_start(args, sig);
        (*env)->CallVoidMethodV(env, target, m, args);
        va_end(args);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, cls);
    if (attached) (*jvm)->DetachCurrentThread(jvm);
}

static jobject currentCallback(void) {
    pthread_mutex_lock(&lock);
    jobject cb = callback;
    pthread_mutex_unlock(&lock);
    return cb;
}

static void callEvent(JNIEnv *env, const char *method, int id) {
    invoke(env, currentCallback(), method, "(I)V", (jint) id);
}

/* Ends a call: DISCONNCTD is reported while the call is still listed, then it is dropped. */
static int endCall(JNIEnv *env, int id) {
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    if (c == NULL) {
        pthread_mutex_unlock(&lock);
        return -1;
    }
    int wasRinging = strcmp(c->state, "INCOMING") == 0;
    setState(c, "DISCONNCTD", "PJSUA_CALL_MEDIA_NONE");
    c->conference = 0;
    pthread_mutex_unlock(&lock);
    if (wasRinging && ringCallbacks) callEvent(env, "ringStopCallback", id);
    callEvent(env, "callState", id);
    pthread_mutex_lock(&lock);
    c = find(id);
    if (c != NULL) c->used = 0;
    settleConference();
    pthread_mutex_unlock(&lock);
    return 0;
}

/* ------------------------------------------------------------------ the stack's own thread */

enum { EV_REGISTERED, EV_UNREGISTERED, EV_ANSWERED };
typedef struct { int kind; int delayMs; int id; } event_t;

static void *eventThread(void *arg) {
    event_t ev = *(event_t *) arg;
    free(arg);
    usleep(ev.delayMs * 1000);
    if (ev.kind == EV_REGISTERED || ev.kind == EV_UNREGISTERED) {
        pthread_mutex_lock(&lock);
        int valid = accountValid;
        if (valid) registered = ev.kind == EV_REGISTERED;
        pthread_mutex_unlock(&lock);
        if (valid) invoke(NULL, currentCallback(), "sipAccountLoginCallback", "(ZI)V",
                          (jboolean) (ev.kind == EV_REGISTERED), (jint) 200);
    } else if (ev.kind == EV_ANSWERED) {
        pthread_mutex_lock(&lock);
        call_t *c = find(ev.id);
        int answered = c != NULL && strcmp(c->state, "CALLING") == 0;
        if (answered) setState(c, "CONFIRMED", "PJSUA_CALL_MEDIA_ACTIVE");
        pthread_mutex_unlock(&lock);
        if (answered) {
            callEvent(NULL, "callState", ev.id);
            callEvent(NULL, "callMediaState", ev.id);
        }
    }
    return NULL;
}

static void schedule(int kind, int delayMs, int id) {
    pthread_t t;
    event_t *ev = malloc(sizeof(event_t));
    ev->kind = kind;
    ev->delayMs = delayMs;
    ev->id = id;
    if (pthread_create(&t, NULL, eventThread, ev) == 0) pthread_detach(t);
    else free(ev);
}

/* ------------------------------------------------------------------ PjsipManagerImpl natives */

JNIEXPORT jstring JNICALL P(initSwyxNative)(JNIEnv *env, jobject self, jstring appName, jstring osName,
        jstring sipRegistrar, jstring mac, jstring power, jint udpPort, jstring transportProtocol) {
    pthread_mutex_lock(&lock);
    copy(env, sipRegistrar, registrar, sizeof(registrar));
    copy(env, transportProtocol, transport, sizeof(transport));
    initialized = 1;
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL P(createSipAccountNative)(JNIEnv *env, jobject self, jstring id, jstring reg,
        jstring realm, jstring name, jstring passcode, jstring proxy, jstring sslDir, jobject cb,
        jint registerTimeout, jstring deviceId, jstring tenantDomain, jstring transportProtocol) {
    char sid[256], sreg[256], sname[256], spass[256];
    copy(env, id, sid, sizeof(sid));
    copy(env, reg, sreg, sizeof(sreg));
    copy(env, name, sname, sizeof(sname));
    copy(env, passcode, spass, sizeof(spass));
    if (!initialized) {
        return (*env)->NewStringUTF(env, "-1 stack not initialized");
    }
    if (strncasecmp(sid, "sip:", 4) != 0 || strncasecmp(sreg, "sip:", 4) != 0 || !sname[0] || !spass[0] || cb == NULL) {
        return (*env)->NewStringUTF(env, "-1 invalid account");
    }
    pthread_mutex_lock(&lock);
    if (callback != NULL) (*env)->DeleteGlobalRef(env, callback);
    callback = (*env)->NewGlobalRef(env, cb);
    snprintf(accountId, sizeof(accountId), "%s", sid);
    accountValid = 1;
    registered = 0;
    pthread_mutex_unlock(&lock);
    schedule(EV_REGISTERED, REGISTER_DELAY_MS, -1);
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jboolean JNICALL P(isSipAccountValid)(JNIEnv *env, jobject self) {
    return (jboolean) accountValid;
}

JNIEXPORT void JNICALL P(sipRegisterNative)(JNIEnv *env, jobject self, jint enable) {
    if (accountValid) schedule(enable ? EV_REGISTERED : EV_UNREGISTERED, REGISTER_DELAY_MS, -1);
}

JNIEXPORT jstring JNICALL P(removeSipAccountNative)(JNIEnv *env, jobject self, jint accId) {
    pthread_mutex_lock(&lock);
    accountValid = 0;
    registered = 0;
    accountId[0] = 0;
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jint JNICALL P(makeCallNative)(JNIEnv *env, jobject self, jstring number, jstring description,
        jboolean isVideo, jstring account) {
    char target[256];
    copy(env, description, target, sizeof(target));
    if (!target[0]) copy(env, number, target, sizeof(target));
    pthread_mutex_lock(&lock);
    call_t *c = (accountValid && registered && target[0]) ? add("CALLING", target) : NULL;
    int id = c ? c->id : -1;
    pthread_mutex_unlock(&lock);
    if (id >= 0) schedule(EV_ANSWERED, ANSWER_DELAY_MS, id);
    return id;
}

JNIEXPORT void JNICALL P(answerCallNative)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    int ok = c != NULL && strcmp(c->state, "INCOMING") == 0;
    if (ok) setState(c, "CONFIRMED", "PJSUA_CALL_MEDIA_ACTIVE");
    pthread_mutex_unlock(&lock);
    if (ok) {
        if (ringCallbacks) callEvent(env, "ringStopCallback", id);
        callEvent(env, "callState", id);
        callEvent(env, "callMediaState", id);
    }
}

JNIEXPORT jstring JNICALL P(hangUpCallNative)(JNIEnv *env, jobject self, jint id) {
    return (*env)->NewStringUTF(env, endCall(env, id) == 0 ? "0" : "-1 no such call");
}

JNIEXPORT jstring JNICALL P(hangUpAllNative)(JNIEnv *env, jobject self) {
    int ids[MAX_CALLS], n = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CALLS; i++) if (calls[i].used) ids[n++] = calls[i].id;
    pthread_mutex_unlock(&lock);
    for (int i = 0; i < n; i++) endCall(env, ids[i]);
    return (*env)->NewStringUTF(env, "0");
}

static jstring setMedia(JNIEnv *env, int id, const char *from, const char *to) {
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    int ok = c != NULL && strcmp(c->state, "CONFIRMED") == 0 && strcmp(c->media, from) == 0;
    if (ok) setState(c, NULL, to);
    pthread_mutex_unlock(&lock);
    if (ok) callEvent(env, "callMediaState", id);
    return (*env)->NewStringUTF(env, ok ? "0" : "-1 call not in that state");
}

JNIEXPORT jstring JNICALL P(holdCallNative)(JNIEnv *env, jobject self, jint id) {
    return setMedia(env, id, "PJSUA_CALL_MEDIA_ACTIVE", "PJSUA_CALL_MEDIA_LOCAL_HOLD");
}

JNIEXPORT jstring JNICALL P(unholdCallNative)(JNIEnv *env, jobject self, jint id) {
    return setMedia(env, id, "PJSUA_CALL_MEDIA_LOCAL_HOLD", "PJSUA_CALL_MEDIA_ACTIVE");
}

JNIEXPORT jboolean JNICALL P(isMicrophoneOnNative)(JNIEnv *env, jobject self) {
    return (jboolean) micOn;
}

JNIEXPORT jstring JNICALL P(muteMicrophoneNative)(JNIEnv *env, jobject self) {
    micOn = 0;
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL P(unMuteMicrophoneNative)(JNIEnv *env, jobject self) {
    micOn = 1;
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL P(sendDTMFNative)(JNIEnv *env, jobject self, jint id, jstring keys) {
    char digits[64];
    copy(env, keys, digits, sizeof(digits));
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    int ok = c != NULL && strcmp(c->state, "CONFIRMED") == 0 && digits[0] && strspn(digits, "0123456789*#ABCD") == strlen(digits);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, ok ? "0" : "-1 cannot send DTMF");
}

JNIEXPORT jstring JNICALL P(transferSipNative)(JNIEnv *env, jobject self, jint id, jstring destination) {
    char dst[256];
    copy(env, destination, dst, sizeof(dst));
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    int ok = c != NULL && strcmp(c->state, "CONFIRMED") == 0 && dst[0];
    pthread_mutex_unlock(&lock);
    if (ok) endCall(env, id);
    return (*env)->NewStringUTF(env, ok ? "0" : "-1 cannot transfer");
}

JNIEXPORT jstring JNICALL P(transferNative)(JNIEnv *env, jobject self, jint id, jint destinationId) {
    pthread_mutex_lock(&lock);
    call_t *a = find(id), *b = find(destinationId);
    int ok = a != NULL && b != NULL && id != destinationId
             && strcmp(a->state, "CONFIRMED") == 0 && strcmp(b->state, "CONFIRMED") == 0;
    pthread_mutex_unlock(&lock);
    if (ok) {
        endCall(env, id);
        endCall(env, destinationId);
    }
    return (*env)->NewStringUTF(env, ok ? "0" : "-1 cannot transfer");
}

JNIEXPORT jint JNICALL P(makeConfCallBetweenTwoCallsNative)(JNIEnv *env, jobject self, jint source, jint destination) {
    pthread_mutex_lock(&lock);
    call_t *a = find(source), *b = find(destination);
    int ok = a != NULL && b != NULL && source != destination
             && strcmp(a->state, "CONFIRMED") == 0 && strcmp(b->state, "CONFIRMED") == 0;
    if (ok) {
        a->conference = b->conference = 1;
        setState(a, NULL, "PJSUA_CALL_MEDIA_ACTIVE");
        setState(b, NULL, "PJSUA_CALL_MEDIA_ACTIVE");
    }
    pthread_mutex_unlock(&lock);
    if (ok) {
        callEvent(env, "callMediaState", source);
        callEvent(env, "callMediaState", destination);
        callEvent(env, "remoteInfo", source);
        callEvent(env, "remoteInfo", destination);
    }
    return ok ? 0 : -1;
}

JNIEXPORT jboolean JNICALL P(isConferenceRunningNative)(JNIEnv *env, jobject self) {
    int members = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CALLS; i++) members += calls[i].used && calls[i].conference;
    pthread_mutex_unlock(&lock);
    return (jboolean) (members >= 2);
}

JNIEXPORT jboolean JNICALL P(setBusyOverrideNative)(JNIEnv *env, jobject self, jboolean enable) {
    busyOverride = enable;
    return JNI_TRUE;
}

/* The call with live media, else one still being set up; -1 if none. */
JNIEXPORT jint JNICALL P(getCurrentCallIdNative)(JNIEnv *env, jobject self) {
    int id = -1;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CALLS && id < 0; i++)
        if (calls[i].used && strcmp(calls[i].media, "PJSUA_CALL_MEDIA_ACTIVE") == 0) id = calls[i].id;
    for (int i = 0; i < MAX_CALLS && id < 0; i++)
        if (calls[i].used && (strcmp(calls[i].state, "CALLING") == 0 || strcmp(calls[i].state, "EARLY") == 0)) id = calls[i].id;
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT jint JNICALL P(getLastModifiedCallIdNative)(JNIEnv *env, jobject self) {
    return lastModified;
}

JNIEXPORT void JNICALL P(callBeginNative)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    if (c != NULL) c->audio = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL P(callEndNative)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    if (c != NULL) c->audio = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL P(getCallStatisticsNative)(JNIEnv *env, jobject self, jint id) {
    char text[512];
    pthread_mutex_lock(&lock);
    call_t *c = find(id);
    if (c == NULL) snprintf(text, sizeof(text), "Call %d: no such call", id);
    else snprintf(text, sizeof(text), "Call %d to %s: %s, %s, audio %s, %ld s connected", c->id, c->remote, c->state,
                  c->media, c->audio ? "on" : "off", c->confirmedAt ? (long) (time(NULL) - c->confirmedAt) : 0L);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jstring JNICALL P(registerRingCallbacksNative)(JNIEnv *env, jobject self) {
    ringCallbacks = 1;
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL P(registerRingConfigurationNative)(JNIEnv *env, jobject self, jint mode, jstring ring, jstring ringback) {
    ringMode = mode;
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jstring JNICALL P(destroySwyxNative)(JNIEnv *env, jobject self, jboolean blocking) {
    (*env)->DeleteLocalRef(env, P(hangUpAllNative)(env, self));
    pthread_mutex_lock(&lock);
    accountValid = 0;
    registered = 0;
    initialized = 0;
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT jobjectArray JNICALL P(getActiveCallsNative)(JNIEnv *env, jobject self) {
    jclass cls = (*env)->FindClass(env, "com/tallerex/mobile2015/data/entity/SwyxCallEntity");
    if (cls == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    jmethodID setId = (*env)->GetMethodID(env, cls, "setPjsipCallId", "(I)V");
    jmethodID setState = (*env)->GetMethodID(env, cls, "setCallState", "(Ljava/lang/String;)V");
    jmethodID setMedia = (*env)->GetMethodID(env, cls, "setCallMediaState", "(Ljava/lang/String;)V");
    jmethodID setRemote = (*env)->GetMethodID(env, cls, "setRemoteInfo", "(Ljava/lang/String;)V");
    jmethodID setConference = (*env)->GetMethodID(env, cls, "setInConference", "(Z)V");
    call_t snapshot[MAX_CALLS];
    int n = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CALLS; i++) if (calls[i].used) snapshot[n++] = calls[i];
    pthread_mutex_unlock(&lock);
    jobjectArray array = (*env)->NewObjectArray(env, n, cls, NULL);
    for (int i = 0; i < n; i++) {
        jobject e = (*env)->NewObject(env, cls, init);
        jstring state = (*env)->NewStringUTF(env, snapshot[i].state);
        jstring media = (*env)->NewStringUTF(env, snapshot[i].media);
        jstring remote = (*env)->NewStringUTF(env, snapshot[i].remote);
        (*env)->CallVoidMethod(env, e, setId, (jint) snapshot[i].id);
        (*env)->CallVoidMethod(env, e, setState, state);
        (*env)->CallVoidMethod(env, e, setMedia, media);
        (*env)->CallVoidMethod(env, e, setRemote, remote);
        (*env)->CallVoidMethod(env, e, setConference, (jboolean) snapshot[i].conference);
        (*env)->SetObjectArrayElement(env, array, i, e);
        (*env)->DeleteLocalRef(env, state);
        (*env)->DeleteLocalRef(env, media);
        (*env)->DeleteLocalRef(env, remote);
        (*env)->DeleteLocalRef(env, e);
    }
    return array;
}

/* ------------------------------------------------------------------ the server's INVITE */

JNIEXPORT jint JNICALL Java_standin_sip_IncomingCall_raise(JNIEnv *env, jclass cls, jstring remoteUri) {
    char remote[256];
    copy(env, remoteUri, remote, sizeof(remote));
    pthread_mutex_lock(&lock);
    /* While the busy override is on (a mobile network call runs) the caller gets busy. */
    call_t *c = (accountValid && registered && callback != NULL && remote[0] && !busyOverride) ? add("INCOMING", remote) : NULL;
    int id = c ? c->id : -1;
    pthread_mutex_unlock(&lock);
    if (id >= 0) {
        callEvent(env, "inComingCall", id);
        if (ringCallbacks) callEvent(env, "ringStartCallback", id);
    }
    return id;
}

/* ------------------------------------------------------------------ CloudConnectorImpl natives */

JNIEXPORT void JNICALL C(createTLSNative)(JNIEnv *env, jobject self, jstring certificateFile, jstring server,
        jintArray ports, jstring user, jstring certificateSecret, jstring userPassword) {
    char cert[1024], host[256];
    struct stat st;
    copy(env, certificateFile, cert, sizeof(cert));
    copy(env, server, host, sizeof(host));
    int ready = stat(cert, &st) == 0 && st.st_size > 0 && host[0] && ports != NULL && (*env)->GetArrayLength(env, ports) > 0;
    int port = 0;
    if (ready) {
        /* The tunnel's local end, which the SIP stack would use as its proxy port. */
        if (tunnelSocket >= 0) close(tunnelSocket);
        tunnelSocket = socket(AF_INET, SOCK_STREAM, 0);
        struct sockaddr_in addr;
        socklen_t len = sizeof(addr);
        memset(&addr, 0, sizeof(addr));
        addr.sin_family = AF_INET;
        addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
        if (tunnelSocket >= 0 && bind(tunnelSocket, (struct sockaddr *) &addr, sizeof(addr)) == 0
                && listen(tunnelSocket, 4) == 0 && getsockname(tunnelSocket, (struct sockaddr *) &addr, &len) == 0) {
            port = ntohs(addr.sin_port);
        } else {
            ready = 0;
        }
    }
    invoke(env, self, "onPortsChanged", "(ZI)V", (jboolean) ready, (jint) port);
}

JNIEXPORT void JNICALL C(stopTLSNative)(JNIEnv *env, jobject self) {
    if (tunnelSocket >= 0) close(tunnelSocket);
    tunnelSocket = -1;
}
