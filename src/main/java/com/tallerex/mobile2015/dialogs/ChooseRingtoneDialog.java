/*
 * Builds a ringtone picker: an AlertDialog holding a vertical RecyclerView with one radio button
 * per ringtone from RingtoneManager, plus a Done button. Tapping a row goes through
 * RingtoneItemClickListener to the adapter's clickListener, a RingtoneSelectionForwarder. The
 * forwarder stores the id in the adapter, redraws every row so only the matching button is
 * checked, and reports onRingtoneSelected. Done goes through RingtoneConfirmListener, which
 * reports the adapter's selected id as onRingtoneConfirmed. The adapter's selectedId is the only
 * selection state.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model.RecylerViewDividerItemDecoration;
import com.tallerex.mobile2015.model.SoundMedia;
import com.tallerex.mobile2015.dialing.RingtoneManager;

import java.util.List;

/**
 * A dialog which allows the user to choose a ringtone from a list.
 */
public class ChooseRingtoneDialog {

	/**
	 * ButterKnife.bind fills ringtoneButton from the row view, so the row layout must contain the
	 * radio button with the id the binder looks up.
	 */
	public static class RingtoneViewHolder extends RecyclerView.ViewHolder {
		RadioButton ringtoneButton;

		public RingtoneViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Sets the label and the checked state. A null ringtone leaves the row as it was.
		 */
		public void bind(final SoundMedia ringtone, boolean selected) {
			if (ringtone == null)
				return;
			ringtoneButton.setText(ringtone.getDisplayName());
			ringtoneButton.setChecked(selected);
		}
	}

	static class RingtoneAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {

		private final List<SoundMedia> ringtones;

		public interface RingtoneClickListener {
			void onRingtoneClicked(String ringtoneId);
		}

		private final LayoutInflater inflater;
		/**
		 * The id of the checked row, compared with each ringtone's id in onBindViewHolder. It
		 * starts at the same default that createDialog uses for a null selection.
		 */
		private String selectedId = "#0";
		RingtoneClickListener clickListener = null;

		public RingtoneAdapter(LayoutInflater inflater, List<SoundMedia> ringtones) {
			this.inflater = inflater;
			this.ringtones = ringtones;
		}

		/**
		 * Returns null instead of throwing when the list is null or the position is outside 0 to
		 * size-1, for example position 3 of a 3-item list.
		 */
		private SoundMedia getRingtone(int pos) {
			if (ringtones == null || pos < 0 || pos >= ringtones.size())
				return null;
			return ringtones.get(pos);
		}

		public String getSelectedId() {
			return selectedId;
		}

		public void setOnRingtoneClickListener(RingtoneClickListener clickListener) {
			this.clickListener = clickListener;
		}

		/**
		 * Rebinds every row, not just the old and new ones, because the adapter keeps no position
		 * for the previous selection.
		 */
		public void setSelectedId(String selectedId) {
			this.selectedId = selectedId;
			notifyDataSetChanged();
		}

		@Override
		public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.elem_ringtones_choice_entry, parent, false);
			return new RingtoneViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return ringtones == null ? 0 : ringtones.size();
		}

		@Override
		public long getItemId(int position) {
			SoundMedia ringtone = getRingtone(position);
			return ringtone == null ? 0 : ringtone.getRingtoneId().hashCode();
		}

		/**
		 * A new click listener is set on each bind because recycled holders show different
		 * ringtones. A row is checked only when selectedId is non-null and equals its ringtone id.
		 */
		@Override
		public void onBindViewHolder(RingtoneViewHolder holder, int position) {
			SoundMedia ringtone = getRingtone(position);
			boolean selected = selectedId != null && selectedId.equals(ringtone.getRingtoneId());
			holder.ringtoneButton.setOnClickListener(new RingtoneItemClickListener(this, ringtone));
			holder.bind(ringtone, selected);
		}

	}

	/**
	 * Callback for delivering the selection and the confirmation of the selection.
	 */
	public static interface RingtoneChooserListener {
		void onRingtoneSelected(String ringtoneId);
		void onRingtoneConfirmed(String ringtoneId);
	}

	/**
	 * creates a new dialog which allows the user to choose his ringtone.
	 *
	 * @param context          in which context the dialog is used
	 * @param selectedRingtone which ringtone id should be selected
	 * @param listener         who should be notified about User selection and confirmation.
	 * @return new alert dialog
	 */
	public static AlertDialog createDialog(Context context, String selectedRingtone, RingtoneChooserListener listener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.dialog_rintone_chooser, null, false);
		// lookup views
		RecyclerView ringtoneList = (RecyclerView) dialogView.findViewById(R.id.ringtone_chooser_list);
		// Tells the RecyclerView that adapter changes do not change its own size, so
		// notifyDataSetChanged does not force it to be measured again.
		ringtoneList.setHasFixedSize(true);
		// set divider line between the entries
		ringtoneList.addItemDecoration(new RecylerViewDividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.recylerview_divider_line)));
		// set the layout manager of the list
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		ringtoneList.setLayoutManager(layoutManager);
		// get all ringtones
		RingtoneManager ringtoneManager = new RingtoneManager(context);
		List<SoundMedia> ringtones = ringtoneManager.getAllRingtones();
		// setup adapter
		RingtoneAdapter adapter = new RingtoneAdapter(inflater, ringtones);
		// A null selectedRingtone falls back to the adapter's initial default id.
		adapter.setSelectedId(selectedRingtone == null ? "#0" : selectedRingtone);
		// Clicks pass through the forwarder, so the adapter's selection is updated before the
		// caller's listener is told.
		adapter.setOnRingtoneClickListener(new RingtoneSelectionForwarder(adapter, listener));
		ringtoneList.setAdapter(adapter);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(dialogView);
		builder.setPositiveButton(R.string.done, new RingtoneConfirmListener(adapter, listener));
		builder.setTitle(R.string.setting_ringtones);
		// There is only a positive button, so back or an outside touch closes the dialog without
		// onRingtoneConfirmed being called.
		builder.setCancelable(true);
		return builder.create();
	}

}
