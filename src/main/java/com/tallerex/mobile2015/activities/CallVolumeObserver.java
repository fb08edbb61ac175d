/*
 * Logs each change of the voice-call stream volume and its direction. The baseline is read once
 * when the observer is built, and it moves only when a change is seen.
 */
package com.tallerex.mobile2015.activities;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import com.tallerex.mobile2015.logging.Log2;

// Logs changes of the voice call stream volume.
public class CallVolumeObserver extends ContentObserver {

	private AudioManager audioManager;
	private Context context;
	private int lastVolume;
	private static final Log2 LOG = Log2.forClass(CallVolumeObserver.class);

	public CallVolumeObserver(Context c, AudioManager audioManager) {
		// The no-argument Handler binds to the constructing thread's Looper, so onChange callbacks
		// run on that thread.
		super(new Handler());
		context = c;
		this.audioManager = audioManager;
		lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		LOG.debug("Call voice volume init: " + lastVolume);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		// A positive difference means the volume fell: last 5 and current 3 gives 2 and logs
		// DECREASED from 5 to 3, while 3 to 5 gives -2 and logs INCREASED.
		int change = lastVolume - currentVolume;
		if (change != 0) {
			LOG.debug("Call voice volume "+ (change < 0 ? "INCREASED from " : "DECREASED from ") + lastVolume + " to " + currentVolume);
			lastVolume = currentVolume;
		}
	}
}
