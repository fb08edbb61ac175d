/*
 * Fills four fields of a CallFragment from the providers passed at construction: the presenter,
 * the Activity, the Context and the AudioManager. create is a static factory that builds the same
 * injector as the constructor. injectMembers must run before the fragment uses any of these
 * fields, and it reads each provider again on every call.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.presenter2.CallPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallFragment_MembersInjector implements MembersInjector<CallFragment> {
  private final Provider<CallPresenter> callManagerProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AudioManager> audioManagerProvider;

  public CallFragment_MembersInjector(Provider<CallPresenter> callManagerProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider, Provider<AudioManager> audioManagerProvider) {
    this.callManagerProvider = callManagerProvider;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<CallFragment> create(Provider<CallPresenter> callManagerProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider, Provider<AudioManager> audioManagerProvider) {
    return new CallFragment_MembersInjector(callManagerProvider, activityProvider, contextProvider, audioManagerProvider);
  }

  @Override
  public void injectMembers(CallFragment instance) {
    // A null target is rejected with a NullPointerException before any provider is touched, so no
    // get call runs for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The CallPresenter comes from callManagerProvider and is stored in mPresenter. The
    // assignments run in this order, so if one get throws, the fields before it keep their new
    // values and the later ones stay as they were.
    instance.mPresenter = callManagerProvider.get();
    instance.mActivity = activityProvider.get();
    instance.mContext = contextProvider.get();
    instance.mAudioManager = audioManagerProvider.get();
  }
}
