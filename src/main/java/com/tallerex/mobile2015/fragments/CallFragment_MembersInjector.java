package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.presenter2.CallPresenter;

import c.b_2;
import e.a.a_2;

/**
 * Sets CallFragment's four m-prefixed fields. Activity and Context come from separate providers,
 * so they need not be the same object.
 */
public final class CallFragment_MembersInjector implements b_2<CallFragment> {
  private final a_2<CallPresenter> callManagerProvider;
  private final a_2<Activity> activityProvider;
  private final a_2<Context> contextProvider;
  private final a_2<AudioManager> audioManagerProvider;

  public CallFragment_MembersInjector(a_2<CallPresenter> callManagerProvider, a_2<Activity> activityProvider, a_2<Context> contextProvider, a_2<AudioManager> audioManagerProvider) {
    this.callManagerProvider = callManagerProvider;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  public static b_2<CallFragment> create(a_2<CallPresenter> callManagerProvider, a_2<Activity> activityProvider, a_2<Context> contextProvider, a_2<AudioManager> audioManagerProvider) {
    return new CallFragment_MembersInjector(callManagerProvider, activityProvider, contextProvider, audioManagerProvider);
  }

  /**
   * Rejects null first. Providers are queried in field order, and one that throws leaves the later
   * fields unset.
   */
  @Override
  public void b(CallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = callManagerProvider.get();
    instance.mActivity = activityProvider.get();
    instance.mContext = contextProvider.get();
    instance.mAudioManager = audioManagerProvider.get();
  }
}
