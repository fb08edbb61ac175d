/*
 * Offers a list of forwarding-number sources and carries an encoded return intent through the
 * choice. Picking voicemail writes a marker into the return intent, which finish then starts.
 * Picking contacts, dialpad or favorites hands the return intent to that screen and nulls it here,
 * so finish does not start it a second time. Back and toolbar navigation also go through finish,
 * and the return intent is kept across recreation as an encoded string.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.ChooseChooserInjector;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactSelectionMode;

public class ChooseChooserActivity extends BaseActivity
{
	/**
	 * Key for the encoded return intent, used both in the launch extras and in the saved bundle.
	 */
	private static final String PARAM_RETURNINTENT="PARAM_RETURNINTENT";
	/**
	 * Returned by start even though the activity is started with startActivity, not for a result.
	 */
	private static final int RC_NUMBERCHOOSER=4726;

	@BindView (R.id.number_choose_list)
	ListView mListView;
	@BindView (R.id.number_choose_toolbar)
	Toolbar mToolbar;
	@BindView (R.id.number_choose_swyx_logo)
	ImageView mBrandImage;

	private Intent returnIntent;

	/**
	 * Start chooser activity.
	 */
	public static int start(Activity activity,Intent returnIntent){
		Intent intent=new Intent(activity,ChooseChooserActivity.class);
		intent.putExtra(ChooseChooserActivity.PARAM_RETURNINTENT,
				IntentParcelCodec.encodeIntent(returnIntent));
		activity.startActivity(intent);
		return RC_NUMBERCHOOSER;
	}

	/**
	 * Injection.
	 */
	private void injectDependencies(){
		((ChooseChooserInjector)getComponent()
				.getInstance(ChooseChooserInjector.class))
				.injectChooseChooserActivity(this);
	}

	/**
	 * Starts the held return intent, if any, before closing. It is null after a hand-off to
	 * another chooser, so nothing starts twice.
	 */
	@Override public void finish(){
		if(returnIntent!=null){
			startActivity(returnIntent);
		}
		super.finish();
	}

	/**
	 * number option choosed.
	 */
	@OnItemClick (R.id.number_choose_list)
	public void numberOptionChoosed(int position,long id){
		// Matches the adapter item's text against localized strings. An item that matches none of
		// them simply finishes with the return intent unchanged.
		String component=mListView.getAdapter().getItem(position).toString();
		if(component.equals(getString(R.string.voicemail))){
			// Voicemail is recorded as the marker value under PARAMETER_NUMBERCHOOSEN, and finish
			// then starts the return intent with it.
			returnIntent.putExtra("PARAMETER_NUMBERCHOOSEN",
					"[voicemail]");
		}else if(component.equals(getString(R.string.title_contacts))){
			ContactChooseActivity.start(this,ContactAction.SELECTFORWARDING,
					returnIntent);
			// The chosen screen now owns the return intent, so it is dropped here.
			returnIntent=null;
		}else if(component.equals(getString(R.string.title_dialpad))){
			DialpadActivity.start(this,CallMode.SELECT_FORWARDING,
					returnIntent);
			returnIntent=null;
		}else if(component.equals(getString(R.string.title_favorites))){
			FavoriteChooseActivity.startFavoriteChoose(this,
					ContactSelectionMode.SELECTFORWARDING,returnIntent);
			returnIntent=null;
		}
		// Every choice ends this screen.
		finish();
	}

	/**
	 * Back behaves like finish, so a held return intent is still started.
	 */
	@Override public void onBackPressed(){
		finish();
	}

	@Override public void onCreate(Bundle savedInstanceState){
		injectDependencies();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_chooser);
		ButterKnife.bind(this);

		if(getIntent()!=null)
			returnIntent=IntentParcelCodec.decodeIntent(
					getIntent().getStringExtra(PARAM_RETURNINTENT));
		// A saved bundle replaces the value decoded from the launch intent.
		if(savedInstanceState!=null)
			returnIntent=IntentParcelCodec.decodeIntent(
					savedInstanceState.getString(PARAM_RETURNINTENT));

		setSupportActionBar(mToolbar);

		final ActionBar ab=getSupportActionBar();
		// Toolbar navigation is wired only when an action bar exists.
		if(ab!=null){
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowHomeEnabled(true);
			ab.setDisplayShowTitleEnabled(false);
			mToolbar.setNavigationOnClickListener(
					new ChooseChooserBackClickListener(
							this));
		}
		if(mListView!=null){
			ArrayAdapter<String> listadapter=new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					getResources()
							.getStringArray(R.array.number_chooser));
			// Options come from the number_chooser string array, so their text must match the
			// strings compared in numberOptionChoosed.
			mListView.setAdapter(listadapter);
		}

		// Loads the logo resource id from the presenter into the brand image.
		com.bumptech.glide.Glide.with(this)
				.load(Integer.valueOf(presenter.getBrandLogoResource()))
				.into(mBrandImage);
	}

	@Override protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Saves only a non-null return intent, so after a hand-off nothing is stored.
		if(returnIntent!=null)
			outState.putString(PARAM_RETURNINTENT,
					IntentParcelCodec.encodeIntent(returnIntent));
	}
}
