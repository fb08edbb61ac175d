package com.tallerex.mobile2015.ui.listeners;

import android.view.View;

/**
 * Long click listener that passes a fixed position to its handler
 */
public final class LongClickListener implements View.OnLongClickListener {
	final LongClickHandler handler;
	/**
	 * The position is fixed at construction and passed unchanged to every long click.
	 */
	final int position;

	/**
	 * @param handler callback
	 * @param position position passed to the handler
	 */
	public LongClickListener(LongClickHandler handler,
							 int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		// The handler's result goes straight back to Android: true consumes the long press, false
		// leaves it to the view's default handling.
		return handler.onItemLongClick(position, view);
	}

	/**
	 * Long click callback
	 */
	public interface LongClickHandler {
		/**
		 * @param position position given to the listener
		 * @param view     that was clicked
		 * @return true if click was consumed
		 */
		boolean onItemLongClick(int position, View view);
	}
}
