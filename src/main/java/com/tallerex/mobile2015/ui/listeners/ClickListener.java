package com.tallerex.mobile2015.ui.listeners;

import android.view.View;

/**
 * Click listener that passes a fixed position to its handler
 */
public final class ClickListener implements View.OnClickListener {
	/**
	 * The position is captured once at construction and reported on every click, whatever the view
	 * shows later.
	 */
	final ClickHandler handler;
	final int position;

	/**
	 * @param handler callback
	 * @param position position passed to the handler
	 */
	public ClickListener(ClickHandler handler,
						 int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		handler.onItemClick(position, view);
	}

	/**
	 * Click callback
	 */
	public interface ClickHandler {
		/**
		 * @param position position given to the listener
		 * @param view     view that was clicked
		 */
		void onItemClick(int position, View view);
	}
}
